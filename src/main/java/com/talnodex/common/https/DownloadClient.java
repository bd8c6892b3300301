/*
 * Downloads a URL asynchronously with OkHttp and either saves the body to one file or unpacks it
 * as a zip archive into a directory. The constructor builds a private client and passes the
 * callback to DownloadInterceptor. download enqueues the request, and the response handler picks
 * writeFile or unZipFolder based on isZip. Both writers report through the same callback, which
 * may fire more than once; for example, success is followed by error when closing a stream fails
 * afterwards.
 */
package com.talnodex.common.https;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadClient {

    private OkHttpClient okHttpClient;
    private DownloadCallBack downloadCallBack;

    /**
     * Each instance owns its own OkHttpClient built around this one callback.
     */
    public DownloadClient(DownloadCallBack downloadCallBack) {
        this.downloadCallBack = downloadCallBack;
        DownloadInterceptor downloadInterceptor = new DownloadInterceptor(downloadCallBack);
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(downloadInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)//30秒连接超时
                .build();
    }

    /**
     * Returns at once; the result arrives later through the callback on an OkHttp worker thread,
     * not the calling thread, so callback code must not assume it runs on the UI thread.
     */
    public void download(String path, final boolean isZip, final String savePath) {
        final Request request = new Request.Builder()
                .get()
                .url(path)
                .build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadCallBack.error();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only an exact 200 counts; any other status, including other 2xx codes, goes to
                // error without writing anything.
                if (response.code() != 200) {
                    downloadCallBack.error();
                    return;
                }
                if (isZip) {
                    unZipFolder(savePath, response, downloadCallBack);
                } else {
                    writeFile(savePath, response, downloadCallBack);
                }
            }
        });
    }

    private void writeFile(String savePath, Response response, DownloadCallBack downloadCallBack) {
        BufferedInputStream in = null;
        FileOutputStream out = null;

        try {
            try {
                in = new BufferedInputStream(response.body().byteStream());
            } catch (Exception e) {
                downloadCallBack.error();
                return;
            }

            try {
                // Rejects a body whose declared length is 0; an unknown length of -1 still goes on
                // to the copy loop.
                if (response.body().contentLength() == 0) {
                    downloadCallBack.error();
                    return;
                }
                File file = new File(savePath);
                // An existing file is deleted and recreated; parent folders are made only when the
                // file did not exist, since an existing file already has them.
                if (file.exists()) {
                    file.delete();
                } else {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                }
                file.createNewFile();
                out = new FileOutputStream(file);

                byte[] b = new byte[2048];
                int length;
                // Copies in 2048-byte chunks until read returns -1, so the whole body is written
                // before success fires.
                while ((length = in.read(b)) != -1) {
                    out.write(b, 0, length);
                }
                downloadCallBack.success();
            } catch (Exception e) {
                downloadCallBack.error();
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    downloadCallBack.error();
                }
            }

            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    downloadCallBack.error();
                }
            }
        }
    }

    //解压文件到指定目录
    private void unZipFolder(String savePath, Response response, DownloadCallBack downloadCallBack) {
        ZipInputStream zipInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            try {
                zipInputStream = new ZipInputStream(response.body().byteStream());
            } catch (Exception e) {
                downloadCallBack.error();
                return;
            }
            ZipEntry zipEntryTemp;//压缩实体
            // Entries are handled in archive order; an exception on any entry stops the loop and
            // reports error, leaving earlier entries on disk.
            while ((zipEntryTemp = zipInputStream.getNextEntry()) != null) {
                String fileName = zipEntryTemp.getName();
                if (zipEntryTemp.isDirectory()) {//创建文件夹
                    // Drops the trailing slash of a directory entry, so a/b/ becomes a/b, before
                    // joining it to savePath.
                    fileName = fileName.substring(0, fileName.length() - 1);
                    File folder = new File(savePath + File.separator + fileName);
                    if (!isInsideDir(savePath, folder)) {
                        continue;
                    }
                    folder.mkdirs();
                } else {//创建文件
                    File file = new File(savePath + File.separator + fileName);
                    if (!isInsideDir(savePath, file)) {
                        continue;
                    }
                    // Creates missing parent folders and the file; a file that already exists is
                    // truncated and overwritten by the FileOutputStream below.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    if (!file.exists()) {
                        continue;
                    }
                    // Closes the previous entry's stream before opening the next, because one
                    // variable is reused across entries.
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    fileOutputStream = new FileOutputStream(file);
                    //将ZipInputStream中的内容写入到文件中
                    byte[] b = new byte[2048];
                    int length;
                    // ZipInputStream.read returns -1 at the end of the current entry, so each file
                    // receives only its own entry's bytes.
                    while ((length = zipInputStream.read(b)) != -1) {
                        fileOutputStream.write(b, 0, length);
                    }
                    fileOutputStream.flush();
                }
            }
            downloadCallBack.success();
        } catch (Exception e) {
            downloadCallBack.error();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    downloadCallBack.error();
                }
            }
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (Exception e) {
                    downloadCallBack.error();
                }
            }
        }
    }

    // Rejects zip entries whose names resolve outside the target directory
    private static boolean isInsideDir(String dirPath, File file) throws IOException {
        // The added separator blocks sibling prefixes: with savePath /data/book, an entry
        // resolving to /data/book2/x does not start with /data/book/ and is skipped, and ../x
        // resolving to /data/x is skipped too.
        String dir = new File(dirPath).getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dir);
    }
}
