/*
 * Exposes typed references to the views of fragment_open_vip_monthly, including a RecyclerView, a
 * ScrollView and a VideoView. It also holds two bindable variables: a click handler and an
 * OpenVipMonthlyVM. Static inflate and bind overloads delegate to ViewDataBinding, which creates
 * the concrete subclass for this layout and passes the located views into the protected
 * constructor. Both variables are read through getters and written only through abstract setters,
 * so the subclass decides how each change is recorded.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipMonthlyFragment;
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipMonthlyVM;

public abstract class FragmentOpenVipMonthlyBinding extends ViewDataBinding {
  /**
   * View fields are final and assigned exactly once, in the constructor.
   */
  @NonNull
  public final ImageView imageView55;

  @NonNull
  public final ImageView imageView56;

  @NonNull
  public final ImageView imageView57;

  @NonNull
  public final ImageView imageView58;

  @NonNull
  public final ImageView imageView59;

  @NonNull
  public final ImageView imageView60;

  @NonNull
  public final ImageView imageView61;

  @NonNull
  public final ImageView imageView64;

  @NonNull
  public final ImageView imageView65;

  @NonNull
  public final ImageView imageView67;

  @NonNull
  public final ImageView imageView73;

  @NonNull
  public final ImageView imageView74;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textOpenVipMonthly;

  @NonNull
  public final TextView textOpenVipMonthly2;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textVipBottom;

  @NonNull
  public final TextView textVipStatusTitle;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View view3;

  /**
   * Null until setClick is called; it is bindable so that updates can be announced through
   * notifyPropertyChanged.
   */
  @Bindable
  protected OpenVipMonthlyFragment.ClickProxy mClick;

  /**
   * Null until setVm is called; it is marked bindable like mClick.
   */
  @Bindable
  protected OpenVipMonthlyVM mVm;

  /**
   * Twenty-one views are passed in this fixed order, and each is stored under its own name;
   * swapping two arguments of the same type would put a view in the wrong field.
   */
  protected FragmentOpenVipMonthlyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView55, ImageView imageView56, ImageView imageView57,
      ImageView imageView58, ImageView imageView59, ImageView imageView60, ImageView imageView61,
      ImageView imageView64, ImageView imageView65, ImageView imageView67, ImageView imageView73,
      ImageView imageView74, RecyclerView recyclerView, ScrollView scrollView,
      TextView textOpenVipMonthly, TextView textOpenVipMonthly2, TextView textView41,
      TextView textVipBottom, TextView textVipStatusTitle, VideoView videoView, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView55 = imageView55;
    this.imageView56 = imageView56;
    this.imageView57 = imageView57;
    this.imageView58 = imageView58;
    this.imageView59 = imageView59;
    this.imageView60 = imageView60;
    this.imageView61 = imageView61;
    this.imageView64 = imageView64;
    this.imageView65 = imageView65;
    this.imageView67 = imageView67;
    this.imageView73 = imageView73;
    this.imageView74 = imageView74;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.textOpenVipMonthly = textOpenVipMonthly;
    this.textOpenVipMonthly2 = textOpenVipMonthly2;
    this.textView41 = textView41;
    this.textVipBottom = textVipBottom;
    this.textVipStatusTitle = textVipStatusTitle;
    this.videoView = videoView;
    this.view3 = view3;
  }

  /**
   * Abstract, so the concrete subclass decides how the change is recorded; writing mClick directly
   * bypasses it.
   */
  public abstract void setClick(@Nullable OpenVipMonthlyFragment.ClickProxy Click);

  @Nullable
  public OpenVipMonthlyFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Same contract as setClick, applied to the view model.
   */
  public abstract void setVm(@Nullable OpenVipMonthlyVM Vm);

  @Nullable
  public OpenVipMonthlyVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentOpenVipMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenVipMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the tree stays detached and root is used only for layout
    // parameters.
    return ViewDataBinding.<FragmentOpenVipMonthlyBinding>inflateInternal(inflater, R.layout.fragment_open_vip_monthly, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenVipMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOpenVipMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no container layout parameters until it is attached.
    return ViewDataBinding.<FragmentOpenVipMonthlyBinding>inflateInternal(inflater, R.layout.fragment_open_vip_monthly, null, false, component);
  }

  public static FragmentOpenVipMonthlyBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_open_vip_monthly.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOpenVipMonthlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_open_vip_monthly hierarchy for this cast to hold.
    return (FragmentOpenVipMonthlyBinding)bind(component, view, R.layout.fragment_open_vip_monthly);
  }
}
