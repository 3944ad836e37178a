/*
 * Backs a list of LikeMeEntity users. Each row shows the nickname, sex and age, the head picture,
 * an optional 默契值 score, and either the contacts or a pay button. isShow and isMyPiPei are fixed
 * at construction and apply to every row. reflashData swaps in a new list and redraws. Pay taps
 * are passed, with that row's user, to the listener given through setGoPayListener.
 */
package com.caltenex.kjshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.entity.LikeMeEntity;
import com.caltenex.kjshenqi.interfaces.BtnPayLisener;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;

import java.util.List;

/**
 * Users of the "matched" and "my matches" lists. isShow shows the tacit score; in "my matches"
 * (isMyPiPei) the contacts stay hidden behind a pay button.
 */
public class MatchUserListAdapter extends BaseAdapter {
    private List<LikeMeEntity> likeMeEntityList;
    private Context context;
    /**
     * Both flags must be non-null, because getView unboxes them.
     */
    private Boolean isShow;
    private Boolean isMyPiPei;
    private BtnPayLisener btnPayLisener;

    public MatchUserListAdapter(List<LikeMeEntity> likeMeEntityList, Context context, Boolean isShow, Boolean isMyPiPei) {
        this.likeMeEntityList = likeMeEntityList;
        this.context = context;
        this.isShow = isShow;
        this.isMyPiPei = isMyPiPei;
    }

    /**
     * This may be set after the rows exist, because the click handler reads the field at tap time.
     * With no listener, a tap does nothing.
     */
    public void setGoPayListener(BtnPayLisener btnPayLisener) {
        this.btnPayLisener = btnPayLisener;
    }

    /**
     * The field now points at the given list, and getCount follows it at once.
     */
    public void reflashData(List<LikeMeEntity> likeMeEntityList) {
        this.likeMeEntityList = likeMeEntityList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return likeMeEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return likeMeEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.match_user_item_layout, parent, false);
        }
        final LikeMeEntity likeMeEntity = likeMeEntityList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(likeMeEntity.getNickname());
        ((TextView) convertView.findViewById(R.id.tv_user_age_and_sexl)).setText(likeMeEntity.getSex() + " " + likeMeEntity.getAge());
        TextView moqi = convertView.findViewById(R.id.moqizhi);
        // The score is visible only when isShow is true and the user has one. Its text is set even
        // while it is hidden.
        moqi.setVisibility(isShow && likeMeEntity.getMoqi() != null ? View.VISIBLE : View.GONE);
        moqi.setText("默契值：" + likeMeEntity.getMoqi());
        TextView contact = convertView.findViewById(R.id.tv_user_contact);
        View btnPay = convertView.findViewById(R.id.btn_go_pay);
        // Each bind sets the visibility of both the contacts and the pay button, because rows are
        // recycled between the two cases.
        if (isMyPiPei) {
            contact.setVisibility(View.GONE);
            btnPay.setVisibility(View.VISIBLE);
            btnPay.setOnClickListener(v -> {
                if (btnPayLisener != null) {
                    btnPayLisener.btnGoPay(likeMeEntity);
                }
            });
        } else {
            contact.setVisibility(View.VISIBLE);
            // Java string concatenation prints a null QQ or WeChat value as null.
            contact.setText("Q  Q：" + likeMeEntity.getQq() + "  微信：" + likeMeEntity.getWeixin());
            btnPay.setVisibility(View.GONE);
        }
        ImageLoadUtils.glideLoadNetImages(context, likeMeEntity.getHead(), convertView.findViewById(R.id.user_head));
        return convertView;
    }
}
