/*
 * Holds typed references to the views of the fragment_home_amusement_park layout and one bindable
 * click-handler variable. Its static methods either inflate that layout or attach to a view
 * already inflated from it. Every inflate and bind overload ends in ViewDataBinding, which builds
 * the concrete subclass for the layout and passes the located views into the protected
 * constructor. The handler is read through getClick and written only through the abstract
 * setClick, so the subclass can mark the change and schedule a rebind.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.fragment.HomeAmusementParkFragment;

public abstract class FragmentHomeAmusementParkBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so the references stay fixed for the
   * binding's lifetime.
   */
  @NonNull
  public final ImageView imageView101;

  @NonNull
  public final ImageView imageView78;

  @NonNull
  public final ImageView imageView80;

  @NonNull
  public final ImageView imageView93;

  @NonNull
  public final ImageView imageView94;

  @NonNull
  public final ImageView imageView95;

  @NonNull
  public final ImageView imageView96;

  @NonNull
  public final ImageView imageView97;

  @NonNull
  public final LottieAnimationView lottieAnimationView1;

  @NonNull
  public final LottieAnimationView lottieAnimationView2;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView textUniversal;

  @NonNull
  public final View view5;

  /**
   * Marked bindable so a change can be announced with notifyPropertyChanged; it stays null until
   * setClick is called, and readers must allow for that.
   */
  @Bindable
  protected HomeAmusementParkFragment.ClickProxy mClick;

  /**
   * The view arguments must arrive in exactly this order, since each is stored in the field of the
   * same name; _localFieldCount tells the base class how many observable fields it watches.
   */
  protected FragmentHomeAmusementParkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView101, ImageView imageView78, ImageView imageView80,
      ImageView imageView93, ImageView imageView94, ImageView imageView95, ImageView imageView96,
      ImageView imageView97, LottieAnimationView lottieAnimationView1,
      LottieAnimationView lottieAnimationView2, MotionLayout motionLayout, TextView textUniversal,
      View view5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView101 = imageView101;
    this.imageView78 = imageView78;
    this.imageView80 = imageView80;
    this.imageView93 = imageView93;
    this.imageView94 = imageView94;
    this.imageView95 = imageView95;
    this.imageView96 = imageView96;
    this.imageView97 = imageView97;
    this.lottieAnimationView1 = lottieAnimationView1;
    this.lottieAnimationView2 = lottieAnimationView2;
    this.motionLayout = motionLayout;
    this.textUniversal = textUniversal;
    this.view5 = view5;
  }

  /**
   * Implemented by the concrete subclass, which also flags the change and requests a rebind;
   * assigning mClick directly would skip that.
   */
  public abstract void setClick(@Nullable HomeAmusementParkFragment.ClickProxy Click);

  @Nullable
  public HomeAmusementParkFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentHomeAmusementParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeAmusementParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated tree is
    // not added to it.
    return ViewDataBinding.<FragmentHomeAmusementParkBinding>inflateInternal(inflater, R.layout.fragment_home_amusement_park, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeAmusementParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeAmusementParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the inflated root gets no layout parameters from a container;
    // the caller attaches it later.
    return ViewDataBinding.<FragmentHomeAmusementParkBinding>inflateInternal(inflater, R.layout.fragment_home_amusement_park, null, false, component);
  }

  public static FragmentHomeAmusementParkBinding bind(@NonNull View view) {
    // Wraps a view hierarchy that was already inflated, for example by a plain LayoutInflater, in
    // this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeAmusementParkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_home_amusement_park hierarchy for the cast to this
    // type to hold.
    return (FragmentHomeAmusementParkBinding)bind(component, view, R.layout.fragment_home_amusement_park);
  }
}
