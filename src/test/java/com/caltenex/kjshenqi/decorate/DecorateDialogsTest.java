/*
 * Drives the app's dialogs on Robolectric activities, taps their buttons through click, and checks
 * whether each dialog stays open or closes and which listener methods run. Listener callbacks
 * append short tags to the said list, so each final assertEquals checks both which callbacks fired
 * and the order they fired in. Dialogs that DialogUtils builds are fetched through
 * ShadowDialog.getLatestDialog, so that call must come right after the show call it is meant to
 * catch. The CPA test waits for a download to finish and for a matching entry in the requests of
 * the object that StandIn.get returns.
 */
package com.caltenex.kjshenqi.decorate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.StandIn;
import com.caltenex.kjshenqi.dialog.BeautifyChooseDisplayModeDialog;
import com.caltenex.kjshenqi.dialog.ChooseDisplayModeDialog;
import com.caltenex.kjshenqi.dialog.CpaDialog;
import com.caltenex.kjshenqi.dialog.DeleteVideoDialog;
import com.caltenex.kjshenqi.dialog.DingZhiDialog;
import com.caltenex.kjshenqi.dialog.OpenRecordingDialog;
import com.caltenex.kjshenqi.entity.AdEntity;
import com.caltenex.kjshenqi.interfaces.ChooseDisplayModeListener;
import com.caltenex.kjshenqi.interfaces.DefalutListenser;
import com.caltenex.kjshenqi.interfaces.DeleteVideoListener;
import com.caltenex.kjshenqi.interfaces.DownloadDialogListenser;
import com.caltenex.kjshenqi.interfaces.RecordingCallBackListener;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.DialogUtils;
import com.caltenex.kjshenqi.utils.MyAPPDownloadManager;
import com.caltenex.kjshenqi.utils.SharedPrefencesConstant;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.api.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class DecorateDialogsTest {
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test and never carries tags over from another one.
     */
    private final List<String> said = new ArrayList<>();

    /**
     * setup() creates, starts and resumes a new plain Activity on each call, so dialogs shown from
     * different calls do not share a host.
     */
    private Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Both idles advance the main looper's clock by 100 ms and run whatever is due by then.
     * findViewById is called on the dialog, so if the id is not in the dialog's content the click
     * throws a NullPointerException and the test fails.
     */
    private static void click(Dialog d, int id) {
        // a frame goes by before and after a tap, as on a device: the window is attached, and
        // ButterKnife's debounce is lifted by a post to the attached view
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        d.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void displayModeDialogsTellTheChosenModeAndClose() {
        // The same listener serves both display-mode dialogs, so the final list, permanent then
        // notice, shows the first dialog's tap and then the second's.
        ChooseDisplayModeListener listener = new ChooseDisplayModeListener() {
            @Override public void onPermanentClick() { said.add("permanent"); }
            @Override public void onNoticeClick() { said.add("notice"); }
        };
        // setListener returns the dialog itself, which is why the chained call can be assigned to
        // a BeautifyChooseDisplayModeDialog.
        BeautifyChooseDisplayModeDialog beautify = new BeautifyChooseDisplayModeDialog(screen()).setListener(listener);
        beautify.show();
        click(beautify, R.id.permanentBtn);
        assertFalse(beautify.isShowing());

        ChooseDisplayModeDialog choose = new ChooseDisplayModeDialog(screen(), listener);
        choose.show();
        // Confirms that the second dialog's layout, including its expected label, is inflated into
        // the window before the notice button is tapped.
        assertTrue(StandIn.texts(choose.getWindow().getDecorView()).contains("通知栏显示"));
        click(choose, R.id.noticeBtn);
        assertFalse(choose.isShowing());
        assertEquals(List.of("permanent", "notice"), said);

        // without a listener a tap only closes it
        ChooseDisplayModeDialog bare = new ChooseDisplayModeDialog(screen(), null);
        bare.show();
        click(bare, R.id.permanentBtn);
        assertFalse(bare.isShowing());
    }

    @Test
    public void deleteVideoDialogAnswersBeforeClosing() {
        // The same dialog object is shown twice: confirm closes it, and show brings it back so the
        // cancel button can be tapped on the same instance.
        DeleteVideoDialog d = new DeleteVideoDialog(screen(), new DeleteVideoListener() {
            @Override public void confirm() { said.add("delete"); }
            @Override public void cancel() { said.add("keep"); }
        });
        d.show();
        click(d, R.id.confirmBtn);
        assertFalse(d.isShowing());
        d.show();
        click(d, R.id.cancelBtn);
        // One tag per tap, in order, proves that confirm ran only for the confirm button and
        // cancel only for the cancel button.
        assertEquals(List.of("delete", "keep"), said);
    }

    @Test
    public void customFrameDialogUploadsOrCancelsAndTurnsToCreate() {
        DingZhiDialog d = new DingZhiDialog(screen());
        // Here upload_img maps to sure and create maps to cancel, and the ordered list at the end
        // checks exactly that.
        d.setListener(new DefalutListenser() {
            @Override public void cancel() { said.add("cancel"); }
            @Override public void sure() { said.add("upload"); }
        });
        d.show();
        click(d, R.id.upload_img);
        click(d, R.id.create);
        assertEquals(List.of("upload", "cancel"), said);
        // changeTips is called directly, not through a tap. Afterwards upload_img shows new text
        // and select_head is INVISIBLE rather than GONE, so it still keeps its layout space.
        d.changeTips();
        assertEquals("生成", ((TextView) d.findViewById(R.id.upload_img)).getText().toString());
        assertEquals(View.INVISIBLE, d.findViewById(R.id.select_head).getVisibility());
    }

    @Test
    public void recordingNoticeAsksForThePermissionAndRemembersNotToAskAgain() {
        OpenRecordingDialog d = new OpenRecordingDialog(screen(), new RecordingCallBackListener() {
            @Override public void requestRecordPermission() { said.add("permission"); }
            @Override public void startRecording(Intent data) { said.add("start"); }
            @Override public void stopRecord() { said.add("stop"); }
        });
        // The resume notice starts GONE and turns VISIBLE once the no-notice checkbox is tapped.
        d.show();
        View resume = d.findViewById(R.id.tv_resume_notice);
        assertEquals(View.GONE, resume.getVisibility());
        click(d, R.id.mcb_no_notice);
        assertEquals(View.VISIBLE, resume.getVisibility());
        click(d, R.id.start);
        assertFalse(d.isShowing());
        // The start tap closes the dialog and calls only requestRecordPermission; neither
        // startRecording nor stopRecord adds a tag.
        assertEquals(List.of("permission"), said);
        // The checkbox choice must be stored as true under ISNoNotice in the application's default
        // preferences. The default argument is false, so the check fails if nothing was written.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(d.getContext().getApplicationContext())
                .getBoolean(SharedPrefencesConstant.ISNoNotice, false));
    }

    @Test
    public void ratingGoesToTheMarketAndIsRemembered() {
        Activity activity = screen();
        DialogUtils.getInstance().showScoreMarketDialog(activity, new DefalutListenser() {
            @Override public void cancel() { said.add("later"); }
            @Override public void sure() { said.add("rate"); }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        // The flag is checked before the tap so that the true value seen afterwards can only come
        // from the sure button.
        assertFalse(ConfigUtil.INSTANCE.getIsScored());
        click(d, R.id.btn_sure);
        assertTrue(ConfigUtil.INSTANCE.getIsScored());
        // getNextStartedActivity pops the intent recorded for this activity. Its data is a market
        // URI built from the activity's package name.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertFalse(d.isShowing());

        // With a null listener, the cancel tap still closes the dialog. said holds only the
        // earlier tag afterwards, which shows that no callback ran for this second dialog.
        DialogUtils.getInstance().showScoreMarketDialog(activity, null);
        click(ShadowDialog.getLatestDialog(), R.id.btn_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("rate"), said);
    }

    @Test
    public void noPermissionDialogOpensTheOverlaySetting() {
        Activity activity = screen();
        // The go_permission tap both closes the dialog and starts the overlay-permission settings
        // screen, identified here by the intent's action.
        DialogUtils.getInstance().showNoPermissionDialog(activity);
        Dialog d = ShadowDialog.getLatestDialog();
        click(d, R.id.go_permission);
        assertFalse(d.isShowing());
        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.getAction());
    }

    @Test
    public void downloadNoticeLeavesTheAnswerToItsListener() {
        Activity activity = screen();
        DialogUtils.getInstance().showDownloadNoticeDialog(activity, new DownloadDialogListenser() {
            @Override public void download() {
                said.add("download");
                // The download callback closes the notice itself and then opens the loading
                // dialog, so getLatestDialog after the confirm tap returns a different dialog.
                DialogUtils.getInstance().closeDownloadNoticeDialog();
                DialogUtils.getInstance().showDownLoadingDialog(activity);
            }
            @Override public void cancelDownload() { said.add("cancel"); }
        });
        Dialog notice = ShadowDialog.getLatestDialog();
        click(notice, R.id.cancel_download);
        assertTrue(notice.isShowing()); // cancel only tells the listener
        click(notice, R.id.download_confirm);
        assertFalse(notice.isShowing());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNotNull(loading.findViewById(R.id.loading_jindu));
        // closeDownLoadingDialog takes no argument, so the DialogUtils singleton keeps its own
        // reference to the loading dialog it showed.
        DialogUtils.getInstance().closeDownLoadingDialog();
        assertFalse(loading.isShowing());
        // The cancel tag comes first because the cancel tap happened first, and that tap left the
        // notice open.
        assertEquals(List.of("cancel", "download"), said);
    }

    @Test
    public void cpaDialogInstallsAFetchedAppAndCountsTheDownload() throws Exception {
        ApiStandIn api = StandIn.get();
        AdEntity ad = new AdEntity();
        // Appending System.nanoTime gives the package, and so the downloaded file name, a new
        // value on each run. A file left in the Downloads folder by an earlier run therefore
        // cannot make the exists check pass.
        ad.setPackageName22("com.example.cpa" + System.nanoTime());
        // The APK URL sits under api.baseUrl(), the same base whose requests are searched for the
        // download statistic below.
        ad.setApkUrl22(api.baseUrl() + "cpa/app.apk");
        Activity activity = screen();
        CpaDialog d = new CpaDialog(activity, ad);
        d.show();
        // Tapping the image closes the CPA dialog and leaves a CpaDownLoadProgressDialog as the
        // latest dialog.
        click(d, R.id.cpaImage);
        assertFalse(d.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof com.caltenex.kjshenqi.dialog.CpaDownLoadProgressDialog);
        // The expected file is the package name plus .apk, placed in the public Downloads
        // directory.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                ad.getPackageName22() + ".apk");
        // waitFor polls until the progress dialog has closed and then the file must exist. A
        // second wait looks for a downloadStatistics request whose packageName matches this ad.
        assertTrue(StandIn.waitFor(() -> !progress.isShowing()));
        assertTrue(apk.exists());
        assertTrue(StandIn.waitFor(() -> api.requests().stream().anyMatch(r -> r.path.equals("statistics/downloadStatistics")
                && ad.getPackageName22().equals(r.params.get("packageName")))));

        // a package that names a path outside the download folder is refused
        AdEntity bad = new AdEntity();
        bad.setPackageName22("../../evil");
        CpaDialog refused = new CpaDialog(activity, bad);
        refused.show();
        // show is called, yet the dialog is not showing right afterwards.
        assertFalse(refused.isShowing());
        // MyAPPDownloadManager.INSTANCE is a single shared object, so the downloading-packages
        // collection is emptied here rather than carried into later tests in the same run.
        MyAPPDownloadManager.INSTANCE.getDownloadingPackages().clear();
    }
}
