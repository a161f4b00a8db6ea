/*
 * Paging state: skip offset, total count and a newest flag.
 */
package app.sticker.model;

/**
 * 分页信息
 */
public class ListPageInfo {
	public int iSkip;
	public int iTotal;
	public long iIsNewestFlag;
}
