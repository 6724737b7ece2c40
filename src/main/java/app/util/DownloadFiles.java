/*
 * Supplies the "xl_apks" download folder and a listener whose three download callbacks only build
 * a tag string and check that it is non-null.
 */
package app.util;

import android.content.Context;

import java.io.File;

import app.download.DownloadListener;
import app.download.DownloadTask;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadFiles {

        public static class LoggingDownloadListener extends DownloadListener {
            @Override
            public void paused(DownloadTask downloadTask, int soFarBytes, int totalBytes) {
                Intrinsics.checkNotNullParameter("DownloadListener:" + "paused", "msg");
            }

            @Override
            public void warn(DownloadTask downloadTask) {
                Intrinsics.checkNotNullParameter("DownloadListener:" + "warn", "msg");
            }

            @Override
            public void pending(DownloadTask downloadTask, int soFarBytes, int totalBytes) {
                Intrinsics.checkNotNullParameter("DownloadListener:" + "pending", "msg");
            }
        }

    /**
     * Uses the app's external files directory, which is null when shared storage is unavailable,
     * and falls back to internal files. The folder is only named here, not created, so it may not
     * exist yet. Example: a base of /a/files gives /a/files/xl_apks.
     */
    public static final File getDownloadDir(Context ctx) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(ctx, "<this>");
            File dir = ctx.getExternalFilesDir(null);
            if (dir == null) {
               dir = ctx.getFilesDir();
               Intrinsics.checkNotNullExpressionValue(dir, "filesDir");
            }

            File resuDir = new File(dir.getAbsolutePath() + "/" + "xl_apks");
            return resuDir;
         }
}
