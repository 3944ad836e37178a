/*
 * Exposes typed references to the views of fragment_interest_face_change together with a bindable
 * click-handler variable. Its static methods inflate that layout or wrap a view already built from
 * it. Each inflate or bind overload delegates to ViewDataBinding, which creates the concrete
 * subclass and hands the located views to the protected constructor. The handler is stored in
 * mClick, read through getClick and changed only through the abstract setClick, which lets the
 * subclass record the change and schedule a rebind.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.fragment.InterestFaceChangeFragment;

public abstract class FragmentInterestFaceChangeBinding extends ViewDataBinding {
  /**
   * Every view field is final and filled once by the constructor.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Null until setClick runs; it is bindable so that changes can be announced through
   * notifyPropertyChanged.
   */
  @Bindable
  protected InterestFaceChangeFragment.ClickProxy mClick;

  /**
   * Views must be passed in this parameter order, and each is stored under the same name; the
   * subclass supplies them from its slot array.
   */
  protected FragmentInterestFaceChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout, ImageView imageView11,
      ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView16,
      ImageView imageView6, TextView textView10, TextView textView11, TextView textView12,
      TextView textView13, TextView textView8, TextView textView9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imageView11 = imageView11;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageView6 = imageView6;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  /**
   * The subclass override flags the change and requests a rebind, which a direct write to mClick
   * would skip.
   */
  public abstract void setClick(@Nullable InterestFaceChangeFragment.ClickProxy Click);

  @Nullable
  public InterestFaceChangeFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentInterestFaceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent supplies the app-wide component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterestFaceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated tree is not added to root; root only provides layout
    // parameters.
    return ViewDataBinding.<FragmentInterestFaceChangeBinding>inflateInternal(inflater, R.layout.fragment_interest_face_change, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInterestFaceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInterestFaceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent gives the inflated root no layout parameters from a container.
    return ViewDataBinding.<FragmentInterestFaceChangeBinding>inflateInternal(inflater, R.layout.fragment_interest_face_change, null, false, component);
  }

  public static FragmentInterestFaceChangeBinding bind(@NonNull View view) {
    // Wraps an existing view hierarchy inflated from fragment_interest_face_change, for example
    // one created by a plain inflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInterestFaceChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a fragment_interest_face_change hierarchy for the cast to this type
    // to hold.
    return (FragmentInterestFaceChangeBinding)bind(component, view, R.layout.fragment_interest_face_change);
  }
}
