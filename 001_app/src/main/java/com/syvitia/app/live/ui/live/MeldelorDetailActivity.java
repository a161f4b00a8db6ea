/*
 * Shows who claimed a shared gift packet. start passes the packet id and the sharer's nickname and
 * avatar through the Intent, and onCreate fills the header from them. When checkLogin(false)
 * passes, it shows a loading view and asks the presenter for the packet; otherwise it shows a
 * network-error view. The presenter answers through onMeldeLorDetail, which sets the summary text,
 * and onMeldeLorMembers, which fills the list and stretches the ListView to its full content
 * height because it sits inside a ScrollView.
 */
package com.syvitia.app.live.ui.live;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.live.ui.live.adapter.MeldeLorDetailAdapter;
import com.syvitia.app.live.ui.live.presenter.MeldeLorView;
import com.syvitia.app.live.ui.live.presenter.impl.MeldeLorDetailPresenter;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.livecore.model.MeldeLorDetail;
import com.syvitia.livecore.model.MeldeLorMember;
import com.syvitia.livecore.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MeldelorDetailActivity extends BaseActivity implements MeldeLorView.MeldeLorCallback {
    private TextView shareView;
    private TextView detailText;
    private AvatarImageView avatarView;
    private ListView listView;
    ScrollView mainScroll;
    CommonNoDataView noDataView;
    private MeldeLorDetailAdapter memberAdapter;
    /**
     * The initial list handed to the adapter; onMeldeLorMembers later swaps the adapter's list
     * without updating this field.
     */
    private List<MeldeLorMember> members = new ArrayList<MeldeLorMember>();

    /**
     * 礼包id
     */
    private int packetId;

    /**
     * Runs the delayed view swap on the main thread; onDestroy clears it so the swap never runs
     * after the activity is gone.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected final ActivityPresenter createPresenter() {
        return new MeldeLorDetailPresenter(this);
    }

    /**
     * The extra keys must match the ones read in onCreate exactly, including the spelling of the
     * avatar key.
     */
    public static void start(Context context, int packetId, String nickName, String avatar) {
        context.startActivity(
                new Intent(context, MeldelorDetailActivity.class)
                .putExtra("gift_bag_packetid", packetId)
                .putExtra("gift_bag_nickname", nickName)
                .putExtra("gift_bag_avater", avatar));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtil.applyCurrentLanguage(this);
        setContentView(R.layout.activity_meldelor_detail);
        // 设置标题
        setTitle(R.string.group_pointsgiftbag_title_getintro);
        titleBar.setTitleBarResId(R.color.color_live_profit_meldelor_bg);
        titleBar.setBackClickFinish(this);

        // 初始化基本控件
        avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
        noDataView = (CommonNoDataView) findViewById(R.id.cndv_no_data);
        mainScroll = (ScrollView) findViewById(R.id.ll_main);
        detailText = (TextView) findViewById(R.id.tv_msg);
        shareView = (TextView) findViewById(R.id.tv_share);
        listView = (ListView) findViewById(R.id.lv_list);
        memberAdapter = new MeldeLorDetailAdapter(this, members);
        listView.setAdapter(memberAdapter);

        //get礼包id 以及分享者名字头像
        Intent intent = getIntent();
        // Falls back to 0 when the extra is missing.
        packetId = intent.getIntExtra("gift_bag_packetid",0);
        String name = intent.getStringExtra("gift_bag_nickname");
        String avatar = intent.getStringExtra("gift_bag_avater");
        // The sharer line and avatar are set only when their values are non-empty, so otherwise
        // the layout defaults stay.
        if (!TextUtils.isEmpty(name)) {
            String format = this.getString(R.string.live_goldbox_txt_whoshare, name);
            shareView.setText(format);
        }
        if (!TextUtils.isEmpty(avatar)) {
            // The avatar value is joined with the stored image prefix to form a full URL.
            String liveImgPrefix = SharedPreferencesUtils.getLiveImgPrefix(this);
            String imgFullUrl = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix,
                    avatar);
            avatarView.setAvatar(imgFullUrl);
        }

        if (this.checkLogin(false)) {
            //初始化数据
            if(noDataView.getVisibility() != View.VISIBLE){
                noDataView.showLoading(getString(R.string.recent_chat_msg_loading));
                noDataView.setVisibility(View.VISIBLE);
                mainScroll.setVisibility(View.GONE);
            }
            ((MeldeLorView)getPresenter()).onMeldeLorCount(packetId);

        }else {
            // Without login the member request is never made, so this view stays up.
            noDataView.showIconWithText(R.drawable.ic_no_network_global, getString(R.string.message_msg_networkerror));
            noDataView.setVisibility(View.VISIBLE);
            mainScroll.setVisibility(View.GONE);
        }
    }

    @Override public final int getStatusBarColor() {
        return R.color.color_live_profit_meldelor_bg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from clearing callbacks is ignored so that teardown goes on.
            mHandler.removeCallbacksAndMessages(null);
        }catch (Exception e){

        }
    }

    @Override
    public final void onMeldeLorMembers(List<MeldeLorMember> members) {
        // The loading view is swapped for the content 100 ms later, on the main looper.
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                noDataView.setVisibility(View.GONE);
                mainScroll.setVisibility(View.VISIBLE);
            }
        },100);
        // The adapter takes the list passed in, not a copy of it.
        memberAdapter.list = members;
        memberAdapter.notifyDataSetChanged();

        /*
         改变listview的高度以适应scrollview
         */
        ListView listView = this.listView;
        if( listView == null )
            return;
        ListAdapter adapter = listView.getAdapter();
        if( adapter == null )
            return;
        int height = 0;
        for( int i = 0; i < adapter.getCount(); i ++) {
            // measure(0, 0) uses unspecified width and height, so each row reports its natural
            // height.
            View view = adapter.getView(i, null, listView);
            view.measure(0, 0);
            height += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int dividerHeight = listView.getDividerHeight();
        // Adds one divider between each pair of rows: three rows of 60 px with a 2 px divider give
        // 180 + 4 = 184, and an empty list gives 0.
        params.height = height + dividerHeight * Math.max(0, adapter.getCount()-1);
        listView.setLayoutParams(params);
    }

    @Override
    public final void onMeldeLorDetail(MeldeLorDetail detail) {
        // A null detail leaves the text unchanged; otherwise the four counts fill the template in
        // order: received count, total count, received coins, total coins.
        if(detail != null){
            Resources resources = this.getResources();
            String detailStr = resources.getString(R.string.live_goldbox_txt_getdetail,
                    String.valueOf(detail.receivenum),
                    String.valueOf(detail.nums),
                    String.valueOf(detail.receivecoins),
                    String.valueOf(detail.coins)
            );
            detailText.setText(detailStr);
        }
    }

}
