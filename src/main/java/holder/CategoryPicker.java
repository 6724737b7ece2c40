package holder;

import app.callback.Category;

/**
 * 类别选区加载器
 */
public class CategoryPicker {
 public CategoryPicker(Category callback) {

 }
}
