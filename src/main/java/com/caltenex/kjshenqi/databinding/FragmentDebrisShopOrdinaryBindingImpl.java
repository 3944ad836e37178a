/*
 * Implements the ordinary shop binding as a two-tab selector. The integer in the view model's
 * selectIndex LiveData decides which tab is drawn as selected, and clicks on the two tab views are
 * forwarded to ClickProxy. Setters and the LiveData observer only set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits, recomputes colours and
 * backgrounds, and applies them through the BindingViewKt adapters. Bit 0x1 marks a selectIndex
 * change, 0x2 a new vm, 0x4 a new click proxy and 0x8 a full invalidation.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltenex.kjshenqi.R;

public class FragmentDebrisShopOrdinaryBindingImpl extends FragmentDebrisShopOrdinaryBinding implements com.caltenex.kjshenqi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only view6 and recyclerView are looked up by id, in slots 8 and 9. The views in slots 1
        // to 7 carry binding tags and are found by those, while slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view6, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public FragmentDebrisShopOrdinaryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: the root, seven tagged views and the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDebrisShopOrdinaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which executeBindings and onFieldChange use as
        // index 0 for vm.selectIndex.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            );
        // Once mapBindings has found each bound view, its binding tag is cleared so the tag is
        // free again.
        this.imageView87.setTag(null);
        this.imageView88.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView46.setTag(null);
        this.textView47.setTag(null);
        this.view10.setTag(null);
        this.view11.setTag(null);
        this.view12.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit. It passes the 0xb mask, so all styles are
                // recomputed, and it is the only bit that attaches the click listeners.
                mDirtyFlags = 0x8L;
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
        // variable id 2 is vm, 4 is click
        if (2 == variableId) {
            setVm((com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopOrdinaryVM) variable);
        }
        else if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopOrdinaryFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopOrdinaryVM Vm) {
        // Bit 0x2 makes the next executeBindings read the new model and move the LiveData
        // observation to its selectIndex. notifyPropertyChanged(2) informs callbacks watching the
        // vm property.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopOrdinaryFragment.ClickProxy Click) {
        // Bit 0x4 lies outside the 0xb mask, so a new proxy changes no styles. The existing
        // listeners still use it, because they read mClick when a click happens.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is the registered vm.selectIndex LiveData; no other slot is observed, so
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmSelectIndex, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Setting 0x1 and returning true makes
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopOrdinaryVM Vm = mVm;
        com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopOrdinaryFragment.ClickProxy Click = mClick;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmSelectIndex = null;
        java.lang.Integer vmSelectIndexGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmSelectIndex = 0;
        boolean vmSelectIndexZero = false;
        boolean vmSelectIndexOne = false;
        java.lang.String textView46TextColor = null;
        java.lang.String textView47TextColor = null;
        int imageView87Background = 0;
        int imageView88Background = 0;
        int view10Background = 0;
        int view11Background = 0;
        int view12Background = 0;

        // 0xb covers a selectIndex change (0x1), a new vm (0x2) and a full invalidation (0x8). A
        // click change alone (0x4) skips this block.
        if ((dirtyFlags & 0xbL) != 0) {

                if (Vm != null) {
                    // read vm.selectIndex
                    vmSelectIndex = Vm.getSelectIndex();
                }
                // Slot 0 is re-registered on every pass, switching to the current LiveData or
                // unregistering when vm is null. Updates to it reach onFieldChange only while the
                // binding has a lifecycle owner.
                updateLiveDataRegistration(0, vmSelectIndex);

                if (vmSelectIndex != null) {
                    // read vm.selectIndex.getValue()
                    vmSelectIndexGetValue = vmSelectIndex.getValue();
                }

                // read ViewDataBinding.safeUnbox(vm.selectIndex.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmSelectIndex = ViewDataBinding.safeUnbox(vmSelectIndexGetValue);

                // read ViewDataBinding.safeUnbox(vm.selectIndex.getValue()) == 0
                vmSelectIndexZero = (androidxDatabindingViewDataBindingSafeUnboxVmSelectIndex) == (0);
                // read ViewDataBinding.safeUnbox(vm.selectIndex.getValue()) == 1
                vmSelectIndexOne = (androidxDatabindingViewDataBindingSafeUnboxVmSelectIndex) == (1);
            // safeUnbox turns a null value, or a missing vm, into 0, so the first tab is drawn as
            // selected by default.
            if((dirtyFlags & 0xbL) != 0) {
                if(vmSelectIndexZero) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(vmSelectIndexOne) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
            }

                // first tab (index 0) selected
                textView46TextColor = ((vmSelectIndexZero) ? ("#ff575757") : ("#ffc6cad6"));
                // Worked through with selectIndex 0: textView46 gets the first colour string,
                // view11 gets bg_debris_shop_type3 and imageView87 gets red_label_11. With any
                // other value they get the second colour string, bg_debris_shop_type2 and
                // red_label_12.
                view11Background = ((vmSelectIndexZero) ? (R.drawable.bg_debris_shop_type3) : (R.drawable.bg_debris_shop_type2));
                imageView87Background = ((vmSelectIndexZero) ? (R.mipmap.red_label_11) : (R.mipmap.red_label_12));

                // second tab (index 1) selected
                view12Background = ((vmSelectIndexOne) ? (R.drawable.bg_debris_shop_type3) : (R.drawable.bg_debris_shop_type1));
                // With selectIndex 1, view12 gets bg_debris_shop_type3, view10 gets
                // bg_debris_shop_type1, imageView88 gets red_label_13 and textView47 gets the
                // first colour. A value of 2 or more, or a negative one, leaves both tabs in their
                // unselected styles.
                view10Background = ((vmSelectIndexOne) ? (R.drawable.bg_debris_shop_type1) : (R.drawable.bg_debris_shop_type4));
                textView47TextColor = ((vmSelectIndexOne) ? ("#ff575757") : ("#ffc6cad6"));
                imageView88Background = ((vmSelectIndexOne) ? (R.mipmap.red_label_13) : (R.mipmap.red_label_14));
        }
        // All seven styled views are written together whenever any of the three relevant bits is
        // set, even if only one tab's look changed.
        if ((dirtyFlags & 0xbL) != 0) {

            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.imageView87, imageView87Background);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.imageView88, imageView88Background);
            com.caltenex.kjshenqi.mvvm.binding.BindingViewKt.setTextColor(this.textView46, textView46TextColor);
            com.caltenex.kjshenqi.mvvm.binding.BindingViewKt.setTextColor(this.textView47, textView47TextColor);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.view10, view10Background);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.view11, view11Background);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.view12, view12Background);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers once.
        // They stay valid afterwards because they look up mClick when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.view11.setOnClickListener(mCallback15);
            this.view12.setOnClickListener(mCallback16);
        }
    }
    /**
     * Dispatch target for both tab listeners: source 1 (view11) calls petClick and source 2
     * (view12) calls skinClick, using whatever ClickProxy is set at click time. With no proxy set,
     * the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopOrdinaryFragment.ClickProxy Click = mClick;



        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {


                    Click.petClick();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (Click) != (null);
                if (clickJavaLangObjectNull) {


                    Click.skinClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
