/*
 * A marker contract for the hot list that adds nothing to LiveListView.
 */
package com.syvitia.app.live.ui.main.livelist;

public interface HotLiveListView extends LiveListView {

}
