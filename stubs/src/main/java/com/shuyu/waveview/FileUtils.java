// Stand-in for RecordWave (com.czt.mp3recorder, com.shuyu.waveview, com.piterwilson.audio): only
// the calls this app makes. The recordings' folder on the external storage.
package com.shuyu.waveview;

import android.os.Environment;
import java.io.File;

public class FileUtils {
    public static String getAppPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "RecordWave" + File.separator;
    }

    public static void deleteFile(String path) {
        if (path == null || path.isEmpty()) return;
        File file = new File(path);
        if (file.isFile()) file.delete();
    }
}
