/*
 * Binds the red-envelope chat screen's views to a RedEnvelopeChatVM and a click proxy, and shows
 * myMessage in the edit text and adCount as "n/30" in textView52. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind. The view writes happen later in
 * executeBindings, which snapshots and clears the mask under the instance lock and then runs only
 * the branches whose bits are set. Text typed into the edit field flows back into myMessage
 * through an inverse listener. Three views send their clicks through one numbered callback to the
 * proxy's methods.
 */
package com.caltenex.kjshenqi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets every click callback created here end up in
 * _internalCallbackOnClick, carrying its numeric source id.
 */
public class ActivityRedEnvelopesChatBindingImpl extends ActivityRedEnvelopesChatBinding implements OnClickListener.Listener {

    /**
     * Always null, so mapBindings has no included layouts to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 6 through 12 of the bindings array. Slots 0 to 5 hold the
     * views whose tags the constructor clears, so the two ranges must stay disjoint.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout taken from slot 0; it is kept so that its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Source id 2: attached to imageView69 and routed to openExchangeShopActivity.
     */
    @NonNull
    private final View.OnClickListener mCallback47;
    /**
     * Source id 3: attached to button2 and routed to sendMessage.
     */
    @NonNull
    private final View.OnClickListener mCallback48;
    /**
     * Source id 1: attached to imageView68 and routed to backClick.
     */
    @NonNull
    private final View.OnClickListener mCallback46;

    /**
     * Inverse half of the two-way text binding. It is attached as the text watcher's change
     * listener on a full rebind, and it copies the EditText's current text into
     * viewModel.myMessage.
     */
    @Nullable
    private InverseBindingListener editTextTextPersonNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.myMessage
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextTextPersonName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.myMessage
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMyMessage = null;
            // viewModel
            com.caltenex.kjshenqi.mvvm.ui.vm.RedEnvelopeChatVM viewModel = mViewModel;
            // viewModel.myMessage != null
            boolean viewModelMyMessageJavaLangObjectNull = false;



            // If either the view model or its myMessage LiveData is missing, the typed text is
            // dropped and nothing is written back.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMyMessage = viewModel.getMyMessage();

                viewModelMyMessageJavaLangObjectNull = (viewModelMyMessage) != (null);
                if (viewModelMyMessageJavaLangObjectNull) {




                    // LiveData.setValue must run on the main thread; text watcher callbacks arrive
                    // there. The new value then comes back through onChangeViewModelMyMessage as
                    // bit 0x1.
                    viewModelMyMessage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty bits: 0x1 viewModel.myMessage, 0x2 viewModel.adCount, 0x4 click, 0x8 viewModel, 0x10 full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view4, 6);
        sViewsWithIds.put(R.id.textView50, 7);
        sViewsWithIds.put(R.id.imageView109, 8);
        sViewsWithIds.put(R.id.constraintLayout, 9);
        sViewsWithIds.put(R.id.imageView113, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
        sViewsWithIds.put(R.id.imageView110, 12);
    }

