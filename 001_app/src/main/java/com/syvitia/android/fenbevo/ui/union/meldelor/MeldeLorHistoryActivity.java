/*
 * Lists a chat room's gift history. initViews resolves the room name, from the name extra or else
 * from the room id through the presenter, and closes the screen when neither yields one. The
 * presenter loads the history and answers through onHistoryLoaded, which switches between the list
 * and the empty view. Tapping a row opens MeldeLorDetailsActivity with auto-receive on. Members
 * also get a title-bar button that opens gift creation. While registered on EventBus, most union
 * events of action 1003 close the screen.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MeldeLorHistory;
import com.syvitia.im.core.eventbus.model.UnionEvent;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.ui.adapter.MeldeLorHistoryAdapter;
import app.union.meldelor.impl.MeldeLorDetailPresenter;
import app.union.meldelor.MeldeLorDetailView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼包历史
 */
@Deprecated
public class MeldeLorHistoryActivity extends BaseActivity<MeldeLorDetailView> implements MeldeLorDetailView.HistoryListener, View.OnClickListener {

    public ListView historyList;
    public MeldeLorHistoryAdapter historyAdapter;
    /**
     * Overwritten from the from_union extra inside initViews; the true default applies only when
     * that extra is missing.
     */
    public boolean fromUnion = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_bag_history);
        initViews();
        // initViews has already set fromUnion from the Intent by this point, so room info is
        // fetched only for screens not opened from a union.
        if (!fromUnion) {
            getPresenter().fetchRoomInfo();
        }

        getPresenter().loadMeldeLorHistory();
    }

    @Override
    public void onHistoryLoaded(List<MeldeLorHistory> retRooms) {
        // A null or empty result shows the empty view and hides the list.
        if (retRooms != null && retRooms.size() > 0) {
            historyAdapter.setItems(retRooms);
            setEmptyViewVisible(false);
            historyList.setVisibility(View.VISIBLE);
        } else {
            setEmptyViewVisible(true);
            historyList.setVisibility(View.GONE);
        }
    }

    public final void initViews() {
        MeldeLorDetailView meldeLorDetailView = getPresenter();
        String roomName = getIntent().getStringExtra("chat_user_roomname");
        // A non-empty room name extra wins. Otherwise the room id is looked up, and an id of 0 or
        // a room the presenter cannot name closes the screen.
        if (TextUtils.isEmpty(roomName)) {
            long roomId = getIntent().getLongExtra("chat_user_roomid", 0);
            if (roomId != 0) {
                roomName = meldeLorDetailView.getRoomName(roomId);
                if (roomName == null) {
                    finish();
                }
            } else {
                finish();
            }
        }

        fromUnion = getIntent().getBooleanExtra("from_union", true);

        meldeLorDetailView.setRoomName(roomName);

        setTitle(R.string.group_btn_gift);
        initEmptyView();

        historyList = (ListView) findViewById(R.id.lv_gift_history);
        getEmptyView().setEmptyViewTxt(R.string.group_txt_gift_nulldata);
        historyAdapter = new MeldeLorHistoryAdapter(this);
        historyAdapter.setListener(itemListener);
        historyList.setAdapter(historyAdapter);
        // Only members get the create button; this activity is registered as its click handler.
        if (getPresenter().isMember()) {
            setTitleRightImage(R.drawable.skin_ic_titlebar_gifts);
            setTitleRightImageBtnClickListener(this);
        }
    }

    /**
     * Instance field initializers run at construction, before onCreate, so this listener exists
     * when initViews hands it to the adapter.
     */
    public MeldeLorHistoryAdapter.HistoryClickListener itemListener = new MeldeLorHistoryAdapter.HistoryClickListener() {

        @Override
        public void onHistoryClick(MeldeLorHistory historyInfo) {
            MeldeLorDetailsActivity.start(MeldeLorHistoryActivity.this,
                    historyInfo.getPcCreatorUserName(),
                    historyInfo.getPcMeldeLorName(),
                    historyInfo.getPcIntroduce(),
                    historyInfo.getIChatRoomId(),
                    historyInfo.getLlMeldeLorId(),
                    historyInfo.getISignInDaysLimit(),
                    true);
        }
    };

    @Override
    public MeldeLorDetailView createPresenter() {
        return new MeldeLorDetailPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the screen, so the isRegistered check stops a second
        // registration; onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnionEvent event) {
        // Only action 1003 matters here: subAction 10005 is ignored and every other subAction
        // closes the screen.
        if (event.action == 1003) {
            switch (event.subAction) {
                case 10005:
                    break;
                default:
                    finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Records a tracking event, then opens gift input for the room id the presenter holds.
        if (v.getId() == TitleBarView.titleBarRightImageId) {
            BaseActivity.trackEvent("01030000");
            MeldeLorInputActivity.startWithUnionId(this, getPresenter().getRoomId());
        }
    }

    /**
     * Passes only the room id, so initViews looks up the room name through the presenter.
     */
    public static void start(Activity activity, long roomId, boolean fromUnion) {
        activity.startActivity(new Intent(activity, MeldeLorHistoryActivity.class).putExtra("chat_user_roomid", roomId).putExtra("from_union", fromUnion));
    }

    /** Opens the gift history of the room with this chat name (read before the room id). */
    public static void startWithRoomName(Activity activity, String roomName, boolean fromUnion) {
        activity.startActivity(new Intent(activity, MeldeLorHistoryActivity.class).putExtra("chat_user_roomname", roomName).putExtra("from_union", fromUnion));
    }
}
