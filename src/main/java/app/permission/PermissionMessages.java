/*
 * Maps Android permission names to localized string resources, either a longer description or a
 * short label. Both methods use the same mapping, in which read and write external storage share
 * one text. Each returns an empty string for a null, empty or unlisted permission.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.zw.account.R;

import app.util.ResourceUtils;

/**
 * 权限信息获取
 */
public class PermissionMessages {


    /**
     * Only phone-state and storage permissions have text. For example, READ_CONTACTS falls through
     * the switch and gets an empty string.
     */
    public static String getPermissionDescription(Context context, String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        switch (s) {
            case Manifest.permission.READ_PHONE_STATE:
                return ResourceUtils.getString2(context, R.string.permission_phone_desc);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return ResourceUtils.getString2(context, R.string.permission_storage_desc);
        }
        return "";
    }

    public static String getPermissionLabel(Context context, String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        switch (s) {
            case Manifest.permission.READ_PHONE_STATE:
                return ResourceUtils.getString2(context, R.string.permission_phone);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return ResourceUtils.getString2(context, R.string.permission_storage);
        }
        return "";
    }

}
