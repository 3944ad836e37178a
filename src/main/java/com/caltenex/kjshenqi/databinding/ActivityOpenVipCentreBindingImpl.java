/*
 * Binds the VIP-centre screen's layout to an OpenVipCentreVM and a click proxy. The integer in the
 * view model's pagerIndex LiveData chooses the card background of constraintLayout3 and the images
 * shown in imageView31 and imageView32. Taps on imageView30, imageView31 and imageView32 are
 * forwarded to the proxy. The setters and the LiveData observer only raise bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * pushes the values to the views; bit 0x8 means a full invalidation, and it is the only case in
 * which click listeners are attached.
 */
package com.caltenex.kjshenqi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.generated.callback.OnClickListener;

public class ActivityOpenVipCentreBindingImpl extends ActivityOpenVipCentreBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // viewPager2 is found by its id and stored at index 5 of the array that mapBindings
        // returns; the constructor casts indices 0 to 4 as the other bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager2, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The three listeners all target this object, and each carries its own source id (mCallback6
     * is 1, mCallback7 is 2, mCallback8 is 3); _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ActivityOpenVipCentreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array of views from the root, and the private constructor
        // then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOpenVipCentreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: slot 0 holds the pagerIndex LiveData that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Once mapping is done, the tags on the bound views are cleared.
        this.constraintLayout3.setTag(null);
        this.imageView30.setTag(null);
        this.imageView31.setTag(null);
        this.imageView32.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 2);
        // Marks everything dirty, so the first pass sets the images, the background and the
        // listeners even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone is enough: the 0xb mask that
                // drives the view updates already includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts as pending, including the click bit 0x4, which executeBindings
            // does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 goes to setVm and id 4 to setClick; any other id returns false, telling the caller
        // that this layout has no such variable.
        if (2 == variableId) {
            setVm((com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipCentreVM) variable);
        }
        else if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipCentreVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 lies inside the 0xb mask, so a new view model makes the next pass re-read
            // pagerIndex and re-register the observed LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 lies outside every mask tested in executeBindings, so a new proxy updates no
            // view; the listeners read mClick at tap time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, the pagerIndex LiveData, is observed, so every other id reports
            // no change.
            case 0 :
                return onChangeVmPagerIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPagerIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmPagerIndex, int fieldId) {
        // When the LiveData value changes, bit 0x1 is raised so the next pass recomputes the
        // background and the two images.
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
            // Reading and zeroing the flags inside the lock means a change that arrives during the
            // pass raises fresh bits and triggers another pass, instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmPagerIndexGetValueJavaLangObjectNullSafeUnbox = 0;
        int imageView32Resource = 0;
        boolean vmPagerIndexGetValueJavaLangObjectNullSafeUnbox1 = false;
        com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipCentreVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmPagerIndex = null;
        java.lang.Integer vmPagerIndexGetValueJavaLangObject1 = null;
        com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity.ClickProxy click = mClick;
        android.graphics.drawable.Drawable constraintLayout3AndroidDrawableVipCardBg1ConstraintLayout3AndroidDrawableVipCardBg2 = null;
        boolean vmPagerIndexGetValueJavaLangObjectNullSafeUnboxBoolean = false;
        int imageView31Resource = 0;

        // 0xb covers the pagerIndex bit (0x1), the vm bit (0x2) and the full-invalidation bit
        // (0x8).
        if ((dirtyFlags & 0xbL) != 0) {


                if (vm != null) {
                    // read vm.pagerIndex
                    vmPagerIndex = vm.getPagerIndex();
                }
                // Registering on every pass keeps slot 0 pointed at the LiveData of the current
                // vm, or at null when vm is null.
                updateLiveDataRegistration(0, vmPagerIndex);


                if (vmPagerIndex != null) {
                    // read vm.pagerIndex.getValue()
                    vmPagerIndexGetValueJavaLangObject1 = vmPagerIndex.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.pagerIndex.getValue())
                vmPagerIndexGetValueJavaLangObjectNullSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmPagerIndexGetValueJavaLangObject1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.pagerIndex.getValue()) == 1
                vmPagerIndexGetValueJavaLangObjectNullSafeUnboxBoolean = (androidx.databinding.ViewDataBinding.safeUnbox(vmPagerIndexGetValueJavaLangObject1)) == (1);
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.pagerIndex.getValue()) == 0
                vmPagerIndexGetValueJavaLangObjectNullSafeUnbox1 = (androidx.databinding.ViewDataBinding.safeUnbox(vmPagerIndexGetValueJavaLangObject1)) == (0);
            // safeUnbox turns a null Integer into 0, so a missing vm or an unset pagerIndex
            // behaves like page 0. Bit 0x200 records the "== 1" branch and 0x100 the other one.
            if((dirtyFlags & 0xbL) != 0) {
                if(vmPagerIndexGetValueJavaLangObjectNullSafeUnboxBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                // Bits 0x80 and 0x20 record the "== 0" branch, and bits 0x40 and 0x10 record the
                // other one.
                if(vmPagerIndexGetValueJavaLangObjectNullSafeUnbox1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(vmPagerIndexGetValueJavaLangObjectNullSafeUnbox1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.pagerIndex.getValue()) == 0 ? @drawable/vip_card_bg1 : @drawable/vip_card_bg2
                constraintLayout3AndroidDrawableVipCardBg1ConstraintLayout3AndroidDrawableVipCardBg2 = (vmPagerIndexGetValueJavaLangObjectNullSafeUnbox1) ? (getDrawableFromResource(constraintLayout3, R.drawable.vip_card_bg1)) : (getDrawableFromResource(constraintLayout3, R.drawable.vip_card_bg2));
            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.pagerIndex.getValue()) == 0 ? @mipmap/vip_icon_biao1 : @mipmap/vip_icon_biao4
            imageView31Resource = (vmPagerIndexGetValueJavaLangObjectNullSafeUnbox1) ? (R.mipmap.vip_icon_biao1) : (R.mipmap.vip_icon_biao4);
            // read androidx.databinding.ViewDataBinding.safeUnbox(vm.pagerIndex.getValue()) == 1 ? @mipmap/vip_icon_biao2 : @mipmap/vip_icon_biao3
            imageView32Resource = (vmPagerIndexGetValueJavaLangObjectNullSafeUnboxBoolean) ? (R.mipmap.vip_icon_biao2) : (R.mipmap.vip_icon_biao3);
        }

        if ((dirtyFlags & 0xbL) != 0) {

            // For pagerIndex 0 the views get vip_card_bg1, vip_icon_biao1 and vip_icon_biao3. For
            // 1 they get vip_card_bg2, vip_icon_biao4 and vip_icon_biao2. For 2 they get
            // vip_card_bg2, vip_icon_biao4 and vip_icon_biao3.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.constraintLayout3, constraintLayout3AndroidDrawableVipCardBg1ConstraintLayout3AndroidDrawableVipCardBg2);
            this.imageView31.setImageResource(imageView31Resource);
            this.imageView32.setImageResource(imageView32Resource);
        }
        // Listeners are attached only on a full invalidation; they need no update when click
        // changes, because each one reads mClick when tapped.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageView30.setOnClickListener(mCallback6);
            this.imageView31.setOnClickListener(mCallback7);
            this.imageView32.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.caltenex.kjshenqi.mvvm.ui.activity.OpenVipCentreActivity.ClickProxy click = mClick;



        // Each case checks the proxy for null, so a tap that comes before setClick does nothing.
        switch(sourceId) {
            // Source 3 is mCallback8, attached to imageView32.
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.switchOpenVipMonthlyFragment();
                }
                break;
            }
            // Source 1 is mCallback6, attached to imageView30.
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.backClick();
                }
                break;
            }
            // Source 2 is mCallback7, attached to imageView31.
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.switchOpenVipPermanentFragment();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.pagerIndex
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
        flag 4 (0x10L): vm.pagerIndex.getValue() == 0 ? @drawable/vip_card_bg1 : @drawable/vip_card_bg2
        flag 5 (0x20L): vm.pagerIndex.getValue() == 0 ? @drawable/vip_card_bg1 : @drawable/vip_card_bg2
        flag 6 (0x40L): vm.pagerIndex.getValue() == 0 ? @mipmap/vip_icon_biao1 : @mipmap/vip_icon_biao4
        flag 7 (0x80L): vm.pagerIndex.getValue() == 0 ? @mipmap/vip_icon_biao1 : @mipmap/vip_icon_biao4
        flag 8 (0x100L): vm.pagerIndex.getValue() == 1 ? @mipmap/vip_icon_biao2 : @mipmap/vip_icon_biao3
        flag 9 (0x200L): vm.pagerIndex.getValue() == 1 ? @mipmap/vip_icon_biao2 : @mipmap/vip_icon_biao3
    flag mapping end*/
}
