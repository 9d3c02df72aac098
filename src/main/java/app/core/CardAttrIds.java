/*
 * Integer attribute ids for the card look (background colour, corner radius, elevation, style) and
 * the content padding. The values are fixed literals rather than references, so they are kept in
 * step with the ids the resources are built with by hand.
 */
package app.core;

public final class CardAttrIds {
    public static final int cardBackgroundColor = 2130968680;
    public static final int cardCornerRadius = 2130968681;
    public static final int cardElevation = 2130968682;
    public static final int cardMaxElevation = 2130968683;
    public static final int cardPreventCornerOverlap = 2130968684;
    public static final int cardUseCompatPadding = 2130968685;
    public static final int cardViewStyle = 2130968686;
    public static final int contentPadding = 2130968763;
    public static final int contentPaddingBottom = 2130968764;
    public static final int contentPaddingLeft = 2130968765;
    public static final int contentPaddingRight = 2130968766;
    public static final int contentPaddingTop = 2130968767;
}
