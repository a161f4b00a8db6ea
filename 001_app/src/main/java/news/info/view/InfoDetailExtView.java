/*
 * Comment actions plus a favorite action on an info id.
 */
package news.info.view;

public interface InfoDetailExtView extends InfoCommentActions {
    void onFavorite(long infoId);
}
