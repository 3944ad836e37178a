package com.caltenex.kjshenqi.cat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.cat.activity.FeedingActivity;
import com.caltenex.kjshenqi.cat.adapter.ListViewAdapter;
import com.caltenex.kjshenqi.cat.entity.Food;
import com.caltenex.kjshenqi.cat.util.StatusUtil;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.api.ApiStandIn;

/**
 * The desktop cat's jobs. They keep the cat in ObjectBox, whose native core exists for x86-64 only.
 */
@RunWith(RobolectricTestRunner.class)
public class CatTest {

    @Before
    public void objectBoxRuns() {
        String arch = System.getProperty("os.arch");
        Assume.assumeTrue("ObjectBox's native core is x86-64 only", "amd64".equals(arch) || "x86_64".equals(arch));
    }

    @Test
    public void feedingUsesTheSelectedFoodAndFillsHunger() throws Exception {
        ApiStandIn api = StandIn.get();
        StatusUtil.INSTANCE.saveHungryValue(40f);
        assertTrue(StandIn.waitFor(() -> StatusUtil.INSTANCE.getHungryValue() == 40f));
        FeedingActivity feeding = Robolectric.buildActivity(FeedingActivity.class).setup().get();
        ListViewAdapter foods = (ListViewAdapter) ((ListView) feeding.findViewById(R.id.dataList)).getAdapter();
        foods.setCurrentSelectPostion(0);
        Food food = (Food) foods.getCurrentSelectItem();
        int count = food.getCount();
        float hungry = StatusUtil.INSTANCE.getHungryValue();

        feeding.findViewById(R.id.useBtn).performClick();

        float expected = Math.min(100f, hungry + food.getClassify().getHungValue());
        assertTrue(StandIn.waitFor(() -> StatusUtil.INSTANCE.getHungryValue() == expected));
        assertEquals(count - 1, MyApplication.getBoxStore2().boxFor(Food.class).get(food.getId()).getCount());
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("thing/useFood"))));
        assertTrue(api.requests().stream().anyMatch(r -> r.path.equals("statistics/logUsingThing")
                && food.getName().equals(r.params.get("food"))));
    }
}
