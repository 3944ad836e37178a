/*
 * Binds a two-tab selector screen to its view model and click proxy. executeBindings reads the
 * view model's selectIndex LiveData and styles each tab: text color, background and label image go
 * one way for index 0 and the other way for index 1. view11 and view12 are wired to petClick and
 * skinClick through _internalCallbackOnClick. The setters, the LiveData change hook and
 * invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * those bits and updates only the views they cover.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevex.jetpackmvvm.binding.BindingViewKt;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopUniversalFragment;

public class FragmentDebrisShopUniversalBindingImpl extends FragmentDebrisShopUniversalBinding implements com.caltenex.kjshenqi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that are reached only by id to their slots in the bindings array. view6
     * goes to slot 8 and rv_debris_shop to slot 9, and the constructor passes both to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view6, 8);
        sViewsWithIds.put(R.id.rv_debris_shop, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDebrisShopUniversalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 must cover the highest slot used, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDebrisShopUniversalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding registers. Only selectIndex is
        // registered, under local field id 0.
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
        this.imageView87.setTag(null);
        this.imageView88.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView46.setTag(null);
        this.textView47.setTag(null);
        this.view10.setTag(null);
        this.view11.setTag(null);
        this.view12.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback13 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 1);
        mCallback14 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, so every value is computed and both listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in, because 0x8 alone already selects every
                // branch of executeBindings.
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
        // Ids 2 and 4 select vm and click. Any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        // 2 = vm
        if (2 == variableId) {
            setVm((com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopUniversalVM) variable);
        }
        // 4 = click
        else if (4 == variableId) {
            setClick((DebrisShopUniversalFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopUniversalVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 lies inside the 0xb mask, so a new view model recomputes every color and
            // background. It also moves the LiveData registration to the new model's selectIndex.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable DebrisShopUniversalFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 lies outside both masks that executeBindings tests, so no view changes. The new
            // proxy takes effect because _internalCallbackOnClick reads mClick at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is whatever LiveData was last passed to
                // updateLiveDataRegistration(0, ...).
                return onChangeVmSelectIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmSelectIndex, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Returning true makes the base class schedule a
        // rebind.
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
        synchronized(this) {
            // Takes a snapshot of the bits and clears them under the lock. A change that arrives
            // while binding runs then sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltenex.kjshenqi.mvvm.ui.vm.DebrisShopUniversalVM vm = mVm;
        com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopUniversalFragment.ClickProxy click = mClick;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmSelectIndex = null;
        boolean vmSelectIndexI0 = false;
        boolean vmSelectIndexI1 = false;
        java.lang.String textView46Color = null;
        java.lang.String textView47Color = null;
        int imageView87Background = 0;
        int imageView88Background = 0;
        int view10Background = 0;
        int view11Background = 0;
        int view12Background = 0;

        // The 0xb mask covers a selectIndex change, a new view model or a full invalidation, but
        // not a new click proxy alone.
        if ((dirtyFlags & 0xbL) != 0) {
                if (vm != null) {
                    // read vm.selectIndex
                    vmSelectIndex = vm.getSelectIndex();
                }
                // This runs even when vm is null. Passing null drops the old registration, so a
                // replaced model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, vmSelectIndex);

                // A null view model, or a LiveData with no value, unboxes to 0. That case styles
                // the screen exactly as if tab 0 were selected.
                int selectIndex = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectIndex != null ? vmSelectIndex.getValue() : null);
                // At most one of the two flags is true. An index such as 2 or -1 makes both false,
                // and both tabs get their unselected styling.
                vmSelectIndexI0 = selectIndex == 0;
                vmSelectIndexI1 = selectIndex == 1;
            if((dirtyFlags & 0xbL) != 0) {
                if(vmSelectIndexI0) {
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
                if(vmSelectIndexI1) {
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


                // read vm.selectIndex == 0 ? #ff575757 : #ffc6cad6
                textView46Color = vmSelectIndexI0 ? "#ff575757" : "#ffc6cad6";
                // read vm.selectIndex == 0 ? @drawable/bg_debris_shop_type3 : @drawable/bg_debris_shop_type2
                view11Background = vmSelectIndexI0 ? R.drawable.bg_debris_shop_type3 : R.drawable.bg_debris_shop_type2;
                // read vm.selectIndex == 0 ? @mipmap/red_label_11 : @mipmap/red_label_12
                imageView87Background = vmSelectIndexI0 ? R.mipmap.red_label_11 : R.mipmap.red_label_12;
                // read vm.selectIndex == 1 ? @drawable/bg_debris_shop_type3 : @drawable/bg_debris_shop_type1
                view12Background = vmSelectIndexI1 ? R.drawable.bg_debris_shop_type3 : R.drawable.bg_debris_shop_type1;
                // read vm.selectIndex == 1 ? @drawable/bg_debris_shop_type1 : @drawable/bg_debris_shop_type4
                view10Background = vmSelectIndexI1 ? R.drawable.bg_debris_shop_type1 : R.drawable.bg_debris_shop_type4;
                // read vm.selectIndex == 1 ? #ff575757 : #ffc6cad6
                textView47Color = vmSelectIndexI1 ? "#ff575757" : "#ffc6cad6";
                // read vm.selectIndex == 1 ? @mipmap/red_label_13 : @mipmap/red_label_14
                imageView88Background = vmSelectIndexI1 ? R.mipmap.red_label_13 : R.mipmap.red_label_14;
        }
        // batch finished

        if ((dirtyFlags & 0xbL) != 0) {
            // Worked example for selectIndex 1. imageView87 gets red_label_12 and imageView88 gets
            // red_label_13. textView46 gets "#ffc6cad6" and textView47 gets "#ff575757". view10,
            // view11 and view12 get bg_debris_shop_type1, type2 and type3.
            BindingViewKt.setBackground(this.imageView87, imageView87Background);
            BindingViewKt.setBackground(this.imageView88, imageView88Background);
            com.caltenex.kjshenqi.mvvm.binding.BindingViewKt.setTextColor(this.textView46, textView46Color);
            com.caltenex.kjshenqi.mvvm.binding.BindingViewKt.setTextColor(this.textView47, textView47Color);
            BindingViewKt.setBackground(this.view10, view10Background);
            BindingViewKt.setBackground(this.view11, view11Background);
            BindingViewKt.setBackground(this.view12, view12Background);
        }
        // Listeners are set only on full invalidation, because the callback objects never change
        // after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.view11.setOnClickListener(mCallback13);
            this.view12.setOnClickListener(mCallback14);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickJavaLangObjectNull = false;
        // Reads mClick once, so the null check and the call below use the same proxy even if
        // setClick runs meanwhile.
        com.caltenex.kjshenqi.mvvm.ui.fragment.DebrisShopUniversalFragment.ClickProxy click = mClick;

        switch(sourceId) {
            // Source id 1 belongs to mCallback13 on view11. A click that arrives before any proxy
            // is set does nothing.
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.petClick();
                }
                break;
            }
            // Source id 2 belongs to mCallback14 on view12 and goes to skinClick.
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.skinClick();
                }
                break;
            }
        }
    }
}
