/*
 * Holds the views of the item_red_cover layout: a round button, an image, a text view and a plain
 * view. It declares no bindable variables, so anything shown must be set on the views by the
 * holder of the binding. The static inflate and bind factories create or attach the binding
 * through ViewDataBinding, using DataBindingUtil's default component unless one is passed.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * With no variables, a subclass has no setters to implement, only the view wiring.
 */
public abstract class ItemRedCoverBinding extends ViewDataBinding {

  // views
  @NonNull
  public final QMUIRoundButton btnAdd;
  @NonNull
  public final ImageView ivBg;
  @NonNull
  public final TextView tvQQGroupNum;
  @NonNull
  public final View vNum;

  /**
   * Arguments are positional; each must be the view meant for the field of the same name.
   */
  protected ItemRedCoverBinding(Object _bindingComponent, View _root, int _localFieldCount
      , QMUIRoundButton btnAdd
      , ImageView ivBg
      , TextView tvQQGroupNum
      , View vNum
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.ivBg = ivBg;
    this.tvQQGroupNum = tvQQGroupNum;
    this.vNum = vNum;
  }

  @NonNull
  public static ItemRedCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRedCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the views to root, false uses root only for
    // layout params.
    return ViewDataBinding.<ItemRedCoverBinding>inflateInternal(inflater, R.layout.item_red_cover, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRedCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRedCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ItemRedCoverBinding>inflateInternal(inflater, R.layout.item_red_cover, null, false, component);
  }

  @NonNull
  public static ItemRedCoverBinding bind(@NonNull View view) {
    // Binds an existing view of this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemRedCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the base bind to return this class for item_red_cover.
    return (ItemRedCoverBinding)bind(component, view, R.layout.item_red_cover);
  }
}
