package app.download;

/**
 * A plain stand-in for a file-download library's listener: each callback is a no-op that
 * subclasses override.
 */
public abstract class DownloadListener {

    public void pending(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void warn(DownloadTask task) {
    }

    public void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void onCompleted(DownloadTask task) {
    }

    public void onError(DownloadTask task, Throwable t) {
    }
}
