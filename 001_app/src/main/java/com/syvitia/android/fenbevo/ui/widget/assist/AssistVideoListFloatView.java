/*
 * Shows the game-picker float window used before going live. The constructor turns the
 * SelectGameBean list into FloatListBean rows, moves the current game to the top and fills a
 * vertical RecyclerView. Tapping a row removes this window and opens the live-setting window in
 * mode 13 with the tapped game; the OK button does the same with currentGame. Tapping the
 * background returns to the small window in mode 0.
 */
package com.syvitia.android.fenbevo.ui.widget.assist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.FloatListBean;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.widget.floatlist.FloatListAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AssistVideoListFloatView extends LinearLayout implements View.OnClickListener{
	
    private WindowManager.LayoutParams layoutParams;
	public  static int            floatWidth;
	public  static int            floatHeight;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    private TextView okButton;
    private FloatListAdapter adapter;
    public List<SelectGameBean> gameList;
    public FloatListBean currentGame;
    public String selectedTag;
	
	public AssistVideoListFloatView(Context context, List<SelectGameBean> list, FloatListBean currentGame, String selectedTag) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.layout_assist_war_video_list_float_window, this);
        rootLayout = (RelativeLayout)findViewById(R.id.rl_assist_war_video_float);
        recyclerView = (RecyclerView)findViewById(R.id.recycle_list);
        okButton = (TextView)findViewById(R.id.tv_ok);
        adapter = new FloatListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        this.currentGame = currentGame;
        this.selectedTag = selectedTag;
        this.gameList = list;

        // The listener captures the constructor's list and selectedTag parameters, not the public
        // fields. Later changes to gameList or selectedTag therefore reach the OK button but not
        // row taps.
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FloatListBean item = adapter.getItems().get(position);
                FloatWindowManager.removeGoLiveGameListWindow();
                FloatWindowManager.createGoLiceSettingWindow(13, item, selectedTag, list);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        adapter.setItems(buildGameItems(list));

		// These are static like the sizes in AssistBigFloatView, so each construction overwrites
		// them with this layout's declared size.
		floatWidth = rootLayout.getLayoutParams().width;
		floatHeight = rootLayout.getLayoutParams().height;

        okButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
	}

    // Converts the games to list items and moves the current game to the top
    private List<FloatListBean> buildGameItems(List<SelectGameBean> list) {
        List<FloatListBean> games = new ArrayList<>();
        for (SelectGameBean gameBean : list) {
            FloatListBean item = new FloatListBean();
            item.gameId = gameBean.pkgId;
            item.cname = gameBean.displayName;
            item.imgSrc = gameBean.displayAvatar;
            item.curFlag = gameBean.isSimpleServer;
            games.add(item);
        }

        // Reorders only when a current game is given. For example, items A, B, C with current C
        // give defaultIdx 2; add(0, C) makes C, A, B, C and remove(3) drops the old copy, leaving
        // C, A, B.
        if (games.size() > 0
                && currentGame != null) {
            // Stays 0 when no item matches or the match is already first, and the block below then
            // changes nothing; items with an empty gameId never match.
            int defaultIdx = 0;
            for (int i = 0; i < games.size(); ++i) {
                if (!TextUtils.isEmpty(games.get(i).gameId)
                 && games.get(i).gameId.equals(currentGame.gameId)) {
                    defaultIdx = i;
                    break;
                }
            }
            if (defaultIdx != 0) {
                games.add(0, games.get(defaultIdx));
                games.remove(defaultIdx + 1);
            }
        }
        return games;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_assist_war_video_float) {
            FloatWindowManager.removeGoLiveGameListWindow();
            FloatWindowManager.createSmallWindow(0);
        } else if (v.getId() == R.id.tv_ok) {
            FloatWindowManager.removeGoLiveGameListWindow();
            FloatWindowManager.createGoLiceSettingWindow(13, currentGame, selectedTag, gameList);
        }
    }

    public void setParams(WindowManager.LayoutParams params){
        layoutParams = params;
    }
}
