/*
 * Shows the stored live notifications newest first and lets the user open a notification's live
 * room profile, delete one with a long press, or clear all after confirming. Data reaches the
 * adapter through onNotifications. That call comes either with the DAO query run in onCreate or
 * with an empty list after clearing, and each change re-checks whether the title bar's right
 * button should be enabled. Going back starts MainActivity first when none is on the activity
 * stack, and pausing resets an unread counter in the recent-message module.
 */
package com.syvitia.android.fenbevo.ui.live.notify;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.notification.NotifyManager;
import com.syvitia.android.fenbevo.ui.live.notify.list.MelraRixPresenter;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.BaseSkinActivity;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.LiveNotificationDao;
import com.syvitia.im.core.dao.model.LiveNotification;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.Collections;
import java.util.List;

public class LiveNotificationActivity extends BaseSkinActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, MelraRixPresenter.Listener {

    private ListView listView;
    private View emptyView;
    /**
     * Holds the notifications without the list header, so its indexes are one below ListView
     * positions.
     */
    private LiveNotificationAdapter adapter;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter is built with this activity, which implements its Listener interface.
        return new MelraRixPresenter(this);
    }

    public static void launch(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, LiveNotificationActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected final int getTitleBarIcon() {
        return R.drawable.skin_ic_title_chat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_notifications);
        setTitle(R.string.live_notice_txt_title);
        titleBar.setTitleRightTextRes(R.string.moments_comments_empty_tips_txt);
        titleBar.setTitleRightTextNegative(R.color.skin_title_bar_right_text_negative_selector);
        titleBar.setTitleRightTextBtnClickListener(this);
        // The clear button starts disabled and is enabled only once onNotifications delivers a
        // non-empty list.
        titleBar.setTitleRightEnable(false);
        titleBar.setBackClickListener(this);

        titleBar.setTitleRightTextBtnClickListener(this);
        // Cancels push notification 55 through the notifier as soon as the screen is created.
        NotifyManager.getPushNotifier(this).cancelNotification(55);

        emptyView = findViewById(R.id.layout_empty);
        listView = (ListView) findViewById(R.id.lv_notifications);
        listView.setEmptyView(emptyView);
        View headerView = new View(this);
        // A 6dp blank header adds top spacing; it also shifts every item position by one, which
        // onItemLongClick and onItemClick must account for.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(6.0F)));
        listView.addHeaderView(headerView);
        adapter = new LiveNotificationAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);

        // Load the stored notifications, newest first
        MelraRixPresenter presenter = (MelraRixPresenter) getPresenter();
        // Nothing is shown unless the presenter has a listener set, in which case the query result
        // goes straight to that listener.
        if (presenter.listener != null) {
            presenter.listener.onNotifications(CoreModuleHolder.getInstance().getLiveModule()
                    .getNotificationDao().queryBuilder().orderDesc(LiveNotificationDao.Properties.Time).build().list());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_right_txt_btn) {
            DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MelraRixPresenter presenter = (MelraRixPresenter) getPresenter();
                    // Clears the stored notifications first, then pushes an empty list so the
                    // adapter empties and the button disables.
                    CoreModuleHolder.getInstance().getLiveModule().clearNotifications();
                    if (presenter.listener != null) {
                        presenter.listener.onNotifications(Collections.EMPTY_LIST);
                    }
                }
            };
            DialogUtils.createNoticeResDialog(this, R.string.live_notice_txt_pop,
                    R.string.btn_ok, R.string.btn_cancel, onOk, null).show();
        } else if (id == R.id.rl_title_bar_back) {
            // When no MainActivity exists on the stack it is started before finishing, so leaving
            // this screen still lands on the main screen.
            if(!ActivityStack.getInstance().hasActivityOf(MainActivity.class)) {
                MainActivity.startMain(this);
            }
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so the chat type 5 unread count is reset even if the user leaves
        // without acting.
        CoreModuleHolder.getInstance().getRecentMsgModule().clearNewCountByChatType(5);
    }

    @Override
    public final void onNotifications(List<LiveNotification> notifications) {
        adapter.replaceData(notifications);
        refreshRightEnable();
    }

    private void refreshRightEnable () {
        if (adapter.getCount() > 0)
            setTitleRightEnable(true);
        else setTitleRightEnable(false);
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        // The dialog has a single Delete option, so position2 0 is the only case acted on.
        final String[] options = { getString(R.string.message_chat_btn_delete)};
        final ListAdapter2 adapter = new ListAdapter2(LiveNotificationActivity.this, options);

        // Captured now so the dialog acts on the item that was pressed, even though the callback
        // runs later.
        final LiveNotification selected = (LiveNotification) parent.getItemAtPosition(position);
        AdapterView.OnItemClickListener onClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent2, View view2, int position2, long id2) {
                if (position2 == 0) {
                    getPresenter();
                    CoreModuleHolder.getInstance().getLiveModule().removeNotification(selected);
                    // ListView positions count the header, so the adapter index subtracts it: with
                    // one header, a long press at position 3 removes adapter item 2.
                    LiveNotificationActivity.this.adapter.remove(position - listView.getHeaderViewsCount());
                    refreshRightEnable();
                }
            }
        };
        DialogUtils.createListDialog(this, null, adapter, onClick).show();
        // Returning true consumes the long press so onItemClick does not also fire.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IggAgent.getInstance().onEvent("01010051");
        // The header was added without data, so tapping it yields null here and the check below
        // skips it.
        LiveNotification notification = (LiveNotification) parent.getItemAtPosition(position);
        if (notification != null) {
            // The room id string is parsed to an int, and the display name is resolved from the
            // nickname and user name.
            LiveCenterProfileActivity.start(this, ValueUtils.parseInt(notification.getRoomId()), notification.getAvatar(),
                    ContactLookup.resolveDisplayName(notification.getNickName(), notification.getUserName()), notification.getRoomCover());
        }
    }
}
