/*
 * Pairs an operation type code with the item string it applies to.
 */
package com.syvitia.android.im.core.model;

public class AskFocusOpItem {
    public int iOpType;
    public String pcOpItem;
}
