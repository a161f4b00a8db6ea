/*
 * Builds a padded set of banner pages from the owning NewsBanner's item list and starts its
 * cycling pager rotating. The banner inflates each page, then the views go to the pager.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.view.View;

import com.syvitia.android.im.core.model.InformationObject;

import java.util.ArrayList;
import java.util.List;

final class BannerRefreshTask implements Runnable {

    final NewsBanner banner;

    BannerRefreshTask(NewsBanner newsBanner) {
        this.banner = newsBanner;
    }

    @Override
    public final void run() {
        NewsBanner banner1 = this.banner;
        List<InformationObject> infoList = this.banner.infoList;
        if (infoList != null && !infoList.isEmpty()) {
            List<View> views = new ArrayList<View>();
            // Index (size*2-2)%size is size-2, wrapped so that it is never negative: size 3 gives
            // 1, and size 1 gives 0.
            InformationObject info = infoList.get((infoList.size() * 2 - 2) % infoList.size());
            View view = banner1.createBannerView(info);
            views.add(view);
            info = infoList.get(infoList.size() - 1);
            view = banner1.createBannerView(info);
            views.add(view);
            // For three items, the page order is 1,2,0,1,2,0,1. The real items sit between two
            // leading copies and two trailing copies.
            for (int i = 0; i < infoList.size(); i++) {
                info = infoList.get(i);
                view = banner1.createBannerView(info);
                views.add(view);
            }
            info = infoList.get(0);
            view = banner1.createBannerView(info);
            views.add(view);
            // 1%size gives 0 for a single item, so that item is repeated rather than read out of
            // range.
            info = infoList.get(1 % infoList.size());
            view = banner1.createBannerView(info);
            views.add(view);
            banner1.pager.setCycle(true);
            banner1.pager.setData(views);
            banner1.pager.setWheel(true);
            banner1.pager.setTime(5000);
        }
    }
}
