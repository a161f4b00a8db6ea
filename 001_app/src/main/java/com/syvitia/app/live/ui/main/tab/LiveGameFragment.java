/*
 * Shows the game tab: a list of game tags with a header of the user's own games above it, both
 * filled from GameTagPresenter. One refresh sends two requests: loadLiveTags fills the list
 * through the base list callbacks, and loadUserGames fills the header through the GameTagCallback.
 * The header view and adapter are built before super.initViews, so createPtrAdapter can wrap the
 * adapter with the header. There is no paging: load-more is disabled and requestData does nothing.
 * Tapping a tag row or a header game opens LiveListForTagActivity for that tag.
 */
package com.syvitia.app.live.ui.main.tab;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.model.GameLiveTagInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.main.adapter.GameListAdapter;
import com.syvitia.app.live.ui.main.adapter.GridSpacingDecoration;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.app.live.ui.main.adapter.holder.LiveGameHeadView;
import com.syvitia.app.live.ui.main.livelist.GameTagView;
import com.syvitia.app.live.ui.main.hotlive.GameTagPresenter;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.d.skin.resource.SkinResourceAccess;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class LiveGameFragment extends LiveBaseFragment {

    /**
     * Part of the header that holds the user's games; hidden when that list is null or empty.
     */
    View myGameView;

    GameListAdapter gameAdapter;
    LiveGameHeadView gameHeadView;

    @Override
    protected ActivityPresenter createPresenter() {
        // Error and user-games results come through this callback, while tag lists come through
        // the base list callbacks.
        return new GameTagPresenter(this, new GameTagView.GameTagCallback() {
            @Override
            public void onLiveTagsError(int errorCode) {
                ToastUtil.showToast(ErrorMessages.getErrorMessage(errorCode));
                // Stops the loading state so a failed tag request does not leave the refresh
                // running.
                setLoadingState(false);
            }

            @Override
            public void onUserGamesLoaded(List<UserGameInfo> infos) {
                // A null list and an empty list are handled the same way: the "my games" block is
                // hidden and the old header data stays as it is.
                if(infos == null || infos.size() == 0){
                    myGameView.setVisibility(View.GONE);
                }else{
                    myGameView.setVisibility(View.VISIBLE);

                    gameHeadView.setData(infos);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, R.layout.layout_live_gametag_list, container, savedInstanceState);
    }

    @Override
    protected void initViews(View rootView) {
        // The adapter and head view must exist before super.initViews, because getListAdapter and
        // createPtrAdapter return or wrap them.
        gameAdapter = new GameListAdapter(getActivity());
        gameHeadView = new LiveGameHeadView(getActivity());
        // Looked up inside the head view, not the fragment root, because the block is part of the
        // header.
        myGameView = gameHeadView.findViewById(R.id.ll_mygame);
        gameHeadView.setCallback(new LiveGameHeadView.GameClickCallback() {
            @Override
            public void onClick(UserGameInfo gameInfo) {
                // A null game is ignored instead of opening an empty tag page.
                if(gameInfo != null){
                    LiveListForTagActivity.openTag(getSafeActivity(),
                        gameInfo.getIGameBeloneId(), gameInfo.getGameName());
                }
            }
        });
        super.initViews(rootView);
        // Runs after the base setup so it applies to the base's pull-to-refresh frame; horizontal
        // drags do not start a refresh.
        ptrFrameLayout.disableWhenHorizontalMove(true);

        gameAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Logs the tap as an analytics event before opening the tag.
                IggAgent.getInstance().onEvent("04030603");
                LiveListBean bean = gameAdapter.getItems().get(position);
                // Rows in this list carry their data in tagItem; its id and name select the page
                // to open.
                GameLiveTagInfo gameLiveTagInfo = bean.tagItem;
                LiveListForTagActivity.openTag(getSafeActivity(), gameLiveTagInfo.iTagId, gameLiveTagInfo.pcTagName);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    protected void initRecyclerLayout() {
        // One column, unlike the two-column grid of the tag page.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getSafeActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Span count 1 matches the single-column linear layout; the gap is 8 dp converted to
        // pixels.
        final GridSpacingDecoration decoration = new GridSpacingDecoration(1, ScreenUtil.dpToPx(8.0F));
        recyclerView.addItemDecoration(decoration);
        decoration.setDividerColor(getResources().getColor(R.color.skin_color_c4));
        // Sets the divider color again from the skin resources each time the skin attribute
        // handler runs, so the divider follows skin changes.
        SkinUtils.wrapViewForContext(recyclerView).addAttr(new SkinAttrHandler() {
            @Override
            public void apply(View view, List<SkinAttr> skinAttrs, SkinResourceAccess resourceAccess) {
                decoration.setDividerColor(resourceAccess.getColor(R.color.skin_color_c4));
            }
        }, true);
    }

    @Override
    protected LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> getListAdapter() {
        return gameAdapter;
    }

    @Override
    public RecyclerAdapterWithHF createPtrAdapter() {
        // Wraps the tag adapter so that gameHeadView shows as a header above the tag rows.
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(gameAdapter);
        wrapper.addHeader(gameHeadView);
        return wrapper;
    }

    /**
     * Both requests are sent on each refresh, so the tag list and the user-games header reload
     * together.
     */
    @Override
    protected void onRefreshBegin(PtrFrameLayout frame) {
        ((GameTagView)getPresenter()).loadLiveTags();

        ((GameTagView)getPresenter()).loadUserGames();

    }

    @Override
    protected boolean shouldEnableLoadMore() {
        return false;
    }

    @Override
    protected void requestData() {

    }

    /**
     * maxSeed is not used here; first loads and appends take the same base append path.
     */
    @Override
    public void onListLoaded(ArrayList list, boolean hasMore, long maxSeed) {
        super.onListAppended(list, hasMore);
    }

    @Override
    public void onListAppended(ArrayList list, boolean hasMore) {
        super.onListAppended(list, hasMore);
    }

}
