/*
 * Binds NoPermissionDialog's cancel_permission and go_permission text views and forwards clicks on
 * both to the dialog's onClick. Views are kept in the unbinder, so unbind can detach the listeners
 * and clear the fields. A second unbind throws.
 */
package com.caltenex.kjshenqi.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.kjshenqi.R;

public class NoPermissionDialog$$ViewBinder<T extends NoPermissionDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    NoPermissionDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, so binding has to run after the dialog sets
    // its content view.
    view = finder.findRequiredView(source, R.id.cancel_permission, "field 'cancel_permission' and method 'onClick'");
    target.cancel_permission = finder.castView(view, R.id.cancel_permission, "field 'cancel_permission'");
    unbinder.cancelPermissionView = view;
    // Debounced: a rapid second tap is dropped instead of reaching onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view is reassigned here; the cancel button stays reachable through cancelPermissionView.
    view = finder.findRequiredView(source, R.id.go_permission, "field 'go_permission' and method 'onClick'");
    target.go_permission = finder.castView(view, R.id.go_permission, "field 'go_permission'");
    unbinder.goPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected NoPermissionDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new NoPermissionDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends NoPermissionDialog> implements Unbinder {
    private T target;

    View cancelPermissionView;

    View goPermissionView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared through the stored view reference before its field is nulled.
     */
    protected void unbind(T target) {
      cancelPermissionView.setOnClickListener(null);
      target.cancel_permission = null;
      goPermissionView.setOnClickListener(null);
      target.go_permission = null;
    }
  }
}
