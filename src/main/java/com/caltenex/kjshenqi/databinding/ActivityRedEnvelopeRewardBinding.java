/*
 * Declares typed view fields and a click-proxy variable for the activity_red_envelope_reward
 * layout, and offers static inflate and bind factories. Both factories reach a concrete binding
 * through ViewDataBinding's inflateInternal and bind, then cast it to this type. The subclass
 * constructor passes in the views it has already found in the layout. setClick is left abstract,
 * so the subclass both stores the proxy and schedules a rebind.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltenex.kjshenqi.R;

public abstract class ActivityRedEnvelopeRewardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageCoin;
    @NonNull
    public final android.widget.ImageView imageUserHead;
    @NonNull
    public final android.widget.ImageView imageView75;
    @NonNull
    public final android.widget.ImageView imageView76;
    @NonNull
    public final android.widget.ImageView imageView77;
    @NonNull
    public final android.widget.ImageView imageView79;
    @NonNull
    public final android.widget.ImageView imageView81;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView textAmount1;
    @NonNull
    public final android.widget.TextView textAmount2;
    @NonNull
    public final android.widget.TextView textUserName;
    /**
     * Kept here so that getClick can return it; it is written through the subclass's setClick.
     */
    @Bindable
    protected com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopeRewardActivity.ClickProxy mClick;
    /**
     * The int is the number of observed local fields, handed on to ViewDataBinding; each view
     * argument is kept as-is in its final field.
     */
    protected ActivityRedEnvelopeRewardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageCoin, android.widget.ImageView imageUserHead, android.widget.ImageView imageView75
        , android.widget.ImageView imageView76, android.widget.ImageView imageView77, android.widget.ImageView imageView79
        , android.widget.ImageView imageView81, androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView textAmount1, android.widget.TextView textAmount2, android.widget.TextView textUserName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCoin = imageCoin;
        this.imageUserHead = imageUserHead;
        this.imageView75 = imageView75;
        this.imageView76 = imageView76;
        this.imageView77 = imageView77;
        this.imageView79 = imageView79;
        this.imageView81 = imageView81;
        this.recyclerView = recyclerView;
        this.textAmount1 = textAmount1;
        this.textAmount2 = textAmount2;
        this.textUserName = textUserName;
    }
    public abstract void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopeRewardActivity.ClickProxy Click);
    @Nullable
    public com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopeRewardActivity.ClickProxy getClick() {
        return mClick;
    }
    @NonNull
    public static ActivityRedEnvelopeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent is set on DataBindingUtil, which is null if
        // none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRedEnvelopeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal returns the binding registered for
        // activity_red_envelope_reward.
        return (ActivityRedEnvelopeRewardBinding)inflateInternal(inflater, R.layout.activity_red_envelope_reward, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRedEnvelopeRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRedEnvelopeRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated root is not attached anywhere.
        return (ActivityRedEnvelopeRewardBinding)inflateInternal(inflater, R.layout.activity_red_envelope_reward, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityRedEnvelopeRewardBinding bind(@NonNull View view) {
        // Wraps a view tree already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRedEnvelopeRewardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityRedEnvelopeRewardBinding)bind(bindingComponent, view, R.layout.activity_red_envelope_reward);
    }
}
