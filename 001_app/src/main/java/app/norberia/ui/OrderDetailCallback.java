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

/**
 * Fills the exchange screen in record mode from one loaded order.
 */
public class OrderDetailCallback implements OrderDetailPresenter.OrderDetailView {

    public final NorbeRiaExchangeActivity activity;

    public OrderDetailCallback(NorbeRiaExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrderDetailLoaded(int errCode, GetOrderDetailResp resp) {

        activity.showWaitDialog(false);
        // Any nonzero code shows the error toast and closes the screen; the response is not read.
        if (errCode != 0) {
            ErrorMessages.tryShowErrorToast(errCode);
            // 获取失败
            activity.showWaitDialog(false);
            activity.finish();
            return;
        }

        // A zero code with no response leaves the screen as it is, and it stays open.
        if (resp == null) {
            return;
        }
        else {

            activity.setTitle(R.string.store_txt_record);
            // Hidden here and shown again only in the discounted-points branch below.
            NorbeRiaExchangeActivity.getOriginalPriceView(activity).setVisibility(View.GONE);
            NorbeRiaExchangeActivity.getTimeView(activity).setText(
                    activity.getString(R.string.store_txt_timere)
                            + ":  "
                            + DateFormatUtils.formatSeconds(resp.iCreateTime,
                                    NorbeRiaExchangeActivity.dataFormat));
            // An empty image path is passed on as null.
            if (!TextUtils.isEmpty(resp.pcBriefImg)) {
                NorbeRiaExchangeActivity.getAvatarView(activity).setAvatarGame(resp.pcBriefImg);
            }
            else {
                NorbeRiaExchangeActivity.getAvatarView(activity).setAvatarGame(null);
            }
            if (resp.iFaceType == 1) {
                NorbeRiaExchangeActivity.getFaceTypeView(activity).setVisibility(View.VISIBLE);
            }
            else {
                NorbeRiaExchangeActivity.getFaceTypeView(activity).setVisibility(View.GONE);
            }
            // Only a fraction strictly between 0 and 1 counts as a discount, and it is shown as a
            // negative percentage: 0.8 gives round(-100 * 0.2) = -20, shown as "-20%".
            if (resp.fDiscount > 0 && resp.fDiscount < 1) {
                String discount = String
                        .valueOf(Math.round(-100 * (1 - resp.fDiscount)))
                        + "%";
                NorbeRiaExchangeActivity.getDiscountView(activity).setText(discount);
                NorbeRiaExchangeActivity.getDiscountView(activity).setVisibility(View.VISIBLE);
            }
            else {
                NorbeRiaExchangeActivity.getDiscountView(activity).setText("");
                NorbeRiaExchangeActivity.getDiscountView(activity).setVisibility(View.GONE);
            }
            NorbeRiaExchangeActivity.getNameView(activity).setText(resp.pcName);
            NorbeRiaExchangeActivity.getBriefTextView(activity).setText(
                    resp.pcBriefText);
            NorbeRiaExchangeActivity.getAddresseeView(activity).setText(
                    resp.pcAddressee);
            // Discounted points replace the price only when the same discount rule holds, and the
            // list price then shows as the original price. Otherwise the full point price is shown
            // and the original price is cleared.
            if (resp.iDiscountPoints > 0 && resp.fDiscount > 0 && resp.fDiscount < 1) {
                NorbeRiaExchangeActivity.getPointsView(activity).setText(String.valueOf(resp.iDiscountPoints));
                NorbeRiaExchangeActivity.getOriginalPriceView(activity).setText(
                        String.valueOf(resp.iPointPrice));
                NorbeRiaExchangeActivity.getOriginalPriceView(activity).setVisibility(View.VISIBLE);
            }
            else {
                NorbeRiaExchangeActivity.getPointsView(activity).setText(String.valueOf(resp.iPointPrice));
                NorbeRiaExchangeActivity.getOriginalPriceView(activity).setText("");
                NorbeRiaExchangeActivity.getOriginalPriceView(activity).setVisibility(View.GONE);
            }
            NorbeRiaExchangeActivity.getAreaNameView(activity).setText(
                    resp.pcAreaName);
            NorbeRiaExchangeActivity.getAddressDetailView(activity).setText(
                    resp.pcAddressDetail);
            NorbeRiaExchangeActivity.getZipCodeView(activity).setText(resp.pcZipCode);
            NorbeRiaExchangeActivity.getTelephoneView(activity).setText(
                    resp.pcTelephone);
            NorbeRiaExchangeActivity.getRemarkView(activity).setText(
                    resp.pcUserReMark);
            // Hidden by default; only a type-1 commodity in status 1 with delivery information
            // shows it again.
            NorbeRiaExchangeActivity.getVirtualDeliverView(activity).setVisibility(View.GONE);
            // Type 1 has no shipping sections; every other type shows them.
            if (resp.iCommodityType == 1) {
                NorbeRiaExchangeActivity.getShippingLayout(activity).setVisibility(View.GONE);
                NorbeRiaExchangeActivity.getShippingDetailLayout(activity)
                        .setVisibility(View.GONE);
            }
            else {
                NorbeRiaExchangeActivity.getShippingLayout(activity).setVisibility(View.VISIBLE);
                NorbeRiaExchangeActivity.getShippingDetailLayout(activity)
                        .setVisibility(View.VISIBLE);
            }

            if (resp.iOrderStatus == 1) {
                NorbeRiaExchangeActivity.getStatusView(activity).setText(
                        activity.getString(R.string.store_txt_express5));
                NorbeRiaExchangeActivity.getStatusDescView(activity).setText(
                        activity.getString(R.string.store_txt_express6));
                NorbeRiaExchangeActivity.getStatusDescView(activity).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(resp.pcDeliverInformation)) {
                    NorbeRiaExchangeActivity.getDeliverInfoView(activity).setText(
                            resp.pcDeliverInformation);
                    // For type 1 the delivery information replaces the description and uses the
                    // skin's t1 colour; other types use the fixed exchange-address colour from
                    // resources.
                    if (resp.iCommodityType == 1) {
                        NorbeRiaExchangeActivity.getStatusDescView(activity).setVisibility(View.GONE);
                        NorbeRiaExchangeActivity.getStatusView(activity).setText(
                                activity.getString(R.string.store_txt_express3));
                        NorbeRiaExchangeActivity.getVirtualDeliverView(activity).setVisibility(
                                View.VISIBLE);
                        NorbeRiaExchangeActivity.getDeliverInfoView(activity).setTextColor(SkinManager
                                .getInstance().getColor(R.color.t1));
                    }
                    else {
                        NorbeRiaExchangeActivity.getDeliverInfoView(activity).setTextColor(activity
                                .getResources().getColor(R.color.gift_exchange_address_code));
                    }
                    NorbeRiaExchangeActivity.getDeliverInfoView(activity).setVisibility(View.VISIBLE);
                }
                else {
                    NorbeRiaExchangeActivity.getDeliverInfoView(activity).setVisibility(View.GONE);
                }
            }
            else {
                // Any status other than 1 hides the delivery information; the description's
                // visibility is left as it was.
                NorbeRiaExchangeActivity.getStatusView(activity).setText(
                        activity.getString(R.string.store_txt_express1));
                NorbeRiaExchangeActivity.getStatusDescView(activity).setText(
                        activity.getString(R.string.store_txt_express4));
                NorbeRiaExchangeActivity.getDeliverInfoView(activity).setVisibility(View.GONE);
            }
        }

    }

}
