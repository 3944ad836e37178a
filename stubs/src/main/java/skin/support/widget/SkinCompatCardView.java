// Stand-in for Android-skin-support (skin.support): only the classes this app uses, without skinning.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;

public class SkinCompatCardView extends CardView {
    public SkinCompatCardView(Context context) { super(context); }
    public SkinCompatCardView(Context context, AttributeSet attrs) { super(context, attrs); }
    public SkinCompatCardView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
