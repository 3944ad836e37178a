/*
 * Wires PreviewItemDialog's start_animal button, with its clicks forwarded to onClick, and its
 * preview_img image view, then returns an unbinder. Only the button gets a listener, so only its
 * view is kept for unbind; the image field is simply nulled.
 */
package com.caltenex.kjshenqi.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.kjshenqi.R;

public class PreviewItemDialog$$ViewBinder<T extends PreviewItemDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PreviewItemDialog$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.start_animal, "field 'start_animal' and method 'onClick'");
    target.start_animal = finder.castView(view, R.id.start_animal, "field 'start_animal'");
    unbinder.startAnimalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // preview_img is required too, so a missing id throws even though the button already has its
    // listener.
    view = finder.findRequiredView(source, R.id.preview_img, "field 'preview_img'");
    target.preview_img = finder.castView(view, R.id.preview_img, "field 'preview_img'");
    return unbinder;
  }

  protected PreviewItemDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PreviewItemDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PreviewItemDialog> implements Unbinder {
    private T target;

    View startAnimalView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      startAnimalView.setOnClickListener(null);
      target.start_animal = null;
      target.preview_img = null;
    }
  }
}
