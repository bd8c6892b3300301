/*
 * Wraps java.io.File for the local book import: it checks, deletes and hashes single files, and
 * lists or searches directories for .txt entries, turning each hit into a Files record through
 * toFiles. Names starting with "." are skipped in both listing and search, and missing or
 * unreadable directories give an empty or unchanged list rather than an error.
 */
package com.cynetro.xsdqfree.util;

import android.os.Environment;
import android.text.TextUtils;

import com.talnodex.common.entity.Files;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers of the local .txt import and the shelf.
 */
public class FileUtil {

    public static boolean checkFilePathExists(String path) {
        // A null or empty path is rejected before any File is built.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void deleteFileWithPath(String path) {
        File file = new File(path);
        // Directories and missing paths are left untouched.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * MD5 of the file content as lowercase hex, or "" when it cannot be read.
     */
    public static String getFileMD5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return DigestUtils.md5Hex(in);
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, which is an IOException, so it also
            // lands here.
            return "";
        }
    }

    public static String getSDRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getPathParent(String path) {
        return new File(path).getParent();
    }

    /**
     * 目录下的文件夹和 .txt 文件（不含隐藏文件），文件夹在前
     */
    public static List<Files> getDirTxt(String path) {
        List<Files> dirs = new ArrayList<>();
        List<Files> txts = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, and the result is then
        // empty.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.getName().startsWith(".")) {
                    continue;
                }
                if (child.isDirectory()) {
                    dirs.add(toFiles(child));
                } else if (child.getName().toLowerCase().endsWith(".txt")) {
                    txts.add(toFiles(child));
                }
            }
        }
        // Folders come first, then text files, each group in the unsorted order listFiles gives.
        dirs.addAll(txts);
        return dirs;
    }

    /**
     * 在 root 下查找扩展名为 ext 的文件，recursive 时包括子目录，结果加入 files 并返回
     */
    public static List<Files> searchFiles(String root, String ext, boolean recursive, List<Files> files) {
        // ext is compared with the lowercased name, so it must itself be lowercase, e.g. ".txt";
        // hits are appended to the caller's list, which is also the return value.
        File[] children = new File(root).listFiles();
        if (children == null) {
            return files;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                if (recursive) {
                    searchFiles(child.getAbsolutePath(), ext, true, files);
                }
            } else if (child.getName().toLowerCase().endsWith(ext)) {
                files.add(toFiles(child));
            }
        }
        return files;
    }

    private static Files toFiles(File file) {
        Files files = new Files();
        files.setName(file.getName());
        files.setPath(file.getAbsolutePath());
        files.setDir(file.isDirectory());
        files.setFileStatus("0");
        return files;
    }
}
