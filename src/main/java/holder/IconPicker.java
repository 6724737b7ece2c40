package holder;

import app.callback.TransferStats;

/**
 * Pick icon name.选择图标
 */

public class IconPicker {
    public IconPicker(TransferStats callback) {
    }
}
