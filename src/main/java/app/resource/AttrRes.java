/*
 * Holds named int identifiers for attributes as public static final fields of a final class, read
 * by field name from other code. Most values are written inline, and one is assigned in the static
 * initializer instead, which changes how the compiler treats it.
 */
package app.resource;

public final class AttrRes {

    public static final int alpha = 2130968616;

    public static final int fastScrollEnabled = 2130968857;
    public static final int fastScrollHorizontalThumbDrawable = 2130968858;
    public static final int fastScrollHorizontalTrackDrawable = 2130968859;
    public static final int fastScrollVerticalThumbDrawable = 2130968860;
    public static final int fastScrollVerticalTrackDrawable = 2130968861;
    public static final int font = 2130968864;
    public static final int fontProviderAuthority = 2130968866;
    public static final int fontProviderCerts = 2130968867;
    public static final int fontProviderFetchStrategy = 2130968868;
    public static final int fontProviderFetchTimeout = 2130968869;
    public static final int fontProviderPackage = 2130968870;
    public static final int fontProviderQuery = 2130968871;
    public static final int fontStyle = 2130968872;
    public static final int fontVariationSettings = 2130968873;
    public static final int fontWeight = 2130968874;
    public static final int layoutManager = 2130968939;
    /**
     * recyclerViewStyle is a blank final set in the static block, so it is not a compile-time
     * constant: other classes read it at run time instead of inlining the number, and it cannot be
     * used as a switch case label, unlike its inline neighbours.
     */
    public static final int recyclerViewStyle;
    public static final int reverseLayout = 2130969145;
    public static final int spanCount = 2130969176;
    public static final int stackFromEnd = 2130969182;
    public static final int ttcIndex = 2130969314;

    static {
        recyclerViewStyle = 2130969144;
    }

}
