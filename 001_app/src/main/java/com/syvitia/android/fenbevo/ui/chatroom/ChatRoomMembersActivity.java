/*
 * Hosts the member list of a big room. start passes the room id and member flag as extras, and
 * onCreate reads them, defaulting to 0. init sends the same two values to the search screen,
 * places a ChatRoomMembersFragment built from them in fly_content, then posts a
 * MembersContentRunnable holding this activity onto that view's queue.
 */
package com.syvitia.android.fenbevo.ui.chatroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinActivity;

/**
 * Lists the members of a big room.
 */
public class ChatRoomMembersActivity extends BaseSkinActivity {
    public ChatRoomMembersFragment membersFragment;

    public long roomId;
    public long memberFlag;

    public static ChatRoomMembersFragment getMembersFragment(ChatRoomMembersActivity activity) {
        return activity.membersFragment;
    }

    public static void start(Activity activity, long roomId, long memberFlag) {
        Intent intent = new Intent(activity, ChatRoomMembersActivity.class);
        intent.putExtra("EXTRAL_ROOM_ID", roomId);
        intent.putExtra("EXTRAL_MEMBER_FLAG", memberFlag);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_members);

        setTitle(R.string.chatroom_member);
        setBackFinish();

        roomId = getIntent().getLongExtra("EXTRAL_ROOM_ID", 0);
        memberFlag = getIntent().getLongExtra("EXTRAL_MEMBER_FLAG", 0);

        init();
    }

    public final void init() {
        findViewById(R.id.v_search).setOnClickListener(v -> ChatRoomSearchMembersActivity.start(ChatRoomMembersActivity.this, roomId, memberFlag));

        membersFragment = ChatRoomMembersFragment.newInstance(roomId, memberFlag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fly_content, membersFragment);
        // commitAllowingStateLoss commits even after the state has been saved, so the fragment
        // change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();

        findViewById(R.id.fly_content).post(new MembersContentRunnable(this));
    }

}
