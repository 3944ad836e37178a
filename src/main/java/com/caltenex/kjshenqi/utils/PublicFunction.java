package com.caltenex.kjshenqi.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Small helpers shared by the old screens.
 */
public class PublicFunction {
    private static final PublicFunction instance = new PublicFunction();

    public static PublicFunction getIstance() {
        return instance;
    }

    public void sendBordCast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }
}
