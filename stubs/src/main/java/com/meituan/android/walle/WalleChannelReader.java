// Stand-in for the Walle channel reader: this build's package carries no channel block.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
