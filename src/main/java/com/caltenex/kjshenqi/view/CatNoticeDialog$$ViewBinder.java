/*
 * Connects CatNoticeDialog's start_animal button to its field, routes its clicks to OnClick, and
 * returns an unbinder that undoes both. bind looks the view up in source and casts it to the
 * field's type, and the unbinder may then run at most once.
 */
package com.caltenex.kjshenqi.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.kjshenqi.R;

public class CatNoticeDialog$$ViewBinder<T extends CatNoticeDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    CatNoticeDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no start_animal view, so the dialog's content must
    // be set before binding.
    view = finder.findRequiredView(source, R.id.start_animal, "field 'start_animal' and method 'OnClick'");
    target.start_animal = finder.castView(view, R.id.start_animal, "field 'start_animal'");
    // The unbinder keeps its own reference to the view, so unbind can remove the listener without
    // going through the target's field.
    unbinder.startAnimalView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding the click to the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected CatNoticeDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CatNoticeDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CatNoticeDialog> implements Unbinder {
    private T target;

    View startAnimalView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      startAnimalView.setOnClickListener(null);
      target.start_animal = null;
    }
  }
}
