/*
 * Holds the views of the item_qq_group layout and one bindable QQGroupVO, so that list items can
 * show a group's name and number. A subclass supplies setData and the views; the static inflate
 * and bind factories create or attach the binding through ViewDataBinding with DataBindingUtil's
 * default component unless one is passed.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.model.vo.QQGroupVO;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Abstract: the subclass decides how setting data updates the two text views.
 */
public abstract class ItemQqGroupBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected QQGroupVO mData;

  // views
  @NonNull
  public final QMUIRoundButton btnAdd;
  @NonNull
  public final ImageView ivBg;
  @NonNull
  public final ImageView ivRecommend;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvQQGroupNum;
  @NonNull
  public final View vNum;

  /**
   * Arguments are positional, so the subclass must pass views in exactly this order for each field
   * to hold the right view.
   */
  protected ItemQqGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
      , QMUIRoundButton btnAdd
      , ImageView ivBg
      , ImageView ivRecommend
      , TextView tvName
      , TextView tvQQGroupNum
      , View vNum
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.ivBg = ivBg;
    this.ivRecommend = ivRecommend;
    this.tvName = tvName;
    this.tvQQGroupNum = tvQQGroupNum;
    this.vNum = vNum;
  }

  /**
   * Null is allowed; the subclass decides how the views show a missing item.
   */
  public abstract void setData(@Nullable QQGroupVO data);

  /**
   * Returns the last stored item, or null before setData is called.
   */
  @Nullable
  public QQGroupVO getData() {
    return mData;
  }

  @NonNull
  public static ItemQqGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQqGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the views to root, false uses root only for
    // layout params.
    return ViewDataBinding.<ItemQqGroupBinding>inflateInternal(inflater, R.layout.item_qq_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQqGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQqGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQqGroupBinding>inflateInternal(inflater, R.layout.item_qq_group, null, false, component);
  }

  @NonNull
  public static ItemQqGroupBinding bind(@NonNull View view) {
    // Binds an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemQqGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the base bind to return this class for item_qq_group.
    return (ItemQqGroupBinding)bind(component, view, R.layout.item_qq_group);
  }
}
