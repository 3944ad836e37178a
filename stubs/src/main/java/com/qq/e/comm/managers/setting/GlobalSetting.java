// Stand-in for the Tencent GDT ad SDK (com.qq.e): only the calls this app makes.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int channel;

    public static void setChannel(int value) {
        channel = value;
    }
}
