/*
 * Holds three views of layout dialog_vip_reward: two text views and a close image. inflate builds
 * that layout and returns its binding, while bind wraps a view already inflated from it. Both use
 * the default binding component, and DialogVipRewardBindingImpl supplies the views through the
 * protected constructor.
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
 * Binding of layout dialog_vip_reward (no variables): the views its dialog looks up.
 */
public abstract class DialogVipRewardBinding extends ViewDataBinding {
  @NonNull
  public final TextView textContent;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final TextView textView53;

  /**
   * Only stores the views; _localFieldCount goes on to ViewDataBinding unchanged.
   */
  protected DialogVipRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textContent, ImageView imageClose, TextView textView53) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContent = textContent;
    this.imageClose = imageClose;
    this.textView53 = textView53;
  }

  @NonNull
  public static DialogVipRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<DialogVipRewardBinding>inflateInternal(inflater, R.layout.dialog_vip_reward, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVipRewardBinding bind(@NonNull View view) {
    return (DialogVipRewardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_vip_reward);
  }
}
