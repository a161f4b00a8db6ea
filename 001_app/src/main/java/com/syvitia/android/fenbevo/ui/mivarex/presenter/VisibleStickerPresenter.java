/*
 * Presenter for the visible sticker list, with a VisibleStickerCallback that
 * VisibleStickerListener reads as callback3. getVisibleStickers builds the list straight from the
 * stickerInfoDao. Rows go through queryBuilder with the OrderIndex property, and only rows whose
 * isHide is 0 are kept. The listener uses that list for both success and error reports.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter;

import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.StickerInfoDao;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.module.emoticon.model.StickerDetailInfo;

import de.greenrobot.dao.b.h;

import java.util.ArrayList;
import java.util.List;

public final class VisibleStickerPresenter extends MivaRexPresenter {
	VisibleStickerCallback callback3;

	public VisibleStickerPresenter(VisibleStickerCallback callback) {
		super(callback);
		callback3 = callback;
	}

	/**
	 * Package-private and static so VisibleStickerListener can call it without an instance. It
	 * returns an empty list when no row qualifies.
	 */
	static List<StickerDetailInfo> getVisibleStickers() {
		h queryBuilder = h.a(ImCore.getInstance().getDecalsManager().core.getSystemModule().sysModule.getDaoSet().stickerInfoDao);
		queryBuilder.b(StickerInfoDao.Properties.OrderIndex);
		List<StickerInfo> commodityInfos = queryBuilder.Gb().FY();
		List<StickerDetailInfo> stickerList = new ArrayList<>();
		for (int i = 0; i < commodityInfos.size(); i++) {
			StickerDetailInfo stickerDetailInfo = new StickerDetailInfo(commodityInfos.get(i));
			// Any nonzero isHide value, such as 1, excludes the sticker. The relative order of the
			// kept rows is unchanged.
			if (stickerDetailInfo.getIsHide() == 0) {
				stickerList.add(stickerDetailInfo);
			}
		}
		return stickerList;
	}

	public interface VisibleStickerCallback extends MivaRexCallback {
		void onSpecialStickersLoaded(List<StickerDetailInfo> specialStickers);

		void onStickersLoaded(List<StickerDetailInfo> stickers, long storeUpdateTime, long lastSyncTime);

		void onLoadError(int errCode, List<StickerDetailInfo> stickers);
	}
}
