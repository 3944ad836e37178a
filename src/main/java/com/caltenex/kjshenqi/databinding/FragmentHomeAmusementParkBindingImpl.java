/*
 * Finds the views of fragment_home_amusement_park, stores them in the parent's fields and routes
 * taps on five of them to the click handler. The constructor maps the view tree into a 14-slot
 * array, clears the binding tags, creates five listener objects with ids 1 to 5, and calls
 * invalidateAll to schedule a first pass. On that pass executeBindings attaches the listeners.
 * After that, a tap enters _internalCallbackOnClick with the listener's id, which reads the
 * current mClick and calls the matching method. mDirtyFlags is the state shared between the
 * setters and the binding pass, and they update it while synchronized on this.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltenex.kjshenqi.R;

public class FragmentHomeAmusementParkBindingImpl extends FragmentHomeAmusementParkBinding implements com.caltenex.kjshenqi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id without a binding expression to its slot in the bindings array, e.g.
        // textUniversal lands in slot 6; slots 1 to 5 are instead found by their binding tags, and
        // slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textUniversal, 6);
        sViewsWithIds.put(R.id.imageView96, 7);
        sViewsWithIds.put(R.id.imageView97, 8);
        sViewsWithIds.put(R.id.imageView95, 9);
        sViewsWithIds.put(R.id.motionLayout, 10);
        sViewsWithIds.put(R.id.lottieAnimationView2, 11);
        sViewsWithIds.put(R.id.lottieAnimationView1, 12);
        sViewsWithIds.put(R.id.imageView101, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener's id picks a case in _internalCallbackOnClick, and the numbers in the field
     * names differ from those ids, e.g. mCallback35 carries id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public FragmentHomeAmusementParkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root's hierarchy once and fills 14 slots: slot 0 holds the root
        // ConstraintLayout and slots 1 to 13 hold the other views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHomeAmusementParkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slot order. For example,
        // imageView101 is slot 13, imageView78 to imageView94 are slots 2 to 5, and view5 is slot
        // 1. Passing 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            );
        // Only the views found by binding tag, slots 0 to 5, have that tag cleared, leaving their
        // tags free for other uses.
        this.imageView78.setTag(null);
        this.imageView80.setTag(null);
        this.imageView93.setTag(null);
        this.imageView94.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.view5.setTag(null);
        // Stores this binding on the root so a later lookup of the binding for that root returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback38 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 4);
        mCallback39 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 5);
        mCallback36 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 2);
        mCallback37 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 3);
        mCallback35 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners exist, because the pending pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so only bit 0x2 (the full rebind) stays pending;
                // this also replaces the all-ones start value.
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
        // 4 is the id the binding library assigned to the click variable; any other id changes
        // nothing and is reported with false.
        if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.fragment.HomeAmusementParkFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.fragment.HomeAmusementParkFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the click change, but executeBindings never tests it, so a new
            // handler attaches nothing. No reattach is needed, because the callbacks read mClick
            // at tap time.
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
        // Snapshot and reset under the lock, so that a setter running during the pass sets its bit
        // again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltenex.kjshenqi.mvvm.ui.fragment.HomeAmusementParkFragment.ClickProxy click = mClick;
        // Example: after construction the flags are 0x2, so the five listeners are attached. A
        // later setClick alone leaves 0x1, and since 0x1 & 0x2 is 0, this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView78.setOnClickListener(mCallback36);
            this.imageView80.setOnClickListener(mCallback37);
            this.imageView93.setOnClickListener(mCallback38);
            this.imageView94.setOnClickListener(mCallback39);
            this.view5.setOnClickListener(mCallback35);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each id matches one listener from the constructor: 1 is view5, 2 is imageView78, 3 is
        // imageView80, 4 is imageView93 and 5 is imageView94.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.caltenex.kjshenqi.mvvm.ui.fragment.HomeAmusementParkFragment.ClickProxy click = mClick;



                // A tap before setClick, or after setClick(null), does nothing.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.openMoreCoinDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.caltenex.kjshenqi.mvvm.ui.fragment.HomeAmusementParkFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.openGame();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.caltenex.kjshenqi.mvvm.ui.fragment.HomeAmusementParkFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.openMangHe();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.caltenex.kjshenqi.mvvm.ui.fragment.HomeAmusementParkFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.openTurntable();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.caltenex.kjshenqi.mvvm.ui.fragment.HomeAmusementParkFragment.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.openRedEnvelopesChatActivity();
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
