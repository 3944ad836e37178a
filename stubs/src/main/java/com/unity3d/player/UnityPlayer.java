// Stand-in for the Unity player (com.unity3d.player): only the calls this app makes; an empty view that drops messages.
package com.unity3d.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) { super(context); }
    public UnityPlayer(Context context, AttributeSet attrs) { super(context, attrs); }
    public UnityPlayer(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public static void UnitySendMessage(String gameObject, String method, String message) {
    }
}
