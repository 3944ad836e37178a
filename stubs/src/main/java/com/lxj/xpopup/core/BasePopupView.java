// Stand-in for the XPopup library (com.lxj.xpopup): only the calls this app makes.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private View implView;
    private boolean created;
    private boolean showing;
    private Runnable afterDismiss;

    public BasePopupView(Context context) {
        super(context);
        int layoutId = getPopupLayoutId();
        if (layoutId != 0) addView(LayoutInflater.from(context).inflate(layoutId, this, false));
    }

    protected int getPopupLayoutId() {
        return 0;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected PopupAnimator getPopupAnimator() {
        // Never called in this stub, so an animator a subclass returns has no effect; XPopup runs
        // it when showing and dismissing.
        return null;
    }

    public View getPopupImplView() {
        return implView;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        Context context = getContext();
        if (showing || (context instanceof Activity && ((Activity) context).isFinishing())) return this;
        if (!created) {
            created = true;
            int implId = getImplLayoutId();
            if (implId != 0) {
                implView = LayoutInflater.from(context).inflate(implId, this, false);
                addView(implView);
            } else if (getChildCount() > 0) {
                implView = getChildAt(0);
            }
            if (implView != null) place();
            setOnClickListener(v -> {
                if (popupInfo.dismissOnTouchOutside) dismiss();
            });
            onCreate();
            dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setOnCancelListener(d -> dismiss());
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x80000000 : 0);
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.getWindow().setSoftInputMode(popupInfo.moveUpToKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        showing = true;
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (!showing) return;
        showing = false;
        try {
            if (dialog.isShowing()) dialog.dismiss();
        } catch (RuntimeException ignored) {
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable after = afterDismiss;
        afterDismiss = null;
        if (after != null) after.run();
    }

    public void dismissWith(Runnable after) {
        if (showing) {
            afterDismiss = after;
            dismiss();
        } else if (after != null) {
            after.run();
        }
    }

    private void place() {
        implView.setClickable(true);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) implView.getLayoutParams();
        if (this instanceof FullScreenPopupView || this instanceof ImageViewerPopupView) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (this instanceof BottomPopupView) {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (this instanceof AttachPopupView || this instanceof PositionPopupView) {
            lp.gravity = Gravity.TOP | Gravity.START;
            addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> position());
        } else if (lp.gravity == -1) {
            lp.gravity = Gravity.CENTER;
        }
        implView.setLayoutParams(lp);
    }

    private void position() {
        int x = popupInfo.offsetX;
        int y = popupInfo.offsetY;
        View at = popupInfo.atView;
        if (this instanceof AttachPopupView && at != null) {
            int[] me = new int[2];
            int[] pos = new int[2];
            getLocationOnScreen(me);
            at.getLocationOnScreen(pos);
            x += pos[0] - me[0] + (popupInfo.isCenterHorizontal ? (at.getWidth() - implView.getWidth()) / 2 : 0);
            // Without PopupPosition.Top the popup always sits below atView, with no check for
            // room, and only x is clamped to this view; XPopup's attach popups pick above or below
            // by the space available.
            y += pos[1] - me[1] + (popupInfo.popupPosition == PopupPosition.Top ? -implView.getHeight() : at.getHeight());
            x = Math.max(0, Math.min(x, getWidth() - implView.getWidth()));
        } else if (popupInfo.isCenterHorizontal) {
            x += (getWidth() - implView.getWidth()) / 2;
        }
        implView.setTranslationX(x);
        implView.setTranslationY(y);
    }
}
