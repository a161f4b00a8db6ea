/*
 * Presenter for a single sticker, reporting through a DecalCallback. loadData registers a task
 * with the decals manager, whose reply goes to the callback. When that reply has result 1, it also
 * marks the sticker held in the sticker field. downloadDecal asks the decals manager for a
 * sticker's task progress and passes matching progress back through the same callback. The caller
 * must set sticker before the reply arrives for the status update to happen.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter;

import com.syvitia.android.fenbevo.global.ErrorMessages;
import com.syvitia.android.fenbevo.ui.BaseActivity;
import com.syvitia.android.fenbevo.ui.base.BasePresenter;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.CheckDecalsTaskProgressResp;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.listener.profile.StringListListener;
import com.syvitia.im.core.module.emoticon.model.StickerDetailInfo;

public final class DecalPresenter extends BasePresenter {
	DecalCallback callback;
	/**
	 * Set by the caller. Read only when a successful reply has result 1, to add status flag 2 and
	 * store the new status.
	 */
	public StickerDetailInfo sticker;

	public DecalPresenter(DecalCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void loadData() {
		super.addTask(ImCore.getInstance().getDecalsManager(), new StringListListener() {
			@Override
			public final void onStringsReceived(int errCode, String errMsg, long result, SKBuiltinString_t[] data) {
				// With no callback, nothing happens for the reply, including the clipboard copy
				// and the status update.
				if (callback != null) {
					if (errCode == 0) {
						// Result 1 adds the side effects below. Any other success result, such as
						// 0, goes straight to onSuccess with the same data.
						if (result == 1) {
							ClipboardUtils.copyToClipboard(ImCore.getInstance().getAppContext());
							if (sticker != null) {
								sticker.addStatusFlag(2L, true);
								// Persists stickId, state and status together, so the flag added
								// just above is stored alongside the current state.
								StickerInfo stickerInfo = sticker;
								ImCore.getInstance().getDecalsManager().updateStatus(stickerInfo.getStickId(), stickerInfo.getState(), stickerInfo.getStatus());
							}
						}
						callback.onSuccess(result, data);
					} else {
						callback.onError(errCode, errMsg);
					}
				}
			}
		}, 0);
	}

	/**
	 * Returns whether the progress request was sent. When isReadyToRequest(true) is false, no
	 * request goes out and no callback follows.
	 */
	public final boolean downloadDecal(BaseActivity baseActivity, StickerDetailInfo stickerInfo, int requestId, String name) {
		boolean available = isReadyToRequest(true);
		if (available) {
			ImCore.getInstance().getDecalsManager().checkDecalsTaskProgress(stickerInfo.getStickId(), new ResultListener(getModule()) {
				@Override
				public final void onData(int errCode, Object data) {
					CheckDecalsTaskProgressResp progressResp = (CheckDecalsTaskProgressResp) data;
					if (errCode == 0 && progressResp != null) {
						// Progress is reported only when the reply's iEmojiID equals the requested
						// stickId. Otherwise it is dropped silently.
						if (progressResp.iEmojiID == stickerInfo.getStickId()) {
							if (name != null && callback != null) {
								callback.onDecalProgress(requestId, name, progressResp.pcProgressDec, stickerInfo.getStickId());
							}
						}
					} else {
						// Also reached when errCode is 0 but the reply is null, in which case 0 is
						// the code passed here.
						ErrorMessages.showErrorIfNotSilent(errCode);
					}
				}
			});
		}
		return available;
	}

	public interface DecalCallback {
		void onSuccess(long result, SKBuiltinString_t[] data);

		void onError(int errCode, String errMsg);

		void onDecalProgress(int requestId, String name, String progressDec, long stickId);
	}
}
