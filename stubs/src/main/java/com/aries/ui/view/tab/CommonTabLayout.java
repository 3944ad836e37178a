// Stand-in for UIWidget (com.aries.ui): only the calls this app makes.
package com.aries.ui.view.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aries.ui.view.tab.listener.CustomTabEntity;
import com.aries.ui.view.tab.listener.OnTabSelectListener;
import java.util.ArrayList;

/**
 * Every tab is drawn as a plain text view showing only getTabTitle, and the XML attributes are
 * ignored, so colors and weights are fixed here, while the real widget styles its tabs from
 * attributes and can show the selected and unselected icons.
 */
public class CommonTabLayout extends FrameLayout {
    private final LinearLayout tabs;
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) { this(context, null); }
    public CommonTabLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabs.removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) listener.onTabSelect(position);
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        setCurrentTab(Math.min(currentTab, Math.max(0, tabEntities.size() - 1)));
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == currentTab ? 0xFF333333 : 0xFF999999);
            tab.setTypeface(i == currentTab ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
