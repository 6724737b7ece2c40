/*
 * Forwards one URL's download events to WebViewActivity: progress as a whole percent marked
 * unfinished, completion as 100 marked finished, and errors as a toast with the error's message.
 */
package com.xl.sdk.activity

import app.download.DownloadTask
import app.util.DownloadFiles.LoggingDownloadListener
import app.util.ToastUtils.showToast

class DownloadStateListener(
    private val url: String,
    private val activity: WebViewActivity
) : LoggingDownloadListener() {
    override fun onCompleted(task: DownloadTask) {
        activity.updateDownloadState(url, 100, true)
    }

    override fun onError(task: DownloadTask?, t: Throwable?) {
        showToast("下载失败:${t?.localizedMessage}")
    }

    override fun onProgress(task: DownloadTask, soFarBytes: Int, totalBytes: Int) {
        // Share of the download finished so far, in percent
        val percentage = soFarBytes.toFloat() * 100 / totalBytes.toFloat()
        // toInt truncates, so 999 of 1000 bytes (99.9) reports 99.
        val percent = percentage.toInt()
        activity.updateDownloadState(url, percent, false)
    }
}
