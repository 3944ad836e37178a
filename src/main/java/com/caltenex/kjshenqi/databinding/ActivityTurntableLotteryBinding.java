/*
 * Declares the binding type for the turntable lottery layout. It holds a TurntableLotteryVM and a
 * TurntableLotteryActivity.ClickProxy as bindable variables, plus final references to the layout's
 * views. The static inflate and bind factories all pass R.layout.activity_turntable_lottery, so
 * the layout id is fixed here and never supplied by callers. The constructor only stores the view
 * references it receives, while setVm and setClick are abstract and left to the concrete binding.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity;
import com.caltenex.kjshenqi.mvvm.ui.vm.TurntableLotteryVM;

/**
 * Abstract, so code never constructs it directly; the inflate and bind factories below return the
 * concrete binding cast to this type.
 */
public abstract class ActivityTurntableLotteryBinding extends ViewDataBinding {
  @Bindable
  protected TurntableLotteryVM mVm;

  /**
   * Click handler holder returned unchanged by getClick. The getter's annotation allows it to be
   * null.
   */
  @Bindable
  protected TurntableLotteryActivity.ClickProxy mClick;

  /**
   * Views from activity_turntable_lottery, each final and set once in the constructor, so code
   * holding the binding reaches them directly without a lookup.
   */
  public final ConstraintLayout constraintLayout7;

  public final ImageView imageView122;

  public final ImageView imageView123;

  public final ImageView imageView124;

  public final ImageView imageView125;

  public final ImageView imageView126;

  public final ImageView imageView127;

  public final ImageView imageView128;

  public final ImageView imageView129;

  public final ImageView imageView130;

  public final ImageView imageView131;

  public final ImageView imageView132;

  public final ImageView imageView133;

  public final ImageView imageView134;

  public final ImageView imageView135;

  public final ImageView imageView136;

  public final ImageView imageView137;

  public final ImageView imageView138;

  public final ImageView imageView139;

  public final ImageView imageView140;

  public final ImageView imageView141;

  public final ImageView imageView142;

  public final ImageView imageView144;

  public final ImageView imageView145;

  public final ImageView imageView146;

  public final ImageView imageView147;

  public final ImageView imageView148;

  public final ImageView imageView149;

  public final ImageView imageView150;

  public final ImageView imageView151;

  public final ImageView imageView152;

  public final ImageView imageView153;

  public final ImageView imageView154;

  public final ImageView imageView155;

  public final ImageView imageView156;

  public final ImageView imageView157;

  public final ImageView imageView158;

  public final ImageView imageView159;

  public final ImageView imageView160;

  public final ImageView imageView161;

  public final ImageView imageView162;

  public final ImageView imageView163;

  public final ImageView imageView164;

  public final ImageView imageView166;

  public final ImageView imageView167;

  public final ImageView imageView168;

  public final ImageView imageView169;

  public final ImageView imageView171;

  public final ImageView imageView172;

  public final ImageView imageView173;

  public final ImageView imageView174;

  public final ImageView imageView96;

  public final ImageView imageView97;

  /**
   * No member here sets this bar's progress; code holding the binding updates it through this
   * reference.
   */
  public final ProgressBar progressCashBack;

  public final ScrollView scrollView2;

  public final TextView textUniversal;

  public final TextView textView54;

  public final TextView textView55;

  public final TextView textView56;

  public final TextView textView57;

  public final TextView textView58;

  public final TextView textView59;

  public final TextView textView61;

  /**
   * Typed only as View, so callers must cast it to use anything more specific.
   */
  public final View view5;

