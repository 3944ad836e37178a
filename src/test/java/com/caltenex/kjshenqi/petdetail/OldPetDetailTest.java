/*
 * Exercises PetDetailActivity and the desktop pets tracked by MyApplication's ShowAnimalUtils,
 * plus the header list in ImageAboutListActivity and PetMaxDetailActivity. setUp allows drawing
 * over other apps and empties the showing-pet list, so each test starts with no pet shown. A pet
 * reaches PetDetailActivity as an "entity" extra, as a "petId" extra whose data loads later, or
 * through an ARouter route opened by a push broadcast. The screen's button toggles the pet on the
 * desktop. It refuses a pet beyond three, shows a failed download in its label, and an intent with
 * no pet closes the screen.
 */
package com.caltenex.kjshenqi.petdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.activity.ImageAboutListActivity;
import com.caltenex.kjshenqi.activity.PetDetailActivity;
import com.caltenex.kjshenqi.activity.PetMaxDetailActivity;
import com.caltenex.kjshenqi.dialog.SetPetAlphaDialog;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import org.robolectric.shadows.ShadowDialog;
import com.caltenex.kjshenqi.activity.PetHeaderDetailActivity;
import com.caltenex.kjshenqi.adapter.FaceListAdapter;
import com.caltenex.kjshenqi.entity.ImageAboutList;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import com.caltenex.kjshenqi.base.MyApplication;
import com.caltenex.kjshenqi.entity.PetEntity;
import com.caltenex.kjshenqi.utils.Constants;
import com.alibaba.android.arouter.launcher.ARouter;
import java.lang.reflect.Field;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiStandIn;

/** The old pet detail screen (route /app/petDetail): opened from a push, it puts the pet on the desktop; a pet's header list. */
@RunWith(RobolectricTestRunner.class)
public class OldPetDetailTest {
    private ApiStandIn api;

    @Before
    public void setUp() throws Exception {
        api = StandIn.get();
        // Allows drawing over other apps for the desktop pet, then clears pets left shown by an
        // earlier test.
        ShadowSettings.setCanDrawOverlays(true);
        MyApplication.Companion.getShowAnimalUtils().getShowingPets().clear();
    }