    /**
     * mapBindings walks the root's view tree and fills a 13-slot array (indices 0 to 12), which
     * the private constructor then unpacks by position.
     */
    public ActivityRedEnvelopesChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRedEnvelopesChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots: 0 for myMessage and 1 for adCount, the
        // same ids used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Clears the tags on the views in slots 0 to 5 and on the root container; setRootTag
        // afterwards ties this binding to root.
        this.button2.setTag(null);
        this.editTextTextPersonName.setTag(null);
        this.imageView68.setTag(null);
        this.imageView69.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView52.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 2);
        mCallback48 = new OnClickListener(this, 3);
        mCallback46 = new OnClickListener(this, 1);
        // Starting from the full-rebind bit makes the first executeBindings attach the listeners
        // and the text watcher as well as set both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 rather than ORing it in is enough, because every mask tested in
                // executeBindings (0x1b, 0x19, 0x1a, 0x10) includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the click bit 0x4 that executeBindings
            // never tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 selects the click proxy and id 3 the view model. Any other id returns
        // false, which tells the caller that this binding has no such variable.
        if (4 == variableId) {
            setClick((com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopesChatActivity.ClickProxy) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.caltenex.kjshenqi.mvvm.ui.vm.RedEnvelopeChatVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopesChatActivity.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings has no branch for bit 0x4, because the listeners read mClick only
            // when clicked. A new proxy therefore takes effect without reattaching anything.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.caltenex.kjshenqi.mvvm.ui.vm.RedEnvelopeChatVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x19 and 0x1a masks. A new view model therefore rereads
            // myMessage and adCount and moves both LiveData registrations to the new instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for myMessage and 1 for
        // adCount. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMyMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAdCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMyMessage, int fieldId) {
        // fieldId 0 stands for the whole value changing. Any other id is ignored and returns
        // false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelAdCount, int fieldId) {
        // Same rule as for myMessage, but it marks adCount with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset under the lock. A change that arrives while views are being
        // written then sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textConversIntegerViewModelAdCountStringResource = null;
        java.lang.Integer viewModelAdCountGetValue = null;
        com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopesChatActivity.ClickProxy click = mClick;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAdCount = null;
        com.caltenex.kjshenqi.mvvm.ui.vm.RedEnvelopeChatVM viewModel = mViewModel;
        java.lang.String textConversIntegerViewModelAdCountStringInt30 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMyMessage = null;
        java.lang.String viewModelMyMessageGetValue = null;



        // 0x1b is the union of the two inner masks. For example, a lone myMessage change (0x1)
        // enters here, passes 0x19 and fails 0x1a, so adCount is not reread.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myMessage
                        viewModelMyMessage = viewModel.getMyMessage();
                    }
                    // Runs even when viewModelMyMessage is null, so slot 0 no longer observes an
                    // old LiveData after the view model is cleared.
                    updateLiveDataRegistration(0, viewModelMyMessage);

                    if (viewModelMyMessage != null) {
                        // read viewModel.myMessage.getValue()
                        viewModelMyMessageGetValue = viewModelMyMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adCount
                        viewModelAdCount = viewModel.getAdCount();
                    }
                    updateLiveDataRegistration(1, viewModelAdCount);

                    // If the LiveData or its value is null, viewModelAdCountGetValue stays null
                    // and String.valueOf yields "null", giving "null/30". A value of 12 gives
                    // "12/30".
                    if (viewModelAdCount != null) {
                        // read viewModel.adCount.getValue()
                        viewModelAdCountGetValue = viewModelAdCount.getValue();
                    }
                    // read String.valueOf(viewModel.adCount.getValue())
                    textConversIntegerViewModelAdCountStringResource = String.valueOf(viewModelAdCountGetValue);

                    // read String.valueOf(viewModel.adCount.getValue()) + ("/30")
                    textConversIntegerViewModelAdCountStringInt30 = textConversIntegerViewModelAdCountStringResource
                        + ("/30");
            }
        }
        // Listeners and the text watcher are attached only on a full rebind, and later passes
        // leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.button2.setOnClickListener(mCallback48);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextTextPersonName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextTextPersonNameandroidTextAttrChanged);
            this.imageView68.setOnClickListener(mCallback46);
            this.imageView69.setOnClickListener(mCallback47);
        }
        // Pushes the view model's text into the EditText; together with the inverse listener this
        // closes the two-way loop.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTextPersonName, viewModelMyMessageGetValue);
        }
        // Runs on an adCount change, a new view model or a full rebind, using the label built
        // above.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView52, textConversIntegerViewModelAdCountStringInt30);
        }
    }
    /**
     * Single target for all three listeners. Each case rechecks mClick at click time, so a click
     * before setClick or after setClick(null) does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.caltenex.kjshenqi.mvvm.ui.activity.RedEnvelopesChatActivity.ClickProxy click = mClick;



        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.backClick();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openExchangeShopActivity();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.sendMessage();
                }
                break;
            }
        }
    }
}
