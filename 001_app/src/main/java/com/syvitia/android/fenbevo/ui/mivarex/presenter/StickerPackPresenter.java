/*
 * Presenter for sticker packs whose StickerPackCallback is read by StickerPackListener through
 * callback2. Its static helpers go through the decals manager. They fetch a list of stickers with
 * argument 5, find one by pack code, and pass a list through DecalsManager.checkSourceFiles.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter;

import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.module.emoticon.DecalsManager;
import com.syvitia.im.core.module.emoticon.model.StickerDetailInfo;

import java.util.List;

public final class StickerPackPresenter extends MivaRexPresenter {
	/**
	 * Package-private so StickerPackListener can check it for null and report to it.
	 */
	StickerPackCallback callback2;

	public StickerPackPresenter(StickerPackCallback callback) {
		super(callback);
		callback2 = callback;
	}

	public static List<StickerDetailInfo> getTopStickers() {
		return ImCore.getInstance().getDecalsManager().getStickers(5);
	}

	public static StickerDetailInfo findSticker(String packCode) {
		return ImCore.getInstance().getDecalsManager().findByName(packCode);
	}

	/**
	 * Returns the list produced by checkSourceFiles, and that is what callers use in place of the
	 * input.
	 */
	public static List<StickerDetailInfo> sortStickers(List<StickerDetailInfo> commodityList) {
		ImCore.getInstance().getDecalsManager();
		return DecalsManager.checkSourceFiles(commodityList);
	}

	public interface StickerPackCallback extends MivaRexCallback {
		void onStickersLoaded(List<StickerDetailInfo> topStickers, long storeUpdateTime, long lastSyncTime);

		void onLoadError(int errCode, List<StickerDetailInfo> topStickers);
	}
}
