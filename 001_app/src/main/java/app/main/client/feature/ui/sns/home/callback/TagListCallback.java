package app.main.client.feature.ui.sns.home.callback;

/**
 * The tag screen that hosts the hot and new moment pages of a game tag.
 */
public interface TagListCallback {

    /** Shows page index (0 hot, 1 new). */
    void setCurrentItem(int index);

    /** The tag has no topic to show. */
    void onTopicEmpty();
}
