// Stand-in for RecordWave (com.czt.mp3recorder, com.shuyu.waveview, com.piterwilson.audio): only
// the calls this app makes. What a recorder or player shares: the samples the wave view draws.
package com.czt.mp3recorder;

import java.util.ArrayList;

public abstract class BaseRecorder {
    protected ArrayList<Short> dataList;
    protected int maxSize;

    public void setDataList(ArrayList<Short> dataList, int maxSize) {
        this.dataList = dataList;
        this.maxSize = maxSize;
    }

    protected void addSample(int value) {
        if (dataList == null) return;
        synchronized (dataList) {
            dataList.add((short) Math.min(Short.MAX_VALUE, value));
            while (maxSize > 0 && dataList.size() > maxSize) dataList.remove(0);
        }
    }
}
