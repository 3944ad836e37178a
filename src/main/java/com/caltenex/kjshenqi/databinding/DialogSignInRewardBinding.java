/*
 * Holds the three views of layout dialog_sign_in_reward. inflate builds that layout and returns
 * its binding, while bind wraps a view already inflated from it. Both use the default binding
 * component, and DialogSignInRewardBindingImpl supplies the views through the protected
 * constructor.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.caltenex.kjshenqi.R;

/**
 * Binding of layout dialog_sign_in_reward (no variables): the views its dialog looks up.
 */
public abstract class DialogSignInRewardBinding extends ViewDataBinding {
  @NonNull
  public final View imageOk;

  @NonNull
  public final View imageMore;

  @NonNull
  public final ImageView imageCover;

  /**
   * Only stores the views; _localFieldCount goes on to ViewDataBinding unchanged.
   */
  protected DialogSignInRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, View imageOk, View imageMore, ImageView imageCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOk = imageOk;
    this.imageMore = imageMore;
    this.imageCover = imageCover;
  }

  @NonNull
  public static DialogSignInRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<DialogSignInRewardBinding>inflateInternal(inflater, R.layout.dialog_sign_in_reward, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSignInRewardBinding bind(@NonNull View view) {
    return (DialogSignInRewardBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_sign_in_reward);
  }
}
