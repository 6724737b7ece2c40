/*
 * Shows the given text as a short Toast on the given Context; it is the class's only code, a
 * static helper that needs no instance.
 */
package com.zw.mine.app.tally.module.ocr;

import android.content.Context;
import android.widget.Toast;

/**
 * OCR 识别页面。
 */
public class GalleryActivity {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
