/*
 * Holds the three image views of layout dialog_turntable_lottery_reward. inflate builds that
 * layout and returns its binding, while bind wraps a view already inflated from it. Both use the
 * default binding component, and DialogTurntableLotteryRewardBindingImpl supplies the views
 * through the protected constructor.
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
import com.caltenex.kjshenqi.R;

/**
 * Binding of layout dialog_turntable_lottery_reward (no variables): the views its dialog looks up.
 */
public abstract class DialogTurntableLotteryRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final ImageView imageOk;

  @NonNull
  public final ImageView imageView165;

  /**
   * Only stores the views; _localFieldCount goes on to ViewDataBinding unchanged.
   */
  protected DialogTurntableLotteryRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageCover, ImageView imageOk, ImageView imageView165) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageCover = imageCover;
    this.imageOk = imageOk;
    this.imageView165 = imageView165;
  }

  @NonNull
  public static DialogTurntableLotteryRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<DialogTurntableLotteryRewardBinding>inflateInternal(inflater, R.layout.dialog_turntable_lottery_reward, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks the binding up with the default component and casts it to this layout's type.
   */
  public static DialogTurntableLotteryRewardBinding bind(@NonNull View view) {
    return (DialogTurntableLotteryRewardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_turntable_lottery_reward);
  }
}
