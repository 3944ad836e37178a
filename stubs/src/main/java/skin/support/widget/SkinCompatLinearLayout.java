// Stand-in for Android-skin-support (skin.support): only the classes this app uses, without skinning.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SkinCompatLinearLayout extends LinearLayout {
    public SkinCompatLinearLayout(Context context) { super(context); }
    public SkinCompatLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
