// Stand-in for the Umeng share SDK (com.umeng.socialize): only the calls this app makes.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
