/*
 * Receives the visible-sticker load result for VisibleStickerPresenter. On success it loads
 * visible stickers, passes them through checkSourceFiles, and reports them to callback3. The
 * stickers with status flag 64 then go to callback3 as a second list. Afterwards it sets the
 * manager's new count and total count. On failure only the unchecked visible list is reported.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter;

import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.module.callback.Listeners;
import com.syvitia.im.core.module.emoticon.model.StickerDetailInfo;
import com.syvitia.im.core.module.emoticon.model.StickerStats;

import java.util.ArrayList;
import java.util.List;

public final class VisibleStickerListener extends ResultListener {
	final VisibleStickerPresenter presenter;

	public VisibleStickerListener(VisibleStickerPresenter presenter, Listeners listeners) {
		super(listeners);
		this.presenter = presenter;
	}

	@Override
	public final void onData(int errCode, Object data) {
		StickerStats stats = (StickerStats) data;
		// stats is read only on this branch, so a failed reply never touches it.
		if (errCode == 0) {
			if (presenter.callback3 != null) {
				List<StickerDetailInfo> stickers = VisibleStickerPresenter.getVisibleStickers();
				stickers = ImCore.getInstance().getDecalsManager().checkSourceFiles(stickers);
				// Sent before onSpecialStickersLoaded, so the view receives the full list first.
				presenter.callback3.onStickersLoaded(stickers, stats.lastUsedTime, stats.lastUsedTime + stats.downloadCount);
				List<StickerDetailInfo> specialStickers = new ArrayList<>();
				for (StickerDetailInfo stickerInfo : stickers) {
					// The special list is a subset of the checked list, and is empty when no
					// sticker has flag 64.
					if (stickerInfo.hasStatusFlag(64L)) {
						specialStickers.add(stickerInfo);
					}
				}
				presenter.callback3.onSpecialStickersLoaded(specialStickers);
			}
			// Runs even when callback3 is null, so the counts stay in step with the reply.
			ImCore.getInstance().getDecalsManager().setNewCount(-1);
			// useCount is narrowed to int, so values beyond the int range do not keep their value.
			int totalcount = (int) stats.useCount;
			ImCore.getInstance().getDecalsManager().setTotalCount(totalcount);
		} else {
			if (presenter.callback3 != null) {
				presenter.callback3.onLoadError(errCode, VisibleStickerPresenter.getVisibleStickers());
			}
		}
	}
}
