/*
 * Binds title entries to rows through BaseQuickAdapter, showing an image, the unlock condition and
 * a status label, and turns taps into server calls. Each item's status string picks both how its
 * row looks and what a tap does: status 1 can be claimed, 2 is owned and can be put on, 3 is in
 * use, and 4 is locked. A successful claim or switch calls Callback.forTitle so the host can
 * reload titles, and each bind of a claimable row calls Callback.tip(true). Requests go through
 * Retrofit's asynchronous enqueue, and their callbacks update the tapped view and show toasts.
 */
package com.caltenex.kjshenqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.entity.TitleEntity;
import com.caltenex.kjshenqi.request.base.ApiResponse;
import com.caltenex.kjshenqi.request.base.RetrofitUtil;
import com.caltenex.kjshenqi.request.services.PetModuleService;
import com.umeng.analytics.MobclickAgent;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import retrofit2.Call;
import retrofit2.Response;

public class TitleAdapter extends BaseQuickAdapter<TitleEntity, BaseViewHolder> {
    Context context;
    /**
     * These are host hooks: forTitle runs after a successful claim or switch, and tip(true) runs
     * whenever a claimable row is bound; this adapter never calls tip(false).
     */
    Callback callback;

    public interface Callback {
        void forTitle();
        void tip(boolean show);
    }

    public TitleAdapter(Context context, List<TitleEntity> list, Callback callback) {
        super(R.layout.item_title, list);
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder, TitleEntity item) {
        ImageView iv = holder.getView(R.id.image_title);
        TextView name = holder.getView(R.id.tv_name);
        RadiusTextView rtv = holder.getView(R.id.rtv_tip);

        TextView tv_state = holder.getView(R.id.tv_state);
        ImageView iv_lock = holder.getView(R.id.iv_lock);
        // Rounds only the top corners with a 32-pixel radius and no margin, and shows img_loading
        // until the image arrives.
        Glide.with(context).load(item.getImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(32, 0,RoundedCornersTransformation.CornerType.TOP)))
                .placeholder(R.mipmap.img_loading).into(iv);
        name.setText(item.getConditions());
        // Each case sets the tip and lock visibility itself, because a recycled holder may still
        // carry another status's settings; a status outside 1 to 4 leaves these views as they
        // were.
        switch (item.getStatus()) {
            case "1": {
                rtv.setVisibility(View.VISIBLE);
                tv_state.setText(item.getAwardText());
                tv_state.setTextColor(context.getResources().getColor(R.color.ch_select));
                 iv_lock.setVisibility(View.INVISIBLE);
                // This fires on every bind of a claimable row, so scrolling can call it several
                // times for the same item.
                callback.tip(true);
                break;
            }
            case "2":{
                rtv.setVisibility(View.INVISIBLE);
                tv_state.setText("已领取奖励");
                tv_state.setTextColor(context.getResources().getColor(R.color.ch_nuSelect));
                iv_lock.setVisibility(View.INVISIBLE);
                break;
            }
            case "3":{
                rtv.setVisibility(View.INVISIBLE);
                tv_state.setText("正在使用");
                tv_state.setTextColor(context.getResources().getColor(R.color.is_use));
                iv_lock.setVisibility(View.VISIBLE);
                // The lock slot also serves as an in-use marker, showing ic_inuse here and
                // ic_locked for status 4.
                Glide.with(context).load(R.mipmap.ic_inuse).into(iv_lock);
                break;
            }
            case "4":{
                rtv.setVisibility(View.INVISIBLE);
                tv_state.setText(item.getAwardText());
                iv_lock.setVisibility(View.VISIBLE);
                tv_state.setTextColor(context.getResources().getColor(R.color.ch_select));
                Glide.with(context).load(R.mipmap.ic_locked).into(iv_lock);
                break;
            }
        }
        // Each bind clears any disabled state the recycled view still carries, so a row reused for
        // another title starts out tappable.
        holder.itemView.setEnabled(true);
        holder.itemView.setOnClickListener(v -> {
            // The row is disabled before any request starts, so a second tap cannot send the same
            // request while the first is in flight. It is enabled again when the request fails,
            // when no request is sent, or when the row is bound again.
            v.setEnabled(false);
            switch (item.getStatus()) {
                case "1": {
                    Map<String, String> map = new HashMap<>();
                    map.put("Name", item.getAwardText());
                    // Reports the claim attempt with the award text under the key Name before the
                    // request is sent, so failed claims are counted too.
                    MobclickAgent.onEvent(getContext(), "title_receive_reward", map);

                    // Claims the award for this title id; the item used is the one captured when
                    // this row was last bound.
                    RetrofitUtil.INSTANCE.getDefaultRetrofit().create(PetModuleService.class).getTitleAward(item.getId()).enqueue(new retrofit2.Callback<ApiResponse<String>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                            // A refusal goes the failure's way. On success the host refreshes
                            // through forTitle, which is expected to rebind rows with their new status.
                            if (response.body() == null || response.body().getStatus() != 200) {
                                onFailure(call, new Throwable(response.message()));
                                return;
                            }
                            callback.forTitle();
                            Toasty.info(context, "奖励领取成功").show();
                            // The row stays disabled after success, since it still holds the old
                            // status until it is rebound.
                            v.setEnabled(false);
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                            Toasty.error(context, "领取失败，请重试").show();
                            v.setEnabled(true);
                            LogUtils.e(t);
                        }
                    });
                    break;
                }
                case "2": {
                    Map<String, String> map = new HashMap<>();
                    map.put("Name", item.getAwardText());
                    // Logged as title_use with the award text, again before the outcome is known.
                    MobclickAgent.onEvent(getContext(), "title_use", map);

                    // Asks the server to make this title the active one; the response handling
                    // mirrors the claim path above.
                    RetrofitUtil.INSTANCE.getDefaultRetrofit().create(PetModuleService.class).useTitle(item.getId()).enqueue(new retrofit2.Callback<ApiResponse<String>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<String>> call, Response<ApiResponse<String>> response) {
                            if (response.body() == null || response.body().getStatus() != 200) {
                                onFailure(call, new Throwable(response.message()));
                                return;
                            }
                            callback.forTitle();
                            Toasty.info(context, "称号切换成功").show();
                            v.setEnabled(false);
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<String>> call, Throwable t) {
                            Toasty.error(context, "使用失败，请重试").show();
                            v.setEnabled(true);
                            LogUtils.e(t);
                        }
                    });
                    break;
                }
                // Nothing is sent for an in-use or locked title, so the row is enabled again right
                // after the toast.
                case "3": {
                    Toasty.info(context, "称号使用中").show();
                    v.setEnabled(true);
                    break;
                }
                case "4": {
                    Map<String, String> map = new HashMap<>();
                    map.put("Name", item.getAwardText());
                    MobclickAgent.onEvent(getContext(), "title_not_owned", map);

                    Toasty.info(context, "称号未获得").show();
                    v.setEnabled(true);
                    break;
                }
            }
        });
    }
}
