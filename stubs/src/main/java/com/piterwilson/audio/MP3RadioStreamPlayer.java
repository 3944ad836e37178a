// Stand-in for RecordWave (com.czt.mp3recorder, com.shuyu.waveview, com.piterwilson.audio): only
// the calls this app makes. Plays the file with Android's MediaPlayer and tells the delegate when
// it starts, stops (at its end or on stop()) or fails; play() throws when the file can't be opened.
package com.piterwilson.audio;

import android.media.MediaPlayer;
import com.czt.mp3recorder.BaseRecorder;
import java.io.IOException;

public class MP3RadioStreamPlayer extends BaseRecorder {
    private String urlString;
    private MP3RadioStreamDelegate delegate;
    private MediaPlayer mediaPlayer;
    private boolean playing;

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    public void setDelegate(MP3RadioStreamDelegate delegate) {
        this.delegate = delegate;
    }

    public void play() throws IOException {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(urlString);
        mediaPlayer.setOnCompletionListener(mp -> stop());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            playing = false;
            if (delegate != null) delegate.onRadioPlayerError(this);
            return true;
        });
        mediaPlayer.prepare();
        mediaPlayer.start();
        playing = true;
        if (delegate != null) delegate.onRadioPlayerPlaybackStarted(this);
    }

    public void stop() {
        if (!playing) return;
        playing = false;
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException ignored) {
        }
        if (delegate != null) delegate.onRadioPlayerStopped(this);
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playing = false;
    }
}
