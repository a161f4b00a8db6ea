/*
 * Hosts the black list of one chat room. It reads the room id from the launch intent and places a
 * list fragment for that room in the content area. The fragment is created in non-search mode, so
 * it loads at once. Tapping the search view opens the black list search screen for the same room.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.support.v4.app.FragmentTransaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

/**
 * @ClassName ChatRoomBlackListActivity
 */
public class ChatRoomBlackListActivity extends BaseSkinActivity {

    public long roomId;

    public ChatRoomBlackListFragment fragment;

    public static void start(Activity activity, long roomId) {
        Intent intent = new Intent(activity, ChatRoomBlackListActivity.class);
        intent.putExtra("EXTRAL_ROOM_ID", roomId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_members);
        setTitle(R.string.setting_txt_black_list_title);
        setBackFinish();
        // A missing extra gives room id 0, which is then passed to both the fragment and the
        // search screen.
        roomId = getIntent().getLongExtra("EXTRAL_ROOM_ID", 0);
        init();
    }

    public final void init() {
        findViewById(R.id.v_search).setOnClickListener((v) -> {
            ChatRoomSearchBlackMembersActivity.start(ChatRoomBlackListActivity.this, roomId);
        });

        fragment = ChatRoomBlackListFragment.newInstance(roomId, false);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fly_content, fragment);
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved. The cost is that the transaction can be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
