/*
 * Shows the all-discussions tab of a game profile: a moment feed whose adapter also holds a
 * section of top gamers. A first-page load asks the presenter for both the moments and the top
 * gamers, and the presenter reports back through PresenterListener, which fills that section or
 * refreshes the buttons of its visible rows. MomentListener turns taps in the section into
 * navigation to the master list or a gamer's profile, or into a presenter sendMessage call. Moment
 * operation results come back to onOperationResult, which edits the adapter in place and saves the
 * changed moment, or else reloads the list.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.os.Bundle;

import com.syvitia.android.fenbevo.ui.setting.GameMastListActivity;
import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.android.im.core.model.GameCustom;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.sns.add.listener.SnsAddNavigator;
import app.moment.row.MomentAdapter;
import app.moment.feed.holder.TopGamerHolder;
import app.moment.feed.holder.TalentListHolder;
import app.game.discussion.ui.TopGamerListener;
import app.game.discussion.ui.DiscussionItemClickListener;
import app.game.adapter.GameMomentAdapter;
import app.community.game.moment.GameTopPresenter;
import game.profile.util.GameProfileUtil;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameProfileDiscussionAllFragment extends GameProfileDiscussionBaseFragment<GameTopPresenter> {

    /** The row events of the list: the moments' actions and the top gamers section. */
    public interface DiscussionAllCallback extends TopGamerListener, app.ui.sns.game.listener.MomentActionListener {
    }

    /**
     * Passes a new PresenterListener, so presenter callbacks reach the inner class below, which
     * can use this fragment's adapter and list.
     */
    @Override
    public GameTopPresenter createPresenter() {
        return new GameTopPresenter(new PresenterListener());
    }

    /**
     * The bundle is ignored: this page asks for category 0 whatever its arguments hold.
     */
    @Override
    public void applyArguments(Bundle bundle) {
        iCategory = 0;
    }

    @Override
    public app.moment.row.MomentAdapter createAdapter() {
        // The adapter must stay a GameMomentAdapter, because onTopGamers casts the adapter to
        // that type.
        return new GameMomentAdapter(getContext(), recyclerView, isSelfPage(),
                new BaseGameMonentFragment.MomentAdapter(getContext()), new MomentListener());
    }

    @Override
    public void setListLoading(boolean isFirst) {
        // The base moment load runs first. Only a first-page load also asks for the top gamers of
        // gameId, so paging down does not fetch the section again.
        super.setListLoading(isFirst);
        if (isFirst) {
            getPresenter().loadTopGamers(gameId);
        }
    }

    @Override
    public boolean isFragmentDetached() {
        return true;
    }

    @Override
    public LinkedHashMap<Long, String> buildTagMap(Moment moment) {
        // Returns null when no activity is attached. Otherwise it returns a map, in custom order,
        // from each custom's iTypeId to its localized description, keeping only customs whose
        // iCustomType passes isValidFlag. With no customs the map is empty, not null. A later
        // custom with the same iTypeId replaces the name but keeps the first position.
        if (getSafeActivity() == null) {
            return null;
        }
        LinkedHashMap<Long, String> customMap = new LinkedHashMap<>();
        GameCustom[] gameCustoms = getGameCustoms();
        if (gameCustoms != null && gameCustoms.length > 0){
            for (int i = 0; i < gameCustoms.length; i++) {
                if (GameProfileUtil.isValidFlag(gameCustoms[i].iCustomType)) {
                    customMap.put(gameCustoms[i].iTypeId, GameProfileUtil.getLocalizedDesc(gameCustoms[i]));
                }
            }
        }
        return customMap;
    }

    @Override
    public void bindTags(Moment s, LinkedHashMap<Long, String> tagMap) {
        // Keys and names are split in the same iteration order. Row i of the dialog therefore maps
        // to keyList.get(i) in DiscussionItemClickListener.
        List<Long> keyList = new ArrayList<>();
        List<String> valueList = new ArrayList<>();
        Iterator<Map.Entry<Long, String>> entries = tagMap.entrySet().iterator();
        while(entries.hasNext()){
            Map.Entry<Long, String> entry = entries.next();
            keyList.add(entry.getKey());
            valueList.add(entry.getValue());
        }
        // The dialog rows show the names only; the click listener gets the moment and the id list
        // so it can resolve the chosen row.
        ItemListAdapter adapter = new ItemListAdapter(getSafeActivity(), valueList.toArray(new String[0]));
        DialogUtils.createListDialog(getContext(), null, adapter, new DiscussionItemClickListener(this, s, keyList)).show();
    }

    /**
     * Unlike the base, which passes the current cursor, this page requests the top data with a
     * null cursor.
     */
    @Override
    public void hideHeader() {
        getPresenter().loadTopData(gameId, null);
    }

    @Override
    public void showEmptyPage() {
        // The empty state offers a post button that opens the post screen for this gameId with
        // request code 101.
        setEmptyButton(R.string.gameprofile_txt_nodiscuss, R.string.gameprofile_btn_post, v -> {
            SnsAddNavigator.openGamePostWithId(getActivity(), 101, gameId);
        });
        setEmptyVisible(true);
    }

    @Override
    public boolean isCollectAllowed() {
        // True as soon as one custom passes isValidFlag, and false when the host has none. It uses
        // the same test as buildTagMap, so it is true exactly when that map would be non-empty.
        GameCustom[] gameCustoms = getGameCustoms();
        if (gameCustoms != null && gameCustoms.length > 0){
            for (int i = 0; i < gameCustoms.length; i++) {
                if (GameProfileUtil.isValidFlag(gameCustoms[i].iCustomType))
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasMoreItems() {
        return true;
    }

    @Override
    public void onOperationResult(int errorCode, int operation, String id) {
        showWaiting(false);
        // Operation 0 removes the moment, 3 marks it best (extended flag 64) and 4 unmarks it. Any
        // other operation reloads the first page.
        if (errorCode == 0) {
            ToastUtil.show(R.string.msg_operated_succ);
            // Each in-place edit returns early when the adapter or its list is missing or empty,
            // since there is then no row to change.
            if (operation == 0) {
                if (adapter == null || adapter.getMomentList() == null || adapter.getMomentList().size() <= 0) {
                    return;
                }
                adapter.removeMomentById(id);
            } else if (operation == 4) {
                if (adapter == null || adapter.getMomentList() == null || adapter.getMomentList().size() <= 0) {
                    return;
                }
                // setExtFlagByMomentId returns the changed moment; only a non-null result is saved
                // through the presenter.
                Moment moment = adapter.setExtFlagByMomentId(id, false);
                if (moment != null) {
                    getPresenter().saveMoment(moment);
                }
            } else if (operation == 3) {
                if (adapter == null || adapter.getMomentList() == null || adapter.getMomentList().size() <= 0) {
                    return;
                }
                Moment moment = adapter.setExtFlagByMomentId(id, true);
                if (moment != null) {
                    getPresenter().saveMoment(moment);
                }
            } else {
                setListLoading(true);
            }
        } else {
            // A nonzero code only shows the error, and the list stays as it was.
            ErrorToast.showError(errorCode);
        }
    }

    /**
     * Handles the adapter's row events: the base moment actions plus the three callbacks of the
     * top gamers section.
     */
    public class MomentListener extends BaseGameMonentFragment.MomentActionListener
            implements DiscussionAllCallback {

        /** The more entry of the top gamers section: the game's master list. */
        @Override
        public void onTopGamersRefreshed() {
            if (getSafeActivity() != null) {
                // Without gameProfileActivity, the master list opens with an empty game name.
                String gameName = gameProfileActivity != null ? gameProfileActivity.getGameName() : "";
                GameMastListActivity.start(getSafeActivity(), gameId, gameName);
            }
        }

        @Override
        public void onTopGamerAdded(int parentPos, int position, TopGamer gamer) {
            if (getSafeActivity() != null) {
                // Opens the tapped gamer's profile by pcUserName, with source 125 and an empty
                // extra.
                ProfileRouter.openProfile(getSafeActivity(), gamer.pcUserName, 125, "");
            }
        }

        @Override
        public void onTopGamerRemoved(int parentPos, int position, TopGamer gamer) {
            // The section holder at parentPos can be a TalentListHolder or a TopGamerHolder. Only
            // a holder that is currently bound gets its button animation hidden, while the
            // presenter call below runs in every case.
            if (recyclerView.findViewHolderForAdapterPosition(parentPos) != null) {
                if (recyclerView.findViewHolderForAdapterPosition(parentPos) instanceof TalentListHolder) {
                    ((TalentListHolder)recyclerView.findViewHolderForAdapterPosition(parentPos)).getTalentListView().setFollowBtnAnimGone(gamer.pcUserName);
                }
                if (recyclerView.findViewHolderForAdapterPosition(parentPos) instanceof TopGamerHolder) {
                    ((TopGamerHolder)recyclerView.findViewHolderForAdapterPosition(parentPos)).setFollowBtnAnimGone(gamer.pcUserName);
                }
            }
            // Both positions travel with the request so that onSendFailed can find the same row
            // again.
            getPresenter().sendMessage(parentPos, position, gamer.pcUserName);
        }
    }

    /**
     * Receives presenter results: it inherits the moment callbacks of DiscussionModel and adds the
     * top gamers ones.
     */
    public class PresenterListener
            extends DiscussionModel
            implements GameTopPresenter.GameTopView {

        @Override
        public void onTopGamers(List<TopGamer> gamers) {
            // A null or empty result leaves the section as it was. The cast relies on
            // createAdapter returning a GameMomentAdapter.
            if (gamers != null && !gamers.isEmpty()) {
                ((GameMomentAdapter)adapter).setTopGamers(gamers);
            }
        }

        @Override
        public void onSendFailed(int errorCode, int parentPos, int position, String gamerName) {
            // Only a nonzero code counts as a failure. The error is shown, and if the section's
            // holder at parentPos is bound, that gamer's item is refreshed.
            if (errorCode != 0) {
                ErrorToast.showError(errorCode);
                if (recyclerView.findViewHolderForAdapterPosition(parentPos) != null) {
                    if (recyclerView.findViewHolderForAdapterPosition(parentPos) instanceof TalentListHolder) {
                        ((TalentListHolder)recyclerView.findViewHolderForAdapterPosition(parentPos)).getTalentListView().refreshGamerItem(gamerName);
                    }
                    if (recyclerView.findViewHolderForAdapterPosition(parentPos) instanceof TopGamerHolder) {
                        ((TopGamerHolder)recyclerView.findViewHolderForAdapterPosition(parentPos)).refreshItem(gamerName);
                    }
                }
            }
        }

        @Override
        public void onTextChecked(String gamerName, boolean isSuc) {
            // Scans adapter positions from 0 and updates the first bound holder of either section
            // type, then stops. Positions without a bound holder are skipped, and when no such
            // holder is on screen nothing is updated.
            if (recyclerView != null && adapter != null) {
                if (adapter.getItemCount() > 0) {
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (recyclerView.findViewHolderForAdapterPosition(i) != null) {
                            if (recyclerView.findViewHolderForAdapterPosition(i) instanceof TalentListHolder) {
                                ((TalentListHolder)recyclerView.findViewHolderForAdapterPosition(i)).getTalentListView().updateFollowState(gamerName, isSuc);
                                break;
                            }
                            if (recyclerView.findViewHolderForAdapterPosition(i) instanceof TopGamerHolder) {
                                ((TopGamerHolder)recyclerView.findViewHolderForAdapterPosition(i)).updateFollowState(gamerName, isSuc);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
