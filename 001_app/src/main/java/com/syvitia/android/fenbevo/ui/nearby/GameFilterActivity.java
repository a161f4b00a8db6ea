/*
 * Lets the user choose which game categories to filter by and hands the choice back to the caller
 * as an activity result. Ids from the "selected_games" extra seed selectedMap. The list is filled
 * from the game assistant manager's category map for the current language, after an optional
 * fetch. Each row's check box reads allSelected and selectedMap. Row clicks and the header's
 * select-all row change that shared map, and refreshSelectAll keeps allSelected in step with it.
 * On finish the map's keys and the flag are packed into the result, and an empty selection that is
 * not select-all blocks closing with a dialog.
 */
package com.syvitia.android.fenbevo.ui.nearby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.GameCategoryInfo;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 筛选游戏
 */
public class GameFilterActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private GameSelectAdapter adapter;
    private CheckBox selectAllBox;

    private String dataKey;

    private Collection<GameCategoryInfo> games;

    /**
     * Keys are the chosen game ids; every value put is 0, so only the keys carry meaning. The map
     * stays null until something is added, and refreshSelectAll and finish read a null map as
     * everything selected.
     */
    private Map<Long, Integer> selectedMap = null;

    /**
     * Mirrors the header check box; while true every row is drawn checked whatever the map holds,
     * and finish reports it as selected_all.
     */
    private boolean allSelected = false;

    /**
     * Opens the filter for a result with request code 100, the value
     * NearbyActivity.onActivityResult checks; a null or empty array opens the screen in the
     * select-all state.
     */
    public static void startFilter(Activity context, long[] selectedGames, int requestCode) {
        context.startActivityForResult(new Intent(context, GameFilterActivity.class)//
                .putExtra("selected_games", selectedGames),
                100);
    }

    /**
     * Lazily creates the map, so readers can still tell a map that was never created (null) from
     * one that was emptied.
     */
    private Map<Long, Integer> getSelectedMap() {
        if (selectedMap == null) {
            selectedMap = new ArrayMap<Long, Integer>();
        }
        return selectedMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cancel result stays in place unless finish reaches its accepting branch and replaces
        // it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        setContentView(R.layout.activity_profile_games_filter);
        setTitle(R.string.faqcommunity_txt_filter_game);
        setBackFinish();

        // With no preselected ids the screen starts with everything selected.
        boolean isAllSelected = true;
        Intent data = getIntent();
        if (data != null) {
            long[] selectedGames = data.getLongArrayExtra("selected_games");
            if (selectedGames != null && selectedGames.length > 0) {
                isAllSelected = false;
                for (long gameId : selectedGames) {
                    getSelectedMap().put(gameId, 0);
                }
            }
        }

        listView = (ListView) findViewById(R.id.lv_game_list);
        listView.setOnItemClickListener(this);

        View headerView = getLayoutInflater().inflate(R.layout.layout_ask_follow_games_head, listView, false);
        headerView.findViewById(R.id.rl_select_all).setOnClickListener(this);
        selectAllBox = (CheckBox) headerView.findViewById(R.id.iv_select_all);
        // Runs while games is still null, so only the flag and check box change; refreshSelectAll
        // fills the map with every game once the list loads.
        setAllSelected(isAllSelected,false);
        // The header is added as not selectable, so its clicks come only through the rl_select_all
        // listener, and getItemAtPosition in onItemClick maps positions past it.
        listView.addHeaderView(headerView, null, false);

        // The language key selects which localized category map populateList reads.
        dataKey = LanguageUtil.getLanguage(getApplicationContext());

        if (checkLogin(true)) {
            showWaitingDialog(true);
            // populateList runs whatever the status, so a failed fetch still shows what the
            // manager returns for dataKey.
            CoreModuleHolder.getInstance().getGameAssistantManager().fetchGameCategories(new ResultCallback(getModel()) {

                @Override
                public void onResult(int status, Object result) {
                    populateList();
                }
            });
        } else {
            // Without login no fetch is made, and the list is built from the manager's existing
            // map.
            populateList();
        }
    }

    /**
     * Reads the categories and runs refreshSelectAll before binding the adapter, so allSelected
     * and the map are settled before any row is drawn.
     */
    final void populateList() {
        showWaitingDialog(false);
        adapter = new GameSelectAdapter(GameFilterActivity.this);
        games = CoreModuleHolder.getInstance().getGameAssistantManager().getGameCategoryInfoMap(dataKey).values();
        refreshSelectAll();
        adapter.replaceData(games);
        listView.setAdapter(adapter);
    }

    /**
     * A null map counts as all selected, and setAllSelected then fills it with every game. An
     * empty map counts as none selected. Otherwise the result is true only if every listed game id
     * is a key. Example: games 1, 2, 3 with keys {1, 3} give false; keys {1, 2, 3} give true.
     * clear=false keeps partial picks when the result is false.
     */
    private void refreshSelectAll() {
        if (games != null) {
            boolean isAllSelected = true;
            if (selectedMap != null) {
                if (selectedMap.size() > 0) {
                    for (GameCategoryInfo game : games) {
                        if (!selectedMap.containsKey(game.getIGameBelongId())) {
                            isAllSelected = false;
                            break;
                        }
                    }
                } else {
                    isAllSelected = false;
                }
            }
            setAllSelected(isAllSelected,false);
        }
    }

    /**
     * True adds every non-null game's id to the map; false empties the map only when clear is set.
     * In both cases the flag and the header check box are updated.
     */
    private void setAllSelected(boolean isAllSelected,boolean clear) {
        if (isAllSelected) {
            if (games != null && games.size() > 0) {
                for (GameCategoryInfo game : games) {
                    if (game!=null) {
                        getSelectedMap().put(game.getIGameBelongId(), 0);
                    }
                }
            }
        } else if(clear) {
            if (selectedMap != null) {
                selectedMap.clear();
            }
        }
        this.allSelected = isAllSelected;
        selectAllBox.setChecked(isAllSelected);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getItemAtPosition(position);
        if (item != null) {
            Long gameId = ((GameCategoryInfo) item).getIGameBelongId();
            // Toggles the clicked id. Unchecking one game from the all-selected state makes the
            // recomputation drop allSelected, while the other ids stay in the map.
            if (selectedMap != null && selectedMap.containsKey(gameId)) {
                selectedMap.remove(gameId);
            } else {
                getSelectedMap().put(gameId, 0);
            }
            refreshSelectAll();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        // Closing is accepted when everything is selected, when the map was never created, or when
        // at least one id is chosen. A map that exists but is empty, with allSelected false, shows
        // the "at least one" dialog and keeps the screen open.
        if (allSelected || selectedMap == null || selectedMap.size() > 0) {
            // Stays null when the map is null or empty, so the receiver can get a null
            // selected_games extra.
            long[] selectedGames = null;
            if (selectedMap != null) {
                Set<Long> game_set = selectedMap.keySet();
                if (game_set.size() > 0) {
                    selectedGames = new long[game_set.size()];
                    int cnt = 0;
                    Iterator<Long> ids = game_set.iterator();
                    while (ids.hasNext()) {
                        selectedGames[cnt] = ids.next();
                        cnt++;
                    }
                }
            } else {
                // A map that was never created means the choice was never narrowed, so the result
                // reports select-all.
                allSelected = true;
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("selected_games", selectedGames)//
                    .putExtra("selected_all", allSelected));
            super.finish();
        } else {
            DialogUtils.createResMessageDialog(this, R.string.faqcommunity_txt_leastoneg, R.string.btn_ok, null).show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_select_all) {
            // Turning select-all off from the header clears the map, so every row becomes
            // unchecked; turning it on fills the map with all games.
            setAllSelected(!allSelected,true);
            adapter.notifyDataSetChanged();
        }
    }

    final class GameSelectAdapter extends SimpleListAdapter<GameCategoryInfo> {

        public GameSelectAdapter(Context context) {
            super(context);
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_nearby_game_select, parent, false);
            }

            AvatarImageView iconView = ViewHolders.findView(convertView, R.id.iv_avatar);
            TextView nameText = ViewHolders.findView(convertView, R.id.tv_gamename);
            CheckBox checkBox = ViewHolders.findView(convertView, R.id.iv_selected);

            GameCategoryInfo item = getItem(position);

            String gameName = item.getStrName();
            nameText.setText(TextUtils.isEmpty(gameName) ? item.getStrDefaultName() : gameName);
            iconView.loadAvatarWithType(item.getStrIconThumb(), R.drawable.game_default_head);
            // A row is checked when allSelected is set or its id is a key in the map.
            if (!allSelected && (selectedMap == null || !selectedMap.containsKey(item.getIGameBelongId()))) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }

            return convertView;
        }

    }
}
