/*
 * Checks two check-in views built from entity lists: DialogNewChehckInPop fed seven
 * SignNewDataEntity days, and the strip inside the dialog that
 * DailyAttendanceDialog.showDailyDialog opens. Results are read back from visibility, text, and
 * the mipmap each card's background was created from.
 */
package com.caltenex.kjshenqi.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.dialog.DailyAttendanceDialog;
import com.caltenex.kjshenqi.entity.DailyAttendanceEntity;
import com.caltenex.kjshenqi.entity.SignNewDataEntity;
import com.caltenex.kjshenqi.view.DialogNewChehckInPop;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The seven-day check-in cards: signed days covered, today's card picked out, VIP doubles marked. */
@RunWith(RobolectricTestRunner.class)
public class CheckInCardTest {

    /**
     * Robolectric's drawable shadow keeps the resource id a drawable was loaded from, which tells
     * apart the two card images.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theCardMarksSignedDaysAndPicksTheFirstUnsignedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogNewChehckInPop card = new DialogNewChehckInPop(activity);
        // Day statuses are 1, 1, 2, 2, 0, 0, 0. The cover shows on days 1 and 3 but not on day 5.
        // Day 3 uses sign_card_80_n and day 4 uses sign_card_80_o, although both have status 2.
        int[] status = {1, 1, 2, 2, 0, 0, 0};
        List<SignNewDataEntity> days = new ArrayList<>();
        // The third argument is 1 only for day 7, whose ivDouble mark is expected visible while
        // day 1's stays gone. The names run 第1份 to 第7份.
        for (int i = 0; i < 7; i++) days.add(new SignNewDataEntity(null, "第" + (i + 1) + "份", i == 6 ? 1 : 0, status[i]));
        card.initViews(days);

        assertEquals(View.VISIBLE, card.findViewById(R.id.bg1).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.bg3).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.bg5).getVisibility());
        assertEquals(R.mipmap.sign_card_80_n, background(card.findViewById(R.id.day3Item)));
        assertEquals(R.mipmap.sign_card_80_o, background(card.findViewById(R.id.day4Item)));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ivDouble7).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ivDouble1).getVisibility());
        assertEquals("第7份", ((TextView) card.findViewById(R.id.day7Name)).getText().toString());
    }

    /** The daily sign-in dialog (GetMoreFragmentDialog's sign-in) shows the week's strip. */
    @Test
    public void theStripCoversTheSignedDaysAndShowsTheDaysCoins() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The third value, 3, shows in the "已连续签到3天" text and decides the covered days: bg3 is
        // shown and bg4 is not.
        DailyAttendanceDialog.Companion.showDailyDialog(activity, new DailyAttendanceEntity(List.of("10", "20", "40", "50", "60"), true, 3, 20260101L));
        // The dialog is waited for rather than read at once after showDailyDialog.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        // The strip is looked up through the dialog window's decor view.
        View strip = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.dailyAttendanceView);

        assertEquals("已连续签到3天", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSignDays)).getText().toString());
        assertEquals(View.VISIBLE, strip.findViewById(R.id.bg3).getVisibility());
        assertEquals(View.GONE, strip.findViewById(R.id.bg4).getVisibility());
        // the five coin days' amounts: day 3 (a gift box) has no coin text, so the third goes to day 4
        assertEquals("40萌币", ((TextView) strip.findViewById(R.id.day4Text)).getText().toString());
        // The amounts fill the non-gift days in order: 10 and 20 on days 1 and 2, 40 on day 4, 50
        // on day 5 and 60 on day 6.
        assertEquals("60萌币", ((TextView) strip.findViewById(R.id.day6Text)).getText().toString());
    }
}
