/*
 * Downloads a file in the background and reports progress on the main thread. onCreate builds the
 * views and hands download() to ThreadUtils' pool. download streams the response into the cache
 * directory and posts percent updates to handler. On success it posts a step that dismisses the
 * dialog and asks the system to open the file as a package. Any failure, in the transfer or in
 * starting the viewer, is posted to showFailure, which writes the reason into the title and shows
 * the dialog again if needed.
 */
package com.ixriren.healthcare.wjk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixriren.healthcare.wjk.R;
import com.ixriren.healthcare.wjk.utils.L;
import com.ixriren.healthcare.wjk.utils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update package with a progress bar into the app's cache dir, then opens it with
 * ACTION_VIEW. The download starts when the dialog is first shown; a failure is shown in the
 * dialog.
 */
public class DownLoadDialog extends Dialog {
    private Context context;
    private String url;
    private TextView tv_download_title;
    private ProgressBar pb_download;
    private TextView tv_download_progress;
    /**
     * Bound to the main looper so the pool thread can post every view change to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public DownLoadDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);
        setCanceledOnTouchOutside(false);
        tv_download_title = (TextView) findViewById(R.id.tv_download_title);
        pb_download = (ProgressBar) findViewById(R.id.pb_download);
        tv_download_progress = (TextView) findViewById(R.id.tv_download_progress);
        ThreadUtils.getPool().execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
    }

    private void download() {
        HttpURLConnection conn = null;
        try {
            // The last path segment names the file: ".../app/v2.apk" gives "v2.apk". A trailing
            // slash or a query string falls back to "update.apk".
            String name = url.substring(url.lastIndexOf('/') + 1);
            if (name.length() == 0 || name.contains("?")) {
                name = "update.apk";
            }
            final File file = new File(context.getCacheDir(), name);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status other than 200, redirects included, is thrown as an exception carrying
            // the code and ends in showFailure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("服务器返回 " + conn.getResponseCode());
            }
            // This is -1 when the server sends no length; the bar is then never updated.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int len;
                long done = 0;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    if (total > 0) {
                        // done is a long, so done * 100 cannot overflow for large files; 4096 of
                        // 16384 bytes gives 25.
                        showProgress((int) (done * 100 / total));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    // Needed because the stored context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        showFailure(e);
                    }
                }
            });
        } catch (final Exception e) {
            L.e("download failed: " + e);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showFailure(e);
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void showProgress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                pb_download.setProgress(percent);
                tv_download_progress.setText(percent + "%");
            }
        });
    }

    private void showFailure(Exception e) {
        // A null message falls back to the exception's class name, such as "IOException".
        String why = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
        tv_download_title.setText("下载失败：" + why);
        // After a successful download the dialog was already dismissed, so a failure to start the
        // viewer shows it again.
        if (!isShowing()) {
            show();
        }
    }
}
