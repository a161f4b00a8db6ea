/*
 * Presenter holding a MivaRexCallback, with static helpers that look up a sticker by id and update
 * its state through the decals manager.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter;

import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.module.emoticon.model.StickerDetailInfo;

public final class StickerInfoPresenter extends MivaRexPresenter {
	MivaRexCallback callback;

	public StickerInfoPresenter(MivaRexCallback callback) {
		super(callback);
		this.callback = callback;
	}

	public static StickerDetailInfo getStickerById(long stickerId) {
		return ImCore.getInstance().getDecalsManager().findById(stickerId);
	}

	public static void updateStickerState(long stickerId, int state) {
		ImCore.getInstance().getDecalsManager().updateState(stickerId, state);
	}

}
