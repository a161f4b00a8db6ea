/*
 * Shows one union gift bag: it reads the bag's identity and texts from the launching Intent, fills
 * the fixed views, then asks the presenter to load the bag, receiving it automatically when
 * isReceive is set. Presenter results come back through MeldeLorDetailsCallback, which is built
 * with this activity. The static accessors let such outside code read and write the activity's
 * fields. The receiver field starts null and decides whether a load shows the full-page loading
 * state. When the current user's name matches the creator name, a title-bar menu leads to a revoke
 * confirmation dialog.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.union.meldelor.model.MeldeLorReceiver;
import com.syvitia.android.fenbevo.ui.widget.FixedHeightListView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.ui.adapter.MeldeLorReceiverAdapter;
import app.union.meldelor.impl.MeldeLorReceivePresenter;
import union.meldelor.ui.listeners.CopyRewardCodeListener;
import union.meldelor.ui.listeners.GiftRevokeMenuListener;
import union.meldelor.ui.listeners.GiftRevokeConfirmListener;
import union.meldelor.ui.listeners.MeldeLorDetailsCallback;
import app.ui.dialog.DialogFactory;
import app.union.meldelor.MeldeLorReceiveView;

/**
 * 礼物详情 页面
 */
public class MeldeLorDetailsActivity extends BaseActivity<MeldeLorReceiveView> {

    public AvatarImageView creatorAvatar;
    public TextView nameView;
    public TextView descView;
    public TextView resultView;
    public TextView receiveDescView;
    public TextView codeView;
    public TextView issuerNameView;
    public TextView countView;
    public TextView surplusCountView;
    public FixedHeightListView receiverList;
    public GlideImageView imageView;
    public LinearLayout resultLayout;
    public LinearLayout descLayout;

    /**
     * Time at which the full-page loading state was last shown; startLoading sets it and
     * getStartTime reads it.
     */
    public long startTime;
    public View mainLayout;

    public String meldeLorName;
    public String meldeLorDesc;
    public String creatorName;
    /**
     * Defaults to 5 when the extra is missing; start narrows its long argument to int before
     * storing it.
     */
    public int limit;

    public long unionId;
    public String meldeLorId;

    /**
     * Defaults to true and is passed to the presenter as the auto-receive flag of the first load.
     */
    public boolean isReceive;
    public MeldeLorReceiverAdapter receiverAdapter;
    /**
     * Stays null until setReceiver stores a result; while it is null, loads show the loading page
     * and hide the main content.
     */
    public MeldeLorReceiver receiver;
    public Dialog dialog;
    /**
     * Written here only through setBusy; nothing in this class reads it.
     */
    public boolean busy;
    /**
     * Set once the server reports every gift of the bag taken.
     */
    public boolean giftRunOut;

