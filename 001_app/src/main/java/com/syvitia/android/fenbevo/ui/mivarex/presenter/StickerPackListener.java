/*
 * Receives the sticker pack load result and answers StickerPackPresenter's callback2. The sticker
 * list is built from the stickerInfoDao through queryBuilder, using State equal to 1, Priority and
 * UpdateTime. Each row is wrapped in StickerDetailInfo and passed through sortStickers. That list
 * goes to the callback on success and on error alike.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter;

import com.syvitia.android.fenbevo.global.ErrorMessages;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.StickerInfoDao;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.module.callback.Listeners;
import com.syvitia.im.core.module.emoticon.model.StickerDetailInfo;
import com.syvitia.im.core.module.emoticon.model.StickerStats;

import de.greenrobot.dao.b.h;

import java.util.ArrayList;
import java.util.List;

public final class StickerPackListener extends ResultListener {
	final StickerPackPresenter presenter;

	public StickerPackListener(StickerPackPresenter presenter, Listeners listeners) {
		super(listeners);
		this.presenter = presenter;
	}

	@Override
	public final void onData(int errCode, Object data) {
		StickerStats stats = (StickerStats) data;
		// Without callback2, nothing is built, called or shown, not even the error message.
		if (presenter.callback2 != null) {
			h queryBuilder = h.a(ImCore.getInstance().getDecalsManager().core.getSystemModule().sysModule.getDaoSet().stickerInfoDao);
			queryBuilder.b(StickerInfoDao.Properties.State.eq(1));
			queryBuilder.a(StickerInfoDao.Properties.Priority);
			queryBuilder.b(StickerInfoDao.Properties.UpdateTime);
			List<StickerInfo> commodityInfos = queryBuilder.Gb().FY();
			List<StickerDetailInfo> stickerList = new ArrayList<>();
			for (int i = 0; i < commodityInfos.size(); i++) {
				stickerList.add(new StickerDetailInfo(commodityInfos.get(i)));
			}
			stickerList = StickerPackPresenter.sortStickers(stickerList);
			if (errCode == 0) {
				// Both times come from stats: for example, lastUsedTime 100 and downloadCount 5
				// give 100 and 105. stats is read only on this success branch.
				presenter.callback2.onStickersLoaded(stickerList, stats.lastUsedTime, stats.lastUsedTime + stats.downloadCount);
			} else {
				// On failure the local sticker list is still delivered, and the error is then
				// shown unless silent.
				presenter.callback2.onLoadError(errCode, stickerList);
				ErrorMessages.showErrorIfNotSilent(errCode);
			}
		}
	}
}
