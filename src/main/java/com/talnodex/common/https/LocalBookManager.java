/*
 * Stores books downloaded as zip archives and reads them back offline from a folder under a
 * storage root. downloadBook unpacks an archive into root/bookId. The loaders rebuild paths as
 * root + localPath + bookId, so localPath must carry the separators; with / and book 42 the path
 * is root/42. A book folder holds info.txt and pic.jpg for the details, chapterList.txt for the
 * chapter index, and chapter text in one subfolder per volume. Every reader reparses its file on
 * each call and nothing is cached.
 */
package com.talnodex.common.https;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talnodex.common.CommonLib;
import com.talnodex.common.entity.LocalBookBean;
import com.talnodex.common.entity.bean.ChapterListBean;
import com.talnodex.common.util.WifiUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 离线获取书籍
 **/
public class LocalBookManager {

    public static final int DOWNLOADING = 1;
    public static final int FINISH = 2;
    public static final int ERROR = 3;

    public static void downloadBook(String bookUrl, String bookId, DownloadCallBack downloadCallBack) {
        // The book goes to getRootPath()/bookId; the loaders read getRootPath()+localPath+bookId,
        // so they find it with localPath File.separator.
        String bookPath = getRootPath() + File.separator + bookId;
        DownloadClient downloadClient = new DownloadClient(downloadCallBack);
        downloadClient.download(bookUrl, true, bookPath);
    }

    public static LocalBookBean loadBookDetail(String localPath, String bookId) {
        // Returns null when the folder is missing or holds no info.txt, and pic.jpg sets the icon
        // only once the details are parsed.
        String bookDetailPath = getRootPath() + localPath + bookId;
        File fBookDetail = new File(bookDetailPath);
        LocalBookBean localBook = null;
        if (fBookDetail.exists()) {
            File[] dbCategories = fBookDetail.listFiles();
            Gson gson = new Gson();
            // listFiles() returns null if the path is not a directory, which would throw here.
            // Sorted by name, so info.txt is read before pic.jpg.
            Arrays.sort(dbCategories);
            for (File file : dbCategories) {
                // Matches on the suffix of the full path, so any name ending in info.txt
                // qualifies, and a later match replaces the earlier result.
                if (file.getAbsolutePath().endsWith("info.txt")) {
                    localBook = gson.fromJson(readToString(file), LocalBookBean.class);
                } else if (file.getAbsolutePath().endsWith("pic.jpg")) {
                    if (localBook != null) {
                        localBook.setIcon(file.getAbsolutePath());
                    }
                }
            }
        }
        return localBook;
    }

    public static List<ChapterListBean> loadChapterList(String localPath, String bookId) {
        // Expects a JSON array of objects, each with a chapterList array whose items carry id,
        // officialVolumeId, cpChapterIndex and chapterName; chapters from all objects are
        // flattened in file order. A missing file gives an empty list, while a missing key makes
        // JsonObject.get return null and the chained call throw.
        String title = getRootPath() + localPath + bookId + "/chapterList.txt";
        File file = new File(title);

        List<ChapterListBean> chapterListBeanList = new ArrayList<>();
        if (file.exists()) {
            String json = readToString(file);
            JsonArray asJsonArray = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : asJsonArray) {
                JsonArray chapterList = jsonElement.getAsJsonObject().get("chapterList").getAsJsonArray();
                for (JsonElement chapterElement : chapterList) {
                    ChapterListBean chapterListBean = new ChapterListBean();
                    chapterListBean.setChapterId(chapterElement.getAsJsonObject().get("id").getAsString());
                    chapterListBean.setVolumeId(chapterElement.getAsJsonObject().get("officialVolumeId").getAsString());
                    chapterListBean.setChapterIndex(chapterElement.getAsJsonObject().get("cpChapterIndex").getAsInt());
                    chapterListBean.setChapterName(chapterElement.getAsJsonObject().get("chapterName").getAsString());
                    chapterListBeanList.add(chapterListBean);
                }
            }
        }
        return chapterListBeanList;
    }

    public static String loadContent(String localPath, String bookId, String chapterId, String volumeId) {
        String chapterVolumeId;
        // A null or empty volumeId falls back to scanning chapterList.txt for the chapter's
        // volume.
        if (TextUtils.isEmpty(volumeId)) {
            chapterVolumeId = getChapterVolume(localPath, bookId, chapterId);
        } else {
            chapterVolumeId = volumeId;
        }
        // With localPath /, book 42, chapter 7 and volume 3, the path is root/42/3/427.txt; the
        // book and chapter ids are joined with no separator.
        String content = getRootPath() + localPath + bookId + File.separator + chapterVolumeId + File.separator + bookId + chapterId + ".txt";
        File file = new File(content);
        if (file.exists()) {
            return readToString(file);
        }
        // A missing chapter file yields an empty string, not null.
        return "";
    }

    public static String getChapterVolume(String localPath, String bookId, String chapterId) {
        // Null or empty ids return an empty string before any file access.
        if (TextUtils.isEmpty(chapterId)) {
            return "";
        }
        if (TextUtils.isEmpty(bookId)) {
            return "";
        }
        String title = getRootPath() + localPath + bookId + "/chapterList.txt";
        File file = new File(title);
        if (file.exists()) {
            String json = readToString(file);
            JsonArray asJsonArray = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : asJsonArray) {
                JsonArray chapterList = jsonElement.getAsJsonObject().get("chapterList").getAsJsonArray();
                for (JsonElement chapterElement : chapterList) {
                    String chapterIds = chapterElement.getAsJsonObject().get("id").getAsString();
                    // Returns the volume of the first chapter whose id matches; no match, or no
                    // file, gives an empty string.
                    if (chapterId.equals(chapterIds)) {
                        return chapterElement.getAsJsonObject().get("officialVolumeId").getAsString();
                    }
                }
            }
        }
        return "";
    }

    public static boolean hasBook(String localPath, String bookId) {
        String bookFolder = getRootPath() + localPath + bookId;
        File file = new File(bookFolder);
        // True only for an existing directory; a plain file at that path does not count, unlike in
        // hasNeedLocalBook.
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return false;
    }

    private static String readToString(File file) {
        // The buffer is sized to the file length, so an empty file yields an empty string; bytes
        // are decoded as UTF-8, and any I/O failure returns null.
        int len = Long.valueOf(file.length()).intValue();
        byte[] buffer = new byte[len];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            in.read(buffer);
            return new String(buffer, "UTF-8");
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static String getRootPath() {
        // From Android 10 (Q) on, the app-specific external files folder is used. Older versions
        // use the shared external storage root when it is mounted or not removable, and the data
        // directory otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return CommonLib.context().getExternalFilesDir(null).getAbsolutePath();
        } else {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                return Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                return Environment.getDataDirectory().getPath();
            }
        }
    }

    public static boolean hasNeedLocalBook(Context context, String localPath, String bookId) {
        String bookFolder = getRootPath() + localPath + bookId;
        File file = new File(bookFolder);
        // True only when the path exists, as a file or a folder, and WifiUtils.hasConnect reports
        // no connection for this context.
        if (file.exists() && !WifiUtils.hasConnect(context)) {
            return true;
        }
        return false;
    }
}
