/*
 * Binds a scrolling layout of reward rows and task buttons to an OpenVipPermanentVM, and sends the
 * rows' clicks to a ClickProxy. The constructor resolves 110 view slots, creates eighteen click
 * listeners and schedules a full bind. During executeBindings, twelve MutableLiveData fields of
 * the view model are registered under local ids 0 to 11. A change in any of them sets one bit in
 * mDirtyFlags through onFieldChange, which causes another executeBindings pass. Each pass takes
 * the dirty bits, recomputes only the texts, backgrounds, enabled states and visibilities whose
 * masks match, and writes them into the views. Clicks come back through _internalCallbackOnClick,
 * which looks at mClick at the moment of the tap.
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltenex.kjshenqi.R;

/**
 * Implements the click Listener interface so that each listener made in the constructor can call
 * back into _internalCallbackOnClick with its own source id. The fields mVm and mClick are set by
 * setVm and setClick and read throughout, but they are declared in the
 * FragmentOpenVipPermanentBinding superclass rather than here.
 */
public class FragmentOpenVipPermanentBindingImpl extends FragmentOpenVipPermanentBinding implements com.caltenex.kjshenqi.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout embeds no included layouts, and mapBindings receives it unchanged.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot in the bindings array where mapBindings stores that view. The
     * views listed here carry no binding expressions of their own, so they are found by id. They
     * fill slots 48 to 109, and the constructor reads the lower slots separately.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id-to-slot pair must agree with the index the constructor casts. For example,
        // bindings[48] is cast to NestedScrollView, so registering scrollView under any other slot
        // would hand the superclass the wrong view or null, and the cast or a later use would
        // fail.
        sViewsWithIds.put(R.id.scrollView, 48);
        sViewsWithIds.put(R.id.imageView29, 49);
        sViewsWithIds.put(R.id.imageView34, 50);
        sViewsWithIds.put(R.id.textView36, 51);
        sViewsWithIds.put(R.id.textVipStatusTitle, 52);
        sViewsWithIds.put(R.id.textView37, 53);
        sViewsWithIds.put(R.id.imageView36, 54);
        sViewsWithIds.put(R.id.imageView37, 55);
        sViewsWithIds.put(R.id.textView34, 56);
        sViewsWithIds.put(R.id.constraintLayout5, 57);
        sViewsWithIds.put(R.id.imageView39, 58);
        sViewsWithIds.put(R.id.imageView40, 59);
        sViewsWithIds.put(R.id.textView20, 60);
        sViewsWithIds.put(R.id.imageView115, 61);
        sViewsWithIds.put(R.id.imageView41, 62);
        sViewsWithIds.put(R.id.textView21, 63);
        sViewsWithIds.put(R.id.imageView116, 64);
        sViewsWithIds.put(R.id.imageView42, 65);
        sViewsWithIds.put(R.id.textView22, 66);
        sViewsWithIds.put(R.id.imageView117, 67);
        sViewsWithIds.put(R.id.imageView43, 68);
        sViewsWithIds.put(R.id.textView23, 69);
        sViewsWithIds.put(R.id.imageView118, 70);
        sViewsWithIds.put(R.id.imageView44, 71);
        sViewsWithIds.put(R.id.textView24, 72);
        sViewsWithIds.put(R.id.imageView119, 73);
        sViewsWithIds.put(R.id.imageView45, 74);
        sViewsWithIds.put(R.id.textView25, 75);
        sViewsWithIds.put(R.id.imageView120, 76);
        sViewsWithIds.put(R.id.imageView46, 77);
        sViewsWithIds.put(R.id.textView26, 78);
        sViewsWithIds.put(R.id.imageView47, 79);
        sViewsWithIds.put(R.id.textView27, 80);
        sViewsWithIds.put(R.id.imageView48, 81);
        sViewsWithIds.put(R.id.textView28, 82);
        sViewsWithIds.put(R.id.imageView49, 83);
        sViewsWithIds.put(R.id.textView29, 84);
        sViewsWithIds.put(R.id.imageView50, 85);
        sViewsWithIds.put(R.id.textView30, 86);
        sViewsWithIds.put(R.id.imageView51, 87);
        sViewsWithIds.put(R.id.textView31, 88);
        sViewsWithIds.put(R.id.imageView52, 89);
        sViewsWithIds.put(R.id.textView32, 90);
        sViewsWithIds.put(R.id.guideline5, 91);
        sViewsWithIds.put(R.id.guideline6, 92);
        sViewsWithIds.put(R.id.imageView53, 93);
        // Slot 94 holds the RecyclerView and slot 95 the VideoView handed to the superclass.
        // Nothing in this class binds data to either; it only passes them up through the
        // constructor.
        sViewsWithIds.put(R.id.recyclerCashBackReport, 94);
        sViewsWithIds.put(R.id.videoDeskPet, 95);
        sViewsWithIds.put(R.id.imageView54, 96);
        sViewsWithIds.put(R.id.imageView55, 97);
        sViewsWithIds.put(R.id.imageView56, 98);
        sViewsWithIds.put(R.id.imageView57, 99);
        sViewsWithIds.put(R.id.imageView58, 100);
        sViewsWithIds.put(R.id.imageView59, 101);
        sViewsWithIds.put(R.id.imageView60, 102);
        sViewsWithIds.put(R.id.imageView61, 103);
        sViewsWithIds.put(R.id.imageView38, 104);
        sViewsWithIds.put(R.id.view3, 105);
        sViewsWithIds.put(R.id.textPetBuyTitle, 106);
        sViewsWithIds.put(R.id.imageView66, 107);
        sViewsWithIds.put(R.id.textView33, 108);
        // Slot 109 is the highest index in use, which is why the public constructor asks
        // mapBindings for 110 slots.
        sViewsWithIds.put(R.id.textOpenVipTitle, 109);
    }
    /**
     * Root container in slot 0. It is looked up and its tag cleared, but no expression in
     * executeBindings writes to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container of the ad-task row; its visibility follows whether the task list contains "ad".
     * mboundView11 shows the completed and required ad counts. mboundView12 is the ad button,
     * whose text, background and enabled state are all bound and which sends source id 4.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Container of the openAnimal row. mboundView14 shows "（0/1）" or "（1/1）" from
     * openAnimalComplete, and mboundView15 is its button, which sends source id 5 to openPetTask.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Container of the redPacket row. mboundView17 shows the red envelope count out of 15, and
     * mboundView18 is its button, which sends source id 6.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    /**
     * Container of the lucky row. mboundView20 shows the lucky count out of 5, and mboundView21 is
     * its button, which sends source id 7.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    /**
     * Container of the animalHit row. mboundView23 shows the hit count out of 5, and mboundView24
     * is its button, which sends source id 8.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    /**
     * Container of the QQ row, with mboundView26 as its button. Rows 27/28, 29/30, 31/32, 33/34,
     * 35/36 and 37/38 repeat this container-and-button shape for WeiXin, GongZhongHao, DouYin,
     * KuaiShou, WeiBo and TaoBao, and all seven buttons share the task status bindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView29;
    /**
     * Shows the full refund count from the activity page VO as plain toString output, or null text
     * when the count is null.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView33;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView37;
    @NonNull
    private final android.widget.TextView mboundView38;
    /**
     * mboundView39 to mboundView44 each show one of time1 to time6, in order, written directly
     * from the LiveData value.
     */
    @NonNull
    private final android.widget.TextView mboundView39;
    /**
     * Shows the today refund count from the activity page VO, written the same way as mboundView3.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.TextView mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.widget.TextView mboundView43;
    @NonNull
    private final android.widget.TextView mboundView44;
    /**
     * Container whose visibility follows whether the task list contains "punchCard".
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    /**
     * Shows the lack-day progress text "(1/1)" or "(0/1)", built in the activity page block.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Lack-day button. Its text, background and click (source id 3, clockIn) are bound.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Each of the eighteen listeners below carries a source id equal to its numeric suffix minus
     * 48, so mCallback49 is id 1 and mCallback66 is id 18. The listeners are final, are created
     * once in the constructor and are attached to views only on a full invalidate.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback49;
    @NonNull
    private final android.view.View.OnClickListener mCallback59;
    @NonNull
    private final android.view.View.OnClickListener mCallback57;
    @NonNull
    private final android.view.View.OnClickListener mCallback58;
    @NonNull
    private final android.view.View.OnClickListener mCallback55;
    @NonNull
    private final android.view.View.OnClickListener mCallback56;
    @NonNull
    private final android.view.View.OnClickListener mCallback65;
    @NonNull
    private final android.view.View.OnClickListener mCallback52;
    @NonNull
    private final android.view.View.OnClickListener mCallback64;
    @NonNull
    private final android.view.View.OnClickListener mCallback54;
    @NonNull
    private final android.view.View.OnClickListener mCallback66;
    @NonNull
    private final android.view.View.OnClickListener mCallback53;
    @NonNull
    private final android.view.View.OnClickListener mCallback50;
    @NonNull
    private final android.view.View.OnClickListener mCallback62;
    @NonNull
    private final android.view.View.OnClickListener mCallback63;
    @NonNull
    private final android.view.View.OnClickListener mCallback51;
    @NonNull
    private final android.view.View.OnClickListener mCallback60;
    @NonNull
    private final android.view.View.OnClickListener mCallback61;
    /**
     * Bits 0x1 to 0x800 mark the LiveData with local ids 0 to 11, 0x1000 marks a new view model,
     * 0x2000 a new click proxy and 0x4000 a full invalidate. The all-ones start value lasts only
     * until the constructor's invalidateAll replaces it with 0x4000. Every later read and write of
     * this field happens inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root's hierarchy and fills a 110-slot array, using sViewsWithIds for
     * id lookups. The private constructor then casts each slot to its view type. A root whose
     * hierarchy does not match this layout leaves slots null or mistyped, and then fails at a cast
     * or at a setTag call.
     */
    public FragmentOpenVipPermanentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 110, sIncludes, sViewsWithIds));
    }
    private FragmentOpenVipPermanentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 tells the base class how many local observable fields to track. That matches
        // local ids 0 to 11, which are used by updateLiveDataRegistration and onFieldChange. The
        // views that follow must stay in the order of the superclass constructor's parameters.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.Guideline) bindings[91]
            , (androidx.constraintlayout.widget.Guideline) bindings[92]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[76]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[104]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[93]
            , (android.widget.ImageView) bindings[96]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.ImageView) bindings[98]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[100]
            , (android.widget.ImageView) bindings[101]
            , (android.widget.ImageView) bindings[102]
            , (android.widget.ImageView) bindings[103]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[107]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[94]
            , (androidx.core.widget.NestedScrollView) bindings[48]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.VideoView) bindings[95]
            , (android.view.View) bindings[105]
            );
        // Resets the tag of each view that this class binds or attaches a click to, after
        // mapBindings has found it. Views that are only handed to the superclass keep their tags.
        this.imageOpenVip.setTag(null);
        this.imageView33.setTag(null);
        this.imageView35.setTag(null);
        this.imageView62.setTag(null);
        this.imageView63.setTag(null);
        // Every mboundView field is final and must be assigned here, before invalidateAll at the
        // end of the constructor asks for the first bind that writes to these views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.TextView) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressCashBack.setTag(null);
        this.textView35.setTag(null);
        // Attaches this binding to its root view once every slot is resolved, so the binding can
        // be found again from the root.
        setRootTag(root);
        // listeners
        mCallback49 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 1);
        // The order in which the listeners are created does not matter; only the id passed
        // matters. For example, mCallback59 gets id 11, which _internalCallbackOnClick sends to
        // focusWeiXingOfficialAccounts.
        mCallback59 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 11);
        mCallback57 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 9);
        mCallback58 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 10);
        mCallback55 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 7);
        mCallback56 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 8);
        mCallback65 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 17);
        mCallback52 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 4);
        mCallback64 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 16);
        mCallback54 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 6);
        mCallback66 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 18);
        mCallback53 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 5);
        mCallback50 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 2);
        mCallback62 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 14);
        mCallback63 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 15);
        mCallback51 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 3);
        mCallback60 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 12);
        mCallback61 = new com.caltenex.kjshenqi.generated.callback.OnClickListener(this, 13);
        // Runs last because it requests a rebind that reads the views and listeners assigned
        // above.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with 0x4000 rather than adding to them. Every data mask in
     * executeBindings (0x5001, 0x5090, 0x5fff and the rest) includes 0x4000, so this one bit
     * recomputes every binding. It is also the only bit that triggers the click-listener wiring,
     * which tests 0x4000 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own bits, and any nonzero value counts as pending. That includes
     * a lone 0x2000 from setClick, which executeBindings turns into no view writes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 2 goes to setVm and 4 goes to setClick, each after an unchecked
     * cast, so an object of the wrong type throws ClassCastException. Null passes the cast. Any
     * other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setVm((com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipPermanentVM) variable);
        }
        else if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipPermanentFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x1000, notifies property 2 and requests a rebind. Every
     * data mask includes 0x1000, so a new view model causes all twelve LiveData fields to be
     * fetched and registered again under their local ids. A null view model is accepted; every
     * read then yields null and the defaults declared in executeBindings reach the views.
     */
    @Override
    public void setVm(@Nullable com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipPermanentVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2000, which no mask in executeBindings tests. No view needs rewriting because
     * _internalCallbackOnClick reads mClick at the moment of each tap, so a new proxy takes effect
     * on the next click.
     */
    @Override
    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipPermanentFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered LiveData to the handler for its local id. The ids are the
     * ones passed to updateLiveDataRegistration in executeBindings: 0 time1, 1 activityPageVO, 2
     * time2, 3 taskStatusVO, 4 cashBackVipTaskVO, 5 isExpandMore, 6 time5, 7 adButtonText, 8
     * time6, 9 vipTaskList, 10 time3, 11 time4. Returning true tells the base class to rebind. An
     * unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTime1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmActivityPageVO((androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.CashBackActivityVO>) object, fieldId);
            case 2 :
                return onChangeVmTime2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmTaskStatusVO((androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.CashBackTaskStatusVO>) object, fieldId);
            case 4 :
                return onChangeVmCashBackVipTaskVO((androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.entity.CashBackVipTaskEntity>) object, fieldId);
            case 5 :
                return onChangeVmIsExpandMore((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmTime5((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmAdButtonText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmTime6((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeVmVipTaskList((androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
            case 10 :
                return onChangeVmTime3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmTime4((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * All twelve handlers follow one pattern: only fieldId 0 sets the handler's bit (here 0x1 for
     * local id 0, feeding mboundView39) and returns true. Any other field id is ignored and
     * returns false.
     */
    private boolean onChangeVmTime1(androidx.lifecycle.MutableLiveData<java.lang.String> VmTime1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which under mask 0x5002 drives both refund counts, the lack-day text and
     * button, the energy progress bar and the energy text.
     */
    private boolean onChangeVmActivityPageVO(androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.CashBackActivityVO> VmActivityPageVO, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which refreshes only mboundView40 with time2.
     */
    private boolean onChangeVmTime2(androidx.lifecycle.MutableLiveData<java.lang.String> VmTime2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which under mask 0x5008 rewrites the enabled state, text and background of all
     * seven share and follow buttons.
     */
    private boolean onChangeVmTaskStatusVO(androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.CashBackTaskStatusVO> VmTaskStatusVO, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which is in both mask 0x5010 (row counters, task buttons and backgrounds) and
     * mask 0x5090 (the ad button text). One entity update therefore refreshes the whole task
     * section.
     */
    private boolean onChangeVmCashBackVipTaskVO(androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.entity.CashBackVipTaskEntity> VmCashBackVipTaskVO, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which swaps the background drawable of imageView35.
     */
    private boolean onChangeVmIsExpandMore(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsExpandMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40, which refreshes only mboundView43 with time5.
     */
    private boolean onChangeVmTime5(androidx.lifecycle.MutableLiveData<java.lang.String> VmTime5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x80, which refreshes the ad button's enabled state (mask 0x5080) and, together
     * with the entity bit, its text (mask 0x5090).
     */
    private boolean onChangeVmAdButtonText(androidx.lifecycle.MutableLiveData<java.lang.String> VmAdButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100, which refreshes only mboundView44 with time6.
     */
    private boolean onChangeVmTime6(androidx.lifecycle.MutableLiveData<java.lang.String> VmTime6, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x200, which re-evaluates the thirteen contains checks and the visibility of every
     * task row container.
     */
    private boolean onChangeVmVipTaskList(androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> VmVipTaskList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x400, which refreshes only mboundView41 with time3.
     */
    private boolean onChangeVmTime3(androidx.lifecycle.MutableLiveData<java.lang.String> VmTime3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x800, which refreshes only mboundView42 with time4.
     */
    private boolean onChangeVmTime4(androidx.lifecycle.MutableLiveData<java.lang.String> VmTime4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the pending bits and clears them under the lock in one step. A change that arrives
     * during this pass therefore sets fresh bits for the next pass and is not lost. The method
     * first computes values into locals group by group, then writes them to the views in a second
     * phase. Locals start at null, false or 0, and those are the values a view receives when the
     * model or a LiveData value is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mVm once so the whole pass works on a single view model reference.
        com.caltenex.kjshenqi.mvvm.ui.vm.OpenVipPermanentVM vm = mVm;
        java.lang.String vmTime1GetValue = null;
        java.lang.String vmTime2GetValue = null;
        java.lang.String vmTime3GetValue = null;
        java.lang.String vmTime4GetValue = null;
        java.lang.String vmTime5GetValue = null;
        java.lang.String vmTime6GetValue = null;
        // Declared outside the activityPageVO block because the progress value is derived from it
        // after that block ends.
        java.lang.Double vmEnergyValue = null;
        boolean vmEnergyValueIsNull = false;
        java.lang.String vmEnergyValueToString = null;
        java.lang.String vmTodayRefundCountToString = null;
        java.lang.String vmFullRefundCountToString = null;
        java.lang.String vmLackDayText = null;
        java.lang.String vmLackDayButtonText = null;
        int vmLackDayButtonBackground = 0;
        boolean vmTaskStatusEnabled = false;
        java.lang.String vmTaskStatusText = null;
        int vmTaskStatusBackground = 0;
        boolean vmAnimalHitReceive = false;
        boolean vmOpenAnimalReceive = false;
        boolean vmRedEnvelopeReceive = false;
        boolean vmLuckyReceive = false;
        boolean vmOpenAnimalComplete = false;
        boolean vmAdComplete = false;
        boolean vmAnimalHitNumber5 = false;
        boolean vmLuckyNumber5 = false;
        boolean vmRedEnvelopeNumber15 = false;
        java.lang.String vmAdNumberText = null;
        java.lang.String vmOpenAnimalCompleteText = null;
        java.lang.String vmRedEnvelopeNumberText = null;
        java.lang.String vmLuckyNumberText = null;
        java.lang.String vmAnimalHitNumberText = null;
        int vmAdCompleteBackground = 0;
        int vmOpenAnimalReceiveBackground = 0;
        int vmRedEnvelopeReceiveBackground = 0;
        int vmLuckyReceiveBackground = 0;
        int vmAnimalHitReceiveBackground = 0;
        // Holds a Drawable rather than a resource id, because the standard background adapter used
        // for imageView35 takes a Drawable.
        android.graphics.drawable.Drawable vmIsExpandMoreImageView35 = null;
        // Declared here so the later re-read of the ad text can fall back to this reference when
        // vm is null.
        androidx.lifecycle.MutableLiveData<java.lang.String> adButtonText = null;
        java.lang.String adButtonTextValue = null;
        // Stays false when the ad text is null, which leaves the ad button disabled.
        boolean adButtonTextValueEqualsEarnEnergy = false;
        // All thirteen contains flags default to false, so a null view model, null LiveData or
        // null list passes false to every row container's visibility.
        boolean vmVipTaskListGetValueContainsQQ = false;
        boolean vmVipTaskListGetValueContainsDouYin = false;
        boolean vmVipTaskListGetValueContainsKuaiShou = false;
        boolean vmVipTaskListGetValueContainsPunchCard = false;
        boolean vmVipTaskListGetValueContainsGongZhongHao = false;
        boolean vmVipTaskListGetValueContainsTaoBao = false;
        boolean vmVipTaskListGetValueContainsRedPacket = false;
        boolean vmVipTaskListGetValueContainsOpenAnimal = false;
        boolean vmVipTaskListGetValueContainsWeiBo = false;
        boolean vmVipTaskListGetValueContainsWeiXin = false;
        boolean vmVipTaskListGetValueContainsAnimalHit = false;
        boolean vmVipTaskListGetValueContainsLucky = false;
        boolean vmVipTaskListGetValueContainsAd = false;

        // 0x5fff covers the twelve LiveData bits plus 0x1000 and 0x4000. When none of these is
        // set, as after setClick alone, every computation in this block is skipped.
        if ((dirtyFlags & 0x5fffL) != 0) {


            // Each group below follows the same steps: fetch the LiveData from the view model,
            // register it under its local id so later changes reach onFieldChange, then read the
            // current value. Registration runs even when vm is null, with a null LiveData.
            if ((dirtyFlags & 0x5001L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmTime1 = null;

                    if (vm != null) {
                        // read vm.time1
                        vmTime1 = vm.getTime1();
                    }
                    updateLiveDataRegistration(0, vmTime1);


                    if (vmTime1 != null) {
                        // read vm.time1.getValue()
                        vmTime1GetValue = vmTime1.getValue();
                    }
            }
            // One value object feeds seven view properties. Its four numbers are copied out first
            // so that each later derivation only has to check for null once.
            if ((dirtyFlags & 0x5002L) != 0) {
                    androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.CashBackActivityVO> vmActivityPageVO = null;
                    com.caltenex.kjshenqi.mvvm.model.vo.CashBackActivityVO vmActivityPageVOGetValue = null;
                    java.lang.Integer vmTodayRefundCount = null;
                    java.lang.Integer vmLackDay = null;
                    java.lang.Integer vmFullRefundCount = null;

                    if (vm != null) {
                        // read vm.activityPageVO
                        vmActivityPageVO = vm.getActivityPageVO();
                    }
                    updateLiveDataRegistration(1, vmActivityPageVO);


                    if (vmActivityPageVO != null) {
                        // read vm.activityPageVO.getValue()
                        vmActivityPageVOGetValue = vmActivityPageVO.getValue();
                    }


                    // A null value object leaves all four numbers null. The guarded toString calls
                    // then produce null texts, and lackDay is unboxed to 0.
                    if (vmActivityPageVOGetValue != null) {
                        vmTodayRefundCount = vmActivityPageVOGetValue.getTodayRefundCount();
                        vmLackDay = vmActivityPageVOGetValue.getLackDay();
                        vmEnergyValue = vmActivityPageVOGetValue.getEnergyValue();
                        vmFullRefundCount = vmActivityPageVOGetValue.getFullRefundCount();
                    }


                    if (vmTodayRefundCount != null) {
                        // read vm.activityPageVO.getValue().getTodayRefundCount().toString()
                        vmTodayRefundCountToString = vmTodayRefundCount.toString();
                    }
                    // safeUnbox turns a null lackDay into 0, which is neither -1 nor positive.
                    int vmLackDayValue = safeUnbox(vmLackDay);
                    vmEnergyValueIsNull = vmEnergyValue == null;
                    // Bits above 0xffff are local bookkeeping only. They record which side of a
                    // condition was taken, so that later values are computed only when needed.
                    // Here 0x8000 means the energy is non-null, which allows intValue to be called
                    // before the progress computation. 0x10000 means the energy is null.
                    if((dirtyFlags & 0x5002L) != 0) {
                        if(vmEnergyValueIsNull) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    if (vmEnergyValue != null) {
                        // read vm.activityPageVO.getValue().getEnergyValue().toString()
                        vmEnergyValueToString = vmEnergyValue.toString();
                    }
                    if (vmFullRefundCount != null) {
                        // read vm.activityPageVO.getValue().getFullRefundCount().toString()
                        vmFullRefundCountToString = vmFullRefundCount.toString();
                    }
                    // Worked cases: lackDay -1 gives background vip_btn_r2, text "赚取能量" and
                    // "(1/1)". lackDay 3 gives vip_btn_r1, "立即补签" and "(0/1)". lackDay 0, or a
                    // null value object, gives vip_btn_r1, "赚取能量" and "(0/1)".
                    boolean vmLackDayIsMinusOne = vmLackDayValue == -1;
                    boolean vmLackDayPositive = vmLackDayValue > 0;
                    if((dirtyFlags & 0x5002L) != 0) {
                        if(vmLackDayIsMinusOne) {
                                dirtyFlags |= 0x4000000000L;
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                    if((dirtyFlags & 0x5002L) != 0) {
                        if(vmLackDayPositive) {
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000000L;
                        }
                    }


                    // read vm.activityPageVO.getValue().getLackDay() == -1 ? R.mipmap.vip_btn_r2 : R.mipmap.vip_btn_r1
                    vmLackDayButtonBackground = (vmLackDayIsMinusOne) ? (R.mipmap.vip_btn_r2) : (R.mipmap.vip_btn_r1);
                    // read vm.activityPageVO.getValue().getLackDay() > 0 ? "立即补签" : "赚取能量"
                    vmLackDayButtonText = (vmLackDayPositive) ? ("立即补签") : ("赚取能量");
                    // Uses ASCII parentheses, unlike the full-width parentheses in the task row
                    // counters built further down.
                    vmLackDayText = ("(" + (vmLackDayIsMinusOne ? 1 : 0)) + "/1)";
            }
            // time2 follows the same fetch, register and read steps under local id 2.
            if ((dirtyFlags & 0x5004L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmTime2 = null;

                    if (vm != null) {
                        // read vm.time2
                        vmTime2 = vm.getTime2();
                    }
                    updateLiveDataRegistration(2, vmTime2);


                    if (vmTime2 != null) {
                        // read vm.time2.getValue()
                        vmTime2GetValue = vmTime2.getValue();
                    }
            }
            // A null status object or a null taskStatus unboxes to false. That gives enabled true,
            // text "赚取能量" and background vip_btn_r1. A true status gives enabled false, "完成任务" and
            // vip_btn_r2. These three values go to all seven share and follow buttons.
            if ((dirtyFlags & 0x5008L) != 0) {
                    androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.vo.CashBackTaskStatusVO> vmTaskStatusVO = null;
                    com.caltenex.kjshenqi.mvvm.model.vo.CashBackTaskStatusVO vmTaskStatusVOGetValue = null;

                    if (vm != null) {
                        // read vm.taskStatusVO
                        vmTaskStatusVO = vm.getTaskStatusVO();
                    }
                    updateLiveDataRegistration(3, vmTaskStatusVO);


                    if (vmTaskStatusVO != null) {
                        // read vm.taskStatusVO.getValue()
                        vmTaskStatusVOGetValue = vmTaskStatusVO.getValue();
                    }


                    // read vm.taskStatusVO.getValue().getTaskStatus()
                    boolean vmTaskStatusVOGetValueGetTaskStatus = safeUnbox(vmTaskStatusVOGetValue != null ? vmTaskStatusVOGetValue.getTaskStatus() : null);
                    if((dirtyFlags & 0x5008L) != 0) {
                        if(vmTaskStatusVOGetValueGetTaskStatus) {
                                dirtyFlags |= 0x40000000L;
                                dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                                dirtyFlags |= 0x8000000000000L;
                        }
                    }
                    // read vm.taskStatusVO.getValue().getTaskStatus() ? R.mipmap.vip_btn_r2 : R.mipmap.vip_btn_r1
                    vmTaskStatusBackground = (vmTaskStatusVOGetValueGetTaskStatus) ? (R.mipmap.vip_btn_r2) : (R.mipmap.vip_btn_r1);
                    // read vm.taskStatusVO.getValue().getTaskStatus() ? "完成任务" : "赚取能量"
                    vmTaskStatusText = (vmTaskStatusVOGetValueGetTaskStatus) ? ("完成任务") : ("赚取能量");
                    // read !vm.taskStatusVO.getValue().getTaskStatus()
                    vmTaskStatusEnabled = safeUnbox(java.lang.Boolean.valueOf(!vmTaskStatusVOGetValueGetTaskStatus));
            }
            // Entered when the entity (0x10) or the ad text (0x80) changed, because the ad
            // button's displayed text depends on both. The row counters inside are rebuilt only
            // under mask 0x5010, which excludes 0x80.
            if ((dirtyFlags & 0x5090L) != 0) {
                    androidx.lifecycle.MutableLiveData<com.caltenex.kjshenqi.mvvm.model.entity.CashBackVipTaskEntity> vmCashBackVipTaskVO = null;
                    com.caltenex.kjshenqi.mvvm.model.entity.CashBackVipTaskEntity vmCashBackVipTaskVOGetValue = null;

                    if (vm != null) {
                        // read vm.cashBackVipTaskVO
                        vmCashBackVipTaskVO = vm.getCashBackVipTaskVO();
                    }
                    updateLiveDataRegistration(4, vmCashBackVipTaskVO);


                    if (vmCashBackVipTaskVO != null) {
                        // read vm.cashBackVipTaskVO.getValue()
                        vmCashBackVipTaskVOGetValue = vmCashBackVipTaskVO.getValue();
                    }

                    // A null entity leaves every counter at 0 and every flag false, so every row
                    // then reads "（0/…）" with "赚取能量" on vip_btn_r1.
                    if((dirtyFlags & 0x5010L) != 0) {
                            int vmAnimalHitNumber = 0;
                            int vmLuckyNumber = 0;
                            int vmRedEnvelopeNumber = 0;
                            int vmAdCompleteNumber = 0;
                            int vmAdNumber = 0;

                            if (vmCashBackVipTaskVOGetValue != null) {
                                vmAnimalHitNumber = vmCashBackVipTaskVOGetValue.getAnimalHitNumber();
                                vmLuckyNumber = vmCashBackVipTaskVOGetValue.getLuckyNumber();
                                vmRedEnvelopeNumber = vmCashBackVipTaskVOGetValue.getRedEnvelopeNumber();
                                vmAnimalHitReceive = vmCashBackVipTaskVOGetValue.getAnimalHitReceive();
                                vmOpenAnimalReceive = vmCashBackVipTaskVOGetValue.getOpenAnimalReceive();
                                vmRedEnvelopeReceive = vmCashBackVipTaskVOGetValue.getRedEnvelopeReceive();
                                vmAdCompleteNumber = vmCashBackVipTaskVOGetValue.getAdCompleteNumber();
                                vmAdNumber = vmCashBackVipTaskVOGetValue.getAdNumber();
                                vmOpenAnimalComplete = vmCashBackVipTaskVOGetValue.getOpenAnimalComplete();
                                vmLuckyReceive = vmCashBackVipTaskVOGetValue.getLuckyReceive();
                            }
                            // Of the branch bits set in this block, later code tests only 0x40000,
                            // 0x100000, 0x40000000000, 0x4000000000000 and 0x80000000000. Each of
                            // the first four permits one "完成任务"/"领取能量" text to be computed; the
                            // last makes the pass re-read the ad text.
                            if((dirtyFlags & 0x5010L) != 0) {
                                if(vmAnimalHitReceive) {
                                        dirtyFlags |= 0x1000000L;
                                }
                                else {
                                        dirtyFlags |= 0x800000L;
                                }
                            }
                            if((dirtyFlags & 0x4000000000000L) != 0) {
                                if(vmAnimalHitReceive) {
                                        dirtyFlags |= 0x100000000L;
                                }
                                else {
                                        dirtyFlags |= 0x80000000L;
                                }
                            }
                            if((dirtyFlags & 0x5010L) != 0) {
                                if(vmOpenAnimalReceive) {
                                        dirtyFlags |= 0x1000000000L;
                                }
                                else {
                                        dirtyFlags |= 0x800000000L;
                                }
                            }
                            if((dirtyFlags & 0x40000000000L) != 0) {
                                if(vmOpenAnimalReceive) {
                                        dirtyFlags |= 0x400000000000L;
                                }
                                else {
                                        dirtyFlags |= 0x200000000000L;
                                }
                            }
                            if((dirtyFlags & 0x100000L) != 0) {
                                if(vmRedEnvelopeReceive) {
                                        dirtyFlags |= 0x10000000L;
                                }
                                else {
                                        dirtyFlags |= 0x8000000L;
                                }
                            }
                            if((dirtyFlags & 0x5010L) != 0) {
                                if(vmRedEnvelopeReceive) {
                                        dirtyFlags |= 0x400000000000000L;
                                }
                                else {
                                        dirtyFlags |= 0x200000000000000L;
                                }
                            }
                            // A true openAnimalComplete sets 0x40000000000, which lets the
                            // openAnimal button text come from openAnimalReceive. A false value
                            // leaves that button at "赚取能量".
                            if((dirtyFlags & 0x5010L) != 0) {
                                if(vmOpenAnimalComplete) {
                                        dirtyFlags |= 0x40000000000L;
                                        dirtyFlags |= 0x100000000000000L;
                                }
                                else {
                                        dirtyFlags |= 0x20000000000L;
                                        dirtyFlags |= 0x80000000000000L;
                                }
                            }
                            if((dirtyFlags & 0x40000L) != 0) {
                                if(vmLuckyReceive) {
                                        dirtyFlags |= 0x4000000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000000L;
                                }
                            }
                            if((dirtyFlags & 0x5010L) != 0) {
                                if(vmLuckyReceive) {
                                        dirtyFlags |= 0x400000000L;
                                }
                                else {
                                        dirtyFlags |= 0x200000000L;
                                }
                            }


                            // Thresholds: animalHit and lucky need 5, and redEnvelope needs 15.
                            // Below its threshold a button reads "赚取能量" whatever its receive flag
                            // is.
                            vmAnimalHitNumber5 = (vmAnimalHitNumber) >= (5);
                            vmLuckyNumber5 = (vmLuckyNumber) >= (5);
                            vmRedEnvelopeNumber15 = (vmRedEnvelopeNumber) >= (15);
                            // The background follows the receive flag alone and ignores the
                            // threshold. For example, animalHitNumber 2 with animalHitReceive true
                            // shows "赚取能量" on a vip_btn_r2 background.
                            vmAnimalHitReceiveBackground = (vmAnimalHitReceive) ? (R.mipmap.vip_btn_r2) : (R.mipmap.vip_btn_r1);
                            vmOpenAnimalReceiveBackground = (vmOpenAnimalReceive) ? (R.mipmap.vip_btn_r2) : (R.mipmap.vip_btn_r1);
                            vmRedEnvelopeReceiveBackground = (vmRedEnvelopeReceive) ? (R.mipmap.vip_btn_r2) : (R.mipmap.vip_btn_r1);
                            vmLuckyReceiveBackground = (vmLuckyReceive) ? (R.mipmap.vip_btn_r2) : (R.mipmap.vip_btn_r1);
                            if((dirtyFlags & 0x5010L) != 0) {
                                if(vmAnimalHitNumber5) {
                                        dirtyFlags |= 0x4000000000000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000000000000L;
                                }
                            }
                            if((dirtyFlags & 0x5010L) != 0) {
                                if(vmLuckyNumber5) {
                                        dirtyFlags |= 0x40000L;
                                }
                                else {
                                        dirtyFlags |= 0x20000L;
                                }
                            }
                            if((dirtyFlags & 0x5010L) != 0) {
                                if(vmRedEnvelopeNumber15) {
                                        dirtyFlags |= 0x100000L;
                                }
                                else {
                                        dirtyFlags |= 0x80000L;
                                }
                            }


                            // Counter texts use full-width parentheses and raw counts. For
                            // example, animalHitNumber 3 gives "（3/5）", 7 gives "（7/5）", and
                            // adCompleteNumber 2 with adNumber 5 gives "（2/5）".
                            vmAnimalHitNumberText = ("（" + vmAnimalHitNumber) + "/5）";
                            vmLuckyNumberText = ("（" + vmLuckyNumber) + "/5）";
                            vmRedEnvelopeNumberText = ("（" + vmRedEnvelopeNumber) + "/15）";
                            vmOpenAnimalCompleteText = ("（" + (vmOpenAnimalComplete ? 1 : 0)) + "/1）";
                            vmAdNumberText = ("（" + vmAdCompleteNumber + "/" + vmAdNumber) + "）";
                    }


                    // Read outside the 0x5010 check because the ad button text also needs
                    // adComplete when only the ad text (0x80) changed. With a null entity it stays
                    // false.
                    if (vmCashBackVipTaskVOGetValue != null) {
                        // read vm.cashBackVipTaskVO.getValue().getAdComplete()
                        vmAdComplete = vmCashBackVipTaskVOGetValue.getAdComplete();
                    }
                    if((dirtyFlags & 0x5010L) != 0) {
                        if(vmAdComplete) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    // Sets 0x80000000000 when the ad task is incomplete, so the pass re-reads the
                    // ad text below even if bit 0x80 was not dirty.
                    if((dirtyFlags & 0x5090L) != 0) {
                        if(vmAdComplete) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }
                    if((dirtyFlags & 0x5010L) != 0) {
                        // read vm.cashBackVipTaskVO.getValue().getAdComplete() ? R.mipmap.vip_btn_r2 : R.mipmap.vip_btn_r1
                        vmAdCompleteBackground = (vmAdComplete) ? (R.mipmap.vip_btn_r2) : (R.mipmap.vip_btn_r1);
                    }
            }
            // A null or false value picks vip_card_par and true picks vip_card_par2.
            // getDrawableFromResource turns the chosen id into a Drawable using imageView35.
            if ((dirtyFlags & 0x5020L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsExpandMore = null;

                    if (vm != null) {
                        // read vm.isExpandMore
                        vmIsExpandMore = vm.isExpandMore();
                    }
                    updateLiveDataRegistration(5, vmIsExpandMore);


                    // read vm.isExpandMore.getValue()
                    boolean vmIsExpandMoreGetValue = safeUnbox(vmIsExpandMore != null ? vmIsExpandMore.getValue() : null);
                    if((dirtyFlags & 0x5020L) != 0) {
                        if(vmIsExpandMoreGetValue) {
                                dirtyFlags |= 0x1000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000L;
                        }
                    }


                    // read vm.isExpandMore.getValue() ? @drawable/vip_card_par2 : @drawable/vip_card_par
                    vmIsExpandMoreImageView35 = getDrawableFromResource(this.imageView35, (vmIsExpandMoreGetValue) ? (R.drawable.vip_card_par2) : (R.drawable.vip_card_par));
            }
            if ((dirtyFlags & 0x5040L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmTime5 = null;

                    if (vm != null) {
                        // read vm.time5
                        vmTime5 = vm.getTime5();
                    }
                    updateLiveDataRegistration(6, vmTime5);


                    if (vmTime5 != null) {
                        // read vm.time5.getValue()
                        vmTime5GetValue = vmTime5.getValue();
                    }
            }
            // The ad button is enabled only when the text equals "赚取能量" exactly. A null text or
            // any other string disables it.
            if ((dirtyFlags & 0x5080L) != 0) {

                    if (vm != null) {
                        // read vm.adButtonText
                        adButtonText = vm.getAdButtonText();
                    }
                    updateLiveDataRegistration(7, adButtonText);


                    if (adButtonText != null) {
                        // read vm.adButtonText.getValue()
                        adButtonTextValue = adButtonText.getValue();
                    }


                    if (adButtonTextValue != null) {
                        // read vm.adButtonText.getValue().equals("赚取能量")
                        adButtonTextValueEqualsEarnEnergy = adButtonTextValue.equals("赚取能量");
                    }
            }
            if ((dirtyFlags & 0x5100L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmTime6 = null;

                    if (vm != null) {
                        // read vm.time6
                        vmTime6 = vm.getTime6();
                    }
                    updateLiveDataRegistration(8, vmTime6);


                    if (vmTime6 != null) {
                        // read vm.time6.getValue()
                        vmTime6GetValue = vmTime6.getValue();
                    }
            }
            // Matching uses ArrayList.contains, so it is exact and case-sensitive. "punchCard",
            // "redPacket", "openAnimal", "animalHit", "lucky" and "ad" begin in lower case, while
            // the other seven names begin in upper case, so a list holding "qq" would not show the
            // QQ row.
            if ((dirtyFlags & 0x5200L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> vmVipTaskList = null;
                    java.util.ArrayList<java.lang.String> vmVipTaskListGetValue = null;

                    if (vm != null) {
                        // read vm.vipTaskList
                        vmVipTaskList = vm.getVipTaskList();
                    }
                    updateLiveDataRegistration(9, vmVipTaskList);


                    if (vmVipTaskList != null) {
                        // read vm.vipTaskList.getValue()
                        vmVipTaskListGetValue = vmVipTaskList.getValue();
                    }


                    // Thirteen checks, one per row container. A name missing from the list passes
                    // false to that container's visibility.
                    if (vmVipTaskListGetValue != null) {
                        vmVipTaskListGetValueContainsQQ = vmVipTaskListGetValue.contains("QQ");
                        vmVipTaskListGetValueContainsDouYin = vmVipTaskListGetValue.contains("DouYin");
                        vmVipTaskListGetValueContainsKuaiShou = vmVipTaskListGetValue.contains("KuaiShou");
                        vmVipTaskListGetValueContainsPunchCard = vmVipTaskListGetValue.contains("punchCard");
                        vmVipTaskListGetValueContainsGongZhongHao = vmVipTaskListGetValue.contains("GongZhongHao");
                        vmVipTaskListGetValueContainsTaoBao = vmVipTaskListGetValue.contains("TaoBao");
                        vmVipTaskListGetValueContainsRedPacket = vmVipTaskListGetValue.contains("redPacket");
                        vmVipTaskListGetValueContainsOpenAnimal = vmVipTaskListGetValue.contains("openAnimal");
                        vmVipTaskListGetValueContainsWeiBo = vmVipTaskListGetValue.contains("WeiBo");
                        vmVipTaskListGetValueContainsWeiXin = vmVipTaskListGetValue.contains("WeiXin");
                        vmVipTaskListGetValueContainsAnimalHit = vmVipTaskListGetValue.contains("animalHit");
                        vmVipTaskListGetValueContainsLucky = vmVipTaskListGetValue.contains("lucky");
                        vmVipTaskListGetValueContainsAd = vmVipTaskListGetValue.contains("ad");
                    }
            }
            // time3 uses local id 10 and is written to mboundView41.
            if ((dirtyFlags & 0x5400L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmTime3 = null;

                    if (vm != null) {
                        // read vm.time3
                        vmTime3 = vm.getTime3();
                    }
                    updateLiveDataRegistration(10, vmTime3);


                    if (vmTime3 != null) {
                        // read vm.time3.getValue()
                        vmTime3GetValue = vmTime3.getValue();
                    }
            }
            // time4 uses local id 11 and is written to mboundView42.
            if ((dirtyFlags & 0x5800L) != 0) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> vmTime4 = null;

                    if (vm != null) {
                        // read vm.time4
                        vmTime4 = vm.getTime4();
                    }
                    updateLiveDataRegistration(11, vmTime4);


                    if (vmTime4 != null) {
                        // read vm.time4.getValue()
                        vmTime4GetValue = vmTime4.getValue();
                    }
            }
        }
        // read vm.cashBackVipTaskVO.getValue().getLuckyReceive() ? "完成任务" : "领取能量"
        java.lang.String vmLuckyReceiveText = ((dirtyFlags & 0x40000L) != 0) ? ((vmLuckyReceive) ? ("完成任务") : ("领取能量")) : null;
        // read vm.cashBackVipTaskVO.getValue().getRedEnvelopeReceive() ? "完成任务" : "领取能量"
        java.lang.String vmRedEnvelopeReceiveText = ((dirtyFlags & 0x100000L) != 0) ? ((vmRedEnvelopeReceive) ? ("完成任务") : ("领取能量")) : null;
        // read vm.activityPageVO.getValue().getEnergyValue().intValue()
        int vmEnergyValueIntValue = ((dirtyFlags & 0x8000L) != 0 && vmEnergyValue != null) ? (vmEnergyValue.intValue()) : 0;
        // read vm.cashBackVipTaskVO.getValue().getAnimalHitReceive() ? "完成任务" : "领取能量"
        java.lang.String vmAnimalHitReceiveText = ((dirtyFlags & 0x4000000000000L) != 0) ? ((vmAnimalHitReceive) ? ("完成任务") : ("领取能量")) : null;
        // Re-reads the ad text when the ad task is incomplete, because the displayed ad text falls
        // back to it. Without this step, a change to the entity alone (0x10) would display null,
        // since the 0x5080 block did not run. The LiveData is registered again under id 7. With a
        // null vm the saved reference is also null.
        if ((dirtyFlags & 0x80000000000L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> adButtonTextData = (vm != null) ? (vm.getAdButtonText()) : (adButtonText);
                updateLiveDataRegistration(7, adButtonTextData);


                if (adButtonTextData != null) {
                    // read vm.adButtonText.getValue()
                    adButtonTextValue = adButtonTextData.getValue();
                }
        }
        // read vm.cashBackVipTaskVO.getValue().getOpenAnimalReceive() ? "完成任务" : "领取能量"
        java.lang.String vmOpenAnimalReceiveText = ((dirtyFlags & 0x40000000000L) != 0) ? ((vmOpenAnimalReceive) ? ("完成任务") : ("领取能量")) : null;
        // Progress is 0 for a null energy and otherwise the integer part of the energy. For
        // example, energy 37.8 sets progress 37 while textView35 shows "37.8".
        int vmEnergyProgress = 0;
        if ((dirtyFlags & 0x5002L) != 0) {
            // read vm.activityPageVO.getValue().getEnergyValue() == null ? 0 : vm.activityPageVO.getValue().getEnergyValue().intValue()
            vmEnergyProgress = (vmEnergyValueIsNull) ? (0) : (vmEnergyValueIntValue);
        }
        java.lang.String vmLuckyButtonText = null;
        java.lang.String vmRedEnvelopeButtonText = null;
        java.lang.String vmOpenAnimalButtonText = null;
        java.lang.String vmAnimalHitButtonText = null;
        // Each button text combines a threshold or completion flag with a receive text computed
        // above. For example, luckyNumber 6 gives "领取能量" with luckyReceive false and "完成任务" with
        // it true, while luckyNumber 4 gives "赚取能量".
        if ((dirtyFlags & 0x5010L) != 0) {
            vmLuckyButtonText = (vmLuckyNumber5) ? (vmLuckyReceiveText) : ("赚取能量");
            vmRedEnvelopeButtonText = (vmRedEnvelopeNumber15) ? (vmRedEnvelopeReceiveText) : ("赚取能量");
            vmOpenAnimalButtonText = (vmOpenAnimalComplete) ? (vmOpenAnimalReceiveText) : ("赚取能量");
            vmAnimalHitButtonText = (vmAnimalHitNumber5) ? (vmAnimalHitReceiveText) : ("赚取能量");
        }
        java.lang.String vmAdButtonDisplayText = null;
        // A completed ad task shows "完成任务". Otherwise the button shows whatever the ad text holds,
        // which may be null.
        if ((dirtyFlags & 0x5090L) != 0) {
            // read vm.cashBackVipTaskVO.getValue().getAdComplete() ? "完成任务" : adButtonTextValue
            vmAdButtonDisplayText = (vmAdComplete) ? ("完成任务") : (adButtonTextValue);
        }
        // Listeners are attached only on a full invalidate because the listener objects are final
        // and do not change. setVm and setClick do not re-attach them.
        if ((dirtyFlags & 0x4000L) != 0) {

            this.imageOpenVip.setOnClickListener(mCallback66);
            this.imageView33.setOnClickListener(mCallback49);
            this.imageView35.setOnClickListener(mCallback50);
            this.imageView62.setOnClickListener(mCallback64);
            this.imageView63.setOnClickListener(mCallback65);
            this.mboundView12.setOnClickListener(mCallback52);
            this.mboundView15.setOnClickListener(mCallback53);
            this.mboundView18.setOnClickListener(mCallback54);
            this.mboundView21.setOnClickListener(mCallback55);
            this.mboundView24.setOnClickListener(mCallback56);
            this.mboundView26.setOnClickListener(mCallback57);
            this.mboundView28.setOnClickListener(mCallback58);
            this.mboundView30.setOnClickListener(mCallback59);
            this.mboundView32.setOnClickListener(mCallback60);
            this.mboundView34.setOnClickListener(mCallback61);
            this.mboundView36.setOnClickListener(mCallback62);
            this.mboundView38.setOnClickListener(mCallback63);
            this.mboundView9.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0x5020L) != 0) {

            // Passes the Drawable resolved above, which switches between the two card backgrounds
            // as isExpandMore toggles.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageView35, vmIsExpandMoreImageView35);
        }
        // Container pairs: ad→10, openAnimal→13, redPacket→16, lucky→19, animalHit→22, QQ→25,
        // WeiXin→27, GongZhongHao→29, DouYin→31, KuaiShou→33, WeiBo→35, TaoBao→37, punchCard→7.
        // Each flag goes to the library's visibility adapter.
        if ((dirtyFlags & 0x5200L) != 0) {

            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView10, vmVipTaskListGetValueContainsAd);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView13, vmVipTaskListGetValueContainsOpenAnimal);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView16, vmVipTaskListGetValueContainsRedPacket);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView19, vmVipTaskListGetValueContainsLucky);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView22, vmVipTaskListGetValueContainsAnimalHit);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView25, vmVipTaskListGetValueContainsQQ);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView27, vmVipTaskListGetValueContainsWeiXin);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView29, vmVipTaskListGetValueContainsGongZhongHao);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView31, vmVipTaskListGetValueContainsDouYin);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView33, vmVipTaskListGetValueContainsKuaiShou);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView35, vmVipTaskListGetValueContainsWeiBo);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView37, vmVipTaskListGetValueContainsTaoBao);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.visibility(this.mboundView7, vmVipTaskListGetValueContainsPunchCard);
        }
        // Writes counters, button texts and backgrounds for the five counted rows. Backgrounds are
        // passed to the library's setBackground adapter as mipmap ids, unlike imageView35, which
        // gets a Drawable.
        if ((dirtyFlags & 0x5010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmAdNumberText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView12, vmAdCompleteBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, vmOpenAnimalCompleteText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, vmOpenAnimalButtonText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView15, vmOpenAnimalReceiveBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, vmRedEnvelopeNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, vmRedEnvelopeButtonText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView18, vmRedEnvelopeReceiveBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, vmLuckyNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, vmLuckyButtonText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView21, vmLuckyReceiveBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, vmAnimalHitNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, vmAnimalHitButtonText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView24, vmAnimalHitReceiveBackground);
        }
        // Kept apart from the text write because the enabled state depends only on the ad text,
        // while the displayed text also depends on adComplete.
        if ((dirtyFlags & 0x5080L) != 0) {

            this.mboundView12.setEnabled(adButtonTextValueEqualsEarnEnergy);
        }
        if ((dirtyFlags & 0x5090L) != 0) {

            // Runs on entity or ad text changes; see the fallback to the ad text above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, vmAdButtonDisplayText);
        }
        // All seven buttons receive the same enabled state, text and background from one
        // taskStatus value, so they always match each other.
        if ((dirtyFlags & 0x5008L) != 0) {

            this.mboundView26.setEnabled(vmTaskStatusEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, vmTaskStatusText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView26, vmTaskStatusBackground);
            this.mboundView28.setEnabled(vmTaskStatusEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, vmTaskStatusText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView28, vmTaskStatusBackground);
            this.mboundView30.setEnabled(vmTaskStatusEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, vmTaskStatusText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView30, vmTaskStatusBackground);
            this.mboundView32.setEnabled(vmTaskStatusEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, vmTaskStatusText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView32, vmTaskStatusBackground);
            this.mboundView34.setEnabled(vmTaskStatusEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, vmTaskStatusText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView34, vmTaskStatusBackground);
            this.mboundView36.setEnabled(vmTaskStatusEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, vmTaskStatusText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView36, vmTaskStatusBackground);
            this.mboundView38.setEnabled(vmTaskStatusEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, vmTaskStatusText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView38, vmTaskStatusBackground);
        }
        // Writes the activity page values: full and today refund counts, lack-day text and button,
        // progress bar and energy text. They all come from one value object under mask 0x5002.
        if ((dirtyFlags & 0x5002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmFullRefundCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmTodayRefundCountToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmLackDayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, vmLackDayButtonText);
            com.obnevex.jetpackmvvm.binding.BindingViewKt.setBackground(this.mboundView9, vmLackDayButtonBackground);
            this.progressCashBack.setProgress(vmEnergyProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView35, vmEnergyValueToString);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // Each time value is written unchanged to its own TextView, and a null value writes
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, vmTime1GetValue);
        }
        if ((dirtyFlags & 0x5004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, vmTime2GetValue);
        }
        if ((dirtyFlags & 0x5400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView41, vmTime3GetValue);
        }
        if ((dirtyFlags & 0x5800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView42, vmTime4GetValue);
        }
        if ((dirtyFlags & 0x5040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView43, vmTime5GetValue);
        }
        if ((dirtyFlags & 0x5100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView44, vmTime6GetValue);
        }
    }
    /**
     * Reads mClick once per tap. A null proxy turns every case into a no-op, so taps before
     * setClick are ignored. The source ids come from the listeners made in the constructor.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.caltenex.kjshenqi.mvvm.ui.fragment.OpenVipPermanentFragment.ClickProxy click = mClick;



        // Ids 1, 17 and 18 (imageView33, imageView63 and imageOpenVip) all call buyVip. Ids 9 to
        // 15 are the seven share and follow buttons. An id outside 1 to 18 matches no case and
        // makes no call.
        switch(sourceId) {
            case 1: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.buyVip();
                }
                break;
            }
            // Sent by imageView35, whose background toggles with isExpandMore.
            case 2: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.expandMoreClick();
                }
                break;
            }
            // Sent by mboundView9, the lack-day button.
            case 3: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clockIn();
                }
                break;
            }
            // Sent by mboundView12, which executeBindings disables unless the ad text equals
            // "赚取能量".
            case 4: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.adTask();
                }
                break;
            }
            // Sent by mboundView15, the openAnimal row button; the proxy method is named
            // openPetTask.
            case 5: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.openPetTask();
                }
                break;
            }
            case 6: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.redEnvelopTask();
                }
                break;
            }
            case 7: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.luckyTask();
                }
                break;
            }
            case 8: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.animalHitTask();
                }
                break;
            }
            case 9: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.shareQQ();
                }
                break;
            }
            case 10: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.shareWeiXin();
                }
                break;
            }
            // Sent by mboundView30, the button in the GongZhongHao row.
            case 11: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.focusWeiXingOfficialAccounts();
                }
                break;
            }
            case 12: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.focusDouYin();
                }
                break;
            }
            case 13: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.focusKuaiShou();
                }
                break;
            }
            case 14: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.focusWeiBo();
                }
                break;
            }
            case 15: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.focusTaoBao();
                }
                break;
            }
            // Sent by imageView62, the only source wired to buyPet.
            case 16: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.buyPet();
                }
                break;
            }
            // Sent by imageView63; same action as ids 1 and 18.
            case 17: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.buyVip();
                }
                break;
            }
            case 18: {
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.buyVip();
                }
                break;
            }
        }
    }
}
