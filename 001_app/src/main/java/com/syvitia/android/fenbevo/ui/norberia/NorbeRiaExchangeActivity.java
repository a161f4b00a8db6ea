/*
 * Shows the detail of one exchanged gift order. onCreate reads a gift id and a commodity id from
 * the launching intent, binds every view in initViews, and then asks the presenter to load the
 * order while a waiting state is shown. The presenter is built with an OrderDetailCallback that
 * wraps this activity. The static accessors at the end return each bound view to any code holding
 * an activity reference, so those views are usable only after initViews has run. Callers start the
 * screen through launch or open, which set exactly the two extras onCreate reads.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.meltavik.OrderDetailPresenterImpl;
import app.norberia.ui.ExchangeCodeClickListener;
import app.norberia.ui.OrderDetailCallback;
import app.norberia.ui.widget.OrderDetailPresenter;

public class NorbeRiaExchangeActivity extends BaseSkinActivity<OrderDetailPresenter> implements View.OnClickListener {
    /**
     * Date-time pattern with minute precision, e.g. a value shown as year-month-day hour:minute.
     */
    public static String dataFormat="yyyy-MM-dd HH:mm";
    /**
     * Set from the intent in onCreate. giftId is null and giftCommodityId is 0 when the extra is
     * absent, and both are passed unchanged to loadOrderDetail.
     */
    public String giftId;
    public long giftCommodityId;

    public ScrollView contentContainer;
    public TextView emptyView4;
    public AvatarImageView exchangeHead;
    public TextView exchangeTime;
    public GlideImageView highGiftVip;
    public TextView highGiftPercent;
    public TextView exchangeGiftName;
    public TextView exchangeGiftContent;
    public TextView exchangeGiftPrice;
    public TextView equipTitle;
    public TextView equipInfo;
    public TextView oldGiftPrice;
    public TextView exchangeUserName;
    public TextView equipInfoCodeCopy;

    public TextView userAddress;
    public TextView userDetailAddress;
    public TextView userCode;
    public TextView userPhone;
    public TextView userRemark;
      public GlideImageView userAddressLine;
    public LinearLayout userAddressLayout;
    public TextView equipInfoCode;

    /**
     * Must run after onCreate has read giftId and giftCommodityId. showWaiting comes first so the
     * waiting state is up before the presenter request starts.
     */
    public final void loadExchangeData() {
        showWaiting(true);
        getPresenter().loadOrderDetail(giftId, giftCommodityId);
    }

    public final void initViews() {
        setTitle(R.string.store_txt_mygiftcard);
        setBackFinish();
         // An absent extra defaults to false. open never puts this extra, so any screen it starts
         // shows the content container and hides the empty view.
         boolean gift_empty = getIntent().getBooleanExtra("gift_empty", false);
        contentContainer = (ScrollView) findViewById(R.id.fl_container);
        emptyView4 = (TextView) findViewById(R.id.tv_empty);
        exchangeHead = (AvatarImageView) findViewById(R.id.iv_gift_exchange_head);
        exchangeTime = (TextView) findViewById(R.id.txt_exchange_time);

        highGiftVip = (GlideImageView) findViewById(R.id.img_high_gift_vip);
        highGiftPercent = (TextView) findViewById(R.id.txt_high_gift_percent);

        exchangeGiftName = (TextView) findViewById(R.id.txt_exchange_gift_name);
        exchangeGiftContent = (TextView) findViewById(R.id.txt_exchange_gift_content);
        exchangeGiftPrice = (TextView) findViewById(R.id.txt_exchange_gift_price);
        equipTitle = (TextView) findViewById(R.id.txt_equip_title);
        equipInfo = (TextView) findViewById(R.id.txt_equip_info);
        oldGiftPrice = (TextView) findViewById(R.id.txt_old_gift_price);
        // OR-ing keeps the TextView's existing paint flags and adds strike-through, so the old
        // price renders crossed out.
        oldGiftPrice.setPaintFlags(oldGiftPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        exchangeUserName = (TextView) findViewById(R.id.txt_exchange_user_name);
        equipInfoCodeCopy = (TextView) findViewById(R.id.txt_equip_info_code_copy);
        userAddress = (TextView) findViewById(R.id.txt_user_address);
        userDetailAddress = (TextView) findViewById(R.id.txt_user_detail_address);
        userCode = (TextView) findViewById(R.id.txt_user_code);
        userPhone = (TextView) findViewById(R.id.txt_user_phone);
        userRemark = (TextView) findViewById(R.id.txt_user_remark);
        userAddressLine= (GlideImageView) findViewById(R.id.img_user_address_line);
        userAddressLayout= (LinearLayout) findViewById(R.id.layout_user_address);
        equipInfoCode= (TextView) findViewById(R.id.txt_equip_info_code);
        // After this branch exactly one of the empty view and the content container is visible.
        if (gift_empty){
            emptyView4.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }else {
            emptyView4.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        }

        // The copy listener receives the activity, through which it can reach the bound views.
        equipInfoCodeCopy.setOnClickListener(new ExchangeCodeClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
          default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there searches it.
        // The extras are read before loadExchangeData, which sends them.
        setContentView(R.layout.activity_norberia_exchange_detail);
        giftId = getIntent().getStringExtra("gift_id");
        giftCommodityId = getIntent().getLongExtra("gift_commoid", 0);
        initViews();
        loadExchangeData();
    }

    /**
     * Same as open; both build the same intent.
     */
    public static void launch(Context context, String giftId, long giftCommodityId){
        open(context,giftId,giftCommodityId);
    }

    public static void open(Context context, String giftId, long giftCommodityId) {
        // Only gift_id and gift_commoid are set, the two extras onCreate reads.
        Intent i = new Intent(context, NorbeRiaExchangeActivity.class).putExtra("gift_id", giftId).putExtra("gift_commoid", giftCommodityId);
        context.startActivity(i);
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        // Results of the order request come back through the callback, which holds this activity.
        return new OrderDetailPresenterImpl(new OrderDetailCallback(this));
    }

    /**
     * The static accessors from here on return the view fields as they are, and each is null until
     * initViews has bound it.
     */
    public static TextView getEquipInfoCode(NorbeRiaExchangeActivity activity) {
        return activity.equipInfoCode;
    }

    public static TextView getOldGiftPrice(NorbeRiaExchangeActivity activity) {
        return activity.oldGiftPrice;
    }

    public static TextView getExchangeGiftPrice(NorbeRiaExchangeActivity activity) {
        return activity.exchangeGiftPrice;
    }

   public static TextView getUserAddress(NorbeRiaExchangeActivity activity) {
        return activity.userAddress;
    }

    public static TextView getUserDetailAddress(NorbeRiaExchangeActivity activity) {
        return activity.userDetailAddress;
    }

    public static TextView getUserCode(NorbeRiaExchangeActivity activity) {
        return activity.userCode;
    }

    public static TextView getUserPhone(NorbeRiaExchangeActivity activity) {
        return activity.userPhone;
    }

    public static TextView getUserRemark(NorbeRiaExchangeActivity activity) {
        return activity.userRemark;
    }

    public static TextView getEquipInfoCodeCopy(NorbeRiaExchangeActivity activity) {
        return activity.equipInfoCodeCopy;
    }

    public static GlideImageView getUserAddressLine(NorbeRiaExchangeActivity activity) {
        return activity.userAddressLine;
    }

    public static LinearLayout getUserAddressLayout(NorbeRiaExchangeActivity activity) {
        return activity.userAddressLayout;
    }

    public static TextView getEquipTitle(NorbeRiaExchangeActivity activity) {
        return activity.equipTitle;
    }

    public static TextView getEquipInfo(NorbeRiaExchangeActivity activity) {
        return activity.equipInfo;
    }

    public static TextView getExchangeTime(NorbeRiaExchangeActivity activity) {
        return activity.exchangeTime;
    }

    public static AvatarImageView getExchangeHead(NorbeRiaExchangeActivity activity) {
        return activity.exchangeHead;
    }

    public static GlideImageView getHighGiftVip(NorbeRiaExchangeActivity activity) {
        return activity.highGiftVip;
    }

    public static TextView getHighGiftPercent(NorbeRiaExchangeActivity activity) {
        return activity.highGiftPercent;
    }

    public static TextView getExchangeGiftName(NorbeRiaExchangeActivity activity) {
        return activity.exchangeGiftName;
    }

    public static TextView getExchangeGiftContent(NorbeRiaExchangeActivity activity) {
        return activity.exchangeGiftContent;
    }

    public static TextView getExchangeUserName(NorbeRiaExchangeActivity activity) {
        return activity.exchangeUserName;
    }

}
