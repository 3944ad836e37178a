// Stand-in for Bugly crash reporting (com.tencent.bugly): the settings it is started with.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;

    public BuglyStrategy setAppChannel(String channel) {
        appChannel = channel;
        return this;
    }

    public String getAppChannel() {
        return appChannel;
    }
}
