/*
 * Shows text longer than 100 characters either cut with "…" plus the " 全文" link, or whole plus the
 * " 收起" link, depending on expand. setCurrentText and setExpand both call render, which rebuilds
 * the whole text. A link tap only reports the current state to the listener, and expand changes
 * only through setExpand. The link tap also sets specialClicked, so the view's own click that
 * follows it is skipped once instead of reporting a content click.
 */
package com.caltenex.kjshenqi.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Post text that is cut after a few lines with a "全文" link; the link expands it ("收起" folds it
 * again). Taps on the text and on the link go to the listener.
 */
public class ExpandTextView extends AppCompatTextView {
    /**
     * The limit counts characters, not lines. For example, a 150-character text collapses to its
     * first 100 characters, then "…", then " 全文".
     */
    private static final int MAX_COLLAPSED = 100;
    private String currentText = "";
    private boolean expand = false;
    private boolean specialClicked = false;
    private ClickListener clickListener;

    public interface ClickListener {
        void onContentTextClick();

        void onSpecialTextClick(boolean currentExpand);
    }

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ClickableSpan only receives taps through LinkMovementMethod.
        setMovementMethod(LinkMovementMethod.getInstance());
        setOnClickListener(v -> {
            if (specialClicked) {
                specialClicked = false;
                return;
            }
            if (clickListener != null) clickListener.onContentTextClick();
        });
    }

    public String getCurrentText() {
        return currentText;
    }

    public void setCurrentText(String text) {
        // Null is stored as an empty string, so render never sees null.
        currentText = text == null ? "" : text;
        render();
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        render();
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    private void render() {
        // Text within the limit never gets a link, whatever the value of expand.
        if (currentText.length() <= MAX_COLLAPSED) {
            setText(currentText);
            return;
        }
        String body = expand ? currentText : currentText.substring(0, MAX_COLLAPSED) + "…";
        String special = expand ? " 收起" : " 全文";
        SpannableStringBuilder builder = new SpannableStringBuilder(body + special);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // expand is left unchanged here, so the listener receives the state from before
                // the tap.
                specialClicked = true;
                boolean was = expand;
                if (clickListener != null) clickListener.onSpecialTextClick(was);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#9E51FF"));
                ds.setUnderlineText(false);
            }
        }, body.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }
}
