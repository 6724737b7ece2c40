/*
 * Holds a title, route and icon set only through the three-argument constructor; there are no
 * setters, so the values never change after construction.
 */
package app.privacy.dialog;

import android.graphics.drawable.Drawable;

/**
 * Menu 菜单界面中的每一个项目。
 */
public class TallyMenuItem {

    /**
     * The no-argument constructor leaves every field null. The route is matched by exact string
     * when an item is clicked.
     */
    private String title;
    private String route;
    private Drawable icon;

    public TallyMenuItem() {
    }

    public TallyMenuItem(String title, String route, Drawable icon) {
        this.title = title;
        this.route = route;
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returned as stored, which is null for an item built with no arguments.
     */
    public String getRoute() {
        return route;
    }
}
