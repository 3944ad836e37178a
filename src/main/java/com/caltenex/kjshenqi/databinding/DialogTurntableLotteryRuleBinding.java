/*
 * Holds the one close image of layout dialog_turntable_lottery_rule. inflate builds that layout
 * and returns its binding, while bind wraps a view already inflated from it. Both use the default
 * binding component, and DialogTurntableLotteryRuleBindingImpl supplies the view through the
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
 * Binding of layout dialog_turntable_lottery_rule (no variables): the views its dialog looks up.
 */
public abstract class DialogTurntableLotteryRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClose;

  /**
   * Only stores the view; _localFieldCount goes on to ViewDataBinding unchanged.
   */
  protected DialogTurntableLotteryRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClose = imageClose;
  }

  @NonNull
  public static DialogTurntableLotteryRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<DialogTurntableLotteryRuleBinding>inflateInternal(inflater, R.layout.dialog_turntable_lottery_rule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogTurntableLotteryRuleBinding bind(@NonNull View view) {
    return (DialogTurntableLotteryRuleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_turntable_lottery_rule);
  }
}
