// Stand-in for the custom-frame helper com.songpeng.maomi.DingZhiUtils (a library no registry
// serves): the members StartDingZhiActivity uses, composing the picked photo into the head mask
// with Android's Canvas.
package com.songpeng.maomi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class DingZhiUtils {
    private static DingZhiUtils instance;

    /** The photo cut to the mask's shape (SynthesisHeadPhoto's result). */
    public Bitmap hechengBitmap;
    public Bitmap maskBitmap;
    public Bitmap selectBitmap;
    /** The frames with the composed head drawn in. */
    public List<Bitmap> bitmapList = new ArrayList<>();

    public static synchronized DingZhiUtils getIstance() {
        if (instance == null) {
            instance = new DingZhiUtils();
        }
        return instance;
    }

    /** Scales the photo to the mask and keeps it where the mask is opaque. */
    public Bitmap SynthesisHeadPhoto(Bitmap mask, Bitmap photo) {
        Bitmap out = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(photo, new Rect(0, 0, photo.getWidth(), photo.getHeight()),
                new Rect(0, 0, mask.getWidth(), mask.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        bitmapList.clear();
        hechengBitmap = out;
        return out;
    }
}
