// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): only the calls this app makes.
package com.bytedance.msdk.api;

public class TTAdConfig {
    /**
     * Every builder setting is ignored in this stub, and build returns an empty config.
     */
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder appName(String appName) { return this; }
        public Builder openAdnTest(boolean open) { return this; }
        public Builder isPanglePaid(boolean paid) { return this; }
        public Builder setPublisherDid(String did) { return this; }
        public Builder openDebugLog(boolean open) { return this; }
        public Builder usePangleTextureView(boolean use) { return this; }
        public Builder setPangleTitleBarTheme(int theme) { return this; }
        public Builder allowPangleShowNotify(boolean allow) { return this; }
        public Builder allowPangleShowPageWhenScreenLock(boolean allow) { return this; }
        public Builder setPangleDirectDownloadNetworkType(int... types) { return this; }
        public Builder needPangleClearTaskReset(String... names) { return this; }
        public Builder setUserInfoForSegment(UserInfoForSegment segment) { return this; }
        public Builder setPrivacyConfig(TTPrivacyConfig config) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
