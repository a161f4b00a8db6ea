/*
 * Shows a list of contacts and returns the one the user taps as "contact_name" in an OK result.
 * onCreate builds the list in a fixed order: the entries from
 * ContactMainPresenter.buildContactList, then friends that are not service names, then public
 * users unless the caller hid them. The same list goes to the adapter and to contactItems, and a
 * tap looks up its bean by position in contactItems. In select mode, a game-room or chat-room
 * entry whose owner check passes opens a two-item dialog. That dialog returns either the plain
 * user name or the admin channel id derived from it.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter2.SearchAdapter;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter.DiceGameListPresenter;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.ContactMainPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ContactCardSelectActivity extends BaseActivity {

    /**
     * Created in onCreate. Its results list is refilled from contactItems once the list is built,
     * so adapter positions and contactItems indexes refer to the same beans.
     */
    private SearchAdapter adapter;

    /**
     * Plain mode: a tap returns the item's user name at once. The caller receives the result under
     * the given request code.
     */
    public static void launchPicker(Activity ctx, int requestCode, boolean isHidePubUser) {
        Intent intent = new Intent(ctx, ContactCardSelectActivity.class);
        intent.putExtra("is_hide_pubuser", isHidePubUser);
        ctx.startActivityForResult(intent, requestCode);
    }

    /**
     * Select mode sets "is_select_contact". For a room the user owns or administers, a tap then
     * offers a choice between sharing to all and sharing to admins. The caller receives the result
     * under the given request code.
     */
    public static void launchContactSelect(Activity ctx, int requestCode, boolean isHidePubUser) {
        Intent intent = new Intent(ctx, ContactCardSelectActivity.class);
        intent.putExtra("is_hide_pubuser", isHidePubUser);
        intent.putExtra("is_select_contact", true);
        ctx.startActivityForResult(intent, requestCode);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new DiceGameListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_card);
        setTitle(R.string.card_choose_title_txt);
        setBackFinish();

        ListView listView = (ListView) findViewById(R.id.contact_list);
        adapter = new SearchAdapter(this);
        listView.setAdapter(adapter);
        // Taps index contactItems by adapter position. This only works because both hold the same
        // beans in the same order, which the end of onCreate sets up.
        adapter.itemClickListener = new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final SearchBean bean = contactItems.get(position);
                // Becomes true only when the share dialog is shown. In every other case the tap
                // falls through to the direct-result block further down, which finishes at once.
                boolean isProcessed = false;
                if (isSelectContact) {
                    String chatId = bean.getUserName();
                    // Runs only when the dialog is shown. Dialog index 0 returns the plain user
                    // name; any other index returns the admin channel id built from that name.
                    AdapterView.OnItemClickListener dlistener = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView, int dindex, long itemId) {
                            String name ;
                            if (dindex == 0) {
                                name = bean.getUserName();
                            } else {
                                name = ChatIdUtil.getAdminChannelIdByUserName(bean.getUserName());
                            }
                            Intent inten = new Intent();
                            // The extra is set only when one of these four bean fields is
                            // non-null. A bean with none of them still returns RESULT_OK, but with
                            // no "contact_name". Analytics events are sent only for friend and
                            // union entries.
                            if (bean.friend != null) {
                                IggAgent.getInstance().onEvent("01010027");
                                inten.putExtra("contact_name", name);
                            } else if (bean.unionInfo != null) {
                                IggAgent.getInstance().onEvent("01010026");
                                inten.putExtra("contact_name", name);
                            } else if (bean.pubUserInfo != null) {
                                inten.putExtra("contact_name", name);
                            } else if (bean.gameRoomInfo != null) {
                                inten.putExtra("contact_name", name);
                            }

                            setResult(Activity.RESULT_OK, inten);
                            finish();
                        }
                    };
                    // Only game-room and chat-room ids can lead to the dialog. Every other kind of
                    // entry returns its user name directly.
                    if (ChatIdUtil.isGameRoomId(chatId) || ChatIdUtil.isChatRoomId(chatId)) {
                        getPresenter();
                        String myuserName = CoreModuleHolder.getInstance().getAccountInfo().getUserName();
                        boolean isOwnerOrAdminInRoom = false;
                        // With no account user name the flag stays false, so the tap returns the
                        // plain name without asking.
                        if (myuserName != null) {
                            long roomId = ChatIdUtil.parseRoomId(chatId);
                            if (ChatIdUtil.isGameRoomId(chatId)) {
                                isOwnerOrAdminInRoom = CoreModuleHolder.getInstance().getGameRoomModule().isOwner(roomId, myuserName);
                            } else if (ChatIdUtil.isChatRoomId(chatId)) {
                                isOwnerOrAdminInRoom = CoreModuleHolder.getInstance().getChatRoomModule().isUnionOwner(roomId, myuserName);
                            } else if (ChatIdUtil.isAdminChannelId(chatId)) {
                                isOwnerOrAdminInRoom = true;
                            }
                        }
                        // Both conditions must hold. If an admin channel id cannot be derived
                        // (null), even an owner gets the plain name straight away.
                        if (isOwnerOrAdminInRoom && ChatIdUtil.getAdminChannelIdByUserName(chatId) != null) {
                            isProcessed = true;
                            // The item order fixes the meaning of dindex in dlistener: the first
                            // item, share to all, gives the plain name, and the second gives the
                            // admin channel id.
                            String[] items = {getString(R.string.chat_gamegroup_txt_sharetoall), getString(R.string.chat_gamegroup_txt_sharetoman)};
                            DialogUtils.createListDialog(ContactCardSelectActivity.this, null, new ListAdapter2(ContactCardSelectActivity.this, items), dlistener).show();
                        }
                    }
                }

                // Reached in plain mode, for non-room entries, and for rooms where the dialog was
                // not shown. It always returns the unmodified user name.
                if (!isProcessed) {
                    String chatId = bean.getUserName();
                    Intent inten = new Intent();
                    if (bean.friend != null) {
                        IggAgent.getInstance().onEvent("01010027");
                        inten.putExtra("contact_name", chatId);
                    } else if (bean.unionInfo != null) {
                        IggAgent.getInstance().onEvent("01010026");
                        inten.putExtra("contact_name", chatId);
                    } else if (bean.pubUserInfo != null) {
                        inten.putExtra("contact_name", chatId);
                    } else if (bean.gameRoomInfo != null) {
                        inten.putExtra("contact_name", chatId);
                    }

                    setResult(Activity.RESULT_OK, inten);
                    finish();
                }
            }

            // Returning false leaves long presses unconsumed; they have no action here.
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        };

        // Both extras default to false. An intent without them shows public users and behaves as
        // plain mode.
        boolean hidePubUser = getIntent().getBooleanExtra("is_hide_pubuser", false);
        isSelectContact = getIntent().getBooleanExtra("is_select_contact", false);
        getPresenter();
        List<UserInfo> userInfoList = CoreModuleHolder.getInstance().getContactModule().getAllFriends();
        new ContactMainPresenter(null);
        List<SearchBean> myContactlist = ContactMainPresenter.buildContactList();
        // Copied into a new ArrayList, so appending friends and public users does not change the
        // list buildContactList returned.
        List<SearchBean> totalList = new ArrayList<>(myContactlist);
        // Counts only friends that were kept, so the first-index marker lands on the first friend
        // that passed the filter. Example: friends [serviceName, A, B] gives A the marker, not the
        // skipped entry at i == 0.
        int firstItemCount = 0;
        //好友列表
        for (int i = 0; i < userInfoList.size(); i++) {
            UserInfo userInfo = userInfoList.get(i);
            if (!ContactLookup.isServiceName(userInfo.getUserName())) {
                SearchBean bean = new SearchBean(userInfo);
                bean.setFirstIndex(firstItemCount == 0);
                totalList.add(bean);
                firstItemCount++;
            }
        }
        if(!hidePubUser) {
            //公众号列表
            List<PubUserInfo> recommendPublicUserlist = CoreModuleHolder.getInstance().getPubUserModule().getUserInfos();
            for (int i = 0; i < recommendPublicUserlist.size(); i++) {
                PubUserInfo pubUserInfo = recommendPublicUserlist.get(i);
                SearchBean bean = new SearchBean(pubUserInfo);
                // Public users are not filtered, so the raw loop index marks the first one.
                bean.setFirstIndex(i == 0);
                totalList.add(bean);
            }
        }
        // Must be assigned before taps arrive, because the click listener reads this field rather
        // than the adapter.
        contactItems = totalList;
        adapter.results.clear();
        adapter.results.addAll(contactItems);
        adapter.notifyDataSetChanged();

    }

    /**
     * Read by the click listener. Set from the intent in onCreate, before the list is filled.
     */
    boolean isSelectContact;
    List<SearchBean> contactItems;
}
