/*
 * Concrete binding for the chat report screen. It maps the inflated view tree into 22 slots,
 * creates six click callbacks with source ids 1 to 6, and attaches them to views during the first
 * binding pass. On a click, _internalCallbackOnClick reads the current ClickProxy and calls
 * backClick, submitClick or radioButtonClick with an option from 1 to 4. setClick only stores the
 * handler and flags it dirty, because listeners fetch mClick at click time. executeBindings
 * attaches the listeners only while the initial 0x2 flag is set.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltenex.kjshenqi.R;

public class ActivityChatReportBindingImpl extends ActivityChatReportBinding implements com.caltenex.kjshenqi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. sViewsWithIds maps view ids to binding slots 7 to 21,
        // while slots 0 to 6 are the tagged views that are cleared in the constructor.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView98, 7);
        sViewsWithIds.put(R.id.textView100, 8);
        sViewsWithIds.put(R.id.radioGroup, 9);
        sViewsWithIds.put(R.id.radioButton1, 10);
        sViewsWithIds.put(R.id.textView101, 11);
        sViewsWithIds.put(R.id.view23, 12);
        sViewsWithIds.put(R.id.radioButton2, 13);
        sViewsWithIds.put(R.id.textView102, 14);
        sViewsWithIds.put(R.id.view24, 15);
        sViewsWithIds.put(R.id.radioButton3, 16);
        sViewsWithIds.put(R.id.textView103, 17);
        sViewsWithIds.put(R.id.view25, 18);
        sViewsWithIds.put(R.id.radioButton4, 19);
        sViewsWithIds.put(R.id.textView104, 20);
        sViewsWithIds.put(R.id.view26, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;

    public ActivityChatReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 22 slots, one more than the highest index used (21), and passes the filled
        // array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityChatReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are watched, which is why
        // onFieldChange has no cases. Each cast reads a fixed slot; for example, slot 1 is
        // imageBack and slot 2 is textView99.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[21]
            );
        // Clearing the tags on the seven tagged views, the root included, removes the layout
        // markers after they have been used to locate the views.
        this.constraintLayout15.setTag(null);
        this.constraintLayout16.setTag(null);
        this.constraintLayout17.setTag(null);
        this.imageBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.textView99.setTag(null);
        // Records this binding on the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        // listeners
        mCallback69 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 3);
        // Each callback carries a source id that _internalCallbackOnClick switches on: 1 is back,
        // 2 is submit, and 3 to 6 are the four report options.
        mCallback67 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 1);
        mCallback72 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 6);
        mCallback70 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 4);
        mCallback68 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 2);
        mCallback71 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 5);
        // Replaces the all-ones initial flags with 0x2 and requests the first rebind, which
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending click bit. The 0x2 pass still
                // covers it because listeners read mClick later.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including a click change not yet executed, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id for click, the same id setClick passes to notifyPropertyChanged.
        // Any other id is rejected by returning false.
        if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.activity.ChatReportActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.activity.ChatReportActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed, but executeBindings never tests it, so the
            // rebind requested here does no view work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setClick that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltenex.kjshenqi.mvvm.ui.activity.ChatReportActivity.ClickProxy click = mClick;
        // A new handler needs no re-attachment, because each callback fetches mClick when clicked;
        // changing the handler only sets bit 0x1, which this block does not test.
        if ((dirtyFlags & 0x2L) != 0) {
            // click listeners are bound only once, on the initial binding

            this.constraintLayout15.setOnClickListener(mCallback69);
            // constraintLayout15, 16 and 17 send source ids 3, 4 and 5; mboundView6 sends 6,
            // imageBack 1 and textView99 2.
            this.constraintLayout16.setOnClickListener(mCallback70);
            this.constraintLayout17.setOnClickListener(mCallback71);
            this.imageBack.setOnClickListener(mCallback67);
            this.mboundView6.setOnClickListener(mCallback72);
            this.textView99.setOnClickListener(mCallback68);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 3, from constraintLayout15, reports option 1.
            case 3: {
                // localize variables for thread safety
                // Click
                com.caltenex.kjshenqi.mvvm.ui.activity.ChatReportActivity.ClickProxy click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;



                // When no handler is set, the click is silently dropped.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.radioButtonClick(1);
                }
                break;
            }
            // Source 1 comes from imageBack and triggers backClick.
            case 1: {
                // localize variables for thread safety
                // Click != null
                boolean clickJavaLangObjectNull = false;
                // Click
                com.caltenex.kjshenqi.mvvm.ui.activity.ChatReportActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.backClick();
                }
                break;
            }
            // Source 6, from mboundView6, reports option 4, the last of the four.
            case 6: {
                // localize variables for thread safety
                // Click != null
                boolean clickJavaLangObjectNull = false;
                // Click
                com.caltenex.kjshenqi.mvvm.ui.activity.ChatReportActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.radioButtonClick(4);
                }
                break;
            }
            // Source 4, from constraintLayout16, reports option 2.
            case 4: {
                // localize variables for thread safety
                // Click
                com.caltenex.kjshenqi.mvvm.ui.activity.ChatReportActivity.ClickProxy click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.radioButtonClick(2);
                }
                break;
            }
            // Source 2 comes from textView99 and triggers submitClick.
            case 2: {
                // localize variables for thread safety
                // Click
                com.caltenex.kjshenqi.mvvm.ui.activity.ChatReportActivity.ClickProxy click = mClick;
                // Click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.submitClick();
                }
                break;
            }
            // Source 5, from constraintLayout17, reports option 3.
            case 5: {
                // localize variables for thread safety
                // Click != null
                boolean clickJavaLangObjectNull = false;
                // Click
                com.caltenex.kjshenqi.mvvm.ui.activity.ChatReportActivity.ClickProxy click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.radioButtonClick(3);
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
