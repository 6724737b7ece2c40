/*
 * Passes one file's absolute path to MediaScannerConnection.scanFile with no MIME type and no
 * completion callback, so the result of the scan is not reported back.
 */
package media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class MediaScanHelper {

    /** Tells the media scanner about a new file so that it shows in file browsers. */
    public void scanFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
