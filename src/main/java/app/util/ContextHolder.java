/*
 * Keeps one Context in a public static field shared process-wide.
 */
package app.util;

import android.content.Context;

public final class ContextHolder {
      public static Context context;
   }
