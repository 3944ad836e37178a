/*
 * Collects the views of fragment_interest_face_change into the parent's fields and routes taps on
 * imageView6, imageView11 and imageView13 to the click handler. Construction maps the tree into a
 * 14-slot array, clears the binding tags, creates three listeners with ids 1 to 3, and schedules a
 * first pass with invalidateAll. That pass, executeBindings, attaches the listeners. A tap then
 * runs _internalCallbackOnClick with the listener's id, which reads the current mClick and calls
 * the matching method. The setters and the pass share mDirtyFlags and update it while synchronized
 * on this.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltenex.kjshenqi.R;

public class FragmentInterestFaceChangeBindingImpl extends FragmentInterestFaceChangeBinding implements com.caltenex.kjshenqi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions get slots 4 to 13, e.g. textView13 is in slot 13;
        // slots 1 to 3 hold the tagged clickable image views and slot 0 holds the root.
        sViewsWithIds.put(R.id.constraintLayout, 4);
        sViewsWithIds.put(R.id.textView8, 5);
        sViewsWithIds.put(R.id.textView9, 6);
        sViewsWithIds.put(R.id.textView10, 7);
        sViewsWithIds.put(R.id.imageView14, 8);
        sViewsWithIds.put(R.id.imageView15, 9);
        sViewsWithIds.put(R.id.imageView16, 10);
        sViewsWithIds.put(R.id.textView12, 11);
        sViewsWithIds.put(R.id.textView11, 12);
        sViewsWithIds.put(R.id.textView13, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener ids select cases in _internalCallbackOnClick: mCallback1 is id 1, mCallback2 is id
     * 2 and mCallback3 is id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentInterestFaceChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root hierarchy once and fills 14 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentInterestFaceChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: constraintLayout is slot 4, imageView6 is slot
        // 1, imageView11 is slot 2 and imageView13 is slot 3. Passing 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Only the views found by binding tag, slots 0 to 3, have that tag cleared, which leaves
        // it free for other uses.
        this.imageView11.setTag(null);
        this.imageView13.setTag(null);
        this.imageView6.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so later lookups on that root return it.
        setRootTag(root);
        // listeners
        mCallback3 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 2);
        // Called after the listeners exist, because the scheduled pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment leaves just 0x2, the full-rebind bit, pending.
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
        // 4 is the library id of the click variable; any other id returns false and changes
        // nothing.
        if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.fragment.InterestFaceChangeFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.fragment.InterestFaceChangeFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never tests 0x1, so a new handler attaches nothing; the callbacks
            // pick up mClick at tap time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so that a setter racing with the pass marks a new pending
        // pass rather than losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltenex.kjshenqi.mvvm.ui.fragment.InterestFaceChangeFragment.ClickProxy click = mClick;
        // Example: the flags are 0x2 after construction, so all three listeners are attached. A
        // later setClick alone gives 0x1, and 0x1 & 0x2 = 0 skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView11.setOnClickListener(mCallback2);
            this.imageView13.setOnClickListener(mCallback3);
            this.imageView6.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from imageView6. Ids 2 and 3 call the same method, with true from imageView11
        // and false from imageView13.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.caltenex.kjshenqi.mvvm.ui.fragment.InterestFaceChangeFragment.ClickProxy click = mClick;



                // With no handler set, the tap is dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.backClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.caltenex.kjshenqi.mvvm.ui.fragment.InterestFaceChangeFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.pictureSelectorClick(true);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.caltenex.kjshenqi.mvvm.ui.fragment.InterestFaceChangeFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.pictureSelectorClick(false);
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
