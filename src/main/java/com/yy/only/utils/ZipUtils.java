/*
 * Extracts zip streams under a destination prefix and packs a file or directory tree into a zip.
 * unzip rejects any entry whose canonical path falls outside the base directory. It hands the
 * entry names to the caller only after every entry is written. zip deletes any existing target,
 * then recurses through addToZip, which builds slash-separated entry names, while writeEntry
 * copies each file's bytes.
 */
package com.yy.only.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.CheckedOutputStream;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
    public static void unzip(InputStream is, String destPath, List<String> fileList) throws IOException {
        CheckedInputStream checksum = new CheckedInputStream(is, new CRC32());
        BufferedInputStream in = new BufferedInputStream(checksum, 131072);
        ZipInputStream zin = new ZipInputStream(in);
        ZipEntry entry = zin.getNextEntry();
        List<String> list = new ArrayList<String>();
        File baseDir = new File(destPath).getAbsoluteFile();
        // destPath is a plain string prefix for entry names. Without a trailing separator, as in
        // "/data/out", entry "a.txt" lands at "/data/outa.txt", and the base directory becomes the
        // parent, "/data".
        if (destPath.length() > 0 && !destPath.endsWith("/") && !destPath.endsWith(File.separator)) {
            baseDir = baseDir.getParentFile();
        }
        while (entry != null) {
            String name = entry.getName();
            list.add(name);
            if (!entry.isDirectory()) {
                File file = new File(destPath + name);
                // The check runs before anything is deleted or created, so an entry like "../x"
                // throws IOException and stops extraction; entries already written remain.
                checkInside(baseDir, file, name);
                // An existing file is replaced: it is deleted and recreated empty before the copy.
                if (file.exists())
                    file.delete();
                File parent = new File(file.getParent());
                parent.mkdirs();
                file.createNewFile();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[131072];
                int readSize = 0;
                // zin.read returns only the current entry's bytes and gives -1 at the entry's end.
                while ((readSize = zin.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, readSize);
                }
                out.close();
            } else {
                File dir = new File(destPath + name);
                checkInside(baseDir, dir, name);
                dir.mkdirs();
            }
            entry = zin.getNextEntry();
        }
        zin.close();
        // The caller's list is filled only after the whole archive is extracted; after an
        // exception it is left untouched.
        if (fileList != null) {
            fileList.addAll(list);
        }
    }

    /**
     * Compares canonical paths after adding a trailing separator, so "/data/outdir" is not taken
     * as being inside "/data/out".
     */
    private static void checkInside(File baseDir, File file, String name) throws IOException {
        String basePath = baseDir == null ? "" : baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Zip entry outside destination: " + name);
        }
    }

    /**
     * Returns false on any IOException, including a missing source file or an entry outside the
     * destination, and logs the outcome with the elapsed time.
     */
    public static boolean unzip(String src, String destPath, List<String> fileList) {
        long time = System.currentTimeMillis();
        boolean success = true;
        try {
            File srcFile = new File(src);
            InputStream is = new FileInputStream(srcFile);
            unzip(is, destPath, fileList);
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        Logger.info("Unzip success:" + success + " src:" + src + " use time:" + (System.currentTimeMillis() - time) + " ms");
        return success;
    }

    /**
     * Does nothing when src does not exist; exceptions are printed and not rethrown.
     */
    public static void zip(String src, String dest) {
        File file = new File(src);
        if (file.exists() == false)
            return;
        String relativePath = "";
        File oFile = new File(dest);
        if (oFile.exists()) {
            PathUtils.deletePath(oFile.getAbsolutePath());
        }
        try {
            FileOutputStream o = new FileOutputStream(oFile);
            CheckedOutputStream checksum = new CheckedOutputStream(o, new CRC32());
            ZipOutputStream z = new ZipOutputStream(checksum);
            z.setLevel(Deflater.BEST_COMPRESSION);
            addToZip(file, z, relativePath);
            z.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addToZip(File file, ZipOutputStream z, String relativePath) {
        if (file.isDirectory()) {
            if (file.exists()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // The directory's own name becomes a path prefix, so zipping "photos" that
                    // contains a.jpg yields the entry "photos/a.jpg"; an empty directory produces
                    // no entry.
                    addToZip(files[i], z, relativePath + file.getName() + "/");
                }
            }
        } else {
            writeEntry(file, z, relativePath);
        }
    }

    private static void writeEntry(File iFile, ZipOutputStream z, String relativePath) {
        if (iFile.exists() == false)
            return;
        try {
            BufferedInputStream i;
            i = new BufferedInputStream(new FileInputStream(iFile));
            // The entry name is the accumulated slash-separated path plus the file name, for
            // example "photos/a.jpg".
            ZipEntry c = new ZipEntry(relativePath + iFile.getName());
            z.putNextEntry(c);
            int len = 0;
            byte[] buffer = new byte[131072];
            while ((len = i.read(buffer, 0, buffer.length)) != -1) {
                z.write(buffer, 0, len);
            }
            i.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
