/*
 * Shows a share-target picker dialog and reports the chosen platform to the listener given at
 * construction. onCreate inflates shared_app_dialog, finds the five platform rows and the close
 * icon, and routes all their clicks to onClick. onClick maps the clicked view id to a SHARE_MEDIA
 * value, calls the listener and dismisses the dialog.
 */
package com.caltenex.kjshenqi.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.share.interfaces.Shared_dialog_listener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharedAppDialog extends Dialog implements View.OnClickListener {
    LinearLayout shared_qq_friend, shared_qq_space, shared_weibo, shared_weixin, shared_wx_friends;
    ImageView close;
    Shared_dialog_listener shared_dialog_listener;

    public SharedAppDialog(Context context, int themeResId, Shared_dialog_listener shared_dialog_listener) {
        super(context, themeResId);
        this.shared_dialog_listener = shared_dialog_listener;
        // Touches outside the window do not close the dialog, but the back key still cancels it,
        // and cancelling that way calls no listener method.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shared_app_dialog);
        shared_qq_friend = (LinearLayout) findViewById(R.id.shared_qq_friend);
        shared_qq_space = (LinearLayout) findViewById(R.id.shared_qq_space);
        shared_weibo = (LinearLayout) findViewById(R.id.shared_weibo);
        shared_weixin = (LinearLayout) findViewById(R.id.shared_weixin);
        shared_wx_friends = (LinearLayout) findViewById(R.id.shared_wx_friends);
        close = (ImageView) findViewById(R.id.close);
        shared_qq_friend.setOnClickListener(this);
        shared_qq_space.setOnClickListener(this);
        shared_weibo.setOnClickListener(this);
        shared_weixin.setOnClickListener(this);
        shared_wx_friends.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Mapping: shared_qq_friend to QQ, shared_qq_space to QZONE, shared_weibo to SINA,
        // shared_weixin to WEIXIN and shared_wx_friends to WEIXIN_CIRCLE. The listener runs before
        // dismiss and is called without a null check, so it must be non-null once a platform row
        // is clicked; close only dismisses.
        int i = v.getId();
        if (i == R.id.shared_qq_friend) {
            shared_dialog_listener.sharedApp(SHARE_MEDIA.QQ);
            dismiss();
        } else if (i == R.id.shared_qq_space) {
            shared_dialog_listener.sharedApp(SHARE_MEDIA.QZONE);
            dismiss();
        } else if (i == R.id.shared_weibo) {
            shared_dialog_listener.sharedApp(SHARE_MEDIA.SINA);
            dismiss();
        } else if (i == R.id.shared_weixin) {
            shared_dialog_listener.sharedApp(SHARE_MEDIA.WEIXIN);
            dismiss();
        } else if (i == R.id.shared_wx_friends) {
            shared_dialog_listener.sharedApp(SHARE_MEDIA.WEIXIN_CIRCLE);
            dismiss();
        } else if (i == R.id.close) {
            dismiss();
        }
    }
}
