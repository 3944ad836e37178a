/*
 * Exposes typed references to the seven views of the fragment_debris_shop_coin_pet layout, along
 * with static factories that create the binding. Callers either inflate the layout through one of
 * the inflate overloads or wrap an already inflated view with bind. Both paths return the concrete
 * subclass that the data binding library picks for the layout, and that subclass's constructor
 * fills every final view field.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.kjshenqi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDebrisShopCoinPetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView87;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view6;

  /**
   * The view arguments arrive in a fixed order from the subclass. The fields are final, so they
   * keep the views found when the binding was created.
   */
  protected FragmentDebrisShopCoinPetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView87, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView textView46, View view10, View view11, View view6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView87 = imageView87;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textView46 = textView46;
    this.view10 = view10;
    this.view11 = view11;
    this.view6 = view6;
  }

  @NonNull
  public static FragmentDebrisShopCoinPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the app-wide default DataBindingComponent; prefer this overload over the deprecated
    // four-argument one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebrisShopCoinPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource with root as parent, attaches it only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<FragmentDebrisShopCoinPetBinding>inflateInternal(inflater, R.layout.fragment_debris_shop_coin_pet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDebrisShopCoinPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebrisShopCoinPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached hierarchy, so the caller must add
    // getRoot() to a container itself.
    return ViewDataBinding.<FragmentDebrisShopCoinPetBinding>inflateInternal(inflater, R.layout.fragment_debris_shop_coin_pet, null, false, component);
  }

  public static FragmentDebrisShopCoinPetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDebrisShopCoinPetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_debris_shop_coin_pet layout, because the
    // lookup is keyed by that layout id; the result is cast to this type.
    return (FragmentDebrisShopCoinPetBinding)bind(component, view, R.layout.fragment_debris_shop_coin_pet);
  }
}
