// Stand-in for RecordWave (com.czt.mp3recorder, com.shuyu.waveview, com.piterwilson.audio): only
// the calls this app makes.
package com.piterwilson.audio;

public interface MP3RadioStreamDelegate {
    void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer player);
    void onRadioPlayerStopped(MP3RadioStreamPlayer player);
    void onRadioPlayerError(MP3RadioStreamPlayer player);
    void onRadioPlayerBuffering(MP3RadioStreamPlayer player);
}
