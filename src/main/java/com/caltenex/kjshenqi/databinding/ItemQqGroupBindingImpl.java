/*
 * Fills a QQ group list item's name and number text views from a QQGroupVO. The constructor maps 7
 * view slots and marks everything dirty. setData stores the item, sets a dirty bit and requests a
 * rebind. executeBindings then reads the item's name and num under that bit and writes them to
 * tvName and tvQQGroupNum. mDirtyFlags is the only shared state, guarded by synchronized(this).
 */
package com.caltenex.kjshenqi.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.caltenex.kjshenqi.R;

public class ItemQqGroupBindingImpl extends ItemQqGroupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Slots 3 to 6 are found by id; slot 0 is the root, and slots 1 and 2 are the two text
        // views that the constructor reads by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 3);
        sViewsWithIds.put(R.id.ivRecommend, 4);
        sViewsWithIds.put(R.id.vNum, 5);
        sViewsWithIds.put(R.id.btnAdd, 6);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemQqGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 7 is the slot count, covering indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemQqGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes tvName and slot 2 becomes tvQQGroupNum, by the parent's parameter order;
        // 0 local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // The root and both text views have their tags cleared, and setRootTag then marks the root
        // so the binding can be found from it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvQQGroupNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; assigning it replaces the initial all-ones value
                // left by the field initializer.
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
        // Only variable id 1 (data) is known; any other id returns false.
        if (1 == variableId) {
            setData((com.caltenex.kjshenqi.mvvm.model.vo.QQGroupVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.caltenex.kjshenqi.mvvm.model.vo.QQGroupVO Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 marks data changed; property id 1 matches the id setVariable uses.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltenex.kjshenqi.mvvm.model.vo.QQGroupVO data = mData;
        java.lang.String dataName = null;
        java.lang.String dataNum = null;

        // The mask 0x3 covers both bits, so either a new item (0x1) or a full invalidation (0x2)
        // refreshes both texts.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, both strings stay null and both text views are cleared.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.num
                    dataNum = data.getNum();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, avoiding
            // needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQQGroupNum, dataNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields, no observed object can dirty this binding.
        return false;
    }

}
