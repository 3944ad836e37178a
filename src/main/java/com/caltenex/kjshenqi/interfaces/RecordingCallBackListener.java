package com.caltenex.kjshenqi.interfaces;

import android.content.Intent;

/**
 * The steps of a screen recording: ask for the permission, start with its grant, stop.
 */
public interface RecordingCallBackListener {
    void requestRecordPermission();

    void startRecording(Intent data);

    void stopRecord();
}
