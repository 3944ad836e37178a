/*
 * Holds the two views of layout dialog_sign_in. inflate builds that layout and returns its
 * binding, while bind wraps a view already inflated from it. Both use the default binding
 * component, and DialogSignInBindingImpl supplies the views through the protected constructor.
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
 * Binding of layout dialog_sign_in (no variables): the views its dialog looks up.
 */
public abstract class DialogSignInBinding extends ViewDataBinding {
  @NonNull
  public final View imageSingIn;

  @NonNull
  public final ImageView imageCover;

  /**
   * Only stores the views; _localFieldCount goes on to ViewDataBinding unchanged.
   */
  protected DialogSignInBinding(Object _bindingComponent, View _root, int _localFieldCount, View imageSingIn, ImageView imageCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSingIn = imageSingIn;
    this.imageCover = imageCover;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<DialogSignInBinding>inflateInternal(inflater, R.layout.dialog_sign_in, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSignInBinding bind(@NonNull View view) {
    return (DialogSignInBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_sign_in);
  }
}
