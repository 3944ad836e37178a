/*
 * Holds typed references to the views of the exchange shop layout and the two variables it binds,
 * a view model and a click handler. The static inflate and bind methods create an instance from
 * activity_exchange_shop, either by inflating the layout or by wrapping a view already inflated
 * from it. The setters are abstract, and ActivityExchangeShopBindingImpl supplies them along with
 * the binding logic. Callers set the view model and click handler after creating the binding. The
 * getters return whatever was last set, or null before that.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.activity.ExchangeShopActivity;
import com.caltenex.kjshenqi.mvvm.ui.vm.ExchangeShopVM;

public abstract class ActivityExchangeShopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView82;

  @NonNull
  public final ImageView imageView83;

  @NonNull
  public final ImageView imageView84;

  @NonNull
  public final ImageView imageView85;

  @NonNull
  public final ImageView imageView86;

  @NonNull
  public final ImageView imageView87;

  @NonNull
  public final ImageView imageView88;

  @NonNull
  public final ImageView imageView90;

  @NonNull
  public final ImageView imageView96;

  @NonNull
  public final ImageView imageView97;

  @NonNull
  public final TextView textUniversal;

  @NonNull
  public final View view5;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Returned as is by getVm, so it stays null until setVm stores a value.
   */
  @Bindable
  protected ExchangeShopVM mVm;

  @Bindable
  protected ExchangeShopActivity.ClickProxy mClick;

  /**
   * Receives views already located in the inflated hierarchy. The local field count tells the base
   * class how many observable values it may track.
   */
  protected ActivityExchangeShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView82, ImageView imageView83, ImageView imageView84, ImageView imageView85,
      ImageView imageView86, ImageView imageView87, ImageView imageView88, ImageView imageView90,
      ImageView imageView96, ImageView imageView97, TextView textUniversal, View view5,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView82 = imageView82;
    this.imageView83 = imageView83;
    this.imageView84 = imageView84;
    this.imageView85 = imageView85;
    this.imageView86 = imageView86;
    this.imageView87 = imageView87;
    this.imageView88 = imageView88;
    this.imageView90 = imageView90;
    this.imageView96 = imageView96;
    this.imageView97 = imageView97;
    this.textUniversal = textUniversal;
    this.view5 = view5;
    this.viewPager2 = viewPager2;
  }

  public abstract void setVm(@Nullable ExchangeShopVM vm);

  @Nullable
  public ExchangeShopVM getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable ExchangeShopActivity.ClickProxy click);

  @Nullable
  public ExchangeShopActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses the default binding component. Pass the parent so its layout params apply, and pass
   * attachToRoot true to also add the root view to it.
   */
  @NonNull
  public static ActivityExchangeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExchangeShopBinding>inflateInternal(inflater, R.layout.activity_exchange_shop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityExchangeShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExchangeShopBinding>inflateInternal(inflater, R.layout.activity_exchange_shop, null, false, component);
  }

  /**
   * Wraps a view previously inflated from activity_exchange_shop instead of inflating a new one.
   */
  public static ActivityExchangeShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExchangeShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExchangeShopBinding)bind(component, view, R.layout.activity_exchange_shop);
  }
}
