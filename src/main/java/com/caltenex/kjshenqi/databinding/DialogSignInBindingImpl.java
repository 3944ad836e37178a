/*
 * Completes DialogSignInBinding by walking the inflated tree once. mapBindings collects the views
 * into a three-slot array, where slot 0 is the root and slots 1 and 2 come from the id table. The
 * layout has no variables, so a binding pass only clears the dirty flag.
 */
package com.caltenex.kjshenqi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.caltenex.kjshenqi.R;

public class DialogSignInBindingImpl extends DialogSignInBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots, and the casts in the private constructor read the slots in
        // this same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageSingIn, 1);
        sViewsWithIds.put(R.id.imageCover, 2);
    }
    @NonNull
    private final android.view.View mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first binding pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: one for the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since the layout has no variables or observed fields.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
