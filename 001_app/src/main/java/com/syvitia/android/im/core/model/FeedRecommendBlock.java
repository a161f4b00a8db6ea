package com.syvitia.android.im.core.model;

/**
 * A block of recommendations placed in the feed; each buffer packs one item (a game category, a
 * top gamer, a group, ...) of the kind iRecommendType names.
 */
public class FeedRecommendBlock {
	public long iRecommendType;
	public long iRecommendPos;
	public String pcBehaviorId;
	/** Count for ptRecommendBufList. */
	public long iRecommendBufCount;
	public SKBuiltinBuffer_t[] ptRecommendBufList;
}
