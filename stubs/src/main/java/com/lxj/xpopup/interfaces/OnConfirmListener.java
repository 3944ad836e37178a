// Stand-in for the XPopup library (com.lxj.xpopup): only the calls this app makes.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
