/*
 * Binds the exchange shop layout by highlighting one of three tab images from the view model's
 * selected index and routing clicks on six views to the click handler. Setters and LiveData
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the instance lock and updates just the views those bits cover. Click
 * listeners are created once in the constructor, each tagged with a source id, and every one of
 * them funnels into _internalCallbackOnClick, which reads the current handler at click time.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.generated.callback.OnClickListener;

public class ActivityExchangeShopBindingImpl extends ActivityExchangeShopBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Views with an id but no expressions are found by id and stored at indices 7 to 13 of the
        // bindings array. Indices 0 to 6 hold the root and the views that carry bound expressions,
        // whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView82, 7);
        sViewsWithIds.put(R.id.imageView86, 8);
        sViewsWithIds.put(R.id.imageView88, 9);
        sViewsWithIds.put(R.id.textUniversal, 10);
        sViewsWithIds.put(R.id.viewPager2, 11);
        sViewsWithIds.put(R.id.imageView96, 12);
        sViewsWithIds.put(R.id.imageView97, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener wraps a source id from 1 to 6, and _internalCallbackOnClick maps that id to
     * one ClickProxy method; for example, id 1 calls backClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public ActivityExchangeShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover the seven tagged views (0 to 6) and the seven id-only views (7 to
        // 13).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityExchangeShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for vm.selectIndex. The indices must follow
        // the abstract constructor's parameter order; for example, imageView83 comes from index 1
        // while imageView82 comes from index 7.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[11]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.imageView83.setTag(null);
        this.imageView84.setTag(null);
        this.imageView85.setTag(null);
        this.imageView87.setTag(null);
        this.imageView90.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.view5.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback45 = new OnClickListener(this, 6);
        mCallback43 = new OnClickListener(this, 4);
        mCallback42 = new OnClickListener(this, 3);
        mCallback40 = new OnClickListener(this, 1);
        mCallback44 = new OnClickListener(this, 5);
        mCallback41 = new OnClickListener(this, 2);
        // Replaces the all-ones field initializer with only the initial-binding flag and schedules
        // the first pass, which needs the listeners created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Because 0x8 lies inside the 0xb mask, the next
                // pass both recomputes the tab backgrounds and reattaches every click listener.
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
        // The ids match those each setter passes to notifyPropertyChanged. Any other id returns
        // false, so the caller can tell this layout has no such variable.
        if (2 == variableId) {
            setVm((com.caltenex.kjshenqi.mvvm.ui.vm.ExchangeShopVM) variable);
        }
        else if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.activity.ExchangeShopActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field before raising flag 0x2, so the pass that requestRebind schedules sees the
     * new view model and re-registers its selectIndex LiveData.
     */
    public void setVm(@Nullable com.caltenex.kjshenqi.mvvm.ui.vm.ExchangeShopVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Flag 0x4 falls outside every mask in executeBindings, so a new handler updates no view. It
     * still takes effect, because the listeners read mClick only when a click arrives.
     */
    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.activity.ExchangeShopActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData change arrives with fieldId 0, which marks flag 0x1. Returning true makes the
     * base class request a rebind, and any other fieldId is ignored.
     */
    private boolean onChangeVmSelectIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmSelectIndex, int fieldId) {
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
            // Taking the snapshot and resetting it under the lock means a setter running during
            // this pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vmSelectIndexGetValue = null;
        int vmSelectIndexValue = 0;
        boolean vmSelectIndexInt2 = false;
        boolean vmSelectIndexInt0 = false;
        boolean vmSelectIndexInt1 = false;
        com.caltenex.kjshenqi.mvvm.ui.vm.ExchangeShopVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmSelectIndex = null;
        int imageView87Background = 0;
        int imageView85Background = 0;
        int imageView84Background = 0;

        // Mask 0xb covers flags 0x1, 0x2 and 0x8, that is, a selectIndex change, a new view model,
        // or a full invalidation.
        if ((dirtyFlags & 0xbL) != 0) {



                if (vm != null) {
                    // read vm.selectIndex
                    vmSelectIndex = vm.getSelectIndex();
                }
                // Points observer slot 0 at the current LiveData. With a null vm this passes null,
                // and the previously observed LiveData is no longer watched. LiveData updates
                // reach the binding only after it has a lifecycle owner.
                updateLiveDataRegistration(0, vmSelectIndex);


                if (vmSelectIndex != null) {
                    // read vm.selectIndex.getValue()
                    vmSelectIndexGetValue = vmSelectIndex.getValue();
                }


                // read ViewDataBinding.safeUnbox(vm.selectIndex.getValue())
                vmSelectIndexValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectIndexGetValue);

                // safeUnbox turns a null vm, null LiveData or null value into 0, so in each of
                // those cases the first tab image, imageView85, is highlighted.
                vmSelectIndexInt2 = (vmSelectIndexValue) == (2);
                vmSelectIndexInt0 = (vmSelectIndexValue) == (0);
                vmSelectIndexInt1 = (vmSelectIndexValue) == (1);
                if((dirtyFlags & 0xbL) != 0) {
                    if(vmSelectIndexInt2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(vmSelectIndexInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(vmSelectIndexInt1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // selected tab shows the highlighted label, the others the plain one
                imageView87Background = ((vmSelectIndexInt2) ? (R.mipmap.red_label_mbsd) : (R.mipmap.red_label_mbspn));
                // Example: selectIndex 1 gives imageView84 red_label_ptsp, while imageView85 and
                // imageView87 get their plain variants. An index outside 0 to 2 leaves all three
                // plain.
                imageView85Background = ((vmSelectIndexInt0) ? (R.mipmap.red_label_wnsp) : (R.mipmap.red_label_wnspn));
                imageView84Background = ((vmSelectIndexInt1) ? (R.mipmap.red_label_ptsp) : (R.mipmap.red_label_ptspn));
        }
        // Listeners are attached only on a full invalidation. The handler they call is resolved
        // later, per click.
        if ((dirtyFlags & 0x8L) != 0) {

            // imageView83 calls backClick, imageView85 calls openDebrisShopUniversalFragment,
            // imageView84 calls openDebrisShopOrdinaryFragment, imageView87 calls
            // openDebrisShopCoinPetFragment, view5 calls openMoreDebrisDialog, and imageView90
            // calls openMyPets. These pairs match the source ids handled in
            // _internalCallbackOnClick.
            this.imageView83.setOnClickListener(mCallback40);
            this.imageView84.setOnClickListener(mCallback42);
            this.imageView85.setOnClickListener(mCallback41);
            this.imageView87.setOnClickListener(mCallback43);
            this.imageView90.setOnClickListener(mCallback45);
            this.view5.setOnClickListener(mCallback44);
        }
        // Uses the same mask as the computation above, so the zero defaults are never applied as
        // backgrounds.
        if ((dirtyFlags & 0xbL) != 0) {

            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.imageView84, imageView84Background);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.imageView85, imageView85Background);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.imageView87, imageView87Background);
        }
    }
    /**
     * Reads mClick once, so the null check and the call use the same handler. A null handler makes
     * the click do nothing, and so does a source id outside 1 to 6.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click
        com.caltenex.kjshenqi.mvvm.ui.activity.ExchangeShopActivity.ClickProxy click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // click !=null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {




                    // click.backClick()
                    click.backClick();
                }
                break;
            }
            case 2: {
                // click !=null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {




                    // click.openDebrisShopUniversalFragment()
                    click.openDebrisShopUniversalFragment();
                }
                break;
            }
            case 3: {
                // click !=null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {




                    // click.openDebrisShopOrdinaryFragment()
                    click.openDebrisShopOrdinaryFragment();
                }
                break;
            }
            case 4: {
                // click !=null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {




                    // click.openDebrisShopCoinPetFragment()
                    click.openDebrisShopCoinPetFragment();
                }
                break;
            }
            case 5: {
                // click !=null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {




                    // click.openMoreDebrisDialog()
                    click.openMoreDebrisDialog();
                }
                break;
            }
            case 6: {
                // click !=null
                clickJavaLangObjectNull = (click) != (null);
                // click != null
                if (clickJavaLangObjectNull) {




                    // click.openMyPets()
                    click.openMyPets();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.selectIndex
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): initial binding
        flag 4 (0x10L): selectIndex == 0 is false
        flag 5 (0x20L): selectIndex == 0 is true
        flag 6 (0x40L): selectIndex == 2 is false
        flag 7 (0x80L): selectIndex == 2 is true
        flag 8 (0x100L): selectIndex == 1 is false
        flag 9 (0x200L): selectIndex == 1 is true
    flag mapping end*/
}
