/*
 * Callback receiving the platform chosen in the share dialog.
 */
package com.caltenex.kjshenqi.share.interfaces;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface Shared_dialog_listener {
    void sharedApp(SHARE_MEDIA share_media);
}
