/*
 * Binds the red-envelope reward screen: its only job is to route taps on imageView76 and
 * imageView77 to a click proxy, and it observes no data. The constructor maps twelve views, passes
 * them to the parent and calls invalidateAll, so the first executeBindings pass attaches both
 * listeners. setClick only stores the proxy and raises bit 0x1. Each tap reads mClick at the
 * moment it happens.
 */
package com.caltenex.kjshenqi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.generated.callback.OnClickListener;

public class ActivityRedEnvelopeRewardBindingImpl extends ActivityRedEnvelopeRewardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids land at indices 3 to 11. Indices 1 and 2 are the clickable imageView76
        // and imageView77, and index 0 is the ConstraintLayout kept as mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView75, 3);
        sViewsWithIds.put(R.id.imageUserHead, 4);
        sViewsWithIds.put(R.id.textUserName, 5);
        sViewsWithIds.put(R.id.imageView79, 6);
        sViewsWithIds.put(R.id.imageCoin, 7);
        sViewsWithIds.put(R.id.textAmount2, 8);
        sViewsWithIds.put(R.id.imageView81, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.textAmount1, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mCallback73 carries source id 1 and mCallback74 carries source id 2; both call back into
     * this object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    public ActivityRedEnvelopeRewardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRedEnvelopeRewardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which matches onFieldChange always returning false. The
        // array is reordered into the parent's parameter order; for example, bindings[7] becomes
        // imageCoin.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.imageView76.setTag(null);
        this.imageView77.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 2);
        mCallback73 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation flag and the only bit that executeBindings
                // tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopeRewardActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopeRewardActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new proxy changes no view; the bit only
            // shows up as pending in hasPendingBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is ever registered, so no field change can call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setClick that happens during the
            // pass raises a new bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopeRewardActivity.ClickProxy click = mClick;

        // Listeners are set once per full invalidation; a later setClick needs no re-attachment,
        // because the callbacks read mClick when tapped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView76.setOnClickListener(mCallback73);
            this.imageView77.setOnClickListener(mCallback74);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopeRewardActivity.ClickProxy click = mClick;



        // Source 1 (imageView76) calls backClick and source 2 (imageView77) calls
        // openExchangeShopActivity; with a null proxy, either tap does nothing.
        switch(sourceId) {
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openExchangeShopActivity();
                }
                break;
            }
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.backClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
