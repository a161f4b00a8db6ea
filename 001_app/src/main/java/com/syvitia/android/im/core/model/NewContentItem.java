/*
 * A long plus a SKBuiltinBuffer_t that the constructor creates, so it starts non-null.
 */
package com.syvitia.android.im.core.model;

public class NewContentItem {

    public long iType;

    public SKBuiltinBuffer_t tNewContentBuf;

    public NewContentItem() {
        tNewContentBuf = new SKBuiltinBuffer_t();
    }
}