    /**
     * Takes the screen through create, start and resume with the given intent.
     */
    private static PetDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(PetDetailActivity.class, intent).setup().get();
    }

    /**
     * Builds a pet entity of type "animal". isCurrentPetShowing is asked with a fresh copy, so it
     * does not match by object identity.
     */
    private static PetEntity pet(long id, String zipUrl) {
        PetEntity pet = new PetEntity();
        pet.setId(id);
        pet.setName("宠物" + id);
        pet.setType("animal");
        pet.setZipUrl(zipUrl);
        return pet;
    }

    @Test
    public void aPushOpensThePetsDetailWhoseButtonPutsItOnTheDesktopAndTakesItOff() throws Exception {
        // The push data carries no zip url for pet 101, so one file is put in its image folder
        // before the pet is shown.
        File res = new File(Constants.INSTANCE.getPetImagesResourcesPath("101"));
        res.mkdirs();
        Files.write(new File(res, "0.png").toPath(), new byte[]{1});

        Application app = RuntimeEnvironment.getApplication();
        // ARouter keeps the application and main-thread handler of the test that started it first
        // (static fields): start it again on this test's application
        for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            // Both ARouter and its inner _ARouter keep a private hasInit flag. Clearing both
            // through reflection lets init run again.
            Field hasInit = c.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        ARouter.init(app);
        // Mimics the broadcast for a tapped push notification. The extra is JSON holding the route
        // path and the pet's id, name and type.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"path\":\"/app/petDetail\",\"data\":{\"id\":101,\"name\":\"橘猫\",\"type\":\"animal\"}}"));
        // the route's interceptors run on ARouter's pool, then the screen starts on the main thread
        assertTrue(StandIn.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        // The route must resolve to PetDetailActivity, and the intent is replayed so it carries
        // the pet data.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PetDetailActivity.class.getName(), started.getComponent().getClassName());

        PetDetailActivity a = open(started);
        TextView button = a.findViewById(R.id.downloadBtnText);
        assertEquals("橘猫", ((TextView) a.findViewById(R.id.titleText)).getText().toString());
        assertEquals("开启", button.getText().toString());

        // The first tap shows the pet and switches the label to the close text. A usage statistic
        // with aId 101 is sent asynchronously, so it is awaited.
        a.findViewById(R.id.settingBtn).performClick();
        assertEquals("关闭当前", button.getText().toString());
        assertTrue(MyApplication.Companion.getShowAnimalUtils().isCurrentPetShowing(pet(101, "")));
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("statistics/animalUse") && "101".equals(r.params.get("aId")))));

        // The second tap takes the pet off the desktop and restores the open label.
        a.findViewById(R.id.settingBtn).performClick();
        assertEquals("开启", button.getText().toString());
        assertFalse(MyApplication.Companion.getShowAnimalUtils().isCurrentPetShowing(pet(101, "")));
    }

    @Test
    public void aPetOpenedByItsIdShowsOnceItsDataArrives() throws Exception {
        // Only the id is passed, so the title stays empty until the data for pet 101 arrives.
        PetDetailActivity a = open(new Intent(RuntimeEnvironment.getApplication(), PetDetailActivity.class).putExtra("petId", 101L));
        TextView title = a.findViewById(R.id.titleText);
        assertTrue(StandIn.waitFor(() -> "橘猫".equals(title.getText().toString())));
        assertEquals("开启", ((TextView) a.findViewById(R.id.downloadBtnText)).getText().toString());
    }

    @Test
    public void aFourthPetIsRefusedNoPetClosesTheScreenAndAFailedDownloadIsShown() throws Exception {
        // Three pets already showing fill the limit, so pet 102 is refused with a toast and the
        // count stays 3.
        for (long id = 1; id <= 3; id++) MyApplication.Companion.getShowAnimalUtils().getShowingPets().add(pet(id, ""));
        PetDetailActivity full = open(new Intent(RuntimeEnvironment.getApplication(), PetDetailActivity.class).putExtra("entity", pet(102, "")));
        full.findViewById(R.id.settingBtn).performClick();
        assertEquals("当前显示宠物个数达到最大显示个数", ShadowToast.getTextOfLatestToast());
        assertEquals(3, MyApplication.Companion.getShowAnimalUtils().showingPetSize());
        // The list is emptied so the later parts start with no pet shown.
        MyApplication.Companion.getShowAnimalUtils().getShowingPets().clear();

        // a route whose data did not convert brings no pet: the screen says so and closes
        PetDetailActivity none = Robolectric.buildActivity(PetDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PetDetailActivity.class)).create().get();
        // Only create is run, and the screen has already asked to finish by then.
        assertTrue(none.isFinishing());
        assertEquals("获取数据失败,请重试", ShadowToast.getTextOfLatestToast());

        // Pet 103's zip is fetched from the api base url. The label ends on the failure text and
        // the pet stays off the desktop.
        PetDetailActivity a = open(new Intent(RuntimeEnvironment.getApplication(), PetDetailActivity.class)
                .putExtra("entity", pet(103, api.baseUrl() + "pets/103.zip")));
        a.findViewById(R.id.settingBtn).performClick();
        TextView button = a.findViewById(R.id.downloadBtnText);
        assertTrue(StandIn.waitFor(() -> "下载失败".equals(button.getText().toString())));
        assertFalse(MyApplication.Companion.getShowAnimalUtils().isCurrentPetShowing(pet(103, "")));
    }

    @Test
    public void aPetsHeaderListOpensTheTappedHeader() throws Exception {
        // Two headers that differ only in their preview url; type 50002 with a key and the list
        // makes the screen use FaceListAdapter.
        ArrayList<ImageAboutList> headers = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            ImageAboutList h = new ImageAboutList();
            h.setPreview("http://cdn.example/head/" + i + ".png");
            headers.add(h);
        }
        ImageAboutListActivity list = Robolectric.buildActivity(ImageAboutListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageAboutListActivity.class)
                        .putExtra("type", 50002).putExtra("key", "k").putExtra("list", headers)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rvContent);
        assertTrue(rv.getAdapter() instanceof FaceListAdapter);
        Thread.sleep(320);
        // Tapping the header at position 1 opens PetHeaderDetailActivity, which shows "2/2",
        // meaning the second of two.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.previewImage).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(PetHeaderDetailActivity.class.getName(), detail.getComponent().getClassName());
        PetHeaderDetailActivity page = Robolectric.buildActivity(PetHeaderDetailActivity.class, detail).setup().get();
        assertTrue(StandIn.texts(page.getWindow().getDecorView()).contains("2/2"));
    }

    @Test
    public void theNewDetailShowsAPetWhoseFilesAreThereWithoutDownloadingThemAgain() throws Exception {
        ConfigUtil.INSTANCE.saveUserInfo(null);
        PetEntity pet = new PetEntity();
        pet.setId(101);
        // Only the id is passed, so the test waits for the pet's name to appear before using that
        // name as a folder.
        PetMaxDetailActivity a = Robolectric.buildActivity(PetMaxDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PetMaxDetailActivity.class).putExtra("entity", pet)).setup().get();
        assertTrue(StandIn.waitFor(() -> StandIn.texts(a.getWindow().getDecorView()).contains("橘猫")));
        // Creating the folder named after the pet means that tapping open shows SetPetAlphaDialog
        // with no download in progress.
        new File(Constants.INSTANCE.getPetImagesResourcesPath("橘猫")).mkdirs();
        Thread.sleep(320);
        a.findViewById(R.id.ivOpen).performClick();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SetPetAlphaDialog));
        assertFalse(a.getPetDownloading());
    }
}
