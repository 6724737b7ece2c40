/*
 * Picks the external app storage when getExternalFilesDir returns non-null, else the internal
 * files dir.
 */
package storage;

import android.content.Context;

import java.io.File;

public class CacheDirUtils {

    /** The backup folder under the app's external files dir (or files dir), created when missing. */
    public static File getBackupDir(Context context) {
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), "backup");
        // mkdirs also creates missing parents and does nothing when the folder already exists.
        dir.mkdirs();
        return dir;
    }
}
