/*
 * The update download screen. DownloadClient reports success, error and progress through the
 * callback. Each handler switches to the UI thread with runOnUiThread before touching the views,
 * because the callback may come from another thread. On success the bar is set to full and the
 * installer is started for the same cache file the download wrote.
 */
package com.cynetro.xsdqfree.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetro.xsdqfree.R;
import com.talnodex.common.https.DownloadCallBack;
import com.talnodex.common.https.DownloadClient;

import java.io.File;

/**
 * 版本更新：下载 "url" 给出的安装包并显示进度，下载完成后交给系统安装。
 */
public class UpdateActivity extends AppCompatActivity {

    private ProgressBar pbUpdate;
    private TextView tvProgress;
    private File apkFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        pbUpdate = findViewById(R.id.pb_update);
        tvProgress = findViewById(R.id.tv_progress);
        // A fixed path under the app's cache directory, so each download overwrites the last one.
        // install() must use this same File.
        apkFile = new File(getCacheDir(), "update/update.apk");
        new DownloadClient(new DownloadCallBack() {
            @Override
            public void success() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Set explicitly because the last progress report may not have reached
                        // 100.
                        pbUpdate.setProgress(100);
                        tvProgress.setText("下载完成");
                        install();
                    }
                });
            }

            @Override
            public void error() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvProgress.setText("下载失败");
                    }
                });
            }

            @Override
            public void progress(final int process) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // process is final so the Runnable can capture it, and the bar shows it as
                        // a percentage of the default max of 100.
                        pbUpdate.setProgress(process);
                    }
                });
            }
        }).download(getIntent().getStringExtra("url"), false, apkFile.getPath());
    }

    private void install() {
        // The installer runs in another process and cannot read this app's cache directory, so the
        // file is shared as a content URI. The authority must match a FileProvider declared as
        // getPackageName() + ".fileprovider", or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // READ_URI_PERMISSION lets the installer open the content URI. NEW_TASK starts the
        // installer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
