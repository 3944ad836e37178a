/*
 * Binds a turntable-lottery screen's views to a TurntableLotteryVM and a click proxy. The
 * constructor gathers the layout's views into a slot array, keeps fields for them, and builds nine
 * click listeners whose ids lead back to _internalCallbackOnClick. Setting vm or click, or a
 * change in one of three observed LiveData values, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under a lock and refreshes only the
 * views whose inputs the bits cover. Clicks read mClick and mVm when they happen, so they use
 * whichever objects were set last.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltenex.kjshenqi.R;

/**
 * Implementing the listener interface lets one method, _internalCallbackOnClick, serve every click
 * source, told apart by the integer id each listener carries.
 */
public class ActivityTurntableLotteryBindingImpl extends ActivityTurntableLotteryBinding implements com.caltenex.kjshenqi.generated.callback.OnClickListener.Listener {

    /**
     * Null means no included sub-layouts with their own bindings, so mapBindings has no nested
     * bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views known only by id get fixed slots 26 to 68 in the bindings array, and mapBindings
        // finds them by id. Lower slots come from the layout's binding-marker tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout7, 26);
        sViewsWithIds.put(R.id.textView54, 27);
        sViewsWithIds.put(R.id.imageView96, 28);
        sViewsWithIds.put(R.id.imageView97, 29);
        sViewsWithIds.put(R.id.scrollView2, 30);
        sViewsWithIds.put(R.id.imageView123, 31);
        sViewsWithIds.put(R.id.imageView124, 32);
        sViewsWithIds.put(R.id.imageView125, 33);
        sViewsWithIds.put(R.id.imageView126, 34);
        sViewsWithIds.put(R.id.imageView149, 35);
        sViewsWithIds.put(R.id.imageView130, 36);
        sViewsWithIds.put(R.id.imageView158, 37);
        sViewsWithIds.put(R.id.imageView131, 38);
        sViewsWithIds.put(R.id.imageView160, 39);
        sViewsWithIds.put(R.id.imageView132, 40);
        sViewsWithIds.put(R.id.imageView161, 41);
        sViewsWithIds.put(R.id.imageView133, 42);
        sViewsWithIds.put(R.id.imageView162, 43);
        sViewsWithIds.put(R.id.imageView134, 44);
        sViewsWithIds.put(R.id.imageView163, 45);
        sViewsWithIds.put(R.id.imageView135, 46);
        sViewsWithIds.put(R.id.imageView159, 47);
        sViewsWithIds.put(R.id.imageView127, 48);
        sViewsWithIds.put(R.id.imageView155, 49);
        sViewsWithIds.put(R.id.imageView128, 50);
        sViewsWithIds.put(R.id.imageView156, 51);
        sViewsWithIds.put(R.id.imageView129, 52);
        sViewsWithIds.put(R.id.imageView157, 53);
        sViewsWithIds.put(R.id.imageView136, 54);
        sViewsWithIds.put(R.id.imageView137, 55);
        sViewsWithIds.put(R.id.textView55, 56);
        sViewsWithIds.put(R.id.imageView138, 57);
        sViewsWithIds.put(R.id.imageView139, 58);
        sViewsWithIds.put(R.id.imageView140, 59);
        sViewsWithIds.put(R.id.imageView141, 60);
        sViewsWithIds.put(R.id.imageView142, 61);
        sViewsWithIds.put(R.id.imageView144, 62);
        sViewsWithIds.put(R.id.textView57, 63);
        sViewsWithIds.put(R.id.textView56, 64);
        sViewsWithIds.put(R.id.textView58, 65);
        sViewsWithIds.put(R.id.textView59, 66);
        sViewsWithIds.put(R.id.textView61, 67);
        sViewsWithIds.put(R.id.imageView152, 68);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayoutRoot;
    /**
     * Slot 15. executeBindings fills it with the doubled weekly draw count as a bare number.
     */
    @NonNull
    private final android.widget.TextView textProgress;
    /**
     * Slot 16. It shows the same doubled count followed by "/100".
     */
    @NonNull
    private final android.widget.TextView textProgressMax;
    /**
     * Slot 24. It shows the fixed prefix plus the rest and dial video counts, joined by a slash.
     */
    @NonNull
    private final android.widget.TextView textDialDesc;
    /**
     * Slot 4. It shows the Spanned held in vm.rotationResult.
     */
    @NonNull
    private final android.widget.TextView textRotationResult;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener field gets a click id in the constructor, from mCallback26 with id 1 up to
     * mCallback34 with id 9. This one has id 5 and is attached to imageView147.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Click id 3, attached to imageView145, which opens the rule dialog.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    /**
     * Click id 7, attached to imageView150, which claims the reward of gift entry 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Click id 6, attached to imageView148, which claims the reward of gift entry 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback31;
    /**
     * Click id 1, attached to imageView122, which calls backClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    /**
     * Click id 8, attached to imageView153, which calls adLuckDraw.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Click id 4, attached to imageView146, which claims the reward of gift entry 0.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    /**
     * Click id 9, attached to imageView154, which calls coinLuckDraw.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    /**
     * mapBindings walks the root's view tree into a 69-slot array, which covers the highest slot,
     * 68. Tagged views fill the low slots and the id table fills slots 26 to 68.
     */
    public ActivityTurntableLotteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 69, sIncludes, sViewsWithIds));
    }
    /**
     * Private so that the slot array is built only by the public constructor, which always passes
     * the result of mapBindings.
     */
    private ActivityTurntableLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable field ids, 0 to 2, that onFieldChange handles.
        // Each cast must match the view type found at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.ScrollView) bindings[30]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[67]
            , (android.view.View) bindings[2]
            );
        // These views were found through their binding-marker tags. Setting each tag to null
        // removes the marker once the view is held in a field.
        this.imageView122.setTag(null);
        this.imageView145.setTag(null);
        this.imageView146.setTag(null);
        this.imageView147.setTag(null);
        this.imageView148.setTag(null);
        this.imageView150.setTag(null);
        this.imageView151.setTag(null);
        this.imageView153.setTag(null);
        this.imageView154.setTag(null);
        this.imageView164.setTag(null);
        this.imageView166.setTag(null);
        this.imageView167.setTag(null);
        this.imageView168.setTag(null);
        this.imageView169.setTag(null);
        this.imageView171.setTag(null);
        this.imageView172.setTag(null);
        this.imageView173.setTag(null);
        this.imageView174.setTag(null);
        // Slot 0 is the layout root. It is kept here because the base class takes no field for it.
        this.constraintLayoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayoutRoot.setTag(null);
        this.textProgress = (android.widget.TextView) bindings[15];
        this.textProgress.setTag(null);
        this.textProgressMax = (android.widget.TextView) bindings[16];
        this.textProgressMax.setTag(null);
        this.textDialDesc = (android.widget.TextView) bindings[24];
        this.textDialDesc.setTag(null);
        this.textRotationResult = (android.widget.TextView) bindings[4];
        this.textRotationResult.setTag(null);
        this.progressCashBack.setTag(null);
        this.textUniversal.setTag(null);
        this.view5.setTag(null);
        // This stores the binding on the root view so that it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback27 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 2);
        // Each listener wraps this binding with a click id. A tap calls _internalCallbackOnClick
        // with that id, so the ids must match the switch cases there.
        mCallback30 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 5);
        mCallback28 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 3);
        mCallback32 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 7);
        mCallback31 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 6);
        mCallback26 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 1);
        mCallback33 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 8);
        mCallback29 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 4);
        mCallback34 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 9);
        // This runs last, after every field and listener exists, so that the first executeBindings
        // can touch all of them, including the listener wiring guarded by bit 0x20.
        invalidateAll();
    }

    /**
     * Used both at construction and on demand to force a full refresh of every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing replaces the initial all-ones value. 0x20 lies in
                // every mask tested in executeBindings, so each branch runs, and it is the only
                // bit that attaches the click listeners.
                mDirtyFlags = 0x20L;
        }
        // This schedules executeBindings rather than running it here, so several changes made
        // before the pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed. The lock matches the one executeBindings uses
        // when it clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and is cleared only in the else branch, so a matched id with a null value
        // still counts as set.
        boolean variableSet = true;
        // variable id 2: vm
        if (2 == variableId) {
            setVm((com.caltenex.kjshenqi.mvvm.ui.vm.TurntableLotteryVM) variable);
        }
        // variable id 4: click
        else if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.caltenex.kjshenqi.mvvm.ui.vm.TurntableLotteryVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that property 2 (vm) changed, apart from refreshing the
        // views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity.ClickProxy Click) {
        // Bit 0x10 is not in any mask in executeBindings, so a new proxy refreshes no views. The
        // listeners pick it up on the next click because they read mClick then.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration in executeBindings: 0 for
        // currentPrizeIndex, 1 for rotationResult and 2 for queryTurntableLotteryInfoResult. Any
        // other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentPrizeIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmRotationResult((androidx.lifecycle.MutableLiveData<android.text.Spanned>) object, fieldId);
            case 2 :
                return onChangeVmQueryTurntableLotteryInfoResult((androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole value changed
    private boolean onChangeVmCurrentPrizeIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmCurrentPrizeIndex, int fieldId) {
        // Field id 0 means the whole LiveData value changed. That is the only change these
        // handlers act on, and they set bit 0x1 so that only the prize-index views refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmRotationResult(androidx.lifecycle.MutableLiveData<android.text.Spanned> VmRotationResult, int fieldId) {
        // Sets bit 0x2, which only the rotation-result branch (mask 0x2a) and the outer mask 0x2f
        // test.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmQueryTurntableLotteryInfoResult(androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO> VmQueryTurntableLotteryInfoResult, int fieldId) {
        // Sets bit 0x4, which drives the gift, progress and description views under mask 0x2c.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmQueryTurntableLotteryInfoResultRestIconToString = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmCurrentPrizeIndex = null;
        android.text.Spanned vmRotationResultGetValue = null;
        androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO> vmQueryTurntableLotteryInfoResult = null;
        int vmCurrentPrizeIndexUnbox = 0;
        int vmQueryTurntableLotteryInfoResultSecondVoStatus = 0;
        int vmQueryTurntableLotteryInfoResultFirstVoStatus = 0;
        java.lang.Integer vmQueryTurntableLotteryInfoResultThisWeekDrawCount = null;
        int vmQueryTurntableLotteryInfoResultThisWeekDrawCountUnbox = 0;
        int vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2 = 0;
        java.lang.String vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2String = null;
        java.lang.String vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2Of100 = null;
        // vm is read once into a local, so every branch of this pass works from the same view
        // model even if setVm runs on another thread.
        com.caltenex.kjshenqi.mvvm.ui.vm.TurntableLotteryVM vm = mVm;
        boolean vmCurrentPrizeIndexEquals8 = false;
        int vmQueryTurntableLotteryInfoResultThirdVoStatus = 0;
        com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO vmQueryTurntableLotteryInfoResultGetValue = null;
        com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO vmQueryTurntableLotteryInfoResultFirstVo = null;
        com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO vmQueryTurntableLotteryInfoResultSecondVo = null;
        com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO vmQueryTurntableLotteryInfoResultThirdVo = null;
        boolean vmCurrentPrizeIndexEquals7 = false;
        java.util.List<com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO> vmQueryTurntableLotteryInfoResultDialCountGiftResponseVos = null;
        java.lang.Integer vmCurrentPrizeIndexGetValue = null;
        boolean vmCurrentPrizeIndexEquals6 = false;
        java.lang.Integer vmQueryTurntableLotteryInfoResultVideoDialCount = null;
        java.lang.Integer vmQueryTurntableLotteryInfoResultRestIcon = null;
        java.lang.Integer vmQueryTurntableLotteryInfoResultRestVideoCount = null;
        java.lang.String vmQueryTurntableLotteryInfoResultRestVideoCountText = null;
        java.lang.String vmQueryTurntableLotteryInfoResultDialDesc = null;
        boolean vmQueryTurntableLotteryInfoResultFirstVoStatusInt1 = false;
        boolean vmQueryTurntableLotteryInfoResultSecondVoStatusInt1 = false;
        boolean vmQueryTurntableLotteryInfoResultThirdVoStatusInt1 = false;
        boolean vmCurrentPrizeIndexEquals0 = false;
        boolean vmCurrentPrizeIndexEquals1 = false;
        androidx.lifecycle.MutableLiveData<android.text.Spanned> vmRotationResult = null;
        boolean vmCurrentPrizeIndexEquals2 = false;
        boolean vmCurrentPrizeIndexEquals3 = false;
        boolean vmCurrentPrizeIndexEquals4 = false;
        boolean vmCurrentPrizeIndexEquals5 = false;
        boolean vmCurrentPrizeIndexEquals9 = false;

        // 0x2f covers bits 0, 1, 2, 3 and 5 but not 0x10. A pass caused only by setClick therefore
        // skips every LiveData read.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 is currentPrizeIndex, vm or full invalidation. For example, after setVm the
            // dirty value 0x8 gives 0x8 & 0x29 = 0x8, so this branch runs.
            if ((dirtyFlags & 0x29L) != 0) {
                    if (vm != null) {
                        // read vm.currentPrizeIndex
                        vmCurrentPrizeIndex = vm.getCurrentPrizeIndex();
                    }
                    // Registration runs even when vm or the LiveData is null. A null drops any
                    // observer on the previous LiveData, so an old view model stops triggering
                    // rebinds.
                    updateLiveDataRegistration(0, vmCurrentPrizeIndex);

                // A null LiveData or null value stays null here, and safeUnbox then gives 0. The
                // effect is that imageView151, for index 0, is shown. Any value outside 0 to 9
                // makes all ten flags false.
                if (vmCurrentPrizeIndex != null) {
                    // read vm.currentPrizeIndex.getValue()
                    vmCurrentPrizeIndexGetValue = vmCurrentPrizeIndex.getValue();
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue())
                    vmCurrentPrizeIndexUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmCurrentPrizeIndexGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue()) == 9
                    vmCurrentPrizeIndexEquals9 = (vmCurrentPrizeIndexUnbox) == (9);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue()) == 1
                    vmCurrentPrizeIndexEquals1 = (vmCurrentPrizeIndexUnbox) == (1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue()) == 6
                    vmCurrentPrizeIndexEquals6 = (vmCurrentPrizeIndexUnbox) == (6);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue()) == 3
                    vmCurrentPrizeIndexEquals3 = (vmCurrentPrizeIndexUnbox) == (3);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue()) == 8
                    vmCurrentPrizeIndexEquals8 = (vmCurrentPrizeIndexUnbox) == (8);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue()) == 0
                    vmCurrentPrizeIndexEquals0 = (vmCurrentPrizeIndexUnbox) == (0);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue()) == 5
                    vmCurrentPrizeIndexEquals5 = (vmCurrentPrizeIndexUnbox) == (5);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue()) == 2
                    vmCurrentPrizeIndexEquals2 = (vmCurrentPrizeIndexUnbox) == (2);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue()) == 7
                    vmCurrentPrizeIndexEquals7 = (vmCurrentPrizeIndexUnbox) == (7);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.currentPrizeIndex.getValue()) == 4
                    vmCurrentPrizeIndexEquals4 = (vmCurrentPrizeIndexUnbox) == (4);
            }


            // 0x2a is rotationResult, vm or full invalidation. A new rotation result alone (0x2)
            // leaves the prize-index and info branches untouched.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (vm != null) {
                        // read vm.rotationResult
                        vmRotationResult = vm.getRotationResult();
                    }
                    // Local field id 1 ties this LiveData to onChangeVmRotationResult.
                    updateLiveDataRegistration(1, vmRotationResult);

                if (vmRotationResult != null) {
                    // read vm.rotationResult.getValue()
                    vmRotationResultGetValue = vmRotationResult.getValue();
                }
            }
            // 0x2c is queryTurntableLotteryInfoResult, vm or full invalidation. Everything derived
            // from the info object is recomputed together in this branch.
            if ((dirtyFlags & 0x2cL) != 0) {


                    if (vm != null) {
                        // read vm.queryTurntableLotteryInfoResult
                        vmQueryTurntableLotteryInfoResult = vm.getQueryTurntableLotteryInfoResult();
                    }
                    // Local field id 2 ties this LiveData to
                    // onChangeVmQueryTurntableLotteryInfoResult.
                    updateLiveDataRegistration(2, vmQueryTurntableLotteryInfoResult);

                if (vmQueryTurntableLotteryInfoResult != null) {
                    // read vm.queryTurntableLotteryInfoResult.getValue()
                    vmQueryTurntableLotteryInfoResultGetValue = vmQueryTurntableLotteryInfoResult.getValue();
                }


                // With no info value, all five fields stay null. The code below then turns these
                // nulls into 0, false or "null" text instead of failing.
                if (vmQueryTurntableLotteryInfoResultGetValue != null) {
                    // read vm.queryTurntableLotteryInfoResult.getValue().getRestVideoCount()
                    vmQueryTurntableLotteryInfoResultRestVideoCount = vmQueryTurntableLotteryInfoResultGetValue.getRestVideoCount();
                    // read vm.queryTurntableLotteryInfoResult.getValue().getVideoDialCount()
                    vmQueryTurntableLotteryInfoResultVideoDialCount = vmQueryTurntableLotteryInfoResultGetValue.getVideoDialCount();
                    // read vm.queryTurntableLotteryInfoResult.getValue().getDialCountGiftResponseVos()
                    vmQueryTurntableLotteryInfoResultDialCountGiftResponseVos = vmQueryTurntableLotteryInfoResultGetValue.getDialCountGiftResponseVos();
                    // read vm.queryTurntableLotteryInfoResult.getValue().getThisWeekDrawCount()
                    vmQueryTurntableLotteryInfoResultThisWeekDrawCount = vmQueryTurntableLotteryInfoResultGetValue.getThisWeekDrawCount();
                    // read vm.queryTurntableLotteryInfoResult.getValue().getRestIcon()
                    vmQueryTurntableLotteryInfoResultRestIcon = vmQueryTurntableLotteryInfoResultGetValue.getRestIcon();
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.queryTurntableLotteryInfoResult.getValue().getThisWeekDrawCount())
                    vmQueryTurntableLotteryInfoResultThisWeekDrawCountUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmQueryTurntableLotteryInfoResultThisWeekDrawCount);
                // When the list is non-null, it must have at least four entries, because
                // List.get(3) throws on a shorter list. Entry 0 is not read here; only click id 4
                // uses it.
                if (vmQueryTurntableLotteryInfoResultDialCountGiftResponseVos != null) {
                    // read vm.queryTurntableLotteryInfoResult.getValue().getDialCountGiftResponseVos().get(2)
                    vmQueryTurntableLotteryInfoResultSecondVo = vmQueryTurntableLotteryInfoResultDialCountGiftResponseVos.get(2);
                    // read vm.queryTurntableLotteryInfoResult.getValue().getDialCountGiftResponseVos().get(3)
                    vmQueryTurntableLotteryInfoResultThirdVo = vmQueryTurntableLotteryInfoResultDialCountGiftResponseVos.get(3);
                    // read vm.queryTurntableLotteryInfoResult.getValue().getDialCountGiftResponseVos().get(1)
                    vmQueryTurntableLotteryInfoResultFirstVo = vmQueryTurntableLotteryInfoResultDialCountGiftResponseVos.get(1);
                }


                // A null entry leaves its status at 0, which later gives false for the status == 1
                // test.
                if (vmQueryTurntableLotteryInfoResultSecondVo != null) {
                    // read vm.queryTurntableLotteryInfoResult.getValue().getDialCountGiftResponseVos().get(2).getStatus()
                    vmQueryTurntableLotteryInfoResultSecondVoStatus = vmQueryTurntableLotteryInfoResultSecondVo.getStatus();
                }
                if (vmQueryTurntableLotteryInfoResultThirdVo != null) {
                    // read vm.queryTurntableLotteryInfoResult.getValue().getDialCountGiftResponseVos().get(3).getStatus()
                    vmQueryTurntableLotteryInfoResultThirdVoStatus = vmQueryTurntableLotteryInfoResultThirdVo.getStatus();
                }
                // Entry 1 is named the first entry here. It drives imageView147, and the same
                // entry is what click id 5 on imageView147 claims.
                if (vmQueryTurntableLotteryInfoResultFirstVo != null) {
                    // read vm.queryTurntableLotteryInfoResult.getValue().getDialCountGiftResponseVos().get(1).getStatus()
                    vmQueryTurntableLotteryInfoResultFirstVoStatus = vmQueryTurntableLotteryInfoResultFirstVo.getStatus();
                }
                // A null restIcon leaves the text null, so textUniversal is given null rather than
                // the word "null".
                if (vmQueryTurntableLotteryInfoResultRestIcon != null) {
                    // read vm.queryTurntableLotteryInfoResult.getValue().getRestIcon().toString()
                    vmQueryTurntableLotteryInfoResultRestIconToString = vmQueryTurntableLotteryInfoResultRestIcon.toString();
                }


                    // read (vm.queryTurntableLotteryInfoResult.getValue().getThisWeekDrawCount()) * (2)
                    vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2 = (vmQueryTurntableLotteryInfoResultThisWeekDrawCountUnbox) * (2);
                    // Worked example: thisWeekDrawCount 7 unboxes to 7 and doubles to 14, giving
                    // "14" here and "14/100" below. A null count gives 0, "0" and "0/100".
                    vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2String = java.lang.String.valueOf(vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2);
                    // The int is converted by string concatenation. No cap is applied, so a count
                    // of 60 shows "120/100".
                    vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2Of100 = (vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2) + ("/100");

                    // Only status 1 gives true. Each boolean decides the visibility of the claim
                    // view for its entry, imageView147, imageView148 or imageView150.
                    vmQueryTurntableLotteryInfoResultFirstVoStatusInt1 = (vmQueryTurntableLotteryInfoResultFirstVoStatus) == (1);
                    vmQueryTurntableLotteryInfoResultSecondVoStatusInt1 = (vmQueryTurntableLotteryInfoResultSecondVoStatus) == (1);
                    vmQueryTurntableLotteryInfoResultThirdVoStatusInt1 = (vmQueryTurntableLotteryInfoResultThirdVoStatus) == (1);


                    // read ("每日上限") + (vm.queryTurntableLotteryInfoResult.getValue().getRestVideoCount())
                    vmQueryTurntableLotteryInfoResultRestVideoCountText = (("每日上限") + (vmQueryTurntableLotteryInfoResultRestVideoCount));
                    // read (("每日上限") + (vm.queryTurntableLotteryInfoResult.getValue().getRestVideoCount())) + ("/")
                    vmQueryTurntableLotteryInfoResultRestVideoCountText = ((vmQueryTurntableLotteryInfoResultRestVideoCountText) + ("/"));
                    // read ((("每日上限") + (vm.queryTurntableLotteryInfoResult.getValue().getRestVideoCount())) + ("/")) + (vm.queryTurntableLotteryInfoResult.getValue().getVideoDialCount())
                    vmQueryTurntableLotteryInfoResultDialDesc = ((vmQueryTurntableLotteryInfoResultRestVideoCountText) + (vmQueryTurntableLotteryInfoResultVideoDialCount));
            }
        }
        // Only invalidateAll sets 0x20. Because the constructor calls it, listeners are attached
        // on the first pass and then stay in place, since they read mClick and mVm when clicked.
        if ((dirtyFlags & 0x20L) != 0) {

            this.imageView122.setOnClickListener(mCallback26);
            this.imageView145.setOnClickListener(mCallback28);
            this.imageView146.setOnClickListener(mCallback29);
            this.imageView147.setOnClickListener(mCallback30);
            this.imageView148.setOnClickListener(mCallback31);
            this.imageView150.setOnClickListener(mCallback32);
            this.imageView153.setOnClickListener(mCallback33);
            this.imageView154.setOnClickListener(mCallback34);
            this.view5.setOnClickListener(mCallback27);
        }
        // Each of the ten views gets true only when the prize index equals its number, from
        // imageView151 for 0 to imageView174 for 9. At most one of them is passed true in a pass.
        if ((dirtyFlags & 0x29L) != 0) {

            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView151, vmCurrentPrizeIndexEquals0);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView164, vmCurrentPrizeIndexEquals1);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView166, vmCurrentPrizeIndexEquals2);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView167, vmCurrentPrizeIndexEquals3);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView168, vmCurrentPrizeIndexEquals4);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView169, vmCurrentPrizeIndexEquals5);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView171, vmCurrentPrizeIndexEquals6);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView172, vmCurrentPrizeIndexEquals7);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView173, vmCurrentPrizeIndexEquals8);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView174, vmCurrentPrizeIndexEquals9);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // A null Spanned from a missing vm or value is passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRotationResult, vmRotationResultGetValue);
        }
        // All six views are written from one snapshot of the info object, so they agree with each
        // other within a pass.
        if ((dirtyFlags & 0x2cL) != 0) {

            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView147, vmQueryTurntableLotteryInfoResultFirstVoStatusInt1);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView148, vmQueryTurntableLotteryInfoResultSecondVoStatusInt1);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.imageView150, vmQueryTurntableLotteryInfoResultThirdVoStatusInt1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textProgress, vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textProgressMax, vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2Of100);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDialDesc, vmQueryTurntableLotteryInfoResultDialDesc);
            // The progress bar gets the same doubled count as the texts. For example, a weekly
            // count of 50 sets progress 100.
            this.progressCashBack.setProgress(vmQueryTurntableLotteryInfoResultThisWeekDrawCountMul2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textUniversal, vmQueryTurntableLotteryInfoResultRestIconToString);
        }
    }
    /**
     * Runs on a tap with the click id of the listener that fired. It reads mClick and mVm into
     * locals once so that one tap uses a single consistent pair.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        com.caltenex.kjshenqi.mvvm.ui.activity.TurntableLotteryActivity.ClickProxy clickProxy = mClick;
        // vm
        com.caltenex.kjshenqi.mvvm.ui.vm.TurntableLotteryVM vm = mVm;

        // A tap that finds the proxy null, or for gift ids a missing vm, value, list or entry,
        // does nothing. There is no error and no retry.
        switch(sourceId) {
            // Id 1 comes from imageView122 and needs only the proxy.
            case 1: {

                boolean clickProxyJavaLangObjectNull = (clickProxy != null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.backClick();
                }
                break;
            }
            case 3: {

                boolean clickProxyJavaLangObjectNull = (clickProxy != null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.openTurntableLotteryRuleDialog();
                }
                break;
            }
            // Id 4 comes from imageView146. It walks vm to LiveData to value to list to entry 0,
            // stops at the first null, and passes that entry's id to giftBagReward. The list must
            // be non-empty, or get(0) throws.
            case 4: {

                boolean clickProxyJavaLangObjectNullVm = (clickProxy != null) && (vm != null);
                if (clickProxyJavaLangObjectNullVm) {

                    // vm.queryTurntableLotteryInfoResult
                    androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO> vmQueryTurntableLotteryInfoResult = vm.getQueryTurntableLotteryInfoResult();
                    if (vmQueryTurntableLotteryInfoResult != null) {

                        com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO vmQueryTurntableLotteryInfoResultGetValue = vmQueryTurntableLotteryInfoResult.getValue();
                        if (vmQueryTurntableLotteryInfoResultGetValue != null) {

                            java.util.List<com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO> vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos = vmQueryTurntableLotteryInfoResultGetValue.getDialCountGiftResponseVos();
                            if (vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos != null) {

                                com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet0 = vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos.get(0);
                                if (vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet0 != null) {
                                    clickProxy.giftBagReward(vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet0.getId());
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Id 5 comes from imageView147, whose visibility follows entry 1's status. It passes
            // entry 1's id.
            case 5: {

                boolean clickProxyJavaLangObjectNullVm = (clickProxy != null) && (vm != null);
                if (clickProxyJavaLangObjectNullVm) {

                    androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO> vmQueryTurntableLotteryInfoResult = vm.getQueryTurntableLotteryInfoResult();
                    if (vmQueryTurntableLotteryInfoResult != null) {

                        com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO vmQueryTurntableLotteryInfoResultGetValue = vmQueryTurntableLotteryInfoResult.getValue();
                        if (vmQueryTurntableLotteryInfoResultGetValue != null) {

                            java.util.List<com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO> vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos = vmQueryTurntableLotteryInfoResultGetValue.getDialCountGiftResponseVos();
                            if (vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos != null) {

                                com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet1 = vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos.get(1);
                                if (vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet1 != null) {
                                    clickProxy.giftBagReward(vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet1.getId());
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Id 6 comes from imageView148 and claims entry 2, the same entry whose status decides
            // that view's visibility.
            case 6: {

                boolean clickProxyJavaLangObjectNullVm = (clickProxy != null) && (vm != null);
                if (clickProxyJavaLangObjectNullVm) {

                    androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO> vmQueryTurntableLotteryInfoResult = vm.getQueryTurntableLotteryInfoResult();
                    if (vmQueryTurntableLotteryInfoResult != null) {

                        com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO vmQueryTurntableLotteryInfoResultGetValue = vmQueryTurntableLotteryInfoResult.getValue();
                        if (vmQueryTurntableLotteryInfoResultGetValue != null) {

                            java.util.List<com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO> vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos = vmQueryTurntableLotteryInfoResultGetValue.getDialCountGiftResponseVos();
                            if (vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos != null) {

                                com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet2 = vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos.get(2);
                                if (vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet2 != null) {
                                    clickProxy.giftBagReward(vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet2.getId());
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Id 2 comes from view5, the only click target that is not an ImageView, and needs
            // only the proxy.
            case 2: {

                boolean clickProxyJavaLangObjectNull = (clickProxy != null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.openMoreCoinDialog();
                }
                break;
            }
            // Id 7 comes from imageView150 and claims entry 3. The list must have at least four
            // entries for get(3).
            case 7: {

                boolean clickProxyJavaLangObjectNullVm = (clickProxy != null) && (vm != null);
                if (clickProxyJavaLangObjectNullVm) {

                    androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO> vmQueryTurntableLotteryInfoResult = vm.getQueryTurntableLotteryInfoResult();
                    if (vmQueryTurntableLotteryInfoResult != null) {

                        com.caltenex.kjshenqi.mvvm.model.vo.TurntableLotteryInfoVO vmQueryTurntableLotteryInfoResultGetValue = vmQueryTurntableLotteryInfoResult.getValue();
                        if (vmQueryTurntableLotteryInfoResultGetValue != null) {

                            java.util.List<com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO> vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos = vmQueryTurntableLotteryInfoResultGetValue.getDialCountGiftResponseVos();
                            if (vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos != null) {

                                com.caltenex.kjshenqi.mvvm.model.vo.DialCountGiftResponseVO vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet3 = vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVos.get(3);
                                if (vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet3 != null) {
                                    clickProxy.giftBagReward(vmQueryTurntableLotteryInfoResultGetValueDialCountGiftResponseVosGet3.getId());
                                }
                            }
                        }
                    }
                }
                break;
            }
            // Id 8 comes from imageView153 and calls adLuckDraw. It needs only the proxy, not the
            // vm.
            case 8: {

                boolean clickProxyJavaLangObjectNull = (clickProxy != null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.adLuckDraw();
                }
                break;
            }
            // Id 9 comes from imageView154 and calls coinLuckDraw. An unknown id matches no case
            // and does nothing.
            case 9: {

                boolean clickProxyJavaLangObjectNull = (clickProxy != null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.coinLuckDraw();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.currentPrizeIndex
        flag 1 (0x2L): vm.rotationResult
        flag 2 (0x4L): vm.queryTurntableLotteryInfoResult
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
