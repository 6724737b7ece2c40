package com.calrator.ocrlibrary;

import android.content.Context;

/**
 * A plain stand-in for the native OCR library's engine. The app only constructs it; the
 * stand-in loads no model and recognises nothing.
 */
public class OcrEngine {

    public OcrEngine(Context context) {
    }
}
