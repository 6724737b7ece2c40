package holder;

import app.callback.Category;

/**
 * Pick icon name.选择图标
 */

public class IconPicker {
    public IconPicker(Category callback) {
    }
}
