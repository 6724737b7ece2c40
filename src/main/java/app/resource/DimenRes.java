/*
 * Holds named int identifiers for dimensions as public static final fields of a final class,
 * grouped by name prefix. Most are set inline, making them compile-time constants that callers
 * inline into their own bytecode. The fastscroll and item_touch_helper groups are declared blank
 * and only filled in by the static initializer when the class initializes. Callers therefore see
 * their values through a field read at run time rather than a copied literal, and those six cannot
 * serve as switch case labels or annotation arguments.
 */
package app.resource;

public final class DimenRes {

    public static final int compat_button_inset_horizontal_material = 2131165275;
    public static final int compat_button_inset_vertical_material = 2131165276;
    public static final int compat_button_padding_horizontal_material = 2131165277;
    public static final int compat_button_padding_vertical_material = 2131165278;
    public static final int compat_control_corner_material = 2131165279;
    public static final int compat_notification_large_icon_max_height = 2131165280;
    public static final int compat_notification_large_icon_max_width = 2131165281;

    /**
     * Blank finals; Java requires the static block below to assign each of these exactly once
     * before class initialization ends.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;

    public static final int item_touch_helper_max_drag_scroll_per_frame;
    public static final int item_touch_helper_swipe_escape_max_velocity;
    public static final int item_touch_helper_swipe_escape_velocity;

    public static final int notification_action_icon_size = 2131165495;
    public static final int notification_action_text_size = 2131165496;
    public static final int notification_big_circle_margin = 2131165497;
    public static final int notification_content_margin_start = 2131165498;

    public static final int notification_large_icon_height = 2131165499;
    public static final int notification_large_icon_width = 2131165500;
    public static final int notification_main_column_padding_top = 2131165501;
    public static final int notification_media_narrow_margin = 2131165502;
    public static final int notification_right_icon_size = 2131165503;
    public static final int notification_right_side_padding_top = 2131165504;

    public static final int notification_small_icon_background_padding = 2131165505;
    public static final int notification_small_icon_size_as_large = 2131165506;
    public static final int notification_subtext_size = 2131165507;
    public static final int notification_top_pad = 2131165508;
    public static final int notification_top_pad_large_text = 2131165509;

    static {
        fastscroll_default_thickness = 2131165332;
        fastscroll_margin = 2131165333;
        fastscroll_minimum_range = 2131165334;
        item_touch_helper_max_drag_scroll_per_frame = 2131165342;
        item_touch_helper_swipe_escape_max_velocity = 2131165343;
        item_touch_helper_swipe_escape_velocity = 2131165344;
    }

}
