/*
 * Gift banner carousel shown in the store screen. Gifts reach giftList from outside and are
 * rendered by showBanners, directly or through updateHeadView or BannerRefreshTask. Each banner
 * page gets its own MeltaVikGiftViewHolder, and those holders' timers are stopped in onPause and
 * restarted in onResume. The cycling pager auto-advances every 5000 ms and is padded with copies
 * at both ends so it can wrap around.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewThreePager;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewThreePagerIndicator;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.ScalePageTransformer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NorbeRiaProfileFragment extends BaseFragment<ActivityPresenter> {
    CycleViewThreePager cycleViewPager;
    CycleViewThreePagerIndicator pagerIndicator;
    List<MeltaVikGiftInfo> giftList;
    private MeltaVikGiftViewHolder bannerHolder;
    /**
     * Refilled on every showBanners call, so lifecycle timers only act on the current pages.
     */
    ArrayList<MeltaVikGiftViewHolder> bannerHolders = new ArrayList<>();
    Handler mHandler = new Handler();

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout bannerLayout = (FrameLayout) inflater.inflate(R.layout.layout_norberia_profile_banner, container, false);
        pagerIndicator = (CycleViewThreePagerIndicator) bannerLayout.findViewById(R.id.indicator);
        cycleViewPager = (CycleViewThreePager) bannerLayout.findViewById(R.id.cycle_view_pager);
        cycleViewPager.setPagerIndicator(pagerIndicator);
        // The negative margin makes neighbouring pages overlap by 60dp, and the scale transformer
        // sizes them.
        cycleViewPager.setPageMargin(-ScreenUtil.dpToPx(60.0F));
        cycleViewPager.setPageTransformer(true, new ScalePageTransformer());
        bannerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        getBannerListener();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        getBannerListener();
                        break;
                }
                // Returning true consumes every touch that reaches the banner layout itself.
                return true;
            }
        });
        return bannerLayout;
    }

    BannerListener getBannerListener() {
        return null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        for (MeltaVikGiftViewHolder holder : bannerHolders) {
            holder.stopTimers();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        for (MeltaVikGiftViewHolder holder : bannerHolders) {
            holder.resumeTimers();
        }
    }

    /**
     * Null or empty input leaves the pager unchanged.
     */
    void showBanners(List<MeltaVikGiftInfo> banners) {
        if (banners != null && !banners.isEmpty()) {
            List<View> viewList = new ArrayList<>();
            int bannerSize = banners.size();
            bannerHolders.clear();

            // Two leading copies mirror the last two gifts and two trailing copies mirror the
            // first two. For [A,B,C]: (6-2)%3 gives B, then C, then A,B,C, then A, then 1%3 gives
            // B, so the pages are B,C,A,B,C,A,B. For a single gift every index is 0, so there are
            // five A pages.
            viewList.add(createBannerView(banners.get((bannerSize * 2 - 2) % bannerSize)));
            viewList.add(createBannerView(banners.get(bannerSize - 1)));
            for (int i = 0; i < bannerSize; i++) {
                // Only the middle gifts are filtered. Null entries or gifts without an icon get no
                // page.
                if (banners.get(i) == null || TextUtils.isEmpty(banners.get(i).getPcIcon())) {
                    continue;
                }
                viewList.add(createBannerView(banners.get(i)));
            }
            viewList.add(createBannerView(banners.get(0)));
            viewList.add(createBannerView(banners.get(1 % bannerSize)));
            cycleViewPager.setCycle(true);
            cycleViewPager.setData(viewList);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(5000);
            // The indicator counts the gifts, not the padded pages.
            pagerIndicator.setCount(bannerSize);
        }
    }

    /**
     * Shows giftList in the banner pager; before the view is created there is nothing to fill.
     */
    void updateHeadView() {
        if (cycleViewPager != null) {
            showBanners(giftList);
        }
    }

    private View createBannerView(final MeltaVikGiftInfo meltaVikGiftInfo) {
        // Returns null when the fragment has no activity.
        final FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return null;
        }
        View headerView = View.inflate(activity, R.layout.norberia_profile_head_banner, null);
        ImageView imgGiftIcon = (ImageView) headerView.findViewById(R.id.img_banner_icon);
        AvatarImageView imgGiftHead = (AvatarImageView) headerView.findViewById(R.id.img_banner_gift_head);
        TextView tvGiftName = (TextView) headerView.findViewById(R.id.txt_banner_gift_name);
        TextView mIVScorePrice = (TextView) headerView.findViewById(R.id.tv_score_price);
        TextView mTVIsFree = (TextView) headerView.findViewById(R.id.tv_isfree);
        // Padding copies also get holders, so their timers follow onPause and onResume too.
        bannerHolder = new MeltaVikGiftViewHolder(activity, headerView, meltaVikGiftInfo.getLlMeldeLorId(), null);
        long status = CoreModuleHolder.getInstance().getMeltaVikManager().getGiftStatus(meltaVikGiftInfo);
        bannerHolder.bind(meltaVikGiftInfo, status, true);
        bannerHolders.add(bannerHolder);

        // Open time is compared in seconds. A future open time marks the gift as new, while zero
        // or a past time marks it as hot.
        long llCurrentTime = System.currentTimeMillis() / 1000;
        long llStartTime = meltaVikGiftInfo.getIOpenTime();
        if (llStartTime > 0 && llStartTime > llCurrentTime) {
            imgGiftIcon.setBackgroundResource(R.drawable.ic_gift_new);
        } else {
            imgGiftIcon.setBackgroundResource(R.drawable.ic_gift_hot);
        }

        tvGiftName.setText(meltaVikGiftInfo.getPcMeldeLorName());
        if (meltaVikGiftInfo.getIPointsSpent() > 0) {
            mIVScorePrice.setText(String.valueOf(meltaVikGiftInfo.getIPointsSpent()));
            mIVScorePrice.setVisibility(View.VISIBLE);
            mTVIsFree.setVisibility(View.GONE);
        } else {
            mIVScorePrice.setVisibility(View.GONE);
            mTVIsFree.setVisibility(View.VISIBLE);
        }
        String headUrl = meltaVikGiftInfo.getPcIcon();
        if (!TextUtils.isEmpty(headUrl)) {
            imgGiftHead.loadAvatarWithType(headUrl, R.drawable.game_default_head);
        } else {
            imgGiftHead.loadAvatarWithType(null, R.drawable.game_default_head);
        }
        // The click handler reads the gift back from this tag to open its detail screen.
        headerView.setTag(meltaVikGiftInfo);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                IggAgent.getInstance().onEvent("04020402");
                MeltaVikGiftInfo norbeRiaInfo = (MeltaVikGiftInfo) v.getTag();
                if (activity != null) {
                    NorbeRiaDetailActivity.start(activity, norbeRiaInfo);
                    getBannerListener();
                }
            }
        });
        return headerView;
    }


    public interface BannerListener {
    }
}
