/*
 * Fills the owned-gift detail screen once the presenter delivers a gift and its share code. It
 * hides loading, sets the name, intro, icon and receive time, then shows the code. Which
 * exchange-address views appear depends on whether the address is empty, a web address or plain
 * text. The gift id and gift code stored on the activity are set only for a web address and are
 * cleared to null in the other two cases.
 */
package app.norberia.ui;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyDetailActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import album.media.TimeFormatUtil;
import app.norberia.ui.widget.MyGiftPresenter;
import app.imageshow.glide.ViewTags;
import app.util.RegexUtils;

public class MyGiftDetailCallback implements MyGiftPresenter.MyGiftView {
    private final NorbeRiaMyDetailActivity activity;

    public MyGiftDetailCallback(NorbeRiaMyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showGift(MyMeltaVikGift item, String shareCode) {
        // Loading is turned off before the views are filled, so the content appears as soon as
        // this returns.
        activity.showLoading(false);
        NorbeRiaMyDetailActivity.getTitleText(activity).setText(item.getPcMeldeLorName());
        NorbeRiaMyDetailActivity.getContentText(activity).setText(item.getPcIntroduce());
        NorbeRiaMyDetailActivity.bindGift(activity, item);
        // An empty icon string passes null to the avatar instead of the empty value.
        if (!TextUtils.isEmpty(item.getPcIcon())) {
            NorbeRiaMyDetailActivity.getAvatarView(activity).setAvatarGame(item.getPcIcon());
        }else{
            NorbeRiaMyDetailActivity.getAvatarView(activity).setAvatarGame(null);
        }
        NorbeRiaMyDetailActivity.getGetTimeText(activity).setText(activity.getString(R.string.store_txt_buytime, TimeFormatUtil.formatDateTime(item.getIReceiveTime())));

        NorbeRiaMyDetailActivity.getTicketIdText(activity).setText(shareCode);
        // Tags the ticket layout with the share code, next to the text view that displays it.
        ViewTags.setDefaultTag(NorbeRiaMyDetailActivity.getTicketLayout(activity), shareCode);
        if (!TextUtils.isEmpty(item.getPcExchangeAddr())) {
            // A web address gets the exchange and send buttons, and the activity stores a code
            // line and an apply-URL line for sending.
            if (RegexUtils.webAddressPattern().matcher(item.getPcExchangeAddr()).matches()) {
                NorbeRiaMyDetailActivity.getUrlText(activity).setText(item.getPcExchangeAddr());
                NorbeRiaMyDetailActivity.getUrlText(activity).setVisibility(View.VISIBLE);
                NorbeRiaMyDetailActivity.getUrlTitleText(activity).setVisibility(View.VISIBLE);
                NorbeRiaMyDetailActivity.getClaimDescText(activity).setText(R.string.bundle_txt_note1);

                NorbeRiaMyDetailActivity.getExchangeButton(activity).setVisibility(View.VISIBLE);
                NorbeRiaMyDetailActivity.getUrlDivider(activity).setVisibility(View.VISIBLE);

                NorbeRiaMyDetailActivity.getSendButton(activity).setVisibility(View.VISIBLE);
                // The stored id is the localized code label followed by the share code, and the
                // stored code is the apply-URL label, a colon and a newline, then the address.
                NorbeRiaMyDetailActivity.setGiftId(activity, activity.getString(R.string.store_txt_code) + shareCode);
                NorbeRiaMyDetailActivity.setGiftCode(activity, activity.getString(R.string.store_txt_giftcard_applyurl) + ": \n" + item.getPcExchangeAddr());
            } else {
                // Non-web text is still shown as the address, but the exchange and send buttons
                // are hidden and the stored send values are cleared.
                NorbeRiaMyDetailActivity.getUrlText(activity).setText(item.getPcExchangeAddr());
                NorbeRiaMyDetailActivity.getUrlText(activity).setVisibility(View.VISIBLE);
                NorbeRiaMyDetailActivity.getUrlTitleText(activity).setVisibility(View.VISIBLE);
                NorbeRiaMyDetailActivity.getUrlDivider(activity).setVisibility(View.GONE);
                NorbeRiaMyDetailActivity.getClaimDescText(activity).setText(R.string.bundle_txt_note2);

                NorbeRiaMyDetailActivity.getExchangeButton(activity).setVisibility(View.GONE);

                NorbeRiaMyDetailActivity.getSendButton(activity).setVisibility(View.GONE);
                NorbeRiaMyDetailActivity.setGiftId(activity, null);
                NorbeRiaMyDetailActivity.setGiftCode(activity, null);
            }
        } else {
            // With no address, the URL views are hidden while the divider stays visible, and note2
            // replaces note1 as the claim text.
            NorbeRiaMyDetailActivity.getUrlText(activity).setVisibility(View.GONE);
            NorbeRiaMyDetailActivity.getUrlTitleText(activity).setVisibility(View.GONE);
            NorbeRiaMyDetailActivity.getUrlDivider(activity).setVisibility(View.VISIBLE);

            NorbeRiaMyDetailActivity.getExchangeButton(activity).setVisibility(View.GONE);

            NorbeRiaMyDetailActivity.getClaimDescText(activity).setText(R.string.bundle_txt_note2);
            NorbeRiaMyDetailActivity.getSendButton(activity).setVisibility(View.GONE);
            NorbeRiaMyDetailActivity.setGiftId(activity, null);
            NorbeRiaMyDetailActivity.setGiftCode(activity, null);
        }
    }
}
