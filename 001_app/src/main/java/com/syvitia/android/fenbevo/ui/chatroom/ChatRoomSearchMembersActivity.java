/*
 * Hosts a ChatRoomMembersFragment for one room under a search bar and forwards typed text to its
 * search method. start stores the room id and member flag under the fragment's own argument keys,
 * and init reads them back into newInstance. The search button and the enter or search key both
 * call doSearch.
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
 * 群成员列表搜索页面
 *
 */
public class ChatRoomSearchMembersActivity extends BaseSkinActivity {
    public ClearEditText searchInput;
    public ImageView searchButton;
    public ChatRoomMembersFragment fragment;

    public static void start(Activity activity, long roomId, long iFlag) {
        Intent intent = new Intent(activity, ChatRoomSearchMembersActivity.class);
        // Reusing the fragment's key constants keeps these extras and the fragment arguments under
        // the same names.
        intent.putExtra(ChatRoomMembersFragment.EXTRAL_ROOM_ID, roomId);
        intent.putExtra(ChatRoomMembersFragment.EXTRAL_MEMBER_FLAG, iFlag);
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

        // A missing extra gives 0 for the room id or the flag.
        fragment = ChatRoomMembersFragment.newInstance(getIntent().getLongExtra(ChatRoomMembersFragment.EXTRAL_ROOM_ID, 0),
                getIntent().getLongExtra(ChatRoomMembersFragment.EXTRAL_MEMBER_FLAG, 0));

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
        // ChatRoomMembersFragment.search stores this text even when it skips the search, for
        // example within 3 seconds of the last recorded search or during a refresh.
        fragment.search(searchInput.getText().toString());
    }
}
