/*
 * Shows the detail of one gift the user owns. start() passes the gift id, an empty flag and an
 * optional id code. onCreate either shows only the empty text, or binds the views, shows a waiting
 * dialog and asks the MyGiftView presenter to load the gift. The presenter calls showMyGift to
 * fill the views and decide which exchange controls appear; that call also fills shareCode and
 * shareUrl. The click handlers then open a signed exchange URL, show a copyable share dialog, or
 * copy the ticket code stored in the ticket layout's tag.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.norberia.contract.MyGiftView;
import com.syvitia.android.fenbevo.ui.norberia.presenter.MyGiftPresenter;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.Md5Util;
import com.syvitia.util2.RegexUtil;
import com.syvitia.util2.ScreenUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NorbeRiaMyDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView emptyView;
    TextView contentText;
    TextView freeText;
    AvatarImageView headImage;
    TextView titleText;
    TextView scorePriceText;
    TextView ticketIdText;
    TextView urlText;
    TextView urlTitleText;
    TextView getTimeText;
    TextView exchangeButton;
    TextView sendButton;
    View ticketLayout;
    View urlDivider;
    private View container;
    /**
     * Both are set only when the exchange address matches the URL pattern, and are null otherwise.
     * The send dialog reads them.
     */
    String shareUrl;
    String shareCode;

    @Override
    protected final ActivityPresenter createPresenter() {
        // The presenter receives this callback and calls showMyGift once the gift and its exchange
        // info are available.
        return new MyGiftPresenter(new MyGiftView.MyGiftCallback() {
            @Override
            public final void showMyGift(MyMeltaVikGift myGiftDetail, String excharngeInfo) {
                // Hides the waiting dialog opened in onCreate before the load.
                showWaitingDialog(false);
                titleText.setText(myGiftDetail.getPcMeldeLorName());
                contentText.setText(myGiftDetail.getPcIntroduce());
                showScorePrice(myGiftDetail);
                String headUrl = myGiftDetail.getPcIcon();
                if (!TextUtils.isEmpty(headUrl)) {
                    headImage.loadAvatarWithType(headUrl, R.drawable.game_default_head);
                } else {
                    headImage.loadAvatarWithType(null, R.drawable.game_default_head);
                }
                getTimeText.setText(getString(R.string.store_txt_buytime,
                        TimeUtils.formatDateTime(myGiftDetail.getIReceiveTime())));
                ticketIdText.setText(excharngeInfo);
                // The ticket layout's click handler copies this tag.
                ticketLayout.setTag(excharngeInfo);
                String link = myGiftDetail.getPcExchangeAddr();
                // There are three cases. A link matching the URL pattern shows every exchange
                // control and builds the share text. A non-matching link still shows its text but
                // hides exchange, send and the divider. No link hides the URL rows but keeps the
                // divider visible.
                if (!TextUtils.isEmpty(link)) {
                    Pattern p = RegexUtil.urlPattern();
                    Matcher m = p.matcher(link);
                    if (m.matches()) {
                        urlText.setText(myGiftDetail.getPcExchangeAddr());
                        urlText.setVisibility(View.VISIBLE);
                        urlTitleText.setVisibility(View.VISIBLE);
                        exchangeButton.setVisibility(View.VISIBLE);
                        urlDivider.setVisibility(View.VISIBLE);
                        sendButton.setVisibility(View.VISIBLE);
                        // For example, exchange info "AB12" gives the store code label followed by
                        // ": AB12". The URL text puts the link on its own line after its label.
                        shareCode = getString(R.string.store_txt_code) + ": " + excharngeInfo;
                        shareUrl = getString(R.string.store_txt_giftcard_applyurl) + ": \n" + link;
                    } else {
                        urlText.setText(myGiftDetail.getPcExchangeAddr());
                        urlText.setVisibility(View.VISIBLE);
                        urlTitleText.setVisibility(View.VISIBLE);
                        urlDivider.setVisibility(View.GONE);
                        exchangeButton.setVisibility(View.GONE);
                        sendButton.setVisibility(View.GONE);
                        shareCode = null;
                        shareUrl = null;
                    }
                } else {
                    urlText.setVisibility(View.GONE);
                    urlTitleText.setVisibility(View.GONE);
                    urlDivider.setVisibility(View.VISIBLE);
                    exchangeButton.setVisibility(View.GONE);
                    sendButton.setVisibility(View.GONE);
                    shareCode = null;
                    shareUrl = null;
                }
            }
        });
    }

    /**
     * A positive points cost shows the number. Zero or a negative cost shows the free label
     * instead.
     */
    void showScorePrice(MyMeltaVikGift data) {
        if (data.getIPointsSpent() > 0) {
            scorePriceText.setText(data.getIPointsSpent() + "");
            scorePriceText.setVisibility(View.VISIBLE);
            freeText.setVisibility(View.GONE);
        } else {
            scorePriceText.setVisibility(View.GONE);
            freeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overload for callers without an id code; it passes null for it.
     */
    public static void start(Context context, String giftId, boolean isEmpty) {
        start(context, giftId, null, isEmpty);
    }

    /**
     * The three extra keys must match the ones onCreate reads back.
     */
    public static void start(Context context, String giftId, String giftIdcode, boolean isEmpty) {
        context.startActivity(new Intent(context,
                NorbeRiaMyDetailActivity.class).putExtra("gift_id", giftId)
                .putExtra("gift_empty", isEmpty).putExtra("gift_id_code", giftIdcode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norberia_mydetail);
        String giftId = getIntent().getStringExtra("gift_id");
        ((MyGiftView) getPresenter()).setGiftId(giftId);
        setTitle(R.string.store_txt_mygiftcard);
        setBackFinish();
        boolean isEmpty = getIntent().getBooleanExtra("gift_empty", false);
        container = findViewById(R.id.fl_container);
        emptyView = (TextView) findViewById(R.id.tv_empty);
        // In empty mode the detail views are never looked up and no load is requested, so those
        // fields stay null.
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            titleText = (TextView) findViewById(R.id.tv_gift_title);
            headImage = (AvatarImageView) findViewById(R.id.iv_head);
            freeText = (TextView) findViewById(R.id.tv_isfree);
            scorePriceText = (TextView) findViewById(R.id.tv_score_price);
            contentText = (TextView) findViewById(R.id.tv_gift_content);
            getTimeText = (TextView) findViewById(R.id.tv_gift_get_time);
            ticketIdText = (TextView) findViewById(R.id.tv_ticket_id);
            urlText = (TextView) findViewById(R.id.tv_gift_url);
            exchangeButton = (TextView) findViewById(R.id.tv_exchange_gift);
            ticketLayout = findViewById(R.id.ll_gift_ticket);
            urlTitleText = (TextView) findViewById(R.id.tv_gift_url_title);
            urlDivider = findViewById(R.id.tv_gift_url_divider);
            sendButton = (TextView) findViewById(R.id.tv_send_gift);
            exchangeButton.setOnClickListener(this);
            ticketLayout.setOnClickListener(this);
            sendButton.setOnClickListener(this);
            // Stays visible until showMyGift hides it.
            showWaitingDialog(true);
            String giftIdCode = getIntent().getStringExtra("gift_id_code");
            ((MyGiftView) getPresenter()).loadMyGift(giftIdCode);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_exchange_gift: {
            IggAgent.getInstance().onEvent("04020408");
            MyGiftView myGiftView = (MyGiftView) getPresenter();
            String active_user_id = myGiftView.getGameUserId();
            String giftContent = myGiftView.getGiftContent();
            // A missing user id becomes "", so the sign input and the equals check below always
            // get a string.
            if (TextUtils.isEmpty(active_user_id)) {
                active_user_id = "";
            }
            // 计算Sing值
            String sign = Md5Util.md5Hex(String.format("%s_%s_SIGN_SALT_PLACEHOLDER", active_user_id, giftContent));
            // With an empty id the iggid parameter is left out. For example, content C1 gives
            // "?code=C1&sign=<hex>", while id 42 gives "?iggid=42&code=C1&sign=<hex>".
            String url = active_user_id.equals("")
                    ? String.format("?code=%s&sign=%s", giftContent, sign)
                    : String.format("?iggid=%s&code=%s&sign=%s", active_user_id, giftContent, sign);
            MyMeltaVikGift mData = ((MyGiftView) getPresenter()).getMyGift();
            // The query is appended directly to the stored exchange address. Nothing opens if the
            // presenter holds no gift yet.
            if (mData != null) {
                BrowserWebActivity.start(this, null, mData.getPcExchangeAddr() + url);
            }
            break;
        }

        case R.id.tv_send_gift: {
            // Copied into finals so the anonymous listeners below can use them.
            final String shareCode = this.shareCode;
            final String shareUrl = this.shareUrl;
            final NorbeRiaCallbacks.CopyCallback copyCallback = new NorbeRiaCallbacks.CopyCallback() {

                @Override
                public void onCopied() {
                    ToastUtil.showToast(getString(R.string.common_toast_copy));
                }
            };
            final Dialog dialog = new Dialog(this, R.style.UnionDialogNormalStyle);
            View dialogView = View.inflate(this, R.layout.dialog_send_gift_friend, null);
            TextView txtSendGiftCode = (TextView) dialogView.findViewById(R.id.txt_send_gift_code);
            TextView txtSendGiftAddress = (TextView) dialogView.findViewById(R.id.txt_send_gift_address);
            View txtSendGiftCopy = dialogView.findViewById(R.id.txt_send_gift_copy);
            // An empty value leaves that row with the layout's default text.
            if (!TextUtils.isEmpty(shareCode)) {
                txtSendGiftCode.setText(shareCode);
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                txtSendGiftAddress.setText(shareUrl);
            }
            // Code and URL are joined by a newline and trimmed when copied.
            final String copyText = shareCode + "\n" + shareUrl;
            txtSendGiftCopy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The clipboard is only written on SDK 11 and later, but the dialog still
                    // closes and the toast still shows on older versions.
                    if (DeviceUtil.isSdkAtLeast11()) {
                        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clip.setText(copyText.trim());
                    }
                    dialog.dismiss();
                    copyCallback.onCopied();
                }
            });
            dialog.setContentView(dialogView);
            // Clearing this flag keeps the dialog window's usual interaction with the input
            // method.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.show();
            // The width is changed after show(), on the live window, to stretch the dialog to the
            // full screen width.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtil.getScreenWidth();
            dialog.onWindowAttributesChanged(attributes);
            window.setAttributes(attributes);
            break;
        }
        case R.id.ll_gift_ticket: {
            IggAgent.getInstance().onEvent("04020407");
            // Holds the exchange info set by showMyGift; it is null before that runs.
            String strGiftCode = (String)view.getTag();
            ClipboardUtils.copyToClipboard(this, strGiftCode);
            com.syvitia.app.framework.util.ToastUtil.showToast(R.string.common_toast_copy);
            break;
        }
        default:
            break;
        }
    }
}
