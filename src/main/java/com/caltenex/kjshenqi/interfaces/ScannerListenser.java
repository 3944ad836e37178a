package com.caltenex.kjshenqi.interfaces;

import java.util.ArrayList;

/**
 * 扫描完成：一个文件夹里图片文件的路径（FileUtils.simpleScanningCache）
 */
public interface ScannerListenser {
    void scannerSuccess(ArrayList paths);
}
