/*
 * Manages the app's folders on external storage and provides file helpers for copying, measuring
 * and deleting trees and for formatting byte counts. The folder constants are built once from the
 * external storage root, and createDirs creates any that are missing. The helpers catch their own
 * exceptions and print them, so callers get no error signal beyond the returned values.
 */
package com.alnonia.alletro.ui;

import android.os.Environment;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

public class StorageUtils {

    /**
     * When external storage is not mounted, the parent is null and File uses the child alone as
     * the path, which gives relative folders.
     */
    public static final File appDir = new File(StorageUtils.getExternalDir(), "AlleTro");
    public static final File thumbnailDir = new File(StorageUtils.appDir, "thumbnail");
    public static final File picDir = new File(StorageUtils.appDir, "PIC");
    public static final File cacheDir = new File(StorageUtils.appDir, "cache");
    public static final File crashDir = new File(StorageUtils.appDir, "Crash");

    /**
     * Each folder is created only if absent; a failure is printed, and the remaining folders are
     * still attempted.
     */
    public static void createDirs() {
        ensureDir(appDir);
        ensureDir(thumbnailDir);
        ensureDir(picDir);
        ensureDir(cacheDir);
        ensureDir(crashDir);
    }

    private static File getExternalDir() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
                .getExternalStorageDirectory() : null;
    }

    /**
     * A failure to create the folder is reported only as a printed stack trace; no exception
     * leaves this method.
     */
    private static void ensureDir(File dir) {
        if (!dir.exists()) {
            boolean flag = dir.mkdirs();
            if (!flag) {
                try {
                    throw new FileNotFoundException("本地文件夹初始化失败.");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A missing source does nothing. If the target cannot be opened, the input stream is closed
     * and the outer catch prints the error.
     */
    public static void copyFile(File src, File target) {
        try {
            if (src.exists()) {
                FileInputStream fin = new FileInputStream(src);
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(target);
                } catch (FileNotFoundException e) {
                    fin.close();
                    throw e;
                }
                copyStream(fin, fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies through a 1444-byte buffer until read returns -1; both streams are also closed in
     * finally, even after a failed read or write.
     */
    public static void copyStream(InputStream ins, FileOutputStream fos) {

        try {
            byte[] buf = new byte[1444];
            int count = 0;
            do {
                count = ins.read(buf);
                if (count != -1) {
                    fos.write(buf, 0, count);
                }
            } while (count != -1);
            ins.close();
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(ins);
            closeQuietly(fos);
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取文件夹
     *
     * @param dir
     * @return long dir目录的总大小
     */
    public static long getDirSize(File dir) {
        long dirSize = 0;
        try {
            File files[] = dir.listFiles();
            // listFiles returns null for a non-directory or on an I/O error; the resulting
            // exception is caught, and the size summed so far is returned, which is 0 in that
            // case.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    dirSize += getDirSize(files[i]);
                } else {
                    dirSize += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    public static void deleteFile(String filePath, boolean ifDelteSelf) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            File myFile = new File(filePath);
            // Children are always deleted along with their own contents, so ifDelteSelf only
            // decides whether the top path itself is removed.
            if (myFile.isDirectory()) {
                File childFile[] = myFile.listFiles();
                for (int i = 0; i < childFile.length; i++) {
                    deleteFile(childFile[i].getAbsolutePath(), true);
                }
            }
            if (ifDelteSelf) {
                if (!myFile.isDirectory()) {
                    myFile.delete();
                } else if (myFile.listFiles().length == 0) {
                    myFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        // Below 1024, the raw double is appended, so 500 gives "500.0B".
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Each step divides by 1024 and rounds half up to two places: 1536 gives 1.5, shown as
            // "1.50KB".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // This branch builds the BigDecimal from the double itself rather than from its decimal
        // string.
        BigDecimal result4 = new BigDecimal(teraByte);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
