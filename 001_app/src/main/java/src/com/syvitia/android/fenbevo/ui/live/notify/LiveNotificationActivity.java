/*
 * Shows the stored live notifications in a list and lets the user empty it after a confirmation
 * dialog or pick an action for a single row by long-pressing it. onCreate builds the title bar and
 * the list, then asks the presenter to reload. The presenter answers through
 * onNotificationsChanged, which fills the adapter and refreshes the title-bar right button, so
 * that button is enabled only while the adapter has rows. Both dialogs pass this activity to
 * listener objects. Every pause clears an unread counter in the notification module.
 */
package com.syvitia.android.fenbevo.ui.live.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.LiveNotification;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.melrarix.MelraRixClearAllListener;
import app.melrarix.MelraRixItemClickListener;
import app.melrarix.LiveNotificationAdapter;
import app.melrarix.presenter.LiveNotificationPresenter;
import app.notify.NotifyCenter;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.util.DisplayUtils;
import app.ui.util.ActivityStack;

import java.util.List;

public class LiveNotificationActivity extends BaseSkinActivity<LiveNotificationPresenter> implements View.OnClickListener, LiveNotificationPresenter.NotificationListCallback, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    public ListView                mNotificationsLv;

    public LiveNotificationAdapter mNotificationsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_notifications);
        setTitle(R.string.live_notice_txt_title);
        TitleBarView titleBar = getTitleBarView();
        titleBar.setTitleRightText(R.string.moments_comments_empty_tips_txt);
        titleBar.setTitleRightTextBtnClickListener(this);
        // Starts disabled because the list stays empty until the presenter's first callback
        // reaches updateTitleRight.
        titleBar.setTitleRightEnable(false);
        titleBar.setBackClickListener(this);
        titleBar.setTitleRightTextBtnClickListener(this);
        titleBar.setTitleBarDrawable(SkinManager.getInstance().getDrawable(R.drawable.skinning_ic_title_chat));

        // Cancels notification 55 through the sound helper as soon as the screen opens.
        NotifyCenter.getSoundHelper(this).cancelNotification(55);

        mNotificationsLv = (ListView) findViewById(R.id.lv_notifications);
        // The empty-view text is set before the empty view is attached, so an empty list shows it
        // at once.
        setEmptyViewText(R.string.live_notice_txt_null);
        mNotificationsLv.setEmptyView(getEmptyView());

        // Adds a 6 dp spacer as a header row. Because the header occupies ListView position 0,
        // item callbacks resolve rows through parent.getItemAtPosition instead of indexing the
        // adapter. That call returns null for the header.
        View view = new View(this);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(6.0F));
        view.setLayoutParams(layoutParams);
        mNotificationsLv.addHeaderView(view);

        mNotificationsAdapter = new LiveNotificationAdapter(this);
        mNotificationsLv.setAdapter(mNotificationsAdapter);
        mNotificationsLv.setOnItemLongClickListener(this);
        mNotificationsLv.setOnItemClickListener(this);

        // The results come back asynchronously through onNotificationsChanged and not as a return
        // value.
        getPresenter().reloadAll();
    }

    /**
     * With an adapter count of 0 the clear button is disabled, and with a count of 3 it is
     * enabled. The header does not count because it is not part of the adapter.
     */
    public final void updateTitleRight() {
        if (mNotificationsAdapter.getCount() > 0) {
            setTitleRightEnable(true);
        } else {
            setTitleRightEnable(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The back button and the right text button share this listener, and their fixed title-bar
        // ids tell them apart.
        if (view.getId() == TitleBarView.RIGHT_TEXT_BTN_ID) {
            DialogFactory.createNoticeMessageResDialog(this, R.string.live_notice_txt_pop, R.string.btn_ok, R.string.btn_cancel,
                new MelraRixClearAllListener(this), null).show();
        } else if (view.getId() == TitleBarView.BACK_BTN_ID) {
            // When MainActivity is not on the activity stack, it is started before this screen
            // finishes, so going back lands on the main screen instead of closing the task.
            if (!ActivityStack.getInstance().hasActivity(MainActivity.class)) {
                MainActivity.startWithAnimation(this);
            }
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, so the unread state is reset even if the user never touches the
        // list.
        CoreProvider.getInstance().getNotificationModule().clearUnread(5);
    }

    @Override
    public LiveNotificationPresenter createPresenter() {
        return new LiveNotificationPresenter(this);
    }

    @Override
    public int getTitleBarIconRes() {
        return R.drawable.skinning_ic_title_chat;
    }

    public static void launch(Context context) {
        // A null context is ignored silently.
        if (context != null) {
            Intent intent = new Intent(context, LiveNotificationActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onNotificationsChanged(List<LiveNotification> notifications) {
        // The adapter is updated first because updateTitleRight reads its count.
        mNotificationsAdapter.setItems(notifications);
        updateTitleRight();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The event is reported for every tap, including a tap on the header.
        reportEvent("01010051");
        LiveNotification item = (LiveNotification)parent.getItemAtPosition(position);
        // A null item means the header was tapped. A real row only shows a toast and opens
        // nothing.
        if (item != null) {
            ToastUtil.showResShort(R.string.live_msg_weremove);
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, final long id) {
        final String[] array = {getString(R.string.message_chat_btn_delete)};
        ItemListAdapter itemListAdapter = new ItemListAdapter(this, array);
        // position counts the header row, and it is passed unchanged to the listener together with
        // the item.
        LiveNotification msg = (LiveNotification)parent.getItemAtPosition(position);
        DialogFactory.createListDialog(this, null, itemListAdapter,
            new MelraRixItemClickListener(this, msg, position))
            .show();

        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }
}
