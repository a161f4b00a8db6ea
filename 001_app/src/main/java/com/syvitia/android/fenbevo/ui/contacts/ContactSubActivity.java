/*
 * Lists one kind of contact — friends, official accounts or game rooms — chosen by the
 * ContactCountType passed to start. The activity serves as both the adapter's tap listener and
 * ContactMainPresenter's callback. onCreate reads the type, sets the title, attaches the adapter
 * and asks loadContactsByType. Results land in onContactsLoaded, and onDataChanged repeats the
 * same typed load. Taps open profiles or chats, and FenneVan rows use the blacklist check and join
 * dialog, showing a waiting dialog that the two onEnterFenneVan callbacks hide.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.ContactsAdapter;
import com.syvitia.android.fenbevo.model.ContactBeanType;
import com.syvitia.android.fenbevo.model.ContactCountBean;
import com.syvitia.android.fenbevo.model.ContactCountType;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactMainView;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.ContactMainPresenter;
import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomProfileLauncher;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.fenbevo.ui.search.LocalSearchType;
import com.syvitia.android.fenbevo.ui.fennevan.FenneVanJoinDialog;
import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactSubActivity extends BaseActivity implements ContactsAdapter.OnContactItemClickListener, ContactMainView.ContactMainCallback {

    private ContactsAdapter adapter;
    private WrapRecyclerView recyclerView;
    /**
     * Read from the search_type extra. If it is missing, it stays null: no title is set and null
     * is passed to loadContactsByType.
     */
    private ContactCountType contactType;

    @Override
    protected final ActivityPresenter createPresenter() {
        return new ContactMainPresenter(this);
    }

    /**
     * The enum travels as a Serializable extra and is read back with getSerializableExtra. This is
     * a plain start, so nothing is returned to the caller.
     */
    public static void start(Context context, ContactCountType type) {
        Intent intent = new Intent(context, ContactSubActivity.class);
        intent.putExtra("search_type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_sub);
        setBackFinish();

        Intent intent = getIntent();
        if (intent != null) {
            contactType = (ContactCountType) intent.getSerializableExtra("search_type");
        }

        recyclerView = (WrapRecyclerView) findViewById(R.id.lv_contact);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ContactsAdapter(this);
        // Section titles are turned off because the list holds only one kind of contact.
        adapter.showSectionTitles = false;
        recyclerView.setAdapter(adapter);
        adapter.listener = this;

        setPresenterActive(false);

        // Types other than these three keep the layout's default title.
        if (contactType == ContactCountType.FRIEND) {
            setTitle(R.string.common_friends_p);
        } else if (contactType == ContactCountType.PUBUSER) {
            setTitle(R.string.contacts_list_txt_officialaccounts);
        } else if (contactType == ContactCountType.GAMEROOM) {
            setTitle(R.string.chatroom_txt_title);
        }

        ((ContactMainView) getPresenter()).loadContactsByType(contactType);
    }

    @Override
    public final void onContactsLoaded(List<SearchBean> beans, int friendCount, int pubuserCount, int gameroomCount, int headPosition) {
        // Only the friend list gets the search header, matching onSearchClick, which acts only for
        // friends. For example, 5 friends become 6 items.
        final List<SearchBean> items = new ArrayList<>(beans);
        if (contactType == ContactCountType.FRIEND) {
            SearchBean tip = new SearchBean();
            tip.setType(ContactBeanType.HEADSEARCH);
            items.add(0, tip);
        }

        adapter.setItems(items);
    }

    @Override
    public final void onDataChanged() {
        ((ContactMainView) getPresenter()).loadContactsByType(contactType);
    }

    /**
     * Join-application results are ignored here; this screen opens no union join prompt.
     */
    @Override
    public final void onApplyResult(int code, VerifyChatRoomMemberResponse response) {
    }

    @Override
    public final void onEnterFenneVanError(int errorCode) {
        showWaitingDialog(false);
        ToastUtil.showToast(ErrorMessages.getErrorMessage(errorCode));
    }

    @Override
    public final void onEnterFenneVan(long roomId) {
        showWaitingDialog(false);
        ChatLauncher.openChat(this, ChatIdUtil.buildFenneVanId(roomId));
    }


    @Override
    public final void onUserClick(UserInfo userInfo) {
        // Service accounts open a chat directly; every other user opens a profile.
        if (ContactLookup.isServiceName(userInfo.getUserName())) {
            ChatLauncher.openChat(this, userInfo.getUserName());
        } else {
            ProfileRouter.openProfile(this, userInfo.getUserName(), 125, "");
        }
    }

    @Override
    public final void onGameRoomClick(GameRoomInfo gameRoomInfo) {
        GameRoomProfileLauncher.launch(this, gameRoomInfo.getRoomId());
    }

    @Override
    public final void onPubUserClick(PubUserInfo pubUserInfo) {
        ProfileRouter.openProfile(this, pubUserInfo.getPcUserName(), 125, "");
    }

    @Override
    public final void onFenneVanClick(final FenneVanInfo fenneVanInfo) {
        // Same join flow as the contacts tab. The waiting dialog is cleared in onEnterFenneVan or
        // onEnterFenneVanError.
        if (((ContactMainView) getPresenter()).isBlackListed2()) {
            ToastUtil.showToastRes(R.string.blacklist_err_user);
        } else {
            if (fenneVanInfo.isJoinTalk()) {
                ChatLauncher.openChat(this, fenneVanInfo.getPcTalkUserName());
            } else {
                FenneVanJoinDialog.showJoinDialog(this, fenneVanInfo, new FenneVanJoinDialog.JoinListener() {
                    @Override
                    public void onJoin() {
                        showWaitingDialog(true);
                        ((ContactMainView) getPresenter()).enterFenneVan(fenneVanInfo.getPcTalkUserName());
                    }
                });
            }
        }
    }

    @Override
    public final void onUserMessageClick(UserInfo userInfo) {

    }

    @Override
    public final void onSearchClick() {
        // Search only runs for the friend list, and it uses start rather than startForResult, so
        // no pick comes back to this screen.
        if (contactType == ContactCountType.FRIEND) {
            IggAgent.getInstance().onEvent("02010032");
            LocalSearchActivity.start(this, LocalSearchType.SEARCH_FRIEND, "", "", "", -1L);
        }
    }

    /**
     * This and the other empty callbacks make invite, recommend, group, union, message and count
     * taps do nothing on this screen.
     */
    @Override
    public final void onInviteClick() {

    }

    @Override
    public final void onMoreRecommendClick() {

    }

    @Override
    public final void onNoGameRoomClick() {

    }

    @Override
    public final void onNullGroupClick() {

    }

    @Override
    public final void onUnionIconClick(UnionInfo unionInfo) {

    }

    @Override
    public final void onUnionClick(UnionInfo unionInfo) {

    }

    @Override
    public final void onUnionJoinClick(UnionInfo unionInfo) {

    }

    @Override
    public final void onContactCountClick(ContactCountBean beanInfo) {
    }
}
