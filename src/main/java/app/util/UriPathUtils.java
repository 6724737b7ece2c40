/*
 * Turns a picked Uri into a file path by checking, in order, for a file uri, an external-storage
 * document and a content query. Every case that cannot yield a path returns null.
 */
package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathUtils {

    /** The file path behind a picked uri, or null when it has none. */
    public static String getPath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already holds the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(activity, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // The limit of 2 keeps any later colons inside the path part. Example:
            // "primary:Download/a.db" becomes the storage directory plus "/Download/a.db".
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            // Only the primary volume is resolved. Other volumes, or an id with no colon, give
            // null.
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Asks the provider only for its file-path column.
            String[] projection = {MediaStore.MediaColumns.DATA};
            // Try-with-resources closes the cursor on every path, and a null cursor is allowed
            // here.
            try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        // Reached by other schemes and by content queries that return no row.
        return null;
    }
}
