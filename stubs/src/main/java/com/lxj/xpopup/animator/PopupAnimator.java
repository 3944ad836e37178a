// Stand-in for the XPopup library (com.lxj.xpopup): only the calls this app makes.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
