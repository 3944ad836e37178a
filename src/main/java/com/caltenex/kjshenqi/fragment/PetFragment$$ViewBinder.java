/*
 * Connects PetFragment's annotated fields to views in an inflated layout. bind looks up each id in
 * source, casts the view into the target field, and gives close_pet a debounced click handler that
 * calls target.OnClick. The InnerUnbinder it returns undoes this later, nulling the fields and
 * detaching the listener.
 */
package com.caltenex.kjshenqi.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.view.MyGridView;
import com.youth.banner.Banner;

public class PetFragment$$ViewBinder<T extends PetFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.<Banner>castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.animal_gridview, "field 'animal_gridview'");
    target.animal_gridview = finder.<MyGridView>castView(view, R.id.animal_gridview, "field 'animal_gridview'");
    // findRequiredView throws when the id is absent, so a layout without close_pet fails here at
    // bind time rather than on the first click.
    view = finder.findRequiredView(source, R.id.close_pet, "field 'close_pet' and method 'OnClick'");
    target.close_pet = finder.<TextView>castView(view, R.id.close_pet, "field 'close_pet'");
    // The view is kept so unbind can remove its click listener without reading the target's field.
    unbinder.closePetView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PetFragment> implements Unbinder {
    private T target;

    View closePetView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.banner = null;
      target.animal_gridview = null;
      closePetView.setOnClickListener(null);
      closePetView = null;
      target.close_pet = null;
    }
  }
}
