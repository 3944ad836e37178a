/*
 * Unpacks a zip file into a folder, recreating the entries' directories and refusing any entry
 * that would land outside it.
 */
package com.caltenex.kjshenqi.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压缩（DownLoadFileUtils：宠物资源包）
 */
public class ZipUtils {
    /** Unpacks every entry of the zip into the folder, keeping the entries' paths. */
    public static void upZipFileDir(File zipFile, String folderPath) throws IOException {
        File folder = new File(folderPath);
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(folder, entry.getName());
                // Canonical paths resolve ".." and links, so an entry named "../a.png" resolves
                // outside the folder and aborts with IOException; files written before it stay on
                // disk.
                if (!out.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Entries may come without their directory entries, so parent folders are made
                // before each file.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    // Copies 8 KB at a time; an existing file of the same name is overwritten.
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
                }
            }
        }
    }
}
