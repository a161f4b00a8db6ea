/*
 * Holds a styleable's attribute id array and the index constants for reading each entry.
 */
package app.layout;

public final class FlowLayoutAttrs {
    public static final int[] FlowLayout = new int[]{2130969005, 2130969011};
    public static final int FlowLayout_layout_horizontalSpacing = 0;
    public static final int FlowLayout_layout_verticalSpacing = 1;
}
