/*
 * Hosts a ChatRoomBlackListFragment for one room under a search bar and forwards typed text to it.
 * start passes the room id as an extra, and init reads it back and attaches the fragment. The
 * search button and the enter or search key both call doSearch.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.widget.ClearEditText;

/**
 * 黑名单搜索页面
 *
 */
public class ChatRoomSearchBlackMembersActivity extends BaseSkinActivity {
    public ClearEditText searchInput;
    public ImageView searchButton;
    public ChatRoomBlackListFragment fragment;

    public static void start(Activity activity, long roomId) {
        Intent intent = new Intent(activity, ChatRoomSearchBlackMembersActivity.class);
        // Same key string that init reads and that ChatRoomMembersFragment uses for its room
        // argument.
        intent.putExtra("EXTRAL_ROOM_ID", roomId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_search_members);
        init();
    }

    /**
     * 初始化
     */
    public final void init() {
        View searchBack = findViewById(R.id.search_bar_back);
        searchBack.setOnClickListener(v -> finish());

        searchInput = findViewById(R.id.cet_search_txt);
        searchButton = findViewById(R.id.iv_search_btn);

        // A missing extra gives room id 0.
        fragment = ChatRoomBlackListFragment.newInstance(getIntent().getLongExtra("EXTRAL_ROOM_ID", 0), true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fly_content, fragment);
        transaction.commitAllowingStateLoss();

        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(view -> doSearch());

        searchInput.setHint(R.string.search_txt_inputkeytips);
        // Reacts only on key down, and returns false in every case, so the field still handles the
        // key itself.
        searchInput.setOnKeyListener((view, keyCode, keyEvent) -> {
            // 不处理按键up事件
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            // 按键enter或search执行搜索
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                doSearch();
            }
            return false;
        });
    }

    /**
     * 搜索按钮事件
     */
    public final void doSearch() {
        // The text is passed untrimmed, empty included; whether a search runs is left to the
        // fragment.
        fragment.search(searchInput.getText().toString());
    }
}
