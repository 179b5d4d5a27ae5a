/*
 * Asks the server whether a newer app build exists and passes the answer to a
 * VersionUpdateListener. update reads the installed version code, posts it to the version check
 * endpoint, and compares it with the returned version_code; an equal or lower code calls next at
 * once. A higher code shows the regular or the forced update dialog. The dialog's ok button hands
 * the returned url to downLoad, and its cancel calls next. Parse errors, server failures and
 * network errors only show a toast, so next is not called on those paths.
 */
package com.ixriren.healthcare.wjk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.ixriren.healthcare.wjk.listener.HttpClientListener;
import com.ixriren.healthcare.wjk.listener.SimpleClickListener;
import com.ixriren.healthcare.wjk.listener.VersionUpdateListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本检查：有新版本时弹出更新框（force 1 为强制更新），确定下载，取消继续；无新版本继续。
 */
public class VersionUpdateUtils {

    public static void update(final Activity activity, final VersionUpdateListener listener) {
        // Stays 0 if the package lookup fails, so any server version_code above 0 then counts as
        // newer.
        int versionCode = 0;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final int currentCode = versionCode;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version_code", currentCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.PostDataToWeb(UrlAddressUrils.CODE_API, "appVersionControl/checkVersion.do", jsonObject, new HttpClientListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // optInt gives 0 for a missing key, so a reply without version_code always
                    // lands here and continues; e.g. installed 3 with server 3 continues, while
                    // server 4 shows a dialog.
                    if (json.optInt("version_code") <= currentCode) {
                        listener.next();
                        return;
                    }
                    final String url = json.optString("url");
                    SimpleClickListener clickListener = new SimpleClickListener() {
                        @Override
                        public void ok() {
                            listener.downLoad(url);
                        }

                        @Override
                        public void cancle() {
                            listener.next();
                        }
                    };
                    // Only force equal to 1 picks the forced dialog; a missing or other value
                    // shows the regular dialog.
                    if (json.optInt("force") == 1) {
                        DialogUtils.versionForceUpdateDialog(activity, json.optString("version_name"), json.optString("content"), clickListener);
                    } else {
                        DialogUtils.versionUpdateDialog(activity, json.optString("version_name"), json.optString("content"), clickListener);
                    }
                } catch (JSONException e) {
                    // Reached when the reply is not a JSON object; the user sees a toast and the
                    // flow stops here.
                    listener.showToast("版本检查失败");
                }
            }

            @Override
            public void onFailure(String result) {
                listener.showToast(result);
            }

            @Override
            public void onError() {
                listener.showToast("网络不给力");
            }
        });
    }
}
