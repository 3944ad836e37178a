/*
 * Binds the face-change home screen to its view model and click proxy. executeBindings observes
 * the view model's isPetWindow LiveData and sets buttonOpenPet's label from it. It also attaches
 * nine click listeners, each with its own source id. _internalCallbackOnClick routes each id to a
 * method of the current ClickProxy, and several views share the same method. Setters and the
 * LiveData hook only set dirty bits and request a rebind. executeBindings consumes those bits on
 * the next pass.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.mvvm.ui.fragment.FaceChangeHomeFragment;

public class FragmentFaceChangeHomeBindingImpl extends FragmentFaceChangeHomeBinding implements com.caltenex.kjshenqi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven views are bound by id only and take slots 10 to 16. That is why mapBindings
        // allocates 17 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeSpine, 10);
        sViewsWithIds.put(R.id.constraintLayout2, 11);
        sViewsWithIds.put(R.id.imageView4, 12);
        sViewsWithIds.put(R.id.constraintLayout, 13);
        sViewsWithIds.put(R.id.constraintCongratulationsObtain, 14);
        sViewsWithIds.put(R.id.constraintTips, 15);
        sViewsWithIds.put(R.id.constraintFirst, 16);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFaceChangeHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentFaceChangeHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, which becomes constraintRoot. The 1 is the single
        // observed field, isPetWindow, under local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            );
        this.buttonOpenPet.setTag(null);
        this.buttonOpenPet2.setTag(null);
        this.buttonOpenPet3.setTag(null);
        this.constraintRoot.setTag(null);
        this.imageView10.setTag(null);
        this.imageView17.setTag(null);
        this.imageView6.setTag(null);
        this.imageView7.setTag(null);
        this.imageView8.setTag(null);
        this.imageView9.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback17 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 1);
        mCallback25 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 9);
        mCallback23 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 7);
        mCallback21 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 5);
        mCallback19 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 4);
        mCallback24 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 8);
        mCallback22 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 6);
        mCallback18 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 2);
        // Triggers the first pass, which sets the button text and attaches all nine listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone selects every branch of
                // executeBindings.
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
        // Ids 2 and 4 select vm and click. Any other id changes nothing and returns false.
        boolean variableSet = true;
        // 2 = vm
        if (2 == variableId) {
            setVm((com.caltenex.kjshenqi.mvvm.ui.vm.FaceChangeHomeVM) variable);
        }
        // 4 = click
        else if (4 == variableId) {
            setClick((FaceChangeHomeFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.caltenex.kjshenqi.mvvm.ui.vm.FaceChangeHomeVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is inside the 0xb mask, so a new view model re-reads isPetWindow and moves the
            // LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable FaceChangeHomeFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x4 is outside the masks tested in executeBindings, so no view is touched. Clicks
            // pick up the new proxy because mClick is read when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData last passed to updateLiveDataRegistration(0, ...).
                return onChangeVmIsPetWindow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsPetWindow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsPetWindow, int fieldId) {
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
            // Takes and clears the bits under the lock, so a change during binding sets new bits
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltenex.kjshenqi.mvvm.ui.vm.FaceChangeHomeVM vm = mVm;
        com.caltenex.kjshenqi.mvvm.ui.fragment.FaceChangeHomeFragment.ClickProxy click = mClick;
        java.lang.String vmIsPetWindowGetCg = null;
        boolean vmIsPetWindowGet1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsPetWindow = null;

        // Runs when isPetWindow changed, the view model changed or all was invalidated. A new
        // click proxy alone does not trigger it.
        if ((dirtyFlags & 0xbL) != 0) {
                if (vm != null) {
                    // read vm.isPetWindow
                    vmIsPetWindow = vm.isPetWindow();
                }
                // Passing null when there is no view model drops the previous registration, so an
                // old model no longer triggers rebinds.
                updateLiveDataRegistration(0, vmIsPetWindow);

                // A missing view model or an unset value unboxes to false, and the button then
                // shows the second label. For example, true gives "关闭宠物" and null gives "开启宠物".
                vmIsPetWindowGet1 = androidx.databinding.ViewDataBinding.safeUnbox(vmIsPetWindow != null ? vmIsPetWindow.getValue() : null);
            if((dirtyFlags & 0xbL) != 0) {
                if(vmIsPetWindowGet1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read vm.isPetWindow.get() ? "关闭宠物" : "开启宠物"
                vmIsPetWindowGetCg = vmIsPetWindowGet1 ? "关闭宠物" : "开启宠物";
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // buttonOpenPet is the only view whose content depends on the view model. The other
            // two pet buttons carry only click listeners.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonOpenPet, vmIsPetWindowGetCg);
        }
        // Wiring: imageView6 goes to id 1 and imageView7 to id 2. imageView8 is id 3 and
        // buttonOpenPet is id 4. buttonOpenPet3 is id 5 and imageView17 is id 6. imageView10 is id
        // 7, buttonOpenPet2 is id 8 and imageView9 is id 9. These listeners are set only on full
        // invalidation, because they never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.buttonOpenPet.setOnClickListener(mCallback20);
            this.buttonOpenPet2.setOnClickListener(mCallback24);
            this.buttonOpenPet3.setOnClickListener(mCallback21);
            this.imageView10.setOnClickListener(mCallback23);
            this.imageView17.setOnClickListener(mCallback22);
            this.imageView6.setOnClickListener(mCallback17);
            this.imageView7.setOnClickListener(mCallback18);
            this.imageView8.setOnClickListener(mCallback19);
            this.imageView9.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean clickJavaLangObjectNull = false;
        // Reads mClick once, so the null check and the call use the same proxy even if setClick
        // runs concurrently.
        com.caltenex.kjshenqi.mvvm.ui.fragment.FaceChangeHomeFragment.ClickProxy click = mClick;

        switch(sourceId) {
            // Id 1, imageView6, goes to backClick. With no proxy set, every case below does
            // nothing.
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.backClick();
                }
                break;
            }
            // Id 2, imageView7, goes to interestFaceChangeClick, the same method id 7 reaches from
            // imageView10.
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.interestFaceChangeClick();
                }
                break;
            }
            // Id 3 comes from imageView8.
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.figureChangeClick();
                }
                break;
            }
            // Ids 4, 5 and 8 (buttonOpenPet, buttonOpenPet3 and buttonOpenPet2) all end in
            // openOrClosePet. Only buttonOpenPet's label reflects isPetWindow.
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openOrClosePet();
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openOrClosePet();
                }
                break;
            }
            // Id 6 comes from imageView17.
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openDynamic();
                }
                break;
            }
            case 7: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.interestFaceChangeClick();
                }
                break;
            }
            case 8: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openOrClosePet();
                }
                break;
            }
            // Id 9 comes from imageView9.
            case 9: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.closeConstraintFirst();
                }
                break;
            }
        }
    }
}
