/*
 * Connects the monthly VIP screen's views to a click proxy so that two views both call buyVip()
 * when tapped. The constructor maps 22 view slots into the parent's fields: slot 0 is the root,
 * slots 1 and 2 are not listed in sViewsWithIds, and the rest are found by id. It then builds two
 * OnClickListener callbacks with source ids 1 and 2 and marks everything dirty. The data binding
 * framework runs executeBindings after requestRebind, and that pass attaches the callbacks while a
 * full invalidation is pending. Each click comes back through _internalCallbackOnClick, which
 * reads the current mClick. mDirtyFlags is the shared state, and every setter and the binding pass
 * guard it with synchronized(this).
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltenex.kjshenqi.R;

public class FragmentOpenVipMonthlyBindingImpl extends FragmentOpenVipMonthlyBinding implements com.caltenex.kjshenqi.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array; slots 3 to 21 are filled by id
        // lookup, while slot 0 (the root) and slots 1 and 2 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.imageView64, 4);
        sViewsWithIds.put(R.id.textView41, 5);
        sViewsWithIds.put(R.id.textVipStatusTitle, 6);
        sViewsWithIds.put(R.id.imageView65, 7);
        sViewsWithIds.put(R.id.textVipBottom, 8);
        sViewsWithIds.put(R.id.textOpenVipMonthly2, 9);
        sViewsWithIds.put(R.id.video_view, 10);
        sViewsWithIds.put(R.id.imageView73, 11);
        sViewsWithIds.put(R.id.imageView55, 12);
        sViewsWithIds.put(R.id.imageView56, 13);
        sViewsWithIds.put(R.id.imageView57, 14);
        sViewsWithIds.put(R.id.imageView58, 15);
        sViewsWithIds.put(R.id.imageView59, 16);
        sViewsWithIds.put(R.id.imageView60, 17);
        sViewsWithIds.put(R.id.imageView61, 18);
        sViewsWithIds.put(R.id.recy_item_vip, 19);
        sViewsWithIds.put(R.id.view3, 20);
        sViewsWithIds.put(R.id.textOpenVipMonthly, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener for source id 1; the constructor builds one instance, and the same instance is
     * reattached on every full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentOpenVipMonthlyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count, covering indices 0 to 21, where 21 is the highest index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentOpenVipMonthlyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing observable is tracked. It then hands
        // each slot to the parent in the parent's parameter order; a wrong index or cast here
        // would put the wrong view behind a field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[10]
            , (android.view.View) bindings[20]
            );
        // Clears the tags of the two listener views and the root, then lets setRootTag mark the
        // root so the binding can be found from its view.
        this.imageView67.setTag(null);
        this.imageView74.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 2);
        // Replaces the initial all-ones mDirtyFlags with 0x4 and schedules the first pass, which
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It is assigned rather than ORed, so a pending 0x2
                // is dropped, which changes nothing because executeBindings tests only 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, for example 0x2 after setClick alone, even though that
            // pass updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 selects vm and id 4 selects click; any other id returns false, telling the
        // caller this layout has no such variable.
        if (2 == variableId) {
            setVm((com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipMonthlyVM) variable);
        }
        else if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipMonthlyFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipMonthlyVM Vm) {
        // Only stores the reference: it sets no dirty bit, calls no requestRebind, and no binding
        // here reads mVm.
        this.mVm = Vm;
    }

    @Override
    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipMonthlyFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x2 and notifies property 4, the same id setVariable uses for click; a null
            // proxy is accepted and makes clicks do nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipMonthlyFragment.ClickProxy click = mClick;
        // Listeners are attached only on a full invalidation; they need no rebinding when click
        // changes, because the callback reads mClick at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView67.setOnClickListener(mCallback4);
            this.imageView74.setOnClickListener(mCallback5);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 1 and 2 behave the same: each reads the current mClick and calls buyVip() only
        // if it is non-null, so a tap before setClick or after setClick(null) is ignored.
        if (sourceId == 1) {
            // click != null
            boolean androidBoolean0 = false;
            com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipMonthlyFragment.ClickProxy click = mClick;

            androidBoolean0 = click != null;
            if (androidBoolean0) {
                // click.buyVip()
                click.buyVip();
            }
        }
        else if (sourceId == 2) {
            // click != null
            boolean androidBoolean0 = false;
            com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipMonthlyFragment.ClickProxy click = mClick;

            androidBoolean0 = click != null;
            if (androidBoolean0) {
                // click.buyVip()
                click.buyVip();
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding was built with zero local fields, so no observed object can
        // dirty it.
        return false;
    }

}
