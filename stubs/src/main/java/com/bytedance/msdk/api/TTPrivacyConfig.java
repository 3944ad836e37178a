// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the calls this app makes.
package com.bytedance.msdk.api;

public abstract class TTPrivacyConfig {
    public abstract boolean isCanUseLocation();
    public abstract boolean isCanUsePhoneState();
    public abstract boolean isLimitPersonalAds();
}
