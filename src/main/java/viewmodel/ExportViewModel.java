/*
 * Copies the app's SQLite database file sql_tally into the export directory as 记账本.db once storage
 * permission is granted. requestStoragePermission creates a PermissionRequester bound to the
 * calling activity, and the activity has to pass its permission results into
 * onRequestPermissionsResult for that requester to see them. On a grant, the copy is submitted to
 * the executor from MainThreadPoster, and success or failure is reported with a toast.
 */
package viewmodel;

import android.app.Activity;
import android.app.Application;
import android.database.Cursor;

import com.zw.account.R;
import com.zw.mine.app.tally.persistence.sql.TallyDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.storage.StorageUtils;

import app.util.LogUtils;

import app.task.MainThreadPoster;

import app.viewmodel.ToastViewModel;

import app.permission.PermissionRequester;

/**
 * 数据导出相关视图模型
 */

public class ExportViewModel extends ToastViewModel {

    static {
        LogUtils.register(ExportViewModel.class);
    }

    public ExportViewModel(Application application) {
        super(application);
    }

    private void exportDatabase() {
        String fileName = "记账本.db";
        // getDatabasePath only builds the path inside the app's database directory; the file need
        // not exist, hence the exists check below.
        File file = getApplication().getDatabasePath("sql_tally");
        try {
            String outFileName = StorageUtils.getExportDir(getApplication()).getAbsolutePath()
             + "/" + fileName;
            if (file.exists()) {
                // Room writes ahead to sql_tally-wal; the checkpoint moves its records into the
                // file copied here.
                try (Cursor checkpoint = TallyDatabase.getInstance().query("PRAGMA wal_checkpoint(FULL)", null)) {
                    // Moving to the first row makes the query actually run, so the checkpoint
                    // finishes before the file is opened for copying.
                    checkpoint.moveToFirst();
                }
                try (InputStream in = new FileInputStream(file);
                     FileOutputStream out = new FileOutputStream(outFileName)) {
                    int length = -1;
                    int num = 0;
                    // Reads in 1444-byte chunks and writes only the bytes each read returned; num
                    // is a running byte total printed to standard output.
                    byte[] buf = new byte[1444];
                    while ((length = in.read(buf)) != -1) {
                        num += length;
                        System.out.println(num);
                        out.write(buf, 0, length);
                    }
                }
            } else {
                // A missing database file takes the same catch path as I/O errors, so the user
                // sees the error toast with the missing path.
                throw new FileNotFoundException(file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            showLongToastSafe("导出异常:" + e.getMessage());
            // Returning here keeps the success toast from appearing after a failure.
            return;
        }
        // The message names the export directory, not the full file path.
        showShortToastSafe("导出成功:" + StorageUtils.getExportDir(getApplication()).getAbsolutePath());
    }

    private void exportInBackground() {
        // exportDatabase runs as a submitted task, so the permission callback returns without
        // waiting for the copy to finish.
        MainThreadPoster.getExecutor().execute(() -> {
            exportDatabase();
        });
    }

    /**
     * Replaced on every permission request; stays null until the first one.
     */
    private PermissionRequester requester;

    /**
     * After you request permissions calling this method.
     */
    public void onRequestPermissionsResult(
     Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results that arrive before any request has been made are dropped.
        if (requester != null) {
            requester.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    public void requestStoragePermission(Activity activity) {
        String[] permissions = new String[] {
         "android.permission.READ_EXTERNAL_STORAGE",
         "android.permission.WRITE_EXTERNAL_STORAGE"
        };

        // Bound to the activity that asks now, so a recreated screen gets the dialog and the result.
        requester = new PermissionRequester(activity);

        // A denial shows a toast; onGranted starts the export without checking allGranted or which
        // permissions it received.
        requester.requestPermissions(false, permissions, new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionDenied(String[] permissions) {
                showShortToastRes(R.string.permission_request_failed_write_external_storage);
            }

            @Override
            public void onGranted(boolean allGranted, String[] permissions) {
                exportInBackground();
            }
        });
    }
}
