/*
 * Static helpers that push values onto Android views: an icon resource looked up by name, text
 * built from a long, a drawable, a typeface loaded from the "font/" asset folder, and the selected
 * state. The drawable and font helpers catch and print any exception, so a failure leaves the view
 * as it was instead of crashing the caller.
 */
package app.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

import app.format.FormatUtils;

import app.icon.IconMapper;

import font.FontType;

/**
 * 视图工具
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ViewHelper {
 static {
  new DecimalFormat("0.00");
 }

 /**
  * 设置图标
  */
 public static void setIcon(ImageView view, String iconName) {
  view.setImageResource(IconMapper.resourceFor(iconName));
 }

 /**
  * 设置金额文本
  */
 public static void setAmountText(TextView view, long amount) {
  view.setText(FormatUtils.formatTime(amount));
 }

 /**
  * 安全设置图片
  */
 public static void setImageSafely(ImageView view, Drawable drawable) {
  try {
   // Any exception thrown while setting the drawable is printed and swallowed, so the method
   // always returns normally.
   view.setImageDrawable(drawable);
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 /**
  * 设置字体
  */
 public static void setFontFromAsset(TextView view, FontType type) {
  try {
   // The asset path is "font/" plus the type's file name; if no typeface can be made from it,
   // createFromAsset throws, the catch below prints it and the view keeps its current typeface.
   Typeface type2 = Typeface.createFromAsset(
    view.getContext().getAssets(),
    "font/" + type.getFileName());
   view.setTypeface(type2);
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 /**
  * 设置选中状态
  */
 public static void setSelectedState(View view,
  boolean selected) {
  // A null view is simply skipped here, while the other helpers dereference the view directly.
  if (view != null) view.setSelected(selected);
 }
}
