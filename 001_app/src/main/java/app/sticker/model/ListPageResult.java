/*
 * Filled by MyDecalsListCallback.transform from one successful page response.
 */
package app.sticker.model;

/**
 * GetMyDecalsList 的分页结果
 */
public class ListPageResult {
    public long iSkipCount;
    public long iItemCount;
    public long iTotal;
}
