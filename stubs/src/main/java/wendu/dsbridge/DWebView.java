// Stand-in for DSBridge (wendu.dsbridge, X5 variant; JitPack only): a web view whose page can call
// the objects added with addJavascriptObject (registered as JavaScript interfaces under their namespace,
// "_dsbridge" when none is given).
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

public class DWebView extends com.tencent.smtt.sdk.WebView {
    public DWebView(Context context) { super(context); }
    public DWebView(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) return;
        addJavascriptInterface(object, namespace == null ? "_dsbridge" : namespace);
    }
}
