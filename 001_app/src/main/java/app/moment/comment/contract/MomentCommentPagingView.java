/*
 * Extends the shared comment view contract with paging state, refresh and load-more calls, draft
 * saving, page sending, page updates and result display.
 */
package app.moment.comment.contract;

public interface MomentCommentPagingView extends MomentCommentView {
    int getTotalCount();
    boolean isLoading();
    void onRefresh();
    void onLoadMore();
    int saveDraft(String hint, String momentId, int type);
    int sendCommentPage(String hint, int type, long momentId, String unionId, long position);
    void updatePage(int status, String momentId, long iEnd, String hint, int error, boolean isClick);
    void showPageResult(int status, String momentId, String nickName, int notice);
}
