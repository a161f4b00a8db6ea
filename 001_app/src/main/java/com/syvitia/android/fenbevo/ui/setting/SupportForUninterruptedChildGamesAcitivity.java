/*
 * Shows the child game packs that belong to one parent entry. start serializes the item's ptList
 * to JSON and passes it with the parent name as string extras. onCreate closes the screen when the
 * JSON is missing. Otherwise it titles the screen with the parent name or a default string,
 * decodes the array and builds the list.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.GamePackBelongItem;
import com.syvitia.android.im.core.model.GamePackItem;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.game.points.adapter.GamePackAdapter;

import java.util.Arrays;
import java.util.List;

public class SupportForUninterruptedChildGamesAcitivity extends BaseSkinActivity {

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public GamePackAdapter adapter;

    public List<GamePackItem> list;

    public static void start(Activity activity, GamePackBelongItem item) {
        if (activity != null && item != null) {
            Intent intent = new Intent(activity, SupportForUninterruptedChildGamesAcitivity.class);
            intent.putExtra("extra_main_game_name", item.pcGameBelongName);
            // Gson turns the array into a single string so it fits in a string extra.
            intent.putExtra("extra_game_list", new Gson().toJson(item.ptList));
            activity.startActivity(intent);
        }
    }

    public final void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new GamePackAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_for_uninterrupted_child_games);
        Intent intent = getIntent();
        String mainGameName = intent.getStringExtra("extra_main_game_name");
        String list = intent.getStringExtra("extra_game_list");
        if (TextUtils.isEmpty(list)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(mainGameName)) {
            setTitle(R.string.seetings_txt_notdisturbgame2);
        } else {
            setTitle(mainGameName);
        }
        // The list is set only for a non-empty array. Otherwise it stays null and the adapter is
        // built with null.
        GamePackItem[] gamePackItems = new Gson().fromJson(list, GamePackItem[].class);
        if (gamePackItems != null && gamePackItems.length > 0) {
            this.list = Arrays.asList(gamePackItems);
        }
        // initViews must follow the assignment above, because the adapter is constructed from the
        // list.
        setBackFinish();
        initViews();
    }
}
