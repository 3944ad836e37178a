/*
 * Holds typed references to the VIP centre layout's container, three images and view pager, along
 * with the view model and click handler variables the layout binds. Static inflate and bind
 * methods create an instance from activity_open_vip_centre. The setters are abstract, so the
 * concrete binding that inflate returns supplies them. The getters return the stored value, which
 * is null until something assigns it.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity;
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipCentreVM;

public abstract class ActivityOpenVipCentreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Returned as is by getVm, so callers must handle null before a view model is set.
   */
  @Bindable
  protected OpenVipCentreVM mVm;

  @Bindable
  protected OpenVipCentreActivity.ClickProxy mClick;

  /**
   * Stores views already located in the inflated hierarchy. The local field count sizes the base
   * class's observer slots.
   */
  protected ActivityOpenVipCentreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout3, ImageView imageView30,
      ImageView imageView31, ImageView imageView32, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout3 = constraintLayout3;
    this.imageView30 = imageView30;
    this.imageView31 = imageView31;
    this.imageView32 = imageView32;
    this.viewPager2 = viewPager2;
  }

  public abstract void setVm(@Nullable OpenVipCentreVM vm);

  @Nullable
  public OpenVipCentreVM getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable OpenVipCentreActivity.ClickProxy click);

  @Nullable
  public OpenVipCentreActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Pass the parent so its layout params apply, and pass attachToRoot true to also add the root
   * view to it.
   */
  @NonNull
  public static ActivityOpenVipCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenVipCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenVipCentreBinding>inflateInternal(inflater, R.layout.activity_open_vip_centre, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static ActivityOpenVipCentreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOpenVipCentreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOpenVipCentreBinding>inflateInternal(inflater, R.layout.activity_open_vip_centre, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_open_vip_centre instead of inflating a new one.
   */
  public static ActivityOpenVipCentreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOpenVipCentreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOpenVipCentreBinding)bind(component, view, R.layout.activity_open_vip_centre);
  }
}
