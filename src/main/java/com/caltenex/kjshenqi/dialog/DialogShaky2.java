/*
 * Popup that shows a carousel of BannerAdEntity items with a rectangle indicator and a close
 * button. Building it records through ConfigUtil that the popup was shown, and onDismiss logs a
 * close event whichever way it closes. Tapping an item closes the popup, logs an event carrying
 * the item title, and passes the entity to ClickUtils.onBannerClick.
 */
package com.caltenex.kjshenqi.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.adapter.ImageAdapter;
import com.caltenex.kjshenqi.entity.BannerAdEntity;
import com.caltenex.kjshenqi.utils.ClickUtils;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;
import com.youth.bannerss.Banner;
import com.youth.bannerss.indicator.RectangleIndicator;
import com.youth.bannerss.util.BannerUtils;

import java.util.List;

//首页活动轮播弹窗
public class DialogShaky2 extends BasePopupView {
    private Banner banner;
    private RectangleIndicator indicator;
    private ImageView btnClose;

    public DialogShaky2(Context context, List<BannerAdEntity> data) {
        super(context);
        // initView runs inside the constructor, so its findViewById calls rely on the popup layout
        // already being present once super returns.
        initView(data, context);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        MobclickAgent.onEvent(getContext(), "homepage-window-activities-close");
    }

    private void initView(List<BannerAdEntity> data, final Context context) {
        // Recorded when the popup is constructed, not when it is shown.
        ConfigUtil.INSTANCE.saveShakyDialog();
        banner = findViewById(R.id.banner1);
        indicator = findViewById(R.id.indicator);
        btnClose = findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageAdapter adapter = new ImageAdapter(data);
        adapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onClick(BannerAdEntity entity) {
                // Closing here also triggers onDismiss, so an item tap logs the close event as
                // well as the item event.
                dismiss();
                MobclickAgent.onEvent(context, "homepage-window-activities", entity.getTitle());
                ClickUtils.INSTANCE.onBannerClick(context, entity, true);
            }
        });
        banner.setAdapter(adapter);
        indicator.setVisibility(VISIBLE);
        banner.setIndicator(indicator, false);
        // Banner sizes here are passed as raw numbers, while the selected indicator width is
        // converted from 15 dp to pixels.
        banner.setIndicatorRadius(30);
        banner.setBannerGalleryEffect(18, 15);
        banner.setIndicatorSelectedWidth((int)BannerUtils.dp2px(15f));
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.dialog_shaky_layout;
    }
}
