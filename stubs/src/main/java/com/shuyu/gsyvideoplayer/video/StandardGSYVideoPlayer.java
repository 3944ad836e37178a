// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): only the calls this app makes. A frame
// around Android's VideoView with the player's back, fullscreen and title views; setUp keeps the
// URL, startPlayLogic plays it (looping when asked), onVideoPause pauses.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import java.io.File;

/**
 * setUp ignores cacheWithPlay and cachePath, so nothing is cached and clearCurrentCache does
 * nothing. The back and fullscreen buttons are bare ImageViews with no icon or action of their
 * own, unlike the library's player.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final TextView titleTextView;
    private String url;
    private boolean looping;

    public StandardGSYVideoPlayer(Context context) { this(context, null); }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        videoView.setOnPreparedListener(mp -> mp.setLooping(looping));
    }

    public ImageView getFullscreenButton() { return fullscreenButton; }

    public ImageView getBackButton() { return backButton; }

    public TextView getTitleTextView() { return titleTextView; }

    public void setLooping(boolean looping) { this.looping = looping; }

    public boolean isLooping() { return looping; }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        if (url == null) return;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void onVideoPause() { videoView.pause(); }

    public void clearCurrentCache() { }
}
