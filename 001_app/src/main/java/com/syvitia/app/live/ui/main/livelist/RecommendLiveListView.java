/*
 * A marker contract for the recommended list that adds nothing to LiveListView.
 */
package com.syvitia.app.live.ui.main.livelist;

public interface RecommendLiveListView extends LiveListView {

}
