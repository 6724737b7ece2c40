/*
 * Resolves an export directory, preferring external app storage over internal storage.
 */
package app.storage;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The export folder under the app's external files dir (or files dir), created when missing. */
    public static File getExportDir(Context context) {
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), "export");
        // The result of mkdirs is ignored, so a directory that already exists is fine and the path
        // is returned even if creation fails.
        dir.mkdirs();
        return dir;
    }
}
