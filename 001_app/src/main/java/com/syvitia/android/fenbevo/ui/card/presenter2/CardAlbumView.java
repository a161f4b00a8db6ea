/*
 * Contract for the album presenter: load or page albums and collect one, with AlbumCallback
 * reporting the results back.
 */
package com.syvitia.android.fenbevo.ui.card.presenter2;

import com.syvitia.android.im.core.model.CardAlbumInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.ArrayList;

public interface CardAlbumView extends ActivityPresenter {

	void loadAlbums(boolean reset);

	void collectAlbum(long iAlbumId);
	
	interface AlbumCallback {
		/**
		 * iToBeContinue receives the presenter's computed paging flag, and albums may contain null
		 * separators.
		 */
		void onAlbumsLoaded(ArrayList<CardAlbumInfo> albums, boolean reload, boolean iToBeContinue, long iCollectedCount, long iAllAlbumCount);

		void onAlbumCollected(CardAlbumInfo cardAlbumInfo);

		void onCollectError(int errorCode);

		void onLoadError(int errorCode);
	}
	
}
