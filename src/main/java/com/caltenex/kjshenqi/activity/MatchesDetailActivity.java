/*
 * Fills a matched user's profile card from the MatchesMessageEntity passed as the serializable
 * extra "entity". The back button closes the screen, and so does a missing entity. Name, sex and
 * age, tacit score, QQ and WeChat go into text views, and the head picture is loaded from the
 * network.
 */
package com.caltenex.kjshenqi.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.entity.MatchesMessageEntity;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;

/**
 * A matched user (extra "entity"): head, nickname, sex and age, tacit score and contacts.
 */
public class MatchesDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches_detail);
        findViewById(R.id.back_close).setOnClickListener(v -> finish());
        MatchesMessageEntity entity = (MatchesMessageEntity) getIntent().getSerializableExtra("entity");
        // With no entity there is nothing to show, so the screen closes, and the return keeps the
        // setters below from running on null.
        if (entity == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_username)).setText(entity.getNickname());
        ((TextView) findViewById(R.id.tv_user_age_and_sexl)).setText(entity.getSex() + " " + entity.getAge());
        ((TextView) findViewById(R.id.moqizhi)).setText("默契值：" + entity.getMoqi());
        ((TextView) findViewById(R.id.tv_user_qq)).setText("Q  Q：" + entity.getQq());
        ((TextView) findViewById(R.id.tv_user_wechat)).setText("微信：" + entity.getWeixin());
        // The head picture is loaded from its network address into user_head through
        // ImageLoadUtils.
        ImageLoadUtils.glideLoadNetImages(this, entity.getHead(), findViewById(R.id.user_head));
    }
}
