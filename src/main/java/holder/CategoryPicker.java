package holder;

import app.callback.TransferStats;

/**
 * 类别选区加载器
 */
public class CategoryPicker {
 public CategoryPicker(TransferStats callback) {

 }
}
