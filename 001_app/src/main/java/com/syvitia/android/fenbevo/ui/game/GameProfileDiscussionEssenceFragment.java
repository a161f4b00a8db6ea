/*
 * Shows the essence category of a game's discussion list and handles the outcome of moment
 * operations on it. applyArguments only sets iCategory to 1. After each delivery of moments the
 * base handling runs first, and then an optional EssenceListener is told. onOperationResult toasts
 * the outcome and, on success, drops or updates the affected moment in the inherited adapter or
 * reloads the list. buildTagMap offers every custom that passes isValidFlag, and bindTags shows
 * them in an action sheet whose EssenceMomentItemClickListener receives the moment and the ids in
 * row order.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.os.Bundle;

import com.syvitia.android.im.core.model.GameCustom;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.game.discussion.ui.EssenceMomentItemClickListener;
import app.community.game.moment.DiscussionPresenter;
import game.profile.util.GameProfileUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameProfileDiscussionEssenceFragment extends GameProfileDiscussionBaseFragment<DiscussionPresenter> {

	/** Told each time a page of the essence list has been shown. */
	public interface EssenceListener {
		void onEssenceLoaded(GameProfileDiscussionEssenceFragment fragment);
	}

	/**
	 * Null until setEssenceListener is called; onMomentsReady skips the callback while it is null.
	 */
	public EssenceListener essenceListener;

	public void setEssenceListener(EssenceListener listener) {
		this.essenceListener = listener;
	}

	@Override
	public void onMomentsReady(List<Moment> momentList, boolean isFirst, boolean fromRemote, long iGetType, String language) {
		super.onMomentsReady(momentList, isFirst, fromRemote, iGetType, language);
		if (essenceListener != null) {
			essenceListener.onEssenceLoaded(this);
		}
	}
	
	@Override
	public void applyArguments(Bundle args) {
		iCategory = 1L;
	}

	@Override
	public boolean hasMoreItems() {
		return false;
	}
	
	public boolean isCustomListEmpty() {
		// Reads the inherited adapter without a null check, so it must only be called once the
		// adapter exists.
		return adapter.isEmpty();
	}

	@Override
	public void hideHeader() {
		getPresenter().loadTopData(gameId, null);
	}

	@Override
	public DiscussionPresenter createPresenter() {
		return new DiscussionPresenter(new DiscussionModel());
	}

	@Override
	public void onOperationResult(int result, int operationType, String momentId) {
		// The waiting indicator is hidden for every result, success or not.
		showWaiting(false);
		if (result == 0) {
			ToastUtil.showToastRes(R.string.msg_operated_succ);
			if (operationType == 0) {
				// Operation type 0 removes the moment from the list; the guard skips a missing or
				// empty list.
				if (adapter != null && adapter.getMomentList() != null && adapter.getMomentList().size() > 0) {
					adapter.removeMomentById(momentId);
				}
			} else if (operationType == 4) {
				if (adapter != null && adapter.getMomentList() != null && adapter.getMomentList().size() > 0) {
					// Looked up before removal so the object can still be taken from the list and
					// its flag updated.
					Moment moment = adapter.findMomentById(momentId);
					adapter.removeMomentById(momentId);
					if (moment != null) {
						long flag = moment.getIExtFlag();
						flag = ValueUtils.setFlag(flag, 64L, false);
						moment.setIExtFlag(flag);
						// The moment leaves the list, and saveMoment is handed the object whose
						// flag was changed by ValueUtils.setFlag with 64 and false.
						getPresenter().saveMoment(moment);
					}
				}
			} else {
				// Any other successful operation type triggers a list reload instead of a local
				// edit.
				setListLoading(true);
			}
		} else {
			// Non-zero results are errors, and the code itself is passed to ErrorToast.
			ErrorToast.showErrorCode(result);
		}
	}

	@Override
	public void bindTags(final Moment moment, LinkedHashMap<Long, String> tagMap) {
		final List<Long> tagKeyList = new ArrayList<>();
		List<String> tagValueList = new ArrayList<>();
		for (Map.Entry<Long, String> entry : tagMap.entrySet()) {
			tagKeyList.add(entry.getKey());
			tagValueList.add(entry.getValue());
		}
		ItemListAdapter adapter = new ItemListAdapter(getSafeActivity(), tagValueList.toArray(new String[0]));
		DialogUtils.showActionSheet(getContext(), null, adapter, new EssenceMomentItemClickListener(this, moment, tagKeyList)).show();
	}

	@Override
	public LinkedHashMap<Long, String> buildTagMap(Moment moment) {
		if (getSafeActivity() == null) {
			return null;
		}
		LinkedHashMap<Long, String> tagMap = new LinkedHashMap<>();
		GameCustom[] gameCustom = getGameCustoms();
		if (gameCustom != null && gameCustom.length > 0) {
			for (int i = 0; i < gameCustom.length; i++) {
				if (GameProfileUtil.isValidFlag(gameCustom[i].iCustomType)) {
					tagMap.put(gameCustom[i].iTypeId, GameProfileUtil.getLocalizedDesc(gameCustom[i]));
				}
			}
		}
		return tagMap;
	}

	@Override
	public void showEmptyPage() {
		setEmptyImageVisible(false);
		setEmptyText(R.string.gameprofile_txt_nodiscuss);
		setEmptyVisible(true);
	}

	@Override
	public boolean isCollectAllowed() {
		GameCustom[] gameTags = getGameCustoms();
		if (gameTags != null && gameTags.length > 0) {
			for (GameCustom tags : gameTags) {
				// Returns true on the first valid custom; a null or empty array gives false.
				if (GameProfileUtil.isValidFlag(tags.iCustomType)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean isFragmentDetached() {
		return false;
	}
}
