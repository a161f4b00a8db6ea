package com.syvitia.android.im.core.model;

/**
 * One operation on a moment; tExt packs the operation's extension (a SnsObjectOpDeleteActivity
 * for type 6, a SnsObjectOpDeleteComment for type 4).
 */
public class SnsObjectOp {
	public String llId;
	public long iOpType;
	public SKBuiltinBuffer_t tExt = new SKBuiltinBuffer_t();
}
