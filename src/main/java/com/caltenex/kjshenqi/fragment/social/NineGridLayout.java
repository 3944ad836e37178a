/*
 * ViewGroup that lays out one image view per URL in a square-cell grid. setImg rebuilds the
 * children and hands each one to the subclass's displayImage. onMeasure sizes the cells from the
 * width and spacing, and onLayout places them row by row. columns() reads the URL list while the
 * measure and layout passes count the children, and setImg keeps the two counts equal.
 */
package com.caltenex.kjshenqi.fragment.social;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caltenex.kjshenqi.entity.SocialImgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out up to nine images in rows of three (one image alone, four in two rows of two); the
 * subclass loads each image and handles taps.
 */
public abstract class NineGridLayout extends ViewGroup {
    /**
     * Images past the ninth are dropped in setImg.
     */
    private static final int MAX = 9;
    private int spacing = 0;
    private final List<String> urls = new ArrayList<>();

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void displayImage(int index, RatioImageView imageView, String url);

    protected abstract void onClickImage(int index, String url, List<String> urlList, ImageView imageView);

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        requestLayout();
    }

    public void setImg(List<SocialImgEntity> imgs) {
        urls.clear();
        if (imgs != null) {
            for (SocialImgEntity img : imgs) {
                // Stops copying once nine URLs are held, so a list of 12 images shows 9.
                if (urls.size() == MAX) break;
                urls.add(img.getImgUrl());
            }
        }
        removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            final RatioImageView imageView = new RatioImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The click handler reads the URL list field when the tap happens, and passes the list
            // itself rather than a snapshot.
            imageView.setOnClickListener(v -> onClickImage(index, urls.get(index), urls, imageView));
            addView(imageView);
            displayImage(i, imageView, urls.get(i));
        }
        requestLayout();
    }

    private int columns() {
        int n = urls.size();
        // Example: 1 image gives 1 column, 4 give 2 (a 2×2 block), and 2, 3 or 5 to 9 give 3.
        return n == 1 ? 1 : (n == 4 ? 2 : 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        // With no images the view takes the full width and zero height.
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cols = columns();
        // The cell always fits three columns, even with two columns for four images: width 300 and
        // spacing 6 give (300−12)/3 = 96.
        int cell = (width - spacing * 2) / 3;
        // A single image is larger, two-thirds of the width: 200 for width 300.
        if (n == 1) cell = width * 2 / 3;
        // Ceiling division: 5 images in 3 columns give 2 rows, so the height is 2×96 + 6 = 198.
        int rows = (n + cols - 1) / cols;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) getChildAt(i).measure(spec, spec);
        setMeasuredDimension(width, rows * cell + (rows - 1) * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int n = getChildCount();
        if (n == 0) return;
        int cols = columns();
        for (int i = 0; i < n; i++) {
            int cell = getChildAt(i).getMeasuredWidth();
            // Cells start at the left edge; a 2-column grid leaves the last third of the width
            // empty.
            int left = (i % cols) * (cell + spacing);
            int top = (i / cols) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
