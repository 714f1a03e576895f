package com.yy.only.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopier {

    /** Copies one file over another; a failure is logged and leaves what was written. */
    public static void copy(String src, String dest) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            // Opened after the source, so a source that cannot be opened leaves the destination
            // untouched. Opening the destination truncates it.
            out = new FileOutputStream(dest);
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Copies what is left in one stream to the other; neither is closed. */
    static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads 8 KB at a time and writes only the bytes each read returned.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
