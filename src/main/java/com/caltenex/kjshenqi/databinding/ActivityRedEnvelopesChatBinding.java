/*
 * Declares the activity_red_envelopes_chat binding: final references to twelve views, plus two
 * bindable variables, a click proxy and a RedEnvelopeChatVM, with static inflate and bind
 * factories. The setters are abstract, so a concrete subclass decides how a new value marks the
 * layout for rebinding. The getters return the stored fields, which stay null until something sets
 * them.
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

public abstract class ActivityRedEnvelopesChatBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button button2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.EditText editTextTextPersonName;
    @NonNull
    public final android.widget.ImageView imageView109;
    @NonNull
    public final android.widget.ImageView imageView110;
    @NonNull
    public final android.widget.ImageView imageView113;
    @NonNull
    public final android.widget.ImageView imageView68;
    @NonNull
    public final android.widget.ImageView imageView69;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView textView50;
    @NonNull
    public final android.widget.TextView textView52;
    @NonNull
    public final android.view.View view4;
    @Bindable
    protected com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopesChatActivity.ClickProxy mClick;
    @Bindable
    protected com.caltenex.kjshenqi.mvvm.ui.vm.RedEnvelopeChatVM mViewModel;
    /**
     * Each view argument is stored unchanged; the subclass decides which mapped view fills each
     * slot.
     */
    protected ActivityRedEnvelopesChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button2, androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , android.widget.EditText editTextTextPersonName, android.widget.ImageView imageView109
        , android.widget.ImageView imageView110, android.widget.ImageView imageView113
        , android.widget.ImageView imageView68, android.widget.ImageView imageView69
        , androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView textView50
        , android.widget.TextView textView52, android.view.View view4
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button2 = button2;
        this.constraintLayout = constraintLayout;
        this.editTextTextPersonName = editTextTextPersonName;
        this.imageView109 = imageView109;
        this.imageView110 = imageView110;
        this.imageView113 = imageView113;
        this.imageView68 = imageView68;
        this.imageView69 = imageView69;
        this.recyclerView = recyclerView;
        this.textView50 = textView50;
        this.textView52 = textView52;
        this.view4 = view4;
    }
    public abstract void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopesChatActivity.ClickProxy Click);
    @Nullable
    public com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopesChatActivity.ClickProxy getClick() {
        return mClick;
    }
    /**
     * The subclass must store the value in mViewModel for getViewModel to return it.
     */
    public abstract void setViewModel(@Nullable com.caltenex.kjshenqi.mvvm.ui.vm.RedEnvelopeChatVM ViewModel);
    @Nullable
    public com.caltenex.kjshenqi.mvvm.ui.vm.RedEnvelopeChatVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityRedEnvelopesChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form, passing the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRedEnvelopesChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_red_envelopes_chat and returns its binding; the cast
        // relies on that layout's binding being of this type.
        return (ActivityRedEnvelopesChatBinding)inflateInternal(inflater, R.layout.activity_red_envelopes_chat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRedEnvelopesChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRedEnvelopesChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and does not attach the result.
        return (ActivityRedEnvelopesChatBinding)inflateInternal(inflater, R.layout.activity_red_envelopes_chat, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityRedEnvelopesChatBinding bind(@NonNull View view) {
        // Binds a view tree already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRedEnvelopesChatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityRedEnvelopesChatBinding)bind(bindingComponent, view, R.layout.activity_red_envelopes_chat);
    }
}
