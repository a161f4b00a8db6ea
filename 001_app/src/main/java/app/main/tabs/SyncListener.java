/*
 * Forwards collection-module events to the recent-chat tab. The start and end events set
 * showLoading and refresh the title spinner.
 */
package app.main.tabs;

import app.listener.collection.CollectionListenerBase;

public class SyncListener extends CollectionListenerBase {
    private final RecentChatTab recentChatTab;

    public SyncListener(RecentChatTab recentChatTab) {
        this.recentChatTab = recentChatTab;
    }

    @Override
    public void onCollectionStart() {
        recentChatTab.showLoading = true;
        recentChatTab.updateTitleLoading();
    }

    @Override
    public void onCollectionEnd() {
        recentChatTab.showLoading = false;
        recentChatTab.updateTitleLoading();
    }

    @Override
    public void onCollectionDeleted(String collectionId) {
        // A deletion triggers a re-check of the stored suggestion with requestData false. It is
        // shown only while the main activity is on top.
        recentChatTab.refreshAfPush(false);
    }
}
