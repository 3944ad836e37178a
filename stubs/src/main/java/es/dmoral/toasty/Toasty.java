// Stand-in for the Toasty library (es.dmoral.toasty): only the calls this app makes.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public class Toasty {
    public static Toast normal(Context context, CharSequence message) { return normal(context, message, Toast.LENGTH_SHORT); }
    public static Toast normal(Context context, CharSequence message, int duration) { return Toast.makeText(context, message, duration); }
    /**
     * Warning, error, success and info all give the same plain Toast.makeText toast in this stub,
     * unlike Toasty, which colours each kind and adds its own icon.
     */
    public static Toast warning(Context context, CharSequence message) { return normal(context, message); }
    public static Toast warning(Context context, CharSequence message, int duration) { return normal(context, message, duration); }
    public static Toast error(Context context, CharSequence message) { return normal(context, message); }
    public static Toast error(Context context, CharSequence message, int duration) { return normal(context, message, duration); }
    public static Toast success(Context context, CharSequence message) { return normal(context, message); }
    public static Toast success(Context context, CharSequence message, int duration) { return normal(context, message, duration); }
    public static Toast info(Context context, CharSequence message) { return normal(context, message); }
    public static Toast info(Context context, CharSequence message, int duration) { return normal(context, message, duration); }
    // message given as a string resource (Toasty's @StringRes overloads)
    public static Toast normal(Context context, int message) { return normal(context, context.getText(message)); }
    public static Toast warning(Context context, int message) { return normal(context, context.getText(message)); }
    public static Toast error(Context context, int message) { return normal(context, context.getText(message)); }
    public static Toast success(Context context, int message) { return normal(context, context.getText(message)); }
    public static Toast info(Context context, int message) { return normal(context, context.getText(message)); }
}
