/*
 * Holds a typed reference to the fragment container of the face change layout, the only view it
 * exposes. The layout declares no variables, so there are no setters. Static inflate and bind
 * methods create an instance either by inflating activity_main_face_change or by wrapping a view
 * already inflated from it.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.caltenex.kjshenqi.R;

public abstract class ActivityMainFaceChangeBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView hostFragment;

  /**
   * The local field count sizes the base class's observer slots; the Impl subclass passes 0.
   */
  protected ActivityMainFaceChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView hostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hostFragment = hostFragment;
  }

  @NonNull
  public static ActivityMainFaceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainFaceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainFaceChangeBinding>inflateInternal(inflater, R.layout.activity_main_face_change, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityMainFaceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainFaceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainFaceChangeBinding>inflateInternal(inflater, R.layout.activity_main_face_change, null, false, component);
  }

  /**
   * Wraps an already inflated activity_main_face_change view using the default component.
   */
  public static ActivityMainFaceChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainFaceChangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainFaceChangeBinding)bind(component, view, R.layout.activity_main_face_change);
  }
}
