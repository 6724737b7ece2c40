/*
 * Requests Android runtime permissions for an activity held weakly and turns the system's results
 * into PermissionCallback calls. requestPermissions stores the mode, the list and the callback,
 * drops permissions already granted, and then either reports success at once or asks the system
 * with request code 110. The results must then be passed to onPermissionResult, which reads that
 * stored state. In rationale mode, denials that can still be asked start a new requestPermissions
 * round, so one call can lead to several rounds before every permission has been reported.
 */
package app.permission;

import androidx.core.content.PermissionChecker;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;

/**
 * 权限申请
 */

public class PermissionRequester {

    /**
     * These fields are set by each requestPermissions call and read in onPermissionResult. A
     * second request made before the first result arrives replaces the mode, list and callback
     * used to report that result.
     */
    private PermissionCallback callback;
    private boolean fromRationale;
    private String[] permissions;
    /**
     * The activity is held weakly so a pending request does not keep a destroyed activity alive.
     * Both entry points return silently if it is gone or finishing, and then the callback is never
     * called.
     */
    private WeakReference<Activity> activityRef;

    public PermissionRequester(Activity activity){
        activityRef = new WeakReference<>(activity);
    }
    /**
     *
     * @param fromRationale 为 true 时，被拒绝但仍可询问的权限会再次申请
     * @param permissions 权限列表
     * @param callback 回调
     */
    public void requestPermissions( boolean fromRationale,
                                    String[]permissions,
                                    PermissionCallback callback){
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()){
            return;
        }
        this.fromRationale = fromRationale;
        this.permissions = permissions;
        this.callback = callback;
        // Below Android 6.0 the filter returns an empty array, so every permission is reported
        // granted without asking the system.
        String[] ungrantedPermissions = filterUngranted(activity,permissions);
        if (ungrantedPermissions.length == 0) {
            this.callback.onGranted(true, permissions);
            return;
        }
        // The code 110 must match the check at the start of onPermissionResult, which ignores any
        // other code.
        ActivityCompat.requestPermissions(activity,ungrantedPermissions,110);
    }


    /**
     * 过滤已经被授权的权限，6.0以下返回空数组
     * @param permissions new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.READ_CONTACTS}
     * @return 没有被授权的权限列表
     */
    public String[] filterUngranted(Activity activity,String[] permissions){

        // Runtime permissions start at API 23 (M); earlier versions grant them at install time, so
        // nothing needs asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }
        List<String> permissionList = new ArrayList<>();
        //遍历
        CollectionUtils.forEachIndexed(
                permissions,
                (count, index, permission) -> {
                    if (!(PermissionChecker.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)) {
                        permissionList.add(permission);
                    }
                }
        );
        // Copies the list into an array of exact size in input order. For example, input {A, B, C}
        // with only B granted yields {A, C}.
        String[] requestPermissionList = new String [permissionList.size()];
        CollectionUtils.forEachIndexed(permissionList,
                (count, index, permission) -> requestPermissionList[index] = permission);
        return requestPermissionList;
    }



    /**
     * 检查权限申请结果
     * @param requestCode 权限申请Code
     * @param permissions 权限列表
     * @param grantResults 状态
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults){
        if (requestCode != 110){return;}
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()){
            return;
        }
        if (!fromRationale){
            List<String> denied = new ArrayList<>();
            List<String> granted = new ArrayList<>();
            // grantResults and permissions are read by the same index, so they must have equal
            // length and matching order.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);//允许
                } else{
                    denied.add(permissions[i]);//拒绝
                }

            }
            String[] grantedPermissions = new String[granted.size()];
            String[] deniedPermission = new String[denied.size()];
            CollectionUtils.forEachIndexed(denied,
                    (count, index, permission) -> deniedPermission[index] = permission);
            CollectionUtils.forEachIndexed(granted,
                    (count, index, permission) -> grantedPermissions[index] = permission);

            // Both callbacks can fire for one result. For example, one permission granted and one
            // denied gives onGranted(false, {granted}) and then onPermissionDenied({denied}). The
            // all-granted flag compares against this result's permissions, which are only the ones
            // actually asked.
            if (grantedPermissions.length> 0) {
                callback.onGranted(
                        grantedPermissions.length == permissions.length,//允许的个数与申请的相等，说明全部允许
                        grantedPermissions
                );
            }

            if (deniedPermission.length> 0) {
                callback.onPermissionDenied(deniedPermission);
            }

        }else {
            // Rationale mode: denials that can still be asked are requested again. Denials that
            // can't be asked reach onPermissionDenied in the same round.
            List<String> rationalPermission = new ArrayList<>();
            List<String> deniedPermission = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //允许
                } else {
                    //拒绝
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                        rationalPermission.add(permissions[i]);//可以询问
                    } else {
                        deniedPermission.add(permissions[i]);//不能询问，需要到设置中开启
                    }
                }
            }

            // Example: results {A granted, B denied but askable, C denied for good} ask again for
            // B alone and report C as denied now. onGranted fires only when nothing was denied,
            // and then with the list stored by the latest requestPermissions call.
            if (!rationalPermission.isEmpty()) {
                String[] rationalPermissions = new String[rationalPermission.size()];
                CollectionUtils.forEachIndexed(rationalPermission, (count, index, permission)
                        -> rationalPermissions[index] = permission);
                // Re-entering overwrites the stored list with only these permissions. Each further
                // denial that can still be asked starts another round.
                requestPermissions(fromRationale,rationalPermissions,callback);
            }else if (deniedPermission.isEmpty()){
                callback.onGranted(true, this.permissions);
            }
            if (!deniedPermission.isEmpty()) {
                String[] deniedPermissions = new String[deniedPermission.size()];
                CollectionUtils.forEachIndexed(deniedPermission, (count, index, permission)
                        -> deniedPermissions[index] = permission);
                callback.onPermissionDenied(deniedPermissions);
            }
        }
    }

    /**
     * In onGranted, the flag tells whether every permission of the round was granted.
     * onPermissionDenied receives only the denied permissions.
     */
    public interface PermissionCallback {

        void onGranted(boolean granted, String[] grantedPermissions);

        void onPermissionDenied(String[] deniedPermissions);

    }
}
