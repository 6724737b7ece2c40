package app.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import date.MonthUtils;

public class FormatUtils {

  /**
   * Pattern 0.00 gives exactly two decimals and at least one integer digit, with no grouping: 0.5
   * becomes "0.50". The point is a point in every locale, as the editor and budget dialog parse
   * the text back with parseDouble and parseFloat.
   */
  private static final DecimalFormat decimalFormat =
      new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

  public static String formatTwoDecimals(double number) {
    return decimalFormat.format(number);
  }

  public static String formatTime(long milliSeconds) {
    return MonthUtils.formatTime(milliSeconds);
  }
}
