/*
 * Declares typed view fields, the bindable vm and click variables, and the static inflate and bind
 * factories for the fragment_debris_shop_universal layout. It has the same nine view fields as the
 * ordinary shop binding, paired with DebrisShopUniversalVM and
 * DebrisShopUniversalFragment.ClickProxy. The setters are abstract and left to the concrete
 * binding for this layout. Callers inflate the layout or wrap an existing view, then set vm and
 * click; until then getVm and getClick return null.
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
import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopUniversalFragment;
import com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopUniversalVM;

public abstract class FragmentDebrisShopUniversalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView87;

  @NonNull
  public final ImageView imageView88;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView47;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view6;

  /**
   * Protected and Bindable, this field is filled in by the subclass's setVm, so callers go through
   * that setter rather than the field.
   */
  @Bindable
  protected DebrisShopUniversalVM mVm;

  /**
   * Holds the click proxy for this layout and is set through setClick; it may be null.
   */
  @Bindable
  protected DebrisShopUniversalFragment.ClickProxy mClick;

  protected FragmentDebrisShopUniversalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView87, ImageView imageView88, RecyclerView recyclerView,
      TextView textView46, TextView textView47, View view10, View view11, View view12, View view6) {
    // The local field count from the subclass sizes the table of observed fields before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView87 = imageView87;
    this.imageView88 = imageView88;
    this.recyclerView = recyclerView;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view6 = view6;
  }

  /**
   * Abstract here; the concrete binding decides how the new model is stored and applied to the
   * views.
   */
  public abstract void setVm(@Nullable DebrisShopUniversalVM vm);

  @Nullable
  public DebrisShopUniversalVM getVm() {
    return mVm;
  }

  /**
   * Abstract here; the concrete binding stores the proxy and decides when the views use it.
   */
  public abstract void setClick(@Nullable DebrisShopUniversalFragment.ClickProxy click);

  @Nullable
  public DebrisShopUniversalFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentDebrisShopUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent; the overload taking an explicit component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebrisShopUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root at once; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentDebrisShopUniversalBinding>inflateInternal(inflater, R.layout.fragment_debris_shop_universal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDebrisShopUniversalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebrisShopUniversalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() to its container.
    return ViewDataBinding.<FragmentDebrisShopUniversalBinding>inflateInternal(inflater, R.layout.fragment_debris_shop_universal, null, false, component);
  }

  public static FragmentDebrisShopUniversalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDebrisShopUniversalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by the fragment_debris_shop_universal layout id, so the view must be
    // that layout's root; the result is cast to this type.
    return (FragmentDebrisShopUniversalBinding)bind(component, view, R.layout.fragment_debris_shop_universal);
  }
}
