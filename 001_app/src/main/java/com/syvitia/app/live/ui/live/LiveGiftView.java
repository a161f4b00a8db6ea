/*
 * Hosts the gift picker panel and also feeds incoming gifts into two effect views that are owned
 * elsewhere. Gifts appear in a paged grid. Selecting one through selectListener stores it, enables
 * the present button and shows its description, and the present button hands that gift to
 * GiftCallback.onSendGift. Changing page or hiding the panel drops the selection. showGift picks
 * one of the effect views given by setEffectViews, and showEffect fills it with the sender, the
 * gift and a running combo count.
 */
package com.syvitia.app.live.ui.live;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.live.broadcast.GiftCounter;
import com.syvitia.app.live.ui.live.adapter.GiftGridPagerAdapter;
import com.syvitia.app.live.ui.live.adapter.GiftListAdapter;
import com.syvitia.app.live.ui.live.adapter.GiftPagerAdapter;
import com.syvitia.app.live.ui.live.presenter.model.RecvGiftModel;
import com.syvitia.app.live.ui.widget.GiftEffectNumView;
import com.syvitia.app.live.ui.widget.GiftEffectView;
import com.syvitia.livecore.model.Gifts;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class LiveGiftView extends LinearLayout implements View.OnClickListener {

    /**
     * Implemented by the panel's host. onSendGift receives the gift that is selected when the
     * button is tapped, and onGiftAreaClick fires on clicks on the pager area.
     */
    public interface GiftCallback {

        void onSendGift(Gifts gift);

        void onGiftAreaClick();
    }

    private Context context;

    private RelativeLayout pagerLayout;

    private GiftPagerAdapter giftAdapter;

    private TextView presentButton;
    private TextView giftDescView;

    private ViewPager giftPager;

    private CirclePageIndicator indicator;

    private Gifts selectedGift;

    private RelativeLayout sendLayout;

    private TextView coinView;

    /**
     * Starts empty, so hasGifts is false until setData supplies gifts.
     */
    private List<Gifts> giftList = new ArrayList<Gifts>();
    /**
     * Both effect views come from setEffectViews and must be set before showGift is called.
     */
    private GiftEffectView giftEffectView;
    private GiftEffectView giftEffectView2;

    private GiftCallback callback;

    public LiveGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_live_gift, this);
        pagerLayout = (RelativeLayout) findViewById(R.id.rl_pager);
        presentButton = (TextView) findViewById(R.id.tv_present);
        giftDescView = (TextView) findViewById(R.id.tv_gift_desc);
        sendLayout = (RelativeLayout) findViewById(R.id.rl_sendgift);
        coinView = (TextView) findViewById(R.id.tv_my_coin);
        giftPager = (ViewPager) findViewById(R.id.pager_gift);
        giftPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Any selection is cleared on a page change, so the button stays disabled until a gift
            // on the new page is picked.
            @Override
            public void onPageSelected(int position) {
                giftAdapter.resetSelection();
                presentButton.setEnabled(false);
            }
        });
        // selectListener is a field initializer, which Java runs before this constructor body, so
        // it is already set when passed here.
        giftAdapter = new GiftGridPagerAdapter(context, giftList, selectListener);
        Configuration c = context.getResources().getConfiguration();
        // The grid uses its compact layout in portrait only.
        giftAdapter.setCompact(c.orientation == Configuration.ORIENTATION_PORTRAIT);
        giftPager.setAdapter(giftAdapter);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator_gift);

        indicator.setExtraSpacing(ScreenUtil.dpToPx(3.0F));
        indicator.setViewPager(giftPager);

        presentButton.setOnClickListener(this);
        sendLayout.setOnClickListener(this);
        // The button starts disabled and is enabled only by a selection.
        presentButton.setEnabled(false);

        pagerLayout.setOnClickListener(this);

    }

    public final void show() {

        setVisibility(VISIBLE);
        // Redraws the grid each time the panel is shown.
        giftAdapter.notifyDataSetChanged();

    }

    public final void hide() {

        if (selectedGift != null) {
            giftAdapter.resetSelection();
            presentButton.setEnabled(false);
            giftDescView.setVisibility(GONE);
            selectedGift = null;
        }
        setVisibility(View.GONE);
        // Every hide empties the shared GiftCounter listener list, whether or not a gift was
        // selected.
        GiftCounter.getInstance().listeners.clear();
    }

    GiftListAdapter.OnGiftClickListener selectListener = new GiftListAdapter.OnGiftClickListener() {

        @Override
        public void onGiftSelected(Gifts gift, int position, boolean selected) {
            // Selecting and deselecting both update selectedGift and the button together, so the
            // button is enabled exactly while a gift is stored.
            if (selected) {
                selectedGift = gift;
                presentButton.setEnabled(true);
                if(!TextUtils.isEmpty(gift.desc)) {
                    giftDescView.setVisibility(VISIBLE);
                    giftDescView.setText(gift.desc);
                }else {
                    giftDescView.setVisibility(GONE);
                }
            } else {
                giftDescView.setVisibility(GONE);
                selectedGift = null;
                presentButton.setEnabled(false);
            }

        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.tv_present:
            if (null != callback) {
                callback.onSendGift(selectedGift);
            }
            break;
        case R.id.rl_pager:
            if (null != callback) {
                callback.onGiftAreaClick();
            }
            break;
        default:
            break;
        }
    }

    public final boolean hasGifts() {
        return giftList != null && giftList.size() > 0;
    }

    /**
     * A null or empty list is still stored, so hasGifts turns false, but the adapter keeps
     * whatever list it had before.
     */
    public void setData(List<Gifts> gifts) {

        this.giftList = gifts;
        if (giftList != null && !giftList.isEmpty() && giftAdapter != null) {
            giftAdapter.setList(giftList);
        }
    }

    public final void setLevel(final int lv) {
        if (giftAdapter != null) {
            giftAdapter.setLv(lv);
        }
    }

    /**
     * In portrait two slots are used. A sender already shown in a slot keeps that slot; otherwise
     * an idle (GONE) slot is taken, the first before the second. When both slots show other
     * senders, the second slot's gift moves to the first and the new gift takes the second. Other
     * orientations use only the first slot.
     */
    public final void showGift(final RecvGiftModel gift) {
        int gvisible = this.getResources().getConfiguration().orientation;
        if(gvisible == Configuration.ORIENTATION_PORTRAIT) {
            if(null != giftEffectView.getTemp() && giftEffectView.getTemp().userId == gift.userId) {
                showEffect(giftEffectView, gift);
            }else if(null != giftEffectView2.getTemp() && giftEffectView2.getTemp().userId == gift.userId) {
                showEffect(giftEffectView2, gift);
            }else if(giftEffectView.getVisibility() == GONE) {
                showEffect(giftEffectView, gift);
            }else if(giftEffectView2.getVisibility() == GONE) {
                showEffect(giftEffectView2,gift);
            }else {
                showEffect(giftEffectView, giftEffectView2.getTemp());
                showEffect(giftEffectView2,gift);
            }
        }else {
            if(null != giftEffectView.getTemp() && giftEffectView.getTemp().userId == gift.userId) {
                showEffect(giftEffectView, gift);
            }else {
                showEffect(giftEffectView, gift);
            }
        }
    }

    public final void setCoin(String coin) {

        // A null or empty value leaves the current text.
        if (!TextUtils.isEmpty(coin)) {
            coinView.setText(coin);
        }

    }

    private void showEffect(GiftEffectView effectView, RecvGiftModel gift) {

        // A hidden view is shown fresh: pending runnables are dropped, the show runnable is posted
        // at once and the content runnable 500 ms later. A view that is already showing only
        // cancels its pending hide and stays up with the new gift.
        if(effectView.getVisibility() == GONE) {
            effectView.contentLayout.setVisibility(INVISIBLE);
            effectView.mHandler.removeCallbacks(effectView.showRunnable);
            effectView.mHandler.removeCallbacks(effectView.hideRunnable);
            effectView.mHandler.removeCallbacks(effectView.contentRunnable);
            effectView.mHandler.post(effectView.showRunnable);
            effectView.mHandler.postDelayed(effectView.contentRunnable, 500);
        }else {
            effectView.clearAnimation();
            effectView.isShow = true;
            effectView.mHandler.removeCallbacks(effectView.hideRunnable);
        }

        Context context = this.context;
        effectView.giftModel = gift;
        // A null gift is stored, but the texts, images and count are left unchanged.
        if (gift != null) {
            String imgPrefix = SharedPreferencesUtils.getLiveImgPrefix(context);
            String nickname = gift.userInfo.nickname;
            String giftName = gift.gift.name;
            String avatarUrl = SharedPreferencesUtils.getImgFullUrl(imgPrefix, gift.userInfo.avtar);
            effectView.avatarView.setAvatar(avatarUrl);
            effectView.nameText.setText(nickname);
            effectView.giftNameText.setText(giftName);
            int giftId = gift.gift.id;
            String iconUrl = SharedPreferencesUtils.getImgFullUrl(imgPrefix, gift.gift.icon);
            int fromNum = gift.fromNum;
            int toNum = gift.toNum;
            GiftEffectNumView numView = effectView.numView;
            ImageLoader.getInstance().displayImage(iconUrl, numView.giftImage);
            System.out.println("from:" + fromNum + ",to:" + toNum + "curr:" + numView.shownNum);
            // Continue the running count for the same gift, otherwise start from the sender's number
            if (numView.giftId == giftId) {
                // While the count animates, only toNum changes. Otherwise the count jumps up to
                // fromNum, steps by one, and falls back to fromNum if it passes toNum. With
                // shownNum 3, fromNum 5 and toNum 5, it goes to 5, then 6, then back to 5. With
                // shownNum 3, fromNum 2 and toNum 10, it ends at 4.
                if (!numView.animating) {
                    if (fromNum > numView.shownNum) {
                        numView.shownNum = fromNum;
                    }
                    if (fromNum <= numView.shownNum) {
                        numView.shownNum++;
                    }
                    if (toNum < numView.shownNum) {
                        numView.shownNum = fromNum;
                    }
                }
            } else {
                numView.giftId = giftId;
                numView.shownNum = fromNum;
            }
            numView.toNum = toNum;
            // A zero count is shown as 1.
            if (numView.shownNum == 0) {
                numView.shownNum = 1;
            }
            // The animating flag set here blocks another grow animation and the count changes
            // above until it is cleared.
            if (!numView.animating) {
                numView.animating = true;
                numView.setNumber(numView.shownNum);
                numView.numContainer.clearAnimation();
                numView.numContainer.startAnimation(numView.growAnimation);
            }
        }
    }

    public final void setEffectViews(GiftEffectView giftEffectView1, GiftEffectView giftEffectView2) {

        this.giftEffectView = giftEffectView1;
        this.giftEffectView2 = giftEffectView2;
    }

    public void setCallback(GiftCallback callback) {
        this.callback = callback;
    }

}
