package app.format;

import java.text.DecimalFormat;

import date.MonthUtils;

public class FormatUtils {

  /**
   * Pattern 0.00 gives exactly two decimals and at least one integer digit, with no grouping: 0.5
   * becomes "0.50".
   */
  private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

  public static String formatTwoDecimals(double number) {
    return decimalFormat.format(number);
  }

  public static String formatLong(long milliSeconds) {
    return MonthUtils.formatTime(milliSeconds);
  }
}
