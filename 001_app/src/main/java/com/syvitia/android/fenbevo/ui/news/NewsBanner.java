/*
 * Wraps a CycleViewThreePager that shows news items as pages with a rounded cover image and a
 * title. Clicking a page logs an event and opens the item through NewsRouter. setData stores the
 * item list and builds one page per item. BannerRefreshTask later reads the same infoList and
 * pager to rebuild padded pages. The context must be an Activity, because page clicks cast it.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.widget.cycleviewpager.CycleViewThreePager;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻Banner
 */
public final class NewsBanner {

    /**
     * 新闻列表
     */
    List<InformationObject> infoList;

    /**
     * Created in the constructor and shared with BannerRefreshTask, which sets its data and
     * rotation.
     */
    CycleViewThreePager pager;
    Context mContext;
    /**
     * Handler() binds to the looper of the thread that constructs the banner.
     */
    Handler mHandler = new Handler();

    public final void setVisibility(int visibility) {
        if (pager != null) {
            pager.setVisibility(visibility);
        }
    }

    public NewsBanner(Context context) {
        pager = new CycleViewThreePager(context);
        pager.setPageMargin(-ScreenUtil.dpToPx(25.f));
        // For a 1080px-wide screen at 3px per dp, the margins are 51px each, so width=978 and
        // height=978*9/16+72=550+72=622.
        int width = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(17.f) * 2;
        int height = width * 9 / 16 + ScreenUtil.dpToPx(24.f);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Colour 0 is fully transparent.
        pager.setBackgroundColor(0);
        mContext = context;
    }

    /**
     * Shows one banner page per item (built by createBannerView); an empty list hides the pager.
     */
    public final void setData(List<InformationObject> list) {
        // Only the reference is stored, so later changes to the caller's list are seen by
        // BannerRefreshTask.
        infoList = list;
        List<View> views = new ArrayList<>();
        // A null list throws here. An empty list hands the pager an empty view list.
        for (InformationObject info : list) {
            View view = createBannerView(info);
            // Null views appear only when mContext is null.
            if (view != null) {
                views.add(view);
            }
        }
        pager.setData(views);
    }

    View createBannerView(final InformationObject info) {
        if (mContext == null) {
            return null;
        }
        View view = View.inflate(mContext, R.layout.news_head_banner, null);
        ImageView ivCover = (ImageView) view.findViewById(R.id.iv_banner_round_bg);
        int width = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(17.f) * 2;
        // Same width as in the constructor, but without the extra 24dp that the pager height adds.
        int height = width * 9 / 16;
        ivCover.getLayoutParams().width = width;
        ivCover.getLayoutParams().height = height;
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_news_title);
        // ptCoverList must be non-null. Only the first cover's big image is used.
        if (info.ptCoverList.length > 0) {
            ImageLoader.getInstance().displayImage(info.ptCoverList[0].pcBigImgUrl, ivCover,
                    ImageOptions.getRoundOptions(R.drawable.bg_news_head_bg, ScreenUtil.dpToPx(9.f)));
        } else {
            ImageLoader.getInstance().displayImage(null, ivCover,
                    ImageOptions.getRoundOptions(R.drawable.bg_news_head_bg, ScreenUtil.dpToPx(9.f)));
        }
        tvTitle.setText(info.pcTitle);
        // The item rides on the view so the click handler reads it back from the view itself.
        view.setTag(info);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IggAgent.getInstance().onEvent("06000101");
                InformationObject tag = (InformationObject) v.getTag();
                if (tag != null) {
                    // A context that is not an Activity throws ClassCastException here on click.
                    NewsRouter.open((Activity) mContext, tag.iObjectType, tag.llId);
                }
            }
        });
        return view;
    }
}
