/*
 * Voice download result: a local file path on success, nothing on failure.
 */
package com.ixriren.healthcare.wjk.listener;

public interface VoiceDownloadListener {
    void onSuccess(String localFilePath);

    void onFailure();
}
