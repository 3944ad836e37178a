/*
 * Covers the social screens: circle list paging, the circle chooser's three-circle limit and its
 * result, a post's comments and replies, reporting a post, share links from the pet and beautify
 * pages, and sending a new post with circles and a picture. setUp saves user 1001 before each
 * test. start points any Intent at the activity class being built. row forces a layout so the
 * ViewHolder a test needs exists, and pull calls SmartRefreshLayout's stored listeners directly.
 * Server-side effects are checked through api.requests().
 */
package com.caltenex.kjshenqi.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.CircleActivity;
import com.caltenex.kjshenqi.activity.CircleChooseActivity;
import com.caltenex.kjshenqi.activity.CircleDetailsActivity;
import com.caltenex.kjshenqi.activity.DynamicDetailActivity;
import com.caltenex.kjshenqi.activity.MainActivity;
import com.caltenex.kjshenqi.activity.PetDetailActivity;
import com.caltenex.kjshenqi.activity.ReleaseDynamicActivity;
import com.caltenex.kjshenqi.activity.ReportActivity;
import com.caltenex.kjshenqi.activity.SettingBeautifyActivity;
import com.caltenex.kjshenqi.entity.BeautifyEntity;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.entity.SocialCircleEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.ArrayList;

import standin.api.ApiStandIn;

