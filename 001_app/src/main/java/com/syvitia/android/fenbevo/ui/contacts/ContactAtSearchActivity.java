/*
 * Lets the user pick one contact to mention and hands that pick back to the calling screen as a
 * JSON string in the result intent. Callers launch it with request code 77 and a JSON array of
 * user names in the filter_users extra. onCreate parses that array and passes it to the
 * presenter's contact search, whose results arrive in onSearchResult. A tap on a user row, or any
 * RESULT_OK result this screen receives under code 77, ends the screen with RESULT_OK, the at_user
 * string and the at_isclick flag.
 */
package com.syvitia.android.fenbevo.ui.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.ContactsAdapter;
import com.syvitia.android.fenbevo.model.ContactBeanType;
import com.syvitia.android.fenbevo.model.ContactCountBean;
import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.contacts.list.ContactSearchView;
import com.syvitia.android.fenbevo.ui.contacts.list.presenter.ContactSearchPresenter;
import com.syvitia.android.fenbevo.ui.search.LocalSearchActivity;
import com.syvitia.android.fenbevo.ui.search.LocalSearchType;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.im.core.dao.model.GameRoomInfo;
import com.syvitia.im.core.dao.model.PubUserInfo;
import com.syvitia.im.core.dao.model.FenneVanInfo;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import java.util.ArrayList;
import java.util.List;

public class ContactAtSearchActivity extends BaseActivity implements View.OnClickListener, ContactsAdapter.OnContactItemClickListener, ContactSearchView.ContactSearchCallback {

    private ContactsAdapter adapter;
    private WrapRecyclerView recyclerView;

    /**
     * Read from the at_isclick extra in onCreate, defaulting to false. It is echoed unchanged in
     * every result this screen sets, so a caller can tell startAtClick launches (true) from
     * startForResult launches (false).
     */
    private boolean atClickEnabled;
    /**
     * Starts empty and is replaced only by a successfully parsed list. A missing, empty or
     * unparsable extra leaves it empty.
     */
    private List<String> filterUsers = new ArrayList<>();

    @Override
    protected final ActivityPresenter createPresenter() {
        return new ContactSearchPresenter(this);
    }

    /**
     * atBlackList is expected to be a JSON array of strings, for example ["a","b"]. Request code
     * 77 is the same code onActivityResult relays.
     */
    public static void startForResult(Activity activity, String atBlackList) {
        Intent intent = new Intent(activity, ContactAtSearchActivity.class);
        intent.putExtra("filter_users", atBlackList);
        activity.startActivityForResult(intent, 77);
    }

    /**
     * Same launch as startForResult, with at_isclick also set so the result intent carries true.
     */
    public static void startAtClick(Activity activity, String atBlackList, boolean isRealClick) {
        Intent intent = new Intent(activity, ContactAtSearchActivity.class);
        intent.putExtra("filter_users", atBlackList);
        intent.putExtra("at_isclick", true);
        activity.startActivityForResult(intent, 77);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_sub);
        setBackClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            atClickEnabled = intent.getBooleanExtra("at_isclick", false);

            String filterUserData = intent.getStringExtra("filter_users");
            // Parse failures are swallowed, so malformed input behaves like no filter at all.
            if (!TextUtils.isEmpty(filterUserData)) {
                try {
                    filterUsers = new Gson().fromJson(filterUserData, new TypeToken<List<String>>() {}.getType());
                } catch (Exception e) {
                }
            }
        }
        setTitle(R.string.tab_contact);

        recyclerView = (WrapRecyclerView) findViewById(R.id.lv_contact);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ContactsAdapter(this);
        recyclerView.setAdapter(adapter);
        // The listener is what routes row taps to the on*Click methods below. Without it, taps on
        // user rows would return nothing.
        adapter.listener = this;

        ((ContactSearchView) getPresenter()).searchContacts(filterUsers);
    }

    /**
     * Builds a GroupAtMemberBean from the user name and nickname and serializes it with Gson. If
     * that throws, at_user is sent as an empty string, but the result is still RESULT_OK and the
     * screen still finishes.
     */
    private void returnUserResult(UserInfo userInfo) {
        IggAgent.getInstance().onEvent("03010040");

        String userStr = "";
        GroupAtMemberBean bean = new GroupAtMemberBean();
        try {
            Gson gson = new Gson();
            bean.userName = userInfo.getUserName();
            bean.nickName = userInfo.getNickName();
            userStr = gson.toJson(bean);
        } catch (Exception e) {
        }

        Intent intent = new Intent();
        intent.putExtra("at_user", userStr);
        intent.putExtra("at_isclick", atClickEnabled);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results under code 77 are relayed. Anything else is ignored and this
        // screen stays open.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {

                case 77:
                    IggAgent.getInstance().onEvent("03010040");

                    // The at_user string is passed through without re-parsing, so the caller
                    // receives whatever format the returning screen produced.
                    String userStr = data.getStringExtra("at_user");
                    Intent intent = new Intent();
                    intent.putExtra("at_user", userStr);
                    intent.putExtra("at_isclick", atClickEnabled);

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public final void onSearchResult(List<SearchBean> beans) {
        // Copying lets the header be inserted without touching the caller's list. For example, 3
        // results become 4 items, with the HEADSEARCH row first.
        List<SearchBean> items = new ArrayList<>(beans);

        SearchBean tip = new SearchBean();
        tip.setType(ContactBeanType.HEADSEARCH);
        items.add(0, tip);

        adapter.clear();
        adapter.setItems(items);
    }

    @Override
    public final void onUserClick(UserInfo userInfo) {
        returnUserResult(userInfo);
    }

    @Override
    public final void onUserMessageClick(UserInfo userInfo) {
        // The message button on a user row also picks that user, so both tap targets end the
        // screen the same way.
        returnUserResult(userInfo);
    }

    @Override
    public final void onSearchClick() {
        // Opens friend search as a result-returning screen. A pick it returns with RESULT_OK under
        // code 77 is relayed by onActivityResult.
        LocalSearchActivity.startForResult(this, LocalSearchType.SEARCH_FRIEND, "", "", "", -1L, true);
    }

    /**
     * This and the later empty callbacks make taps on invite, recommend, group, union, room,
     * FenneVan, official-account and count rows do nothing on this screen.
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
    public final void onGameRoomClick(GameRoomInfo gameRoomInfo) {

    }

    @Override
    public final void onFenneVanClick(FenneVanInfo fenneVanInfo) {

    }

    @Override
    public final void onPubUserClick(PubUserInfo pubUserInfo) {

    }

    @Override
    public final void onContactCountClick(ContactCountBean beanInfo) {
    }

    @Override
    public void onClick(View v) {
        // Only the title-bar back button is handled. Finishing without setResult gives the caller
        // RESULT_CANCELED.
        if (v.getId() == R.id.rl_title_bar_back) {
            IggAgent.getInstance().onEvent("03010041");
            finish();
        }
    }

}
