// Stand-in for the XPopup library (com.lxj.xpopup): only the calls this app makes.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import java.util.List;

public class XPopup {
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder offsetX(int offsetX) { info.offsetX = offsetX; return this; }
        public Builder offsetY(int offsetY) { info.offsetY = offsetY; return this; }
        public Builder hasShadowBg(boolean hasShadowBg) { info.hasShadowBg = hasShadowBg; return this; }
        public Builder atView(View atView) { info.atView = atView; return this; }
        public Builder popupPosition(PopupPosition position) { info.popupPosition = position; return this; }
        /**
         * Stored but never read in this stub, so popups show and dismiss with no animation, unlike
         * XPopup.
         */
        public Builder popupAnimation(PopupAnimation animation) { info.popupAnimation = animation; return this; }
        public Builder dismissOnTouchOutside(boolean dismiss) { info.dismissOnTouchOutside = dismiss; return this; }
        public Builder dismissOnBackPressed(boolean dismiss) { info.dismissOnBackPressed = dismiss; return this; }
        public Builder isCenterHorizontal(boolean center) { info.isCenterHorizontal = center; return this; }
        public Builder moveUpToKeyboard(boolean move) { info.moveUpToKeyboard = move; return this; }
        /**
         * Only beforeShow and onDismiss are ever called on this callback in this stub; XPopup also
         * calls onCreated, onShow and its other hooks.
         */
        public Builder setPopupCallback(SimpleCallback callback) { info.xPopupCallback = callback; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }

        public LoadingPopupView asLoading() {
            LoadingPopupView popupView = new LoadingPopupView(context);
            popupView.popupInfo = info;
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, isHideCancel);
            popupView.popupInfo = info;
            return popupView;
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<?> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context)
                    .setSrcView(srcView, currentPosition)
                    .setImageUrls(urls)
                    .setSrcViewUpdateListener(srcViewUpdateListener)
                    .setXPopupImageLoader(imageLoader);
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