/** Circles, a post with its comments and replies, reporting and sharing, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /**
     * Set for each test from StandIn.get(), and used to read the recorded requests and the base
     * url.
     */
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StandIn.get();
        UserEntity user = new UserEntity();
        user.setId(1001L);
        user.setName("小明");
        ConfigUtil.INSTANCE.saveUserInfo(user);
    }

    /**
     * setClassName gives the Intent the app package and the activity class, so tests can pass an
     * empty Intent or one holding only extras.
     */
    private static <T extends Activity> T start(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClassName("com.caltenex.kjshenqi", type.getName())).setup().get();
    }

    /**
     * The explicit measure and layout at 480x4000 px bind the rows up to the scrolled position.
     * Without them findViewHolderForAdapterPosition can return null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** What a pull down (mRefreshListener) or up (mLoadMoreListener) calls; no header or footer is drawn here. */
    private static void pull(SmartRefreshLayout layout, String listener) throws Exception {
        // Reads the private listener field by reflection; a field name that does not exist throws
        // NoSuchFieldException. Any name other than mLoadMoreListener is handled as a refresh.
        Field field = SmartRefreshLayout.class.getDeclaredField(listener);
        field.setAccessible(true);
        Object l = field.get(layout);
        if (l instanceof OnLoadMoreListener && listener.equals("mLoadMoreListener")) ((OnLoadMoreListener) l).onLoadMore(layout);
        else ((OnRefreshListener) l).onRefresh(layout);
    }

    @Test
    public void theCircleListPagesByTenAndRefreshes() throws Exception {
        CircleActivity circles = start(CircleActivity.class, new Intent());
        RecyclerView list = circles.findViewById(R.id.rv_circle);
        // The first page holds 10 circles; a load-more adds the remaining 2, and a refresh goes
        // back to a first page of 10.
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10));
        assertTrue(StandIn.texts(row(list, 0).itemView).contains("萌宠日常"));
        SmartRefreshLayout refresh = circles.findViewById(R.id.srl_circle);
        pull(refresh, "mLoadMoreListener");
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 12));
        pull(refresh, "mRefreshListener");
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10));
    }

    @Test
    public void theChooserKeepsTheCirclesPassedInAndTakesThreeAtMost() throws Exception {
        ArrayList<SocialCircleEntity> tabList = new ArrayList<>();
        SocialCircleEntity chosen = new SocialCircleEntity();
        chosen.setId(2);
        tabList.add(chosen);
        Bundle extras = new Bundle();
        extras.putParcelableArrayList("tabList", tabList);
        CircleChooseActivity chooser = start(CircleChooseActivity.class, new Intent().putExtras(extras));
        RecyclerView list = chooser.findViewById(R.id.rv_circle_choose_hot);
        TextView join = chooser.findViewById(R.id.tv_join);
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10));
        // The circle passed in already counts toward the limit, so the button starts at 1/3.
        assertEquals("确定(1/3)", join.getText().toString());

        // Rows 0 and 2 bring the count to 3/3. Row 3 is refused with the at-most-three toast, and
        // tapping row 2 again deselects it, leaving 2/3.
        row(list, 0).itemView.performClick();
        row(list, 2).itemView.performClick();
        assertEquals("确定(3/3)", join.getText().toString());
        row(list, 3).itemView.performClick();
        assertEquals("最多选择三条", ShadowToast.getTextOfLatestToast());
        row(list, 2).itemView.performClick();
        assertEquals("确定(2/3)", join.getText().toString());

        join.performClick();
        // Confirming returns RESULT_OK, with the circles still selected under the "list" extra:
        // the one from row 0 and the one passed in.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        ArrayList<SocialCircleEntity> result = shadowOf(chooser).getResultIntent().getExtras().getParcelableArrayList("list");
        assertEquals(2, result.size());
        assertEquals(1L, result.get(0).getId());
        assertEquals(2L, result.get(1).getId());
    }

    @Test
    public void aPostShowsItsCommentsAndOpensTheRepliesOfOne() throws Exception {
        // themeId and tag are passed as strings. Once the comments load, the post text, its circle
        // and a reply line in the "A回复B:text" form must all show.
        DynamicDetailActivity post = start(DynamicDetailActivity.class, new Intent().putExtra("themeId", "501").putExtra("tag", "1"));
        View screen = post.getWindow().getDecorView();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(screen).contains("好可爱")));
        assertTrue(StandIn.texts(screen).contains("今天的橘猫在桌面上睡着了"));
        assertTrue(StandIn.texts(screen).contains("萌宠日常"));
        assertTrue(StandIn.texts(screen).contains("小明回复小红:谢谢喜欢"));

        RecyclerView comments = post.findViewById(R.id.rv_dd_comments);
        // Tapping a comment opens a dialog of its replies, which loads on its own, hence the wait
        // before the reply count is read.
        row(comments, 0).itemView.performClick();
        Dialog replies = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(replies.getWindow().getDecorView()).contains("求同款")));
        assertTrue(StandIn.texts(replies.getWindow().getDecorView()).contains("2条回复"));
    }

    @Test
    public void aPostInACircleIsReportedWithAReason() throws Exception {
        CircleDetailsActivity circle = start(CircleDetailsActivity.class, new Intent().putExtra("circleId", "1"));
        RecyclerView posts = circle.findViewById(R.id.rv_circle_posts);
        // Circle 1 holds two posts. The first post's menu leads to the report action, which starts
        // ReportActivity with the post id 503 as targetId.
        assertTrue(StandIn.waitFor(() -> posts.getAdapter().getItemCount() == 2));
        row(posts, 0).itemView.findViewById(R.id.ivMenu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvReport).performClick();
        Intent report = shadowOf(circle).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("503", report.getStringExtra("targetId"));

        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class, report).setup().get();
        // An empty reason is refused by a toast; with a reason, the page sends social/report and
        // finishes.
        screen.findViewById(R.id.tv_report_submit).performClick();
        assertEquals("请填写举报原因", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_report_content)).setText("广告");
        screen.findViewById(R.id.tv_report_submit).performClick();
        assertTrue(StandIn.waitFor(screen::isFinishing));
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("social/report")
                && "503".equals(r.params.get("targetId")) && "广告".equals(r.params.get("content"))));
    }

    @Test
    public void thePetDetailsShareButtonSharesTheServersLinkFilledWithTheUserAndThePet() throws Exception {
        PetEntity pet = new PetEntity();
        pet.setId(101);
        pet.setName("橘猫");
        // The pet is saved before the detail page is built, so the share below can use it.
        SharedPrefencesUtils.INSTANCE.savaPetEntity(pet); // the pet last opened
        PetDetailActivity detail = start(PetDetailActivity.class, new Intent().putExtra("entity", pet));
        detail.findViewById(R.id.shareBtn).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.shared_weixin) != null));
        // shared_weixin starts a chooser Intent whose wrapped EXTRA_INTENT carries the share text.
        ShadowDialog.getLatestDialog().findViewById(R.id.shared_weixin).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertNotNull(chooser);
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link under the api's base url is filled with the saved uid 1001 and pet id 101,
        // while the name parameter keeps the literal text ANIMALNAME.
        assertTrue(text, text.contains(api.baseUrl() + "res/share/pet.html?uid=1001&aid=101&name=ANIMALNAME"));
    }

    @Test
    public void theBeautifyPagesShareGoesOutWithAnEmptyPetBeforeAnyPetWasOpened() throws Exception {
        BeautifyEntity effect = new BeautifyEntity();
        effect.setPid(501L);
        effect.setTitle("樱花飘落");
        // No pet is saved in this test, so aid and name come out empty in the link.
        SettingBeautifyActivity page = start(SettingBeautifyActivity.class, new Intent().putExtra("entity", effect));
        page.findViewById(R.id.shareBtn).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.shared_weixin) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.shared_weixin).performClick(); // 微信好友
        Intent chooser = shadowOf(page).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(api.baseUrl() + "res/share/pet.html?uid=1001&aid=&name="));
    }
    @Test
    public void aPostWithTwoCirclesAndAPictureIsSentFromTheSquare() throws Exception {
        UserEntity user = new UserEntity(); // 小红: the own page of 小明 is another test's
        user.setId(1002L);
        user.setPhone("13800000002");
        ConfigUtil.INSTANCE.saveUserInfo(user);
        // position 1 opens MainActivity on the page that holds ivSend.
        MainActivity main = start(MainActivity.class, new Intent().putExtra("position", 1));
        Thread.sleep(350); // past the shared double-click window of ClickUtils
        main.findViewById(R.id.ivSend).performClick();
        ReleaseDynamicActivity post = Robolectric.buildActivity(ReleaseDynamicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Releasing with empty content is refused by a toast before anything is sent.
        post.findViewById(R.id.tv_release).performClick();
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.et_content)).setText("我的猫会后空翻");
        post.findViewById(R.id.tv_circle).performClick();
        // The chooser is started for a result; the test builds it from that intent and hands its
        // result back with receiveResult, as the system would.
        Intent choose = shadowOf(post).getNextStartedActivityForResult().intent;
        CircleChooseActivity chooser = Robolectric.buildActivity(CircleChooseActivity.class, choose).setup().get();
        RecyclerView list = chooser.findViewById(R.id.rv_circle_choose_hot);
        assertTrue(StandIn.waitFor(() -> list.getAdapter().getItemCount() == 10));
        // Rows 2 and 3 hold the circles with ids 3 and 4, which the post then shows as hash-tagged
        // names.
        row(list, 2).itemView.performClick();
        row(list, 3).itemView.performClick();
        chooser.findViewById(R.id.tv_join).performClick();
        shadowOf(post).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("#猫咪控 #狗狗控", ((TextView) post.findViewById(R.id.tv_circle)).getText().toString());

        android.widget.GridView photos = post.findViewById(R.id.gv_photos);
        // Laying the grid out at 480 px wide creates its first cell, the add-photo button tapped
        // next.
        photos.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST));
        photos.layout(0, 0, 480, 480);
        photos.getChildAt(0).findViewById(R.id.select_photo).performClick();
        // A four-byte file in the cache dir is handed back as the picked image: its path serves as
        // both path and compress path, and PictureSelector.putIntentResult packs it into the
        // result Intent.
        File picture = new File(post.getCacheDir(), "flip.png");
        Files.write(picture.toPath(), "flip".getBytes(StandardCharsets.UTF_8));
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setCompressPath(picture.getPath()); // the picker compresses as asked
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        post.findViewById(R.id.tv_release).performClick();
        assertTrue(StandIn.waitFor(post::isFinishing));
        // reduce((a, b) -> b) keeps the last releaseDynamic request, so an earlier send cannot be
        // matched; get() throws if none was sent.
        ApiStandIn.Request sent = api.requests().stream().filter(r -> r.path.equals("social/releaseDynamic")).reduce((a, b) -> b).get();
        assertEquals("3,4", sent.params.get("circleIds"));
        // The imgs parameter is the key under which the uploaded bytes were stored in
        // api.qiniu.files, so reading it back must give the file's content.
        assertEquals("flip", new String(api.qiniu.files.get(sent.params.get("imgs")), StandardCharsets.UTF_8));

        // Opening circle 4 afterwards shows the new post, which proves the post reached that
        // circle's list.
        CircleDetailsActivity circle = start(CircleDetailsActivity.class, new Intent().putExtra("circleId", "4"));
        assertTrue(StandIn.waitFor(() -> StandIn.texts(circle.getWindow().getDecorView()).contains("我的猫会后空翻")));
    }
}
