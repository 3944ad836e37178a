/*
 * Nine-grid image layout that loads each cell through GlideImageLoader2. Tapping a cell opens
 * XPopup's full-screen viewer on the whole url list, starting at that index. The viewer loads
 * images through ImageLoader and uses the tapped view as its source view.
 */
package com.caltenex.kjshenqi.fragment.social;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.caltenex.kjshenqi.utils.GlideImageLoader2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class NineGridTestLayout extends NineGridLayout {

    /**
     * Kept from the constructor and used for both image loading and building the popup.
     */
    private Context context;
    private int itemPosition;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Loading is skipped when context is null, so the cell stays empty.
     */
    @Override
    protected void displayImage(int index, RatioImageView imageView, String url) {
        if (context != null){
            GlideImageLoader2.loadImage2(context, url, imageView, true, 20, false);
        }
    }

    /**
     * 在这里处理图片的点击事件
     */
    @Override
    protected void onClickImage(int index, String url, List<String> urlList, final ImageView imageView) {
        // Copies the urls into a new list for the viewer, so the caller's list is not handed over.
        ArrayList<String> imageUrls = new ArrayList<>(urlList);
        new XPopup.Builder(context)
                .asImageViewer(imageView,index,imageUrls,   // 数据源
                        new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                                // Always points back to the view that was tapped, even after
                                // paging to another index. The viewer's closing animation
                                // therefore returns to that one cell.
                                popupView.updateSrcView(imageView);    // 当ImageViewer的pager切换了，就会回调这个方法，position就是目标索引
                            }
                        },
                        new ImageLoader())
                .show();
    }

    public void setItemPosition(int itemPosition){
        this.itemPosition = itemPosition;
    }
}
