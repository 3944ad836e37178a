// Stand-in for UIWidget (com.aries.ui): only the calls this app makes.
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RadiusTextView extends TextView {
    public RadiusTextView(Context context) { super(context); }
    public RadiusTextView(Context context, AttributeSet attrs) { super(context, attrs); }
    public RadiusTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
