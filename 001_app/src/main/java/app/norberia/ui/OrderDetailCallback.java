/*
 * Fills the exchange screen from a loaded order detail. onOrderDetailLoaded hides the waiting
 * state and closes the screen on a nonzero error code. Otherwise it writes the title, creation
 * time, image, badge, discount, prices, recipient and address fields. It then chooses how the
 * delivery section looks from the commodity type and the order status. Many views get both a value
 * and a visibility in each branch of their condition, so each branch sets them fully.
 */
package app.norberia.ui;

import android.text.TextUtils;
import android.view.View;

import app.error.ErrorMessages;
import app.norberia.ui.widget.OrderDetailPresenter;
import app.skin.core.SkinManager;
import app.ui.util.DateFormatUtils;

import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaExchangeActivity;
import com.syvitia.android.im.core.response.GetOrderDetailResp;
import com.syvitia.android.pelvobex.R;

public class OrderDetailCallback implements OrderDetailPresenter.OrderDetailView {

    public final NorbeRiaExchangeActivity activity;

    public OrderDetailCallback(NorbeRiaExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderDetailLoaded(int errCode, GetOrderDetailResp resp) {

        // Waiting is hidden first, so every path below, including both early returns, ends it.
        activity.showWaiting(false);
        // A nonzero code goes to tryShowErrorToast and the activity is finished, so no fields are
        // filled.
        if (errCode != 0) {
            ErrorMessages.tryShowErrorToast(errCode);
            // 获取失败
            activity.showWaiting(false);
            activity.finish();
            return;
        }

        // A zero code with a null response leaves the fields as they are.
        if (resp == null) {
            return;
        }
        else {

            activity.setTitle(R.string.store_txt_record);
            // Hidden up front. Only the discount price branch below shows it again.
            NorbeRiaExchangeActivity.getOldGiftPrice(activity).setVisibility(View.GONE);
            // iCreateTime is formatted as seconds with the activity's shared dataFormat pattern,
            // after the store_txt_timere label.
            NorbeRiaExchangeActivity.getExchangeTime(activity).setText(
                    activity.getString(R.string.store_txt_timere)
                            + ":  "
                            + DateFormatUtils.formatSeconds(resp.iCreateTime,
                                    NorbeRiaExchangeActivity.dataFormat));
            // An empty or null image passes null explicitly to the head view.
            if (!TextUtils.isEmpty(resp.pcBriefImg)) {
                NorbeRiaExchangeActivity.getExchangeHead(activity).setAvatarGame(resp.pcBriefImg);
            }
            else {
                NorbeRiaExchangeActivity.getExchangeHead(activity).setAvatarGame(null);
            }
            // iFaceType 1 shows the VIP badge, and any other value hides it.
            if (resp.iFaceType == 1) {
                NorbeRiaExchangeActivity.getHighGiftVip(activity).setVisibility(View.VISIBLE);
            }
            else {
                NorbeRiaExchangeActivity.getHighGiftVip(activity).setVisibility(View.GONE);
            }
            // Only a rate strictly between 0 and 1 shows a percentage. For fDiscount 0.8, the
            // value -100 * (1 - 0.8) is about -20, which rounds to -20 and shows as -20%. A rate
            // of 0, 1 or more hides the label.
            if (resp.fDiscount > 0 && resp.fDiscount < 1) {
                String discount = String
                        .valueOf(Math.round(-100 * (1 - resp.fDiscount)))
                        + "%";
                NorbeRiaExchangeActivity.getHighGiftPercent(activity).setText(discount);
                NorbeRiaExchangeActivity.getHighGiftPercent(activity).setVisibility(View.VISIBLE);
            }
            else {
                NorbeRiaExchangeActivity.getHighGiftPercent(activity).setText("");
                NorbeRiaExchangeActivity.getHighGiftPercent(activity).setVisibility(View.GONE);
            }
            NorbeRiaExchangeActivity.getExchangeGiftName(activity).setText(resp.pcName);
            NorbeRiaExchangeActivity.getExchangeGiftContent(activity).setText(
                    resp.pcBriefText);
            NorbeRiaExchangeActivity.getExchangeUserName(activity).setText(
                    resp.pcAddressee);
            // The discounted price shows only when iDiscountPoints is positive and the rate is
            // strictly between 0 and 1. For example, iDiscountPoints 80, iPointPrice 100 and
            // fDiscount 0.8 show 80, with 100 as the old price. With fDiscount 1, only 100 shows.
            if (resp.iDiscountPoints > 0 && resp.fDiscount > 0 && resp.fDiscount < 1) {
                NorbeRiaExchangeActivity.getExchangeGiftPrice(activity).setText(String.valueOf(resp.iDiscountPoints));
                NorbeRiaExchangeActivity.getOldGiftPrice(activity).setText(
                        String.valueOf(resp.iPointPrice));
                NorbeRiaExchangeActivity.getOldGiftPrice(activity).setVisibility(View.VISIBLE);
            }
            else {
                NorbeRiaExchangeActivity.getExchangeGiftPrice(activity).setText(String.valueOf(resp.iPointPrice));
                NorbeRiaExchangeActivity.getOldGiftPrice(activity).setText("");
                NorbeRiaExchangeActivity.getOldGiftPrice(activity).setVisibility(View.GONE);
            }
            NorbeRiaExchangeActivity.getUserAddress(activity).setText(
                    resp.pcAreaName);
            NorbeRiaExchangeActivity.getUserDetailAddress(activity).setText(
                    resp.pcAddressDetail);
            NorbeRiaExchangeActivity.getUserCode(activity).setText(resp.pcZipCode);
            NorbeRiaExchangeActivity.getUserPhone(activity).setText(
                    resp.pcTelephone);
            NorbeRiaExchangeActivity.getUserRemark(activity).setText(
                    resp.pcUserReMark);
            // The copy button starts hidden. It is shown again only for commodity type 1 with
            // order status 1 and delivery info present.
            NorbeRiaExchangeActivity.getEquipInfoCodeCopy(activity).setVisibility(View.GONE);
            // Commodity type 1 hides the address line and layout, and any other type shows them.
            if (resp.iCommodityType == 1) {
                NorbeRiaExchangeActivity.getUserAddressLine(activity).setVisibility(View.GONE);
                NorbeRiaExchangeActivity.getUserAddressLayout(activity)
                        .setVisibility(View.GONE);
            }
            else {
                NorbeRiaExchangeActivity.getUserAddressLine(activity).setVisibility(View.VISIBLE);
                NorbeRiaExchangeActivity.getUserAddressLayout(activity)
                        .setVisibility(View.VISIBLE);
            }

            // Status 1 uses the express5 and express6 texts and may show the delivery info. Any
            // other status uses express1 and express4 and hides the code.
            if (resp.iOrderStatus == 1) {
                NorbeRiaExchangeActivity.getEquipTitle(activity).setText(
                        activity.getString(R.string.store_txt_express5));
                NorbeRiaExchangeActivity.getEquipInfo(activity).setText(
                        activity.getString(R.string.store_txt_express6));
                NorbeRiaExchangeActivity.getEquipInfo(activity).setVisibility(View.VISIBLE);
                // Empty delivery info hides the code view.
                if (!TextUtils.isEmpty(resp.pcDeliverInformation)) {
                    NorbeRiaExchangeActivity.getEquipInfoCode(activity).setText(
                            resp.pcDeliverInformation);
                    // For type 1, the info line is hidden, the title becomes express3, the copy
                    // button appears and the code takes skin color t1. ExchangeCodeClickListener
                    // copies this same code text.
                    if (resp.iCommodityType == 1) {
                        NorbeRiaExchangeActivity.getEquipInfo(activity).setVisibility(View.GONE);
                        NorbeRiaExchangeActivity.getEquipTitle(activity).setText(
                                activity.getString(R.string.store_txt_express3));
                        NorbeRiaExchangeActivity.getEquipInfoCodeCopy(activity).setVisibility(
                                View.VISIBLE);
                        NorbeRiaExchangeActivity.getEquipInfoCode(activity).setTextColor(SkinManager
                                .getInstance().getColor(R.color.t1));
                    }
                    else {
                        // Other types color the code with gift_exchange_address_code from the
                        // activity's resources.
                        NorbeRiaExchangeActivity.getEquipInfoCode(activity).setTextColor(activity
                                .getResources().getColor(R.color.gift_exchange_address_code));
                    }
                    NorbeRiaExchangeActivity.getEquipInfoCode(activity).setVisibility(View.VISIBLE);
                }
                else {
                    NorbeRiaExchangeActivity.getEquipInfoCode(activity).setVisibility(View.GONE);
                }
            }
            else {
                NorbeRiaExchangeActivity.getEquipTitle(activity).setText(
                        activity.getString(R.string.store_txt_express1));
                NorbeRiaExchangeActivity.getEquipInfo(activity).setText(
                        activity.getString(R.string.store_txt_express4));
                NorbeRiaExchangeActivity.getEquipInfoCode(activity).setVisibility(View.GONE);
            }
        }

    }

}
