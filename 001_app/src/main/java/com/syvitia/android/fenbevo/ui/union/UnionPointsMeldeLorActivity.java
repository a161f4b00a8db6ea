/*
 * Displays the received records of a room's points gift bag. The launch intent supplies the room
 * username, bag id, receive id and multiple, and the presenter is asked to count received records.
 * Its result comes back through one of two callbacks, which fill the header, the avatar and a list
 * that is resized to sit inside a scroll view. Hiding the loading state is posted to a main-thread
 * handler with a short delay, and that handler is cleared on destroy. Without network no request
 * is made and the empty state is shown.
 */
package com.syvitia.android.fenbevo.ui.union;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.ui.adapter.PointsMeldeLorAdapter;
import app.chatroom.member.PointsMeldeLorPresenter;
import app.union.member2.ReceiveRecordView;
import app.union.member.MeldeLorRefreshTask;
import album.media.GameRoomHelper;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import album.media.AvatarUrls;
import app.chat.room.ChatRoomUtils;
import app.compat.RtlCompat;
import ui.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团积分红包信息
 */
public class UnionPointsMeldeLorActivity extends BaseSkinActivity<ReceiveRecordView>
        implements ReceiveRecordView.ReceiveRecordCallback, View.OnClickListener {

    public AvatarImageView avatarView;
    public ScrollView contentScroll;
    public TextView pointsTxt;
    public TextView pointsMsgTxt;
    public LinearLayout pointDetailLayout;
    public ListView listView;
    public GlideImageView giftHeadBg;

    public String roomUsername;
    public PointsMeldeLorAdapter adapter;
    public List<ReceiveRecord> receiveRecords = new ArrayList<>();
    /**
     * Bound to the main looper so posted tasks touch views on the UI thread; postHideLoading is
     * its only poster.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public String meldeLorId;
    public long mRoomId;
    public String giftMultiple;
    public long receiveId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_gift_bag);
        // Must run before loadMeldeLor, because the loading and empty states use contentScroll and
        // the record callbacks use the adapter.
        initViews();
        loadMeldeLor();
    }

    public final void initViews() {
        setTitle(R.string.group_pointsgiftbag_title_getintro);
        getTitleBar().setBackClickFinish(this);
        getTitleBar().setTitleRightImageSVG(R.drawable.svg_titlebar_help);
        getTitleBar().setTitleRightImageBtnClickListener(this);

        avatarView = findViewById(R.id.iv_avatar);
        contentScroll = findViewById(R.id.ll_main);
        pointsTxt = findViewById(R.id.tv_points);
        pointsMsgTxt = findViewById(R.id.tv_points_msg);
        pointDetailLayout = findViewById(R.id.lv_pointdetail);
        listView = findViewById(R.id.lv_list);
        giftHeadBg = findViewById(R.id.img_gift_head_bg);
        // The adapter starts on the empty receiveRecords list; each callback later hands it new
        // data through setData.
        adapter = new PointsMeldeLorAdapter(this, receiveRecords);
        listView.setAdapter(adapter);
		StatusBarUtil.applyDarkIcons(getWindow(), false);
    }

    @Override
    public ReceiveRecordView createPresenter() {
        return new PointsMeldeLorPresenter(this);
    }

    @Override
    public int getTitleIconRes() {
        return R.color.gift_bag_top_bg;
    }

    @Override
    public int getTitleIconColor() {
        return android.R.color.white;
    }

    @Override
    public int getTintColor() {
        return android.R.color.white;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.gift_bag_top_bg;
    }

    public final void loadMeldeLor() {
        roomUsername = getIntent().getStringExtra("gift_bag_room_username");
        mRoomId = ChatRoomUtils.parseRoomId(roomUsername);
        meldeLorId = getIntent().getStringExtra("gift_bag_id");
        // Falls back to -1 when the launcher did not put this extra.
        receiveId = getIntent().getLongExtra("gift_bag_receive", -1);
        giftMultiple = getIntent().getStringExtra("gift_bag_multiple");

        // When the check fails, the presenter is never called, so neither record callback runs.
        if (checkNetwork(false)) {
            showLoadingState();
            getPresenter().countReceived(mRoomId, meldeLorId, receiveId);
        } else {
            showEmptyState();
        }
    }

    public final void goBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press finishes the activity, and held-key repeats are ignored. False is
        // returned without calling super, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The removal is guarded so no exception from clearing the handler can escape onDestroy.
        try {
            // Drops a pending MeldeLorRefreshTask so it cannot run after destroy.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception ignored) {
        }
    }


    public static void launch(Context context, String roomUsername, String meldeLorId, long receive, String multiple) {
        // These extra keys must match the ones read in loadMeldeLor, or the screen gets null
        // strings and a receive id of -1.
        Intent i = new Intent(context, UnionPointsMeldeLorActivity.class)
                .putExtra("gift_bag_room_username", roomUsername)
                .putExtra("gift_bag_id", meldeLorId)
                .putExtra("gift_bag_multiple", multiple)
                .putExtra("gift_bag_receive", receive);
        context.startActivity(i);
    }

    @Override
    public void onRecordsLoaded(boolean isBestLuck, String msg, String recordCount,
                                List<ReceiveRecord> records, String accountUserName) {
        // Loading is hidden 100 ms later, not at once.
        postHideLoading();
        if (ChatRoomUtils.isGameRoom(roomUsername)) {
            avatarView.setAvatarGroup(GameRoomHelper.getSmallHeadUrl(CoreProvider.getInstance()
                    .getGameRoomModule().getRoomByName(roomUsername)));
        } else if (ChatRoomUtils.isChatRoom(roomUsername)) {
            avatarView.setAvatarGroup(AvatarUrls.unionSmallHeadUrl(CoreProvider.getInstance()
                    .getUnionModule().getUnionInfoByName(roomUsername)));
        }
        pointDetailLayout.setVisibility(View.VISIBLE);
        pointsMsgTxt.setText(msg);

        // A positive multiple selects the doubled style; giftMultiple and, on this branch,
        // recordCount must hold integer text for the parse to succeed.
        if (!TextUtils.isEmpty(giftMultiple) && Integer.parseInt(giftMultiple) > 0) {
            giftHeadBg.setImageResource(R.drawable.bg_gift_christmas_details_line);
            // Integer division halves the shown count: "10" gives "5", and "7" gives "3".
            String txt = String.valueOf(Integer.parseInt(recordCount) / 2);
            pointsTxt.setText(txt);

            RtlCompat.setDrawableResourcesWithIntrinsicBounds(pointsTxt,
                    0, 0, R.drawable.ic_gift_christmas_x2, 0);
        } else {
            giftHeadBg.setImageResource(R.drawable.ic_integral_details_dividing_line);
            pointsTxt.setText(recordCount);
            // Clears any doubled badge from the points text, which matters if an earlier call set
            // one.
            RtlCompat.setDrawables(pointsTxt, null, null, null, null);
        }

        // The adapter gets the raw multiple string along with the user name and best-luck flag
        // before the data, so its rows render with all three settings.
        adapter.setHalfRewardFlag(giftMultiple);
        adapter.setCurrentUserName(accountUserName);
        adapter.setBestLuck(isBestLuck);
        adapter.setData(records);
        adapter.notifyDataSetChanged();
        // Runs after the data change, so the height matches the new item count.
        fitListViewHeight(listView);
    }

    @Override
    public void onRecordFailed(int irt) {
        showEmptyState();
    }


    @Override
    public void onRecordsPage(boolean isBestLuck, String pageTxt, List<ReceiveRecord> records, String accountUserName) {
        postHideLoading();
        if (ChatRoomUtils.isGameRoom(roomUsername)) {
            avatarView.setAvatarGroup(GameRoomHelper.getSmallHeadUrl(CoreProvider.getInstance()
                    .getGameRoomModule().getRoomByName(roomUsername)));
        } else if (ChatRoomUtils.isChatRoom(roomUsername)) {
            avatarView.setAvatarGroup(AvatarUrls.unionSmallHeadUrl(CoreProvider.getInstance()
                    .getUnionModule().getUnionInfoByName(roomUsername)));
        }
        if (!TextUtils.isEmpty(giftMultiple) && Integer.parseInt(giftMultiple) > 0) {
            giftHeadBg.setImageResource(R.drawable.bg_gift_christmas_details_line);
        } else {
            giftHeadBg.setImageResource(R.drawable.ic_integral_details_dividing_line);
        }
        pointDetailLayout.setVisibility(View.GONE);
        pointsMsgTxt.setText(pageTxt);

        adapter.setHalfRewardFlag(giftMultiple);
        adapter.setCurrentUserName(accountUserName);
        adapter.setBestLuck(isBestLuck);
        adapter.setData(records);
        adapter.notifyDataSetChanged();
        fitListViewHeight(listView);
    }

    public final void postHideLoading() {
        // Each call posts a new task; earlier ones stay queued until they run or onDestroy clears
        // the handler.
        mHandler.postDelayed(new MeldeLorRefreshTask(this), 100);
    }

    // Sets the list height to the sum of its items so it can sit inside the scroll view
    public static void fitListViewHeight(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is inflated fresh and measured with spec 0, which is UNSPECIFIED, so it reports
        // its natural height.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listViewItem = listAdapter.getView(i, null, listView);
            listViewItem.measure(0, 0);
            totalHeight += listViewItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 40 px with a 2 px divider give 120 + 2 × 2
        // = 124. An empty adapter gives 0, since max keeps the divider count from going negative.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right image opens the help page, and the current language code is
        // appended to its query.
        if (v.getId() == TitleBarView.titleBarRightImageId) {
            BrowserWebActivity.start(this, getString(R.string.group_grouplevel_txt_levelgiftpag),
                    "http://app.gamecommunity.example/integral_group.php?lang="
                    + MingleConfig.getLanguageCode(), true, false);
        }
    }

    public boolean isSwipeBackEnabled() {
        // Swipe-to-go-back is turned off for this screen.
        return false;
    }

	public final void showEmptyState() {
		setEmptyViewVisible(true);
		contentScroll.setVisibility(View.GONE);
	}

	public final void showLoadingState() {
		// Loading is not shown over the empty view; if the empty view is already visible, the
		// content keeps its current visibility.
		if (getEmptyView().getVisibility() != View.VISIBLE) {
			showTitlePageLoading();
			contentScroll.setVisibility(View.GONE);
		}
	}

    public static ScrollView getContentScroll(UnionPointsMeldeLorActivity o) {
        // Static access to the scroll view for code given an instance.
        return o.contentScroll;
    }

    /**
     * Shows the records the adapter holds once the loading is hidden, fitting the list to them
     * now that it is laid out.
     */
    public final void loadRecords() {
        adapter.notifyDataSetChanged();
        fitListViewHeight(listView);
    }
}
