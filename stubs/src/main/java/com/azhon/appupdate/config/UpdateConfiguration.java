// Stand-in for AppUpdate (com.azhon.appupdate): only the calls this app makes.
package com.azhon.appupdate.config;

public class UpdateConfiguration {
    private boolean jumpInstallPage = true;
    private boolean showBgdToast = true;

    /**
     * The log, button color, notification and forced-upgrade settings are ignored in this stub.
     */
    public UpdateConfiguration setEnableLog(boolean enable) { return this; }
    public UpdateConfiguration setJumpInstallPage(boolean jump) { jumpInstallPage = jump; return this; }
    public UpdateConfiguration setDialogButtonTextColor(int color) { return this; }
    public UpdateConfiguration setShowNotification(boolean show) { return this; }
    public UpdateConfiguration setShowBgdToast(boolean show) { showBgdToast = show; return this; }
    public UpdateConfiguration setForcedUpgrade(boolean forced) { return this; }

    public boolean isJumpInstallPage() { return jumpInstallPage; }
    public boolean isShowBgdToast() { return showBgdToast; }
}
