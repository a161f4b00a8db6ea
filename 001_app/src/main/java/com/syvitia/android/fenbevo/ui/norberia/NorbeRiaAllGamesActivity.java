/*
 * Shows every game in a grid and opens a game's gift list when one is tapped. onCreate builds the
 * grid, then, if logged in, shows a waiting dialog and asks the presenter for the games. The
 * presenter answers through the callback from createPresenter, which fills the adapter or shows an
 * error toast and hides the dialog either way.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.syvitia.android.fenbevo.giftgames.GiftGamesAdapter;
import com.syvitia.android.fenbevo.ui.norberia.contract.GiftListView;
import com.syvitia.android.fenbevo.ui.norberia.presenter.GiftListPresenter;
import com.syvitia.android.im.core.model.GBCGamePkgInfo;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包中心--所有游戏 列表
 */
public class NorbeRiaAllGamesActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private GridView gameGrid;
    /**
     * Assigned in onCreate before loadGameList is requested, which showGameList relies on when it
     * refills mList.
     */
    GiftGamesAdapter gameAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, NorbeRiaAllGamesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new GiftListPresenter(new GiftListView.GiftListCallback() {
            @Override
            public void showGifts(List<MeltaVikGiftInfo> gifts, boolean isRefresh, boolean isPushEnable, boolean isCache) {

            }

            @Override
            public void showGameList(ArrayList<GBCSimpleGameInfo> gameInfos) {
                showWaitingDialog(false);
                // The whole list is replaced rather than merged, so a repeated load never
                // duplicates games.
                gameAdapter.mList.clear();
                gameAdapter.mList.addAll(gameInfos);
                gameAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNotifyToggled(boolean isOn) {

            }

            @Override
            public void showError(int code) {
                showWaitingDialog(false);
                ErrorMessages.showErrorToast(code);
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_norberia_allgame);
        setTitle(R.string.store_txt_allgiftcard);
        setBackFinish();

        gameGrid = (GridView) findViewById(R.id.gv_game_list);
        gameAdapter = new GiftGamesAdapter(this);
        gameGrid.setAdapter(gameAdapter);
        gameGrid.setOnItemClickListener(this);

        // If the login check fails, no request is made and the grid stays empty.
        if (checkLogin(true)) {
            showWaitingDialog(true);
            ((GiftListView)getPresenter()).loadGameList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final GBCSimpleGameInfo gameInfo = gameAdapter.getGame(position);
        final ArrayList<String> pkgids = new ArrayList<>();
        final ArrayList<String> pkgnames = new ArrayList<>();
        // Ids and names go into two parallel lists with matching indexes; a game without a package
        // list opens its gift list with both lists empty.
        if (gameInfo.ptGamePkgList != null) {
            for(GBCGamePkgInfo gpkinfo :  gameInfo.ptGamePkgList){
                pkgids.add(gpkinfo.pcGamePkgId);
                pkgnames.add(gpkinfo.pcGameName);
            }
        }
        NorbeRiaGameGiftListActivity.start(this, gameInfo.iGameId, pkgids, pkgnames, gameInfo.pcGameName);
    }
}
