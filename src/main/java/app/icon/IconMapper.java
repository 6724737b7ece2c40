/*
 * Maps a fixed set of icon names to drawable resource ids and lists those names. The table is
 * filled once in a static block into a LinkedHashMap, so the listing follows insertion order, and
 * lookup lowers the case before falling back to ic_category_other.
 */
package app.icon;

import androidx.annotation.DrawableRes;

import com.zw.account.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Category icon names, as the category rows store them, to drawables. */
public class IconMapper {

    /**
     * Every key is lowercase, which is what lets the lowered lookup match any case; a key added
     * with capitals would never be found.
     */
    private static final Map<String, Integer> ICONS = new LinkedHashMap<>();

    static {
        // The fallback drawable is also the first entry, so names() lists it first.
        ICONS.put("other", R.drawable.ic_category_other);
        ICONS.put("canyin", R.drawable.ic_category_canyin);
        ICONS.put("jiaotong", R.drawable.ic_category_jiaotong);
        ICONS.put("gouwu", R.drawable.ic_category_gouwu);
        ICONS.put("fushi", R.drawable.ic_category_fushi);
        ICONS.put("riyongpin", R.drawable.ic_category_riyongpin);
        ICONS.put("yule", R.drawable.ic_category_yule);
        ICONS.put("shicai", R.drawable.ic_category_shicai);
        ICONS.put("lingshi", R.drawable.ic_category_lingshi);
        ICONS.put("yanjiucha", R.drawable.ic_category_yanjiucha);
        ICONS.put("xuexi", R.drawable.ic_category_xuexi);
        ICONS.put("yiliao", R.drawable.ic_category_yiliao);
        ICONS.put("zhufang", R.drawable.ic_category_zhufang);
        ICONS.put("shuidianmei", R.drawable.ic_category_shuidianmei);
        ICONS.put("tongxun", R.drawable.ic_category_tongxun);
        ICONS.put("renqing", R.drawable.ic_category_renqing);
        ICONS.put("xinzi", R.drawable.ic_category_xinzi);
        ICONS.put("jiangjin", R.drawable.ic_category_jiangjin);
        ICONS.put("jieru", R.drawable.ic_category_jieru);
        ICONS.put("shouzhai", R.drawable.ic_category_shouzhai);
        ICONS.put("lixishouru", R.drawable.ic_category_lixishouru);
        ICONS.put("touzihuishou", R.drawable.ic_category_touzihuishou);
        ICONS.put("touzishouyi", R.drawable.ic_category_touzishouyi);
        ICONS.put("yiwaisuode", R.drawable.ic_category_yiwaisuode);
    }

    /** Names match without case; an unknown or null name gets the "Other" icon. */
    @DrawableRes
    public static int resourceFor(String iconName) {
        // Locale.ROOT keeps lowering the same on every device locale, so "Other" becomes "other"
        // and finds its entry.
        Integer id = iconName == null ? null : ICONS.get(iconName.toLowerCase(Locale.ROOT));
        // Unboxing happens only after the null check, so an unknown name cannot throw.
        return id != null ? id : R.drawable.ic_category_other;
    }

    /** Every icon name, in the order above (the category editor's icon grid). */
    public static List<String> names() {
        // Returns a fresh copy, so callers may change the list without touching the table.
        return new ArrayList<>(ICONS.keySet());
    }
}
