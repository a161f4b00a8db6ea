/*
 * Wraps one command buffer that is allocated up front, so it is non-null on a new instance.
 */
package com.syvitia.android.im.core.model;

public class VoipCmdItem {
    public SKBuiltinBuffer_t tCmdBuf = new SKBuiltinBuffer_t();
}