    /**
     * Bound to the main looper, so anything posted through getHandler runs on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The callback is built with this activity, so presenter results reach the views and fields
     * below through it.
     */
    public MeldeLorReceiveView.ReceiveListener presenterCallback = new MeldeLorDetailsCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent fills the names that initViews displays. loadMeldeLor comes after initViews
        // because startLoading hides mainLayout.
        parseIntent(getIntent());
        initViews();
        loadMeldeLor(isReceive);
        initRevokeMenu();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.union_meldelor_bg;
    }

    public final void parseIntent(Intent intent) {

        // These keys must match the ones written by start; a missing string extra leaves its field
        // null and a missing union id leaves 0.
        creatorName = intent.getStringExtra("meldelor_create_name");
        unionId = intent.getLongExtra("union_id", 0L);
        meldeLorId = intent.getStringExtra("meldelor_id");
        meldeLorName = intent.getStringExtra("meldelor_name");
        meldeLorDesc = intent.getStringExtra("meldelor_dec");
        isReceive = intent.getBooleanExtra("meldelor_isreceive", true);
        limit = intent.getIntExtra("meldelor_limit", 5);
    }

    public final void initViews() {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_meldelor_details);
        setTitle(R.string.group_btn_gift);
        getTitleBar().setBackClickFinish(this);
        getTitleBar().setTitleBarResId(R.color.union_meldelor_bg);

        nameView = (TextView) findViewById(R.id.tv_meldelor_name);
        descView = (TextView) findViewById(R.id.tv_meldelor_dec);
        resultView = (TextView) findViewById(R.id.tv_giftgag_get_result);
        receiveDescView = (TextView) findViewById(R.id.tv_giftgag_get_dec);
        codeView = (TextView) findViewById(R.id.meldelor_code);
        creatorAvatar = (AvatarImageView) findViewById(R.id.avatar_meldelor_issuer);
        issuerNameView = (TextView) findViewById(R.id.tv_issuer_name);
        countView = (TextView) findViewById(R.id.tv_meldelor_count);
        surplusCountView = (TextView) findViewById(R.id.tv_meldelor_surplus_count);
        receiverList = (FixedHeightListView) findViewById(R.id.list_gift);
        resultLayout = (LinearLayout) findViewById(R.id.ll_meldelor_result);
        descLayout = (LinearLayout) findViewById(R.id.ll_gift_dec);
        imageView = (GlideImageView) findViewById(R.id.iv_meldelor);
        mainLayout = findViewById(R.id.main_layout);

        nameView.setText(meldeLorName);

        // A null or empty description hides the whole description block instead of showing a blank
        // line.
        if (TextUtils.isEmpty(meldeLorDesc)) {
            descLayout.setVisibility(View.GONE);
        } else {
            descView.setText(meldeLorDesc);
        }
        // A creator name missing from the Intent is null and never equals the user name, so the
        // adapter then gets false.
        boolean isMyMeldeLor = getPresenter().getUserName().equals(creatorName);
        receiverAdapter = new MeldeLorReceiverAdapter(this, isMyMeldeLor);
        receiverList.setAdapter(receiverAdapter);

        findViewById(R.id.tv_click_copy).setOnClickListener(new CopyRewardCodeListener(this));
    }

    public final void initRevokeMenu() {
        // Users other than the creator return here, so their title bar gets no menu button and
        // cannot reach the revoke dialog.
        if (!getPresenter().getUserName().equals(creatorName)) {
            return;
        }
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        setTitleRightImageBtnClickListener(new GiftRevokeMenuListener(MeldeLorDetailsActivity.this));
    }

    public final void loadMeldeLor(boolean isAutoReceive) {
        // The loading page appears only before any receiver is stored; later reloads keep the
        // current content on screen.
        if (receiver == null) {
            startLoading();
        }
        getPresenter().receiveMeldeLor(unionId, meldeLorId, isAutoReceive);
    }

    @Override
    public MeldeLorReceiveView createPresenter() {
        return new MeldeLorReceivePresenter(presenterCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void startLoading() {
        if (receiver == null) {
            // When the empty view is already showing, loading is not started, so a no-data state
            // is not covered by the loader.
            if (getEmptyView().getVisibility() == View.VISIBLE) {
                return;
            }
            startTime = System.currentTimeMillis();
            showTitlePageLoading();
            mainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loader and the main content and shows the no-data view; after this, startLoading
     * returns early for as long as the empty view stays visible.
     */
    public void showEmptyState() {
        hidePageLoading();
        showNoData();
        mainLayout.setVisibility(View.GONE);
    }

    public final void showRevokeConfirm() {
        // The confirm button is handled by GiftRevokeConfirmListener; null is passed for the other
        // listener.
        Dialog revokeDialog = DialogFactory.createMessageResDialog(MeldeLorDetailsActivity.this, R.string.group_txt_giftrevoke_tips,
                R.string.group_txt_giftrevoke, R.string.btn_ok, R.string.btn_cancel, new GiftRevokeConfirmListener(this), null);
        revokeDialog.show();
    }

    /**
     * Builds the Intent that parseIntent reads. The limit is cast to int, so 7 stays 7, but values
     * beyond the int range wrap.
     */
    public static void start(Context context, String createName, String meldeLorName, String meldeLorDesc, long unionId, String meldeLorId, long limit, boolean isReceive) {
        Intent intent = new Intent(context, MeldeLorDetailsActivity.class);
        intent.putExtra("meldelor_create_name", createName);
        intent.putExtra("meldelor_name", meldeLorName);
        intent.putExtra("meldelor_dec", meldeLorDesc);
        intent.putExtra("meldelor_id", meldeLorId);
        intent.putExtra("meldelor_isreceive", isReceive);
        intent.putExtra("meldelor_limit", (int) limit);
        intent.putExtra("union_id", unionId);
        context.startActivity(intent);
    }

    /**
     * 动态设置 listview 的高度
     *
     * @param listView
     */
    public static void setListViewHeight(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row view is built fresh with no recycled view. measure(0, 0) passes unspecified
            // specs, so every row reports its natural size.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    public static Handler getHandler(MeldeLorDetailsActivity activity) {
        return activity.mHandler;
    }

    public static String getMeldeLorId(MeldeLorDetailsActivity activity) {
        return activity.meldeLorId;
    }

    public static TextView getResultView(MeldeLorDetailsActivity activity) {
        return activity.resultView;
    }

    public static TextView getReceiveDescView(MeldeLorDetailsActivity activity) {
        return activity.receiveDescView;
    }

    public static LinearLayout getResultLayout(MeldeLorDetailsActivity activity) {
        return activity.resultLayout;
    }

    /**
     * Like the other static setters, this stores the value and returns it, so a call can sit
     * inside an expression.
     */
    public static boolean setGiftRunOut(MeldeLorDetailsActivity activity, boolean runOut) {
        activity.giftRunOut = runOut;
        return runOut;
    }

    public static boolean setBusy(MeldeLorDetailsActivity activity, boolean busy) {
        activity.busy = busy;
        return busy;
    }

    public static FixedHeightListView getReceiverList(MeldeLorDetailsActivity activity) {
        return activity.receiverList;
    }

    public static long getUnionId(MeldeLorDetailsActivity activity) {
        return activity.unionId;
    }

    public static MeldeLorReceiverAdapter getReceiverAdapter(MeldeLorDetailsActivity activity) {
        return activity.receiverAdapter;
    }

    public static String getCreatorName(MeldeLorDetailsActivity activity) {
        return activity.creatorName;
    }

    public static AvatarImageView getCreatorAvatar(MeldeLorDetailsActivity activity) {
        return activity.creatorAvatar;
    }

    public static GlideImageView getImageView(MeldeLorDetailsActivity activity) {
        return activity.imageView;
    }

    public static TextView getIssuerNameView(MeldeLorDetailsActivity activity) {
        return activity.issuerNameView;
    }

    public static TextView getCountView(MeldeLorDetailsActivity activity) {
        return activity.countView;
    }

    public static int getLimit(MeldeLorDetailsActivity activity) {
        return activity.limit;
    }

    public static TextView getCodeView(MeldeLorDetailsActivity activity) {
        return activity.codeView;
    }

    public static Dialog setDialog(MeldeLorDetailsActivity activity, Dialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static Dialog getDialog(MeldeLorDetailsActivity activity) {
        return activity.dialog;
    }

    public static MeldeLorReceiver setReceiver(MeldeLorDetailsActivity activity, MeldeLorReceiver receiver) {
        activity.receiver = receiver;
        return receiver;
    }

    public static MeldeLorReceiver getReceiver(MeldeLorDetailsActivity activity) {
        return activity.receiver;
    }

    public static View getMainLayout(MeldeLorDetailsActivity activity) {
        return activity.mainLayout;
    }

    public static long getStartTime(MeldeLorDetailsActivity activity) {
        return activity.startTime;
    }

    /**
     * Opens the same revoke confirmation dialog that the creator's title-bar menu leads to.
     */
    public static void triggerRevoke(MeldeLorDetailsActivity activity) {
        activity.showRevokeConfirm();
    }

}
