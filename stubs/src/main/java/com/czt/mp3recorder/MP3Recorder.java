// Stand-in for RecordWave (com.czt.mp3recorder, com.shuyu.waveview, com.piterwilson.audio): only
// the calls this app makes. Records the microphone into the file with Android's MediaRecorder
// (AAC, not MP3) and feeds its loudness to the wave view; a failure goes to the error handler.
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.IOException;

public class MP3Recorder extends BaseRecorder {
    public static final int ERROR_TYPE = 22;

    private final File file;
    private final Handler sampler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private Handler errorHandler;
    private boolean recording;
    private boolean pause;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) return;
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.setOnErrorListener((r, what, extra) -> {
            if (errorHandler != null) errorHandler.sendEmptyMessage(ERROR_TYPE);
        });
        recorder.prepare();
        recorder.start();
        recording = true;
        sampler.post(sample);
    }

    private final Runnable sample = new Runnable() {
        @Override
        public void run() {
            if (!recording) return;
            // Loudness reaches the wave view as MediaRecorder's peak amplitude, polled every 100
            // ms; pausing only stops this polling, and recording to the file goes on.
            if (!pause) addSample(recorder.getMaxAmplitude());
            sampler.postDelayed(this, 100);
        }
    };

    public void stop() {
        if (!recording) return;
        recording = false;
        sampler.removeCallbacks(sample);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            if (errorHandler != null) errorHandler.sendEmptyMessage(ERROR_TYPE);
        }
        recorder.release();
        recorder = null;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }
}
