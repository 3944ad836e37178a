/*
 * Holds typed, final references to the views of the fragment_open_vip_permanent layout, plus two
 * bindable variables: a view model and a fragment click proxy. A concrete subclass passes the
 * views into the protected constructor in its fixed parameter order and implements setVm and
 * setClick. The static inflate and bind factories create or attach a binding through
 * ViewDataBinding, using DataBindingUtil's default component unless one is given. The view fields
 * are final, so they are fixed once construction finishes; only the two variables change
 * afterwards.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipPermanentFragment;
import com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipPermanentVM;

/**
 * Abstract: a subclass decides which mapped slot feeds each constructor argument and what setting
 * a variable triggers.
 */
public abstract class FragmentOpenVipPermanentBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected OpenVipPermanentVM mVm;

  @Bindable
  protected OpenVipPermanentFragment.ClickProxy mClick;

  // views
  @NonNull
  public final ConstraintLayout constraintLayout5;
  /**
   * Guidelines are ConstraintLayout helpers that position other views without drawing; they are
   * kept as plain references like the rest.
   */
  @NonNull
  public final Guideline guideline5;
  @NonNull
  public final Guideline guideline6;
  @NonNull
  public final ImageView imageOpenVip;
  @NonNull
  public final ImageView imageView115;
  @NonNull
  public final ImageView imageView116;
  @NonNull
  public final ImageView imageView117;
  @NonNull
  public final ImageView imageView118;
  @NonNull
  public final ImageView imageView119;
  @NonNull
  public final ImageView imageView120;
  @NonNull
  public final ImageView imageView29;
  @NonNull
  public final ImageView imageView33;
  @NonNull
  public final ImageView imageView34;
  @NonNull
  public final ImageView imageView35;
  @NonNull
  public final ImageView imageView36;
  @NonNull
  public final ImageView imageView37;
  @NonNull
  public final ImageView imageView38;
  @NonNull
  public final ImageView imageView39;
  @NonNull
  public final ImageView imageView40;
  @NonNull
  public final ImageView imageView41;
  @NonNull
  public final ImageView imageView42;
  @NonNull
  public final ImageView imageView43;
  @NonNull
  public final ImageView imageView44;
  @NonNull
  public final ImageView imageView45;
  @NonNull
  public final ImageView imageView46;
  @NonNull
  public final ImageView imageView47;
  @NonNull
  public final ImageView imageView48;
  @NonNull
  public final ImageView imageView49;
  @NonNull
  public final ImageView imageView50;
  @NonNull
  public final ImageView imageView51;
  @NonNull
  public final ImageView imageView52;
  @NonNull
  public final ImageView imageView53;
  @NonNull
  public final ImageView imageView54;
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
  public final ImageView imageView62;
  @NonNull
  public final ImageView imageView63;
  @NonNull
  public final ImageView imageView66;
  /**
   * Exposed as a plain ProgressBar; nothing in this class sets its progress or max, so whoever
   * holds the binding must.
   */
  @NonNull
  public final ProgressBar progressCashBack;
  /**
   * No adapter or layout manager is set here; the holder of the binding must attach both before
   * the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerCashBackReport;
  /**
   * A NestedScrollView, unlike a plain ScrollView, so nested scrolling children inside it can
   * cooperate with it.
   */
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final TextView textOpenVipTitle;
  @NonNull
  public final TextView textPetBuyTitle;
  @NonNull
  public final TextView textView20;
  @NonNull
  public final TextView textView21;
  @NonNull
  public final TextView textView22;
  @NonNull
  public final TextView textView23;
  @NonNull
  public final TextView textView24;
  @NonNull
  public final TextView textView25;
  @NonNull
  public final TextView textView26;
  @NonNull
  public final TextView textView27;
  @NonNull
  public final TextView textView28;
  @NonNull
  public final TextView textView29;
  @NonNull
  public final TextView textView30;
  @NonNull
  public final TextView textView31;
  @NonNull
  public final TextView textView32;
  @NonNull
  public final TextView textView33;
  @NonNull
  public final TextView textView34;
  @NonNull
  public final TextView textView35;
  @NonNull
  public final TextView textView36;
  @NonNull
  public final TextView textView37;
  @NonNull
  public final TextView textVipStatusTitle;
  /**
   * Only the reference is held; the video source, playback and release are left to the holder of
   * the binding.
   */
  @NonNull
  public final VideoView videoView;
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view3;

  /**
   * Arguments are positional. A subclass that passes views in a different order compiles wherever
   * the types match, for example two ImageViews swapped, but silently binds the wrong view to a
   * field.
   */
  protected FragmentOpenVipPermanentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout constraintLayout5
      , Guideline guideline5
      , Guideline guideline6
      , ImageView imageOpenVip
      , ImageView imageView115
      , ImageView imageView116
      , ImageView imageView117
      , ImageView imageView118
      , ImageView imageView119
      , ImageView imageView120
      , ImageView imageView29
      , ImageView imageView33
      , ImageView imageView34
      , ImageView imageView35
      , ImageView imageView36
      , ImageView imageView37
      , ImageView imageView38
      , ImageView imageView39
      , ImageView imageView40
      , ImageView imageView41
      , ImageView imageView42
      , ImageView imageView43
      , ImageView imageView44
      , ImageView imageView45
      , ImageView imageView46
      , ImageView imageView47
      , ImageView imageView48
      , ImageView imageView49
      , ImageView imageView50
      , ImageView imageView51
      , ImageView imageView52
      , ImageView imageView53
      , ImageView imageView54
      , ImageView imageView55
      , ImageView imageView56
      , ImageView imageView57
      , ImageView imageView58
      , ImageView imageView59
      , ImageView imageView60
      , ImageView imageView61
      , ImageView imageView62
      , ImageView imageView63
      , ImageView imageView66
      , ProgressBar progressCashBack
      , RecyclerView recyclerCashBackReport
      , NestedScrollView scrollView
      , TextView textOpenVipTitle
      , TextView textPetBuyTitle
      , TextView textView20
      , TextView textView21
      , TextView textView22
      , TextView textView23
      , TextView textView24
      , TextView textView25
      , TextView textView26
      , TextView textView27
      , TextView textView28
      , TextView textView29
      , TextView textView30
      , TextView textView31
      , TextView textView32
      , TextView textView33
      , TextView textView34
      , TextView textView35
      , TextView textView36
      , TextView textView37
      , TextView textVipStatusTitle
      , VideoView videoView
      , View view3
      ) {
    // _localFieldCount sizes the base class's per-field observer slots; 0 means no observable
    // field is watched.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given with no null check, so the @NonNull annotations rely on the
    // caller passing real views.
    this.constraintLayout5 = constraintLayout5;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.imageOpenVip = imageOpenVip;
    this.imageView115 = imageView115;
    this.imageView116 = imageView116;
    this.imageView117 = imageView117;
    this.imageView118 = imageView118;
    this.imageView119 = imageView119;
    this.imageView120 = imageView120;
    this.imageView29 = imageView29;
    this.imageView33 = imageView33;
    this.imageView34 = imageView34;
    this.imageView35 = imageView35;
    this.imageView36 = imageView36;
    this.imageView37 = imageView37;
    this.imageView38 = imageView38;
    this.imageView39 = imageView39;
    this.imageView40 = imageView40;
    this.imageView41 = imageView41;
    this.imageView42 = imageView42;
    this.imageView43 = imageView43;
    this.imageView44 = imageView44;
    this.imageView45 = imageView45;
    this.imageView46 = imageView46;
    this.imageView47 = imageView47;
    this.imageView48 = imageView48;
    this.imageView49 = imageView49;
    this.imageView50 = imageView50;
    this.imageView51 = imageView51;
    this.imageView52 = imageView52;
    this.imageView53 = imageView53;
    this.imageView54 = imageView54;
    this.imageView55 = imageView55;
    this.imageView56 = imageView56;
    this.imageView57 = imageView57;
    this.imageView58 = imageView58;
    this.imageView59 = imageView59;
    this.imageView60 = imageView60;
    this.imageView61 = imageView61;
    this.imageView62 = imageView62;
    this.imageView63 = imageView63;
    this.imageView66 = imageView66;
    this.progressCashBack = progressCashBack;
    this.recyclerCashBackReport = recyclerCashBackReport;
    this.scrollView = scrollView;
    this.textOpenVipTitle = textOpenVipTitle;
    this.textPetBuyTitle = textPetBuyTitle;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textVipStatusTitle = textVipStatusTitle;
    this.videoView = videoView;
    this.view3 = view3;
  }

  /**
   * Abstract, so whether a new view model marks bindings dirty or schedules a rebind is up to the
   * subclass.
   */
  public abstract void setVm(@Nullable OpenVipPermanentVM vm);

  /**
   * Returns whatever the subclass last stored in mVm, which is null until a view model is set.
   */
  @Nullable
  public OpenVipPermanentVM getVm() {
    return mVm;
  }

  /**
   * Abstract for the same reason as setVm; a null proxy is allowed by the annotation.
   */
  public abstract void setClick(@Nullable OpenVipPermanentFragment.ClickProxy click);

  /**
   * Returns the last stored proxy, or null before one is set.
   */
  @Nullable
  public OpenVipPermanentFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentOpenVipPermanentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpenVipPermanentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views join root; with false, root only supplies layout
    // parameters and the caller adds the view later.
    return ViewDataBinding.<FragmentOpenVipPermanentBinding>inflateInternal(inflater, R.layout.fragment_open_vip_permanent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOpenVipPermanentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view carries no parent-derived layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpenVipPermanentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form but with a null parent and attachToRoot false fixed.
    return ViewDataBinding.<FragmentOpenVipPermanentBinding>inflateInternal(inflater, R.layout.fragment_open_vip_permanent, null, false, component);
  }

  @NonNull
  public static FragmentOpenVipPermanentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOpenVipPermanentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the base bind call to return a binding of this class for this layout id.
    return (FragmentOpenVipPermanentBinding)bind(component, view, R.layout.fragment_open_vip_permanent);
  }
}
