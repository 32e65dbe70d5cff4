package com.alnonia.alletro.utils;

import com.alnonia.alletro.ui.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The app's picture folder (saved and cropped pictures).
     */
    public static final File PIC = StorageUtils.picDir;

    /**
     * Copies in to out and closes both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Whether from could be copied to to.
     */
    public static boolean copyFile(File from, File to) {
        try {
            FileInputStream in = new FileInputStream(from);
            FileOutputStream out;
            try {
                out = new FileOutputStream(to);
            } catch (IOException e) {
                in.close();
                throw e;
            }
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
