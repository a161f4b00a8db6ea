/*
 * Callback interface that receives a selected news id as a long.
 */
package app.news.adapter;

public interface NewsIdListener {
    void onIdSelected(long newsId);
}
