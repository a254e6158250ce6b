package com.nordeza.listener;

/**
 * Result of UpLoadImageUtils.uploadImg: the URLs of the batch joined with "," and the caller's
 * request code.
 */
public interface UpLoadImage2OssListener {
    void onUpLoadSuccess(String urls, int requestCode);
}
