/*
 * Receives a folder scan's image file paths, or a failure with no details.
 */
package com.caltenex.kjshenqi.interfaces;

import java.util.ArrayList;

/**
 * 扫描完成：一个文件夹里图片文件的路径（FileUtils.simpleScanningCache）；或扫描失败
 */
public interface ScannerListenser {
    void scannerSuccess(ArrayList<String> paths);

    void scannerFailed();
}