  /**
   * Arguments are positional: each view goes to the field with the same name. Because most of them
   * share the ImageView type, passing two in swapped order still compiles and silently swaps the
   * fields.
   */
  protected ActivityTurntableLotteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout7, ImageView imageView122,
      ImageView imageView123, ImageView imageView124, ImageView imageView125,
      ImageView imageView126, ImageView imageView127, ImageView imageView128,
      ImageView imageView129, ImageView imageView130, ImageView imageView131,
      ImageView imageView132, ImageView imageView133, ImageView imageView134,
      ImageView imageView135, ImageView imageView136, ImageView imageView137,
      ImageView imageView138, ImageView imageView139, ImageView imageView140,
      ImageView imageView141, ImageView imageView142, ImageView imageView144,
      ImageView imageView145, ImageView imageView146, ImageView imageView147,
      ImageView imageView148, ImageView imageView149, ImageView imageView150,
      ImageView imageView151, ImageView imageView152, ImageView imageView153,
      ImageView imageView154, ImageView imageView155, ImageView imageView156,
      ImageView imageView157, ImageView imageView158, ImageView imageView159,
      ImageView imageView160, ImageView imageView161, ImageView imageView162,
      ImageView imageView163, ImageView imageView164, ImageView imageView166,
      ImageView imageView167, ImageView imageView168, ImageView imageView169,
      ImageView imageView171, ImageView imageView172, ImageView imageView173,
      ImageView imageView174, ImageView imageView96, ImageView imageView97,
      ProgressBar progressCashBack, ScrollView scrollView2, TextView textUniversal,
      TextView textView54, TextView textView55, TextView textView56, TextView textView57,
      TextView textView58, TextView textView59, TextView textView61, View view5) {
    // _localFieldCount tells the base class how many observable slots to track; nothing in this
    // class registers an observer.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout7 = constraintLayout7;
    this.imageView122 = imageView122;
    this.imageView123 = imageView123;
    this.imageView124 = imageView124;
    this.imageView125 = imageView125;
    this.imageView126 = imageView126;
    this.imageView127 = imageView127;
    this.imageView128 = imageView128;
    this.imageView129 = imageView129;
    this.imageView130 = imageView130;
    this.imageView131 = imageView131;
    this.imageView132 = imageView132;
    this.imageView133 = imageView133;
    this.imageView134 = imageView134;
    this.imageView135 = imageView135;
    this.imageView136 = imageView136;
    this.imageView137 = imageView137;
    this.imageView138 = imageView138;
    this.imageView139 = imageView139;
    this.imageView140 = imageView140;
    this.imageView141 = imageView141;
    this.imageView142 = imageView142;
    this.imageView144 = imageView144;
    this.imageView145 = imageView145;
    this.imageView146 = imageView146;
    this.imageView147 = imageView147;
    this.imageView148 = imageView148;
    this.imageView149 = imageView149;
    this.imageView150 = imageView150;
    this.imageView151 = imageView151;
    this.imageView152 = imageView152;
    this.imageView153 = imageView153;
    this.imageView154 = imageView154;
    this.imageView155 = imageView155;
    this.imageView156 = imageView156;
    this.imageView157 = imageView157;
    this.imageView158 = imageView158;
    this.imageView159 = imageView159;
    this.imageView160 = imageView160;
    this.imageView161 = imageView161;
    this.imageView162 = imageView162;
    this.imageView163 = imageView163;
    this.imageView164 = imageView164;
    this.imageView166 = imageView166;
    this.imageView167 = imageView167;
    this.imageView168 = imageView168;
    this.imageView169 = imageView169;
    this.imageView171 = imageView171;
    this.imageView172 = imageView172;
    this.imageView173 = imageView173;
    this.imageView174 = imageView174;
    this.imageView96 = imageView96;
    this.imageView97 = imageView97;
    this.progressCashBack = progressCashBack;
    this.scrollView2 = scrollView2;
    this.textUniversal = textUniversal;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView57 = textView57;
    this.textView58 = textView58;
    this.textView59 = textView59;
    this.textView61 = textView61;
    this.view5 = view5;
  }

  /**
   * Abstract setter; getVm returns whatever mVm holds, so it shows a new value only once the
   * implementation assigns mVm.
   */
  public abstract void setVm(@Nullable TurntableLotteryVM vm);

  @Nullable
  public TurntableLotteryVM getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable TurntableLotteryActivity.ClickProxy click);

  @Nullable
  public TurntableLotteryActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static ActivityTurntableLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; the three-argument inflate delegates here.
   */
  @NonNull
  @Deprecated
  public static ActivityTurntableLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTurntableLotteryBinding>inflateInternal(inflater, R.layout.activity_turntable_lottery, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the returned view is detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static ActivityTurntableLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTurntableLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflateInternal call as the other overload, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityTurntableLotteryBinding>inflateInternal(inflater, R.layout.activity_turntable_lottery, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ActivityTurntableLotteryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTurntableLotteryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_turntable_lottery; the layout id passed
    // here must match that layout.
    return (ActivityTurntableLotteryBinding)bind(component, view, R.layout.activity_turntable_lottery);
  }
}
