/*
 * Joins two steps around screen recording: a dialog that asks before recording starts, and a
 * floating window that counts down, starts recording, and stops it when tapped. Both dialog
 * buttons save the "no notice" checkbox, and start also asks the listener to request record
 * permission. createRecordFloatWindow works apart from the dialog: it shows a three-second
 * countdown in a desktop window tagged StopRecord, then calls startRecording with the public data
 * Intent; a tap after that calls stopRecord and destroys the window.
 */
package com.caltenex.kjshenqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.interfaces.CheckBoxListener;
import com.caltenex.kjshenqi.interfaces.RecordingCallBackListener;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.SharedPrefencesConstant;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;
import com.caltenex.kjshenqi.view.MyCheckBox;
import com.yhao.floatwindow.FloatWindow;

import java.util.Timer;
import java.util.TimerTask;

public class OpenRecordingDialog extends Dialog {

    private int time = 3;
    private Context context;
    private RecordingCallBackListener recordingCallBackListener;
    private MyCheckBox mcb_no_notice;
    private TextView tv_resume_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_recording_dialog);
        mcb_no_notice = findViewById(R.id.mcb_no_notice);
        tv_resume_notice = findViewById(R.id.tv_resume_notice);
        // The resume-notice hint is visible only while the "no notice" box is checked.
        mcb_no_notice.setCheckListener(new CheckBoxListener() {
            @Override
            public void checkListener(Boolean b) {
                if (b) {
                    tv_resume_notice.setVisibility(View.VISIBLE);
                } else {
                    tv_resume_notice.setVisibility(View.GONE);
                }
            }
        });
        findViewById(R.id.start).setOnClickListener(view -> {
            try {

                // The checkbox is saved before the permission request, so the choice persists even
                // if the callback throws.
                SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.ISNoNotice, mcb_no_notice.getCheck());
                if (recordingCallBackListener != null) {
                    recordingCallBackListener.requestRecordPermission();
                }
                dismiss();
            } catch (Exception e) {
                LogUtils.e(e);
                MyToast.showToastShort("录屏出现异常");
                dismiss();
            } finally {
                // finally runs on both paths, so the dialog closes whether or not the callback
                // threw.
                dismiss();
            }

        });
        findViewById(R.id.close_dialog).setOnClickListener(view -> {
            SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.ISNoNotice, mcb_no_notice.getCheck());
            dismiss();
        });
        setCancelable(false);
    }

    private String tipStr = "";

    public void createRecordFloatWindow() {
        // Reset so each call restarts the countdown from 3.
        time = 3;
        View view = LayoutInflater.from(context).inflate(R.layout.stop_record_video_layout, null);

        ImageView imageView = view.findViewById(R.id.recordBg);
        // Clears the icon during the countdown; the stop icon appears once it ends.
        imageView.setImageResource(0);
        TextView tipText = view.findViewById(R.id.tipText);
        tipText.setText(time + "");
        Timer timer = new Timer();
        // The TimerTask runs on the Timer's own thread, so every view change is posted to the
        // view's thread. Ticks at 1 s, 2 s and 3 s take time from 3 to 2 (shows "2"), 2 to 1
        // (shows "1"), then 1 to 0, which cancels the timer, sets the stop icon, calls
        // startRecording and clears the text.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time--;
                if (time >= 1) {
                    tipStr = time + "";
                } else {
                    timer.cancel();
                    tipStr = "";
                    imageView.post(() -> imageView.setImageResource(R.drawable.recording_stop_ico));
                    if (recordingCallBackListener != null) {
                        // data is read at this moment on the timer thread, so it must be set
                        // before the countdown ends.
                        recordingCallBackListener.startRecording(data);
                    }
                }
                // tipStr is a field shared with the posted runnable; it holds the text chosen by
                // whichever branch just ran.
                tipText.post(() -> tipText.setText(tipStr));

            }
        }, 1000, 1000);
        view.setOnClickListener(v -> {
            // Taps during the countdown do nothing, since time only reaches 0 on the third tick.
            if (time <= 0) {
                if (recordingCallBackListener != null) {
                    recordingCallBackListener.stopRecord();
                }
                FloatWindow.destroy("StopRecord");
            }
        });
        // Removes any window still registered under the StopRecord tag before a new one is built
        // with that tag.
        FloatWindow.destroy("StopRecord");
        FloatWindow
                .with(context)
                .setDesktopShow(true)
                .setTag("StopRecord")
                .setWidth(ConvertUtils.dp2px(72))
                .setHeight(ConvertUtils.dp2px(20))
                .setX(ScreenUtils.getScreenWidth())
                .setY(100)
                .setMoveType(3)
                .setMoveStyle(300, new AccelerateInterpolator())
                .setView(view)
                .build()
                .show();
    }

    /**
     * Public and set from outside; read by the timer thread when recording starts.
     */
    public Intent data;

    public OpenRecordingDialog(Context context, RecordingCallBackListener recordingCallBackListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.recordingCallBackListener = recordingCallBackListener;
    }
}
