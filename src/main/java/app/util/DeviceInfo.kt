/*
 * Holds device identification values: a URL-encoded brand and model, computed once when the object
 * is first used, and phone identifiers filled in by collectDeviceIds. deviceId, secondImei and
 * slot2DeviceId stay null until collectDeviceIds runs with a Context. After that call they are
 * never null, because its finally block turns any missing value into an empty string.
 * hasPermission gates the per-slot IMEI reads on devices reporting more than one phone slot.
 */
package app.util

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import java.lang.reflect.Method
import java.net.URLEncoder

object DeviceInfo {

    @JvmField
    val brand: String

    init {
        // URL-encoding lets the value go straight into a query string; a space, for example,
        // becomes "+". The literal fallback is used only if encoding throws.
        brand = try {
            URLEncoder.encode(Build.BRAND, "UTF-8")
        } catch (e: Exception) {
            "brand"
        }
    }

    @JvmField
    val model: String

    init {
        model = try {
            URLEncoder.encode(Build.MODEL, "UTF-8")
        } catch (e: Exception) {
            "model"
        }
    }

    @JvmField
    var deviceId: String? = null
    @JvmField
    var secondImei: String? = null
    @JvmField
    var slot2DeviceId: String? = null
    @JvmField
    var imeiCheckedFlag: Boolean? = null
    @JvmField
    var simCheckedFlag: Boolean? = null

    @SuppressLint("HardwareIds", "MissingPermission", "Deprecation")
    fun collectDeviceIds(context: Context) {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            deviceId = tm?.deviceId
            try {
                // Reflectively calls the slot-indexed getDeviceId for slot 1. If the lookup fails,
                // or the call returns null and the String cast throws, the exception is ignored
                // here and the finally block stores an empty string.
                val getDeviceIdMethod: Method? = tm?.javaClass?.getMethod("getDeviceId", Integer.TYPE)
                slot2DeviceId = getDeviceIdMethod?.invoke(tm, 1) as String
            } catch (ex: Exception) {

            }
            // 双卡
            var phoneCount = 0
            // phoneCount is public API from M; older releases go through reflection, and any
            // failure there jumps to the outer catch, so the dual-slot reads below are skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phoneCount = tm?.phoneCount ?: 0
            } else {
                val method: Method? = tm?.javaClass?.getMethod("getPhoneCount")
                phoneCount = method?.invoke(tm) as Int
            }
            // With two or more slots, deviceId is overwritten with the slot-0 IMEI and secondImei
            // gets slot 1. Without READ_PHONE_STATE, both keep their earlier values.
            if (phoneCount > 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (hasPermission(context, permission.READ_PHONE_STATE)) {
                        deviceId = tm ?.getImei(0)
                        secondImei = tm ?.getImei(1)
                    }
                } else {
                    if (hasPermission(context, permission.READ_PHONE_STATE)) {
                        val deviceIds = tm ?.javaClass?.getMethod(
                            "getImei",
                            Integer.TYPE
                        )
                        deviceId = deviceIds ?.invoke(tm, 0) as String
                        secondImei = deviceIds ?.invoke(tm, 1) as String
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            // Runs whether collection succeeded or threw, so readers can rely on non-null strings
            // after any call.
            if (null == deviceId) {
                deviceId = ""
            }
            if (null == secondImei) {
                secondImei = ""
            }
            if (null == slot2DeviceId) {
                slot2DeviceId = ""
            }
        }
    }

    /**
     * Returns true only when a grant is confirmed. On M and later it calls checkSelfPermission on
     * Context through reflection, and any Throwable from that path yields false. Below M it asks
     * PackageManager whether this package holds the permission.
     */
    fun hasPermission(context: Context, permission: String): Boolean {
        var permkissionState = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限
            try {
                val contextCompat = Class.forName("android.content.Context")
                val method = contextCompat.getMethod(
                    "checkSelfPermission",
                    String::class.java
                )
                val rest = method.invoke(context, permission) as Int
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    permkissionState = true
                }
            } catch (t: Throwable) {

            }
        } else {
            val pm = context.packageManager
            if (pm.checkPermission(
                    permission,
                    context.packageName
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                permkissionState = true
            }
        }
        return permkissionState
    }
}
