package com.xl.sdk.activity

import android.content.Intent
import android.net.Uri

// Opens the system uninstall dialog for the given package
class UninstallPackageAction(
    private val activity: WebViewActivity,
    private val packageName: String
) : () -> Unit {
    override fun invoke() {
        // ACTION_DELETE expects a URI of the form package:<name>, which fromParts builds.
        val uri = Uri.fromParts("package", packageName, null)
        val intent = Intent(Intent.ACTION_DELETE, uri)
        activity.startActivity(intent)
    }
}
