/*
 * Assigns DownLoadingDialog's loading_jindu text view from the bound layout and returns an
 * unbinder that clears it again. No listener is attached, so the unbinder stores no views of its
 * own.
 */
package com.caltenex.kjshenqi.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.kjshenqi.R;

public class DownLoadingDialog$$ViewBinder<T extends DownLoadingDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DownLoadingDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws when the layout lacks loading_jindu, which is why binding follows setContentView in
    // the dialog.
    view = finder.findRequiredView(source, R.id.loading_jindu, "field 'loading_jindu'");
    target.loading_jindu = finder.castView(view, R.id.loading_jindu, "field 'loading_jindu'");
    return unbinder;
  }

  protected DownLoadingDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new DownLoadingDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DownLoadingDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.loading_jindu = null;
    }
  }
}
