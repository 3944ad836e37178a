/*
 * Records the user's voice while the round button is held, then plays a random run of cached cat
 * clips whose length depends on how long the button was held; seven phrase buttons instead play
 * fixed clip lists. Both paths fill currenPlayId, reset currenRecodingPlayPosition to 0 and call
 * play(), which starts an MP3RadioStreamPlayer on the clip at that position. The player's delegate
 * callbacks advance the position when a clip starts and post PLAY_STOP to handler when it stops;
 * handler then plays the next clip or, once the list is used up, restores the button color and
 * clears isPlay. While isPlay is true, taps are ignored and a released recording plays nothing.
 * The AudioWaveView is bound to the recorder while recording and to the current player while
 * playing, so it draws whichever source is active.
 */
package com.caltenex.kjshenqi.fragment;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.czt.mp3recorder.MP3Recorder;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.activity.FragmentContainerActivity;
import com.caltenex.kjshenqi.base.BaseActivity;
import com.caltenex.kjshenqi.base.BaseFragment;
import com.caltenex.kjshenqi.utils.ConfigSetting;
import com.caltenex.kjshenqi.utils.MyToast;
import com.example.puqing.mypet.AnimUtil.DensityUtil;
import com.piterwilson.audio.MP3RadioStreamPlayer;
import com.piterwilson.audio.MP3RadioStreamDelegate;
import com.shuyu.waveview.AudioWaveView;
import com.shuyu.waveview.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class CatVoiceFragment extends BaseFragment implements View.OnClickListener,MP3RadioStreamDelegate{
    public static String Tag = "CatVoiceFragment";
    /**
     * Pushed to FragmentContainerActivity as the screen title on every resume.
     */
    public String titleName ="猫叫翻译器" ;
    RelativeLayout voice_container;
    AudioWaveView audioWave;
    ImageView play_recoding;
    TextView baby_eat;
    TextView baby_play;
    TextView baby_come_on;
    TextView baby_guai;
    TextView baby_momo;
    TextView baby_sleep;
    TextView baby_qinqin;
    /**
     * Key of the phrase button tapped last; reset() reads it to find which button to recolor when
     * a sequence ends.
     */
    private String currentPlayString = "";//当前点击的按钮
    private int currentPosition = 0;//当前播放的位置
    private int currentPlayLength =0;
    private final int PLAY_COMMPLET = 20178956;//播放完成
    /**
     * Message code that onRadioPlayerStopped posts and handler checks for.
     */
    private final int PLAY_STOP=20178957;//播放完停止
    /**
     * Set true in play() only after player.play() returns without throwing; cleared by handler
     * when the list is used up, and by onDestroyView.
     */
    private Boolean isPlay = false;//当前是否在播放
    ImageView bottom_voice_bg;
    View mView;
    MP3Recorder mRecorder;
    /**
     * Target of mRecorder, a new UUID-named .mp3 in the app path each time initRecord runs.
     */
    String filePath;
    //录音标志
    boolean mIsRecord = false;

    /**
     * Wall-clock milliseconds at finger down and finger up; recodingTime is their difference in
     * whole seconds.
     */
    long startTime;

    long endTime;
    private  long recodingTime =0;
    /**
     * The recording button's own params object, shrunk on press and restored on release.
     */
    LinearLayout.LayoutParams layoutParamsRecoding; //代表改变 LayoutParams 参数
    private int normalHeight;
    private int normalWidth;
    private int smallHeight;
    private int smallWidth;

    Ringtone ringtone;//设置铃声
    private MediaPlayer mp;
    SoundPool soundPool;
    Timer timer;
    TimerTask timerTask;
    /**
     * Clip numbers of the current sequence; clip N is read from <cacheDir>/audio/catN.m4a.
     */
    List<Integer> currenPlayId;
    List<Integer> currenPlayAudio;
    /**
     * Index of the next clip to play; it is raised when a clip starts, so after clip k starts it
     * holds k+1.
     */
    private int currenRecodingPlayPosition =0;
    private Boolean isFirstShow = true;
    ImageView baby_eat_lock;
    ImageView baby_guai_lock;

    SharedPreferences pre=null;

    /**
     * Gives the last tapped phrase button back the default text color after its clips finish; an
     * empty or unknown key matches no case and changes nothing.
     */
    public void reset(){
        switch (currentPlayString){
            case "baby_eat":
                baby_eat.setTextColor(0xFF3e3e3e);
                break;
            case "baby_play":
                baby_play.setTextColor(0xFF3e3e3e);
                break;
            case "baby_come_on":
                baby_come_on.setTextColor(0xFF3e3e3e);
                break;
            case "baby_guai":
                baby_guai.setTextColor(0xFF3e3e3e);
                break;
            case "baby_momo":
                baby_momo.setTextColor(0xFF3e3e3e);
                break;
            case "baby_sleep":
                baby_sleep.setTextColor(0xFF3e3e3e);
                break;
            case "baby_qinqin":
                baby_qinqin.setTextColor(0xFF3e3e3e);
                break;

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_cat_voice, container, false);
        initView(mView);
        pre = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Pressed and resting button sizes in pixels, from 80dp and 100dp.
        smallWidth = DensityUtil.dip2px(80);
        smallHeight = DensityUtil.dip2px(80);
        normalWidth = DensityUtil.dip2px(100);
        normalHeight = DensityUtil.dip2px(100);

        // The cast requires the button's parent in fragment_cat_voice to be a LinearLayout.
        layoutParamsRecoding = (LinearLayout.LayoutParams) play_recoding.getLayoutParams();

        currenPlayId = new ArrayList<>();
        currenPlayAudio = new ArrayList<>();
        // Returning true consumes each press, so this view keeps getting the later UP or CANCEL
        // events of the gesture.
        play_recoding.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        MobclickAgent.onEvent(getActivity(),"voiceclick");
                        try {
                            // recodingTime is zeroed here so a stale value from the last gesture
                            // can't leak into this one.
                            startTime = System.currentTimeMillis();
                            recodingTime=0;
                            // Shrinking the button is the visible cue that recording is on.
                            layoutParamsRecoding.width = smallWidth; // 以像素为单位;而非百分比
                            layoutParamsRecoding.height = smallHeight;
                            play_recoding.setLayoutParams(layoutParamsRecoding);//用以改变ImageView或者View的大小
                            // 开启录音
                            resolveRecord();
                        } catch (Exception e) {
                        }
                        break;
                    // CANCEL is handled like UP, so recording also stops when a parent takes over
                    // the gesture.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        try {
                            layoutParamsRecoding.width = normalWidth; // 以像素为单位;而非百分比
                            layoutParamsRecoding.height = normalHeight;
                            play_recoding.setLayoutParams(layoutParamsRecoding);//用以改变ImageView或者View的大小
                            endTime = System.currentTimeMillis();
                            // Stops only if recording really started; resolveRecord may have
                            // failed and rebuilt the recorder.
                            if(mRecorder != null && mRecorder.isRecording()){
                                mRecorder.setPause(false);
                                mRecorder.stop();
                                audioWave.stopView();
                            }
                            mIsRecord = false;
                            // Integer division truncates: a 1999 ms hold gives 1, a 950 ms hold
                            // gives 0.
                            recodingTime = (endTime - startTime) / 1000;

                            // Holds under one second only show a toast; the recorder is already
                            // stopped, so nothing plays.
                            if (recodingTime < 1) {
                                MyToast.showToast("录音时间太短");
                                return true;
                            }
                            // Both timer objects are cancelled only when both exist.
                            if(recodingTimer != null && recodingTimerTask !=null) {
                                recodingTimer.cancel();
                                recodingTimerTask.cancel();
                            }
                            // 按录音时长播放
                            if(!isPlay) {
                                allPlay();
                            }
                        } catch (Exception e) {
                            LogUtils.d("停止录音",e.toString());
                        }
                        break;
                }
                return true;
            }
        });
        // Must run after initView, since it binds audioWave to the new recorder.
        initRecord();
        initIsLock();

        return mView;
    }

    /**
     * Puts the po background on the eat and guai buttons and hides their lock icons; it runs at
     * creation and again on every resume.
     */
    private void initIsLock() {
        try {
            baby_guai.setBackgroundResource(R.drawable.po);
            baby_eat.setBackgroundResource(R.drawable.po);
            baby_eat_lock.setVisibility(View.GONE);
            baby_guai_lock.setVisibility(View.GONE);
        } catch (Exception e){
            baby_guai.setBackgroundResource(R.drawable.po);
            baby_eat.setBackgroundResource(R.drawable.po);
            baby_eat_lock.setVisibility(View.GONE);
            baby_guai_lock.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFragmentFirstLoad() {
        try{
            BaseActivity mBaseActivity = (BaseActivity) getActivity();
        }catch(Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Picks the clip count from recodingTime, which is at least 1 here: up to 2 s gives 1 clip, 3
     * to 4 s give 2, 5 to 6 s give 4, over 6 s give 5. For example, a 5.3 s hold gives
     * recodingTime 5 and four random clips. Only the first clip starts here; handler chains the
     * rest.
     */
    private void allPlay() {

        currenRecodingPlayPosition = 0;
        currenPlayId.clear();
        if(recodingTime <= 2) {
            for (int i = 0; i < 1; i++) {
                Random rand = new Random();
                // nextInt(170) gives 0..169, the modulo leaves it unchanged, and +1 shifts it to
                // clip numbers 1..170.
                int randNum = rand.nextInt(170) % 170 + 1;
                currenPlayId.add(randNum);
            }
            play(currenPlayId.get(currenRecodingPlayPosition));

        }
        if(recodingTime > 2 && recodingTime <= 4){
            for (int i = 0; i < 2; i++) {
                Random rand = new Random();
                int randNum = rand.nextInt(170) % 170 + 1;
                currenPlayId.add(randNum);
            }
            play(currenPlayId.get(currenRecodingPlayPosition));
        }
        if(recodingTime > 4 && recodingTime <= 6){
            for (int i = 0; i < 4; i++) {
                Random rand = new Random();
                int randNum = rand.nextInt(170) % 170 + 1;
                currenPlayId.add(randNum);
            }
            play(currenPlayId.get(currenRecodingPlayPosition));
        }
        if(recodingTime > 6){
            for (int i = 0; i < 5; i++) {
                Random rand = new Random();
                int randNum = rand.nextInt(170) % 170 + 1;
                currenPlayId.add(randNum);
            }
            play(currenPlayId.get(currenRecodingPlayPosition));
        }
    }

    /**
     * Maps a button key to a fixed clip list, such as baby_eat to clips 5 then 6, and logs an
     * analytics event named for it. An unknown key leaves id at -1, so the list stays empty and
     * nothing plays.
     */
    public void kuaijiePlay(String key){
        int id =-1;
        currenRecodingPlayPosition =0;
        // The list is cleared even when playback is running; the running clip's stop callback then
        // continues from index 0 of the new list.
        currenPlayId.clear();
        switch (key){
            case "baby_eat":
                id = 0;
                break;
            case "baby_play":
                id = 1;
                break;
            case "baby_come_on":
                id = 2;
                break;
            case "baby_guai":
                id = 3;
                break;
            case "baby_momo":
                id = 4;
                break;
            case "baby_sleep":
                id = 5;
                break;
            case "baby_qinqin":
                id = 6;
                break;
        }
        switch (id){
            case 0:
                MobclickAgent.onEvent(getActivity(), "eat");
                currenPlayId.add(5);
                currenPlayId.add(6);
                if (!isPlay){
                    play(currenPlayId.get(currenRecodingPlayPosition));
                }
                break;
            case 1:
                MobclickAgent.onEvent(getActivity(), "hitcat");
                currenPlayId.add(123);
                if (!isPlay){
                    play(currenPlayId.get(currenRecodingPlayPosition));
                }
                break;
            case 2:
                MobclickAgent.onEvent(getActivity(), "catcomeon");
                currenPlayId.add(1);
                currenPlayId.add(4);
                if (!isPlay){
                    play(currenPlayId.get(currenRecodingPlayPosition));
                }
                break;
            case 3:
                MobclickAgent.onEvent(getActivity(), "catguai");
                currenPlayId.add(93);
                if (!isPlay){
                    play(currenPlayId.get(currenRecodingPlayPosition));
                }
                break;
            case 4:
                MobclickAgent.onEvent(getActivity(), "catmomo");
                currenPlayId.add(102);
                currenPlayId.add(104);
                if (!isPlay){
                    play(currenPlayId.get(currenRecodingPlayPosition));
                }
                break;
            case 5:
                MobclickAgent.onEvent(getActivity(), "catsleep");
                currenPlayId.add(56);
                currenPlayId.add(67);
                if (!isPlay){
                    play(currenPlayId.get(currenRecodingPlayPosition));
                }
                break;
            case 6:
                MobclickAgent.onEvent(getActivity(), "catqinqin");
                currenPlayId.add(18);
                if (!isPlay){
                    play(currenPlayId.get(currenRecodingPlayPosition));
                }
                break;
            default:
                break;

        }
    }

    /**
     * At most one player exists; play() stops and releases the previous one before making a new
     * one.
     */
    MP3RadioStreamPlayer player;

    /**
     * Starts clip i and binds the wave view to it; the caller keeps the list and position, and
     * playback of the next clip is triggered from handler.
     */
    private void play(int i) {
        if(player !=null){
            player.stop();
            player.release();
            player = null;
        }
        try {
            player = new MP3RadioStreamPlayer();
            // For i = 93 the path is <cacheDir>/audio/cat93.m4a.
            player.setUrlString(getActivity().getCacheDir().getPath() + "/audio/cat" + i + ".m4a");
            File file = new File(getActivity().getCacheDir().getPath() + "/audio/cat" + i + ".m4a");
            player.setDelegate(this);
            // Screen width divided by one dp in pixels, i.e. width in dp: a 1080 px screen at 3 px
            // per dp gives 360.
            int n = ConfigSetting.screenWidth / DensityUtil.dip2px(1.0F);
            player.setDataList(audioWave.getRecList(), n);
            // Rebinds the wave view from the recorder to this player.
            audioWave.setBaseRecorder(player);
            audioWave.startView();
            try {
                player.play();
                isPlay = true;
            }catch(Exception e4){
                MyToast.showToast("播放失败");
            }
        }catch (Exception e2){
            LogUtils.d("播放异常",e2.toString());
        }
    }

    /**
     * 初始化Recorder
     */
    @SuppressLint("HandlerLeak")
    public void initRecord() {

        // If the folder can't be made, a toast is shown and mRecorder stays as it was, which on
        // the first call is null.
        filePath = FileUtils.getAppPath();
        File folder = new File(filePath);
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (success) {
            //文件夹已经生成
        } else {
            Toast.makeText(getActivity(), "创建文件失败", Toast.LENGTH_SHORT).show();
            return; // 创建文件失败时返回
        }
        int n = DensityUtil.dip2px(1.0F);
        // A fresh UUID name per call, so a rebuild after an error never writes into the old file.
        filePath = FileUtils.getAppPath() + UUID.randomUUID().toString() + ".mp3";
        mRecorder = new MP3Recorder(new File(filePath));
        // Same width-in-dp count as play() uses, so recorder and player feed the wave view at the
        // same scale.
        int n2 = ConfigSetting.screenWidth / n;
        mRecorder.setDataList(audioWave.getRecList(), n2);
        // Created on the thread running onCreateView, so resolveError runs there when the recorder
        // reports code 22.
        mRecorder.setErrorHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 22) {
                    //录音异常的话
                    resolveError();
                }
            }
        });

        audioWave.setBaseRecorder(mRecorder);
    }

    /**
     * 录音
     */
    private void resolveRecord() {
        // A second start while already recording is only logged. On an exception the recorder is
        // rebuilt and mIsRecord stays false.
        try {
            if (!mRecorder.isRecording()) {
                mRecorder.start();
                audioWave.startView();
            } else {
                LogUtils.d("录音", "正在录音中");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "录音出现异常", Toast.LENGTH_SHORT).show();
            resolveError();//录音异常
            return;
        }
        mIsRecord = true;
    }

    /**
     * 录音异常
     */
    private void resolveError() {
        // Deletes the partial file, stops any running recording, then initRecord makes a new
        // recorder and file; any exception is swallowed.
        try {
            FileUtils.deleteFile(filePath);
            filePath = "";
            if (mRecorder != null && mRecorder.isRecording()) {
                mRecorder.stop();
                audioWave.stopView();
            }
            initRecord();
        } catch (final Exception e) {
        }
    }

    /**
     * Checked and cancelled on finger up.
     */
    TimerTask recodingTimerTask;
    //定时器
    Timer recodingTimer;

    /**
     * Binds every view, sends clicks to onClick and sizes two views from the screen width: at 1080
     * px and 3 px per dp the bottom image is 1080 by 270, and the container is 1020 wide and 340
     * high.
     */
    public void initView(View v) {
        bottom_voice_bg = (ImageView) v.findViewById(R.id.bottom_voice_bg);
        voice_container = (RelativeLayout) v.findViewById(R.id.voice_container);
        baby_eat = (TextView) v.findViewById(R.id.baby_eat);
        baby_play = (TextView) v.findViewById(R.id.baby_play);
        baby_come_on = (TextView) v.findViewById(R.id.baby_come_on);
        baby_guai = (TextView) v.findViewById(R.id.baby_guai);
        baby_momo = (TextView) v.findViewById(R.id.baby_momo);
        baby_sleep = (TextView) v.findViewById(R.id.baby_sleep);
        baby_qinqin = (TextView) v.findViewById(R.id.baby_qinqin);
        audioWave = (AudioWaveView) v.findViewById(R.id.audioWave);
        play_recoding = (ImageView) v.findViewById(R.id.play_recoding);
        baby_guai_lock = (ImageView) v.findViewById(R.id.baby_guai_lock);
        baby_eat_lock = (ImageView) v.findViewById(R.id.baby_eat_lock);

        bottom_voice_bg.setOnClickListener(this);
        voice_container.setOnClickListener(this);
        baby_eat.setOnClickListener(this);
        baby_play.setOnClickListener(this);
        baby_come_on.setOnClickListener(this);
        baby_guai.setOnClickListener(this);
        baby_momo.setOnClickListener(this);
        baby_sleep.setOnClickListener(this);
        baby_qinqin.setOnClickListener(this);
        audioWave.setOnClickListener(this);
        play_recoding.setOnClickListener(this);
        baby_eat_lock.setOnClickListener(this);
        baby_guai_lock.setOnClickListener(this);
        // The casts require these parents to be a RelativeLayout and a LinearLayout.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) bottom_voice_bg.getLayoutParams();
        param.width = ConfigSetting.screenWidth;
        param.height = ConfigSetting.screenWidth / 4;
        bottom_voice_bg.setLayoutParams(param);
        LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) voice_container.getLayoutParams();
        param2.width = ConfigSetting.screenWidth - DensityUtil.dip2px(20);
        param2.height = (ConfigSetting.screenWidth - DensityUtil.dip2px(20))/3;
        voice_container.setLayoutParams(param2);
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while a sequence plays, so a second list can't start over the first.
        if(isPlay){
            return;
        }
        // Only the seven phrase buttons have cases; the other views ignore clicks.
        switch (v.getId()) {
            case R.id.baby_eat:
                baby_eat.setTextColor(0xffea615d);
                kuaijiePlay("baby_eat");
                // Stored after kuaijiePlay returns, but reset() runs later from handler, so it
                // still sees this key.
                currentPlayString = "baby_eat";
                break;
            case R.id.baby_play:
                baby_play.setTextColor(0xffea615d);
                kuaijiePlay("baby_play");
                currentPlayString = "baby_play";
                break;
            case R.id.baby_come_on:
                baby_come_on.setTextColor(0xffea615d);
                kuaijiePlay("baby_come_on");
                currentPlayString = "baby_come_on";
                break;
            case R.id.baby_guai:
                baby_guai.setTextColor(0xffea615d);
                kuaijiePlay("baby_guai");
                currentPlayString = "baby_guai";
                break;
            case R.id.baby_momo:
                baby_momo.setTextColor(0xffea615d);
                kuaijiePlay("baby_momo");
                currentPlayString = "baby_momo";
                break;
            case R.id.baby_sleep:
                baby_sleep.setTextColor(0xffea615d);
                kuaijiePlay("baby_sleep");
                currentPlayString = "baby_sleep";
                break;
            case R.id.baby_qinqin:
                baby_qinqin.setTextColor(0xffea615d);
                kuaijiePlay("baby_qinqin");
                currentPlayString = "baby_qinqin";
                break;
        }

    }


    /**
     * Raising the position on start, not on stop, makes it equal the list size once the last clip
     * has begun.
     */
    @Override
    public void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer mp3RadioStreamPlayer) {
        //播放的时候
        currenRecodingPlayPosition++;
    }

    @Override
    public void onRadioPlayerStopped(MP3RadioStreamPlayer mp3RadioStreamPlayer) {
        //播放完成的时候
        LogUtils.d("停止","播放");
        // The next step goes through handler, so it runs on the thread that created the handler.
        Message message = Message.obtain();
        message.what = PLAY_STOP;
        handler.sendMessage(message);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PLAY_STOP) {
                try {
                    if (currenRecodingPlayPosition == currenPlayId.size()) {
                        //播放完成
                        reset();
                        isPlay = false;
                        currenRecodingPlayPosition = 0;
                        currenPlayId.clear();
                    }
                    if (currenRecodingPlayPosition < currenPlayId.size())
                        play(currenPlayId.get(currenRecodingPlayPosition));
                } catch (Exception e){
                    currenRecodingPlayPosition = 0;
                    currenPlayId.clear();

                }
            }
        }
    };

    @Override
    public void onRadioPlayerBuffering(MP3RadioStreamPlayer mp3RadioStreamPlayer) {

    }

    /**
     * Errors do nothing here; the sequence moves on only through onRadioPlayerStopped.
     */
    @Override
    public void onRadioPlayerError(MP3RadioStreamPlayer mp3RadioStreamPlayer) {

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CatVoiceFragment"); //统计页面，"CatVoiceFragment"为页面名称
        if (getActivity() instanceof FragmentContainerActivity) {
            ((FragmentContainerActivity) getActivity()).setName(titleName);
        }
        initIsLock();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing begun in onResume.
        MobclickAgent.onPageEnd("CatVoiceFragment");
    }

    @Override
    public void onDestroyView() {
        currenPlayId.clear();
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        isPlay = false;
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
        }
        mIsRecord = false;
        super.onDestroyView();
    }


}
