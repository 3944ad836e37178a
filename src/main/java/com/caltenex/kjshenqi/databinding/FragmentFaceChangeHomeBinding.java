/*
 * Declares the typed binding for the fragment_face_change_home layout. It holds final references
 * to the layout's buttons, containers and images, plus the bindable vm and click variables that a
 * subclass sets and binds. The static inflate methods create the view tree from that layout. The
 * bind methods attach to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.fragment.FaceChangeHomeFragment;
import com.caltenex.kjshenqi.mvvm.ui.vm.FaceChangeHomeVM;

public abstract class FragmentFaceChangeHomeBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, from the slot that the implementing
   * subclass picked. The fields then stay fixed for the binding's lifetime.
   */
  public final Button buttonOpenPet;

  public final Button buttonOpenPet2;

  public final Button buttonOpenPet3;

  public final ConstraintLayout constraintCongratulationsObtain;

  public final ConstraintLayout constraintFirst;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout constraintLayout2;

  public final ConstraintLayout constraintRoot;

  public final ConstraintLayout constraintTips;

  public final ImageView imageView10;

  public final ImageView imageView17;

  public final ImageView imageView4;

  public final ImageView imageView6;

  public final ImageView imageView7;

  public final ImageView imageView8;

  public final ImageView imageView9;

  public final RelativeLayout relativeSpine;

  @Bindable
  protected FaceChangeHomeVM mVm;

  /**
   * Holds the click handler that the subclass reads when a wired view is clicked. It may be null,
   * in which case those clicks are ignored.
   */
  @Bindable
  protected FaceChangeHomeFragment.ClickProxy mClick;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   * The implementation passes 1.
   */
  protected FragmentFaceChangeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonOpenPet, Button buttonOpenPet2, Button buttonOpenPet3,
      ConstraintLayout constraintCongratulationsObtain, ConstraintLayout constraintFirst,
      ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintRoot, ConstraintLayout constraintTips, ImageView imageView10,
      ImageView imageView17, ImageView imageView4, ImageView imageView6, ImageView imageView7,
      ImageView imageView8, ImageView imageView9, RelativeLayout relativeSpine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOpenPet = buttonOpenPet;
    this.buttonOpenPet2 = buttonOpenPet2;
    this.buttonOpenPet3 = buttonOpenPet3;
    this.constraintCongratulationsObtain = constraintCongratulationsObtain;
    this.constraintFirst = constraintFirst;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintRoot = constraintRoot;
    this.constraintTips = constraintTips;
    this.imageView10 = imageView10;
    this.imageView17 = imageView17;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.relativeSpine = relativeSpine;
  }

  /**
   * Implementations must store the value, mark the binding dirty and request a rebind. Otherwise
   * the views keep showing the previous model.
   */
  public abstract void setVm(@Nullable FaceChangeHomeVM Vm);

  @Nullable
  public FaceChangeHomeVM getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable FaceChangeHomeFragment.ClickProxy Click);

  @Nullable
  public FaceChangeHomeFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Follows LayoutInflater semantics: with attachToRoot true the new tree is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentFaceChangeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceChangeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates R.layout.fragment_face_change_home and returns the binding created for that
    // layout.
    return ViewDataBinding.<FragmentFaceChangeHomeBinding>inflateInternal(inflater, R.layout.fragment_face_change_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaceChangeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceChangeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the tree is neither attached nor given layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentFaceChangeHomeBinding>inflateInternal(inflater, R.layout.fragment_face_change_home, null, false, component);
  }

  /**
   * The view must come from this layout. bind looks the binding up by layout id, and the result is
   * cast to this type.
   */
  public static FragmentFaceChangeHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceChangeHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFaceChangeHomeBinding)bind(component, view, R.layout.fragment_face_change_home);
  }
}
