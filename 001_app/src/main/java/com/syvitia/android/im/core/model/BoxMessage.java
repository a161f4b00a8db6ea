/*
 * Holds one box message's title, body, button and extra text in wrappers that exist from
 * construction; the two numbers start at 0.
 */
package com.syvitia.android.im.core.model;

public class BoxMessage {
    public long iMsgType;
    public long iPageId;
    public SKBuiltinString_t tBntText = new SKBuiltinString_t();
    public SKBuiltinString_t tBodyText = new SKBuiltinString_t();
    public SKBuiltinString_t tExt = new SKBuiltinString_t();
    public SKBuiltinString_t tTitleText = new SKBuiltinString_t();
}
