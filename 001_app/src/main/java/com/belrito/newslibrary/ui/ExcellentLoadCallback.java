/*
 * Handles the tag-detail response for ExcellentFragment. A usable response has code 0 and at least
 * one top tag. On such a response the callback records the server time, builds one TagFragment per
 * top tag and connects them to the pager and tab strip. Each tab gets a badge view and a listener
 * that clears the badge when the tab is selected. Any other response installs a retry listener on
 * the empty view and shows an error tip. The choice of tip depends on the code.
 */
package com.belrito.newslibrary.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.belrito.newslibrary.bean.NewsTag;
import com.belrito.newslibrary.bean.RequestResult;
import com.belrito.newslibrary.bean.TagsDetailResult;
import com.belrito.newslibrary.util.SettingsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

final class ExcellentLoadCallback implements Action1<RequestResult<TagsDetailResult>> {
    final ExcellentFragment excellentFragment;

    ExcellentLoadCallback(ExcellentFragment excellentFragment) {
        this.excellentFragment = excellentFragment;
    }

    @Override
    public void call(RequestResult<TagsDetailResult> requestResult) {
        // A code-0 response with a null or empty topTags array also takes the error branch. Its
        // code is not -902, so it shows the server-error tip.
        if (requestResult.code == 0 && requestResult.result != null && requestResult.result.topTags != null && requestResult.result.topTags.length > 0) {
            // apply() writes in the background. This is the key that loadTopTags reads, so the
            // next request sends this server time.
            SettingsStore.getPrefs().edit().putLong("PACKAGE_NEWS_READ_" + excellentFragment.newsId, requestResult.serverTime).apply();
            excellentFragment.emptyContainer.setVisibility(View.GONE);

            // Zero means no parent tag was requested. For example, with top tag ids [5, 8, 9] and
            // parentTagId 0, the first page (id 5) becomes the selected one and itemIndex stays 0.
            if (excellentFragment.parentTagId == 0) {
                excellentFragment.parentTagId = requestResult.result.topTags[0].tagId;
            }

            List<Fragment> tagFragmentData = new ArrayList<>();
            List<NewsTag> tagList = Arrays.asList(requestResult.result.topTags);
            int itemIndex = 0;
            for (int i = 0; i < requestResult.result.topTags.length; i++) {
                NewsTag tag = requestResult.result.topTags[i];
                TagFragment childFragment = new TagFragment();

                Bundle bundle = new Bundle();
                bundle.putString("ID", excellentFragment.newsId);
                bundle.putLong("PARENT_TAG_ID", tag.tagId);
                // Only the matching page gets the child tag id and the whole result as INIT_DATA,
                // so TagFragment can show its child tags without another request. Other pages get
                // neither and fetch their own data. If no tag matches, itemIndex stays 0 and no
                // page receives initial data.
                if (tag.tagId == excellentFragment.parentTagId) {
                    bundle.putLong("CHILD_TAG_ID", excellentFragment.childTagId);
                    bundle.putSerializable("INIT_DATA", requestResult.result);
                    itemIndex = i;
                }
                childFragment.setArguments(bundle);

                tagFragmentData.add(childFragment);
            }

            // The adapter counts pages from tagList. tagList and tagFragmentData were filled in
            // the same order from topTags, so position i gives the same tag in both.
            excellentFragment.viewPager.setAdapter(new TagPagerAdapter(this, excellentFragment.getChildFragmentManager(), tagList, tagFragmentData));
            // The jump is not animated. It is done before setupWithViewPager, so the tab strip is
            // built with this page already current.
            excellentFragment.viewPager.setCurrentItem(itemIndex, false);
            excellentFragment.tabLayout.setupWithViewPager(excellentFragment.viewPager);

            for (int i = 0; i < excellentFragment.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = excellentFragment.tabLayout.getTabAt(i);
                if (tab != null) {
                    // Every tab gets a custom view with a red point; setting it updates the tab.
                    tab.setCustomView(LayoutInflater.from(excellentFragment.tabLayout.getContext()).inflate(R.layout.tab_item_with_badge, null));

                    // The page shown first has no red point. Any other tab shows one only if its
                    // tag has isDot set. topTags[i] lines up with tab i because the tab count
                    // comes from the adapter, whose count is topTags.length.
                    if (itemIndex == i || !requestResult.result.topTags[i].isDot) {
                        tab.getCustomView().findViewById(R.id.iv_red_point).setVisibility(View.GONE);
                    } else {
                        tab.getCustomView().findViewById(R.id.iv_red_point).setVisibility(View.VISIBLE);
                    }
                }
            }

            excellentFragment.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selecting a tab hides its red point, and nothing in this callback shows it
                    // again. The listener then moves the pager to that tab.
                    tab.getCustomView().findViewById(R.id.iv_red_point).setVisibility(View.GONE);
                    excellentFragment.viewPager.setCurrentItem(tab.getPosition());
                }
            });
        } else {
            // The listener removes itself before reloading, so further taps during loading send no
            // extra requests. loadTopTags then delivers its result to a new callback.
            excellentFragment.emptyView.setTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    excellentFragment.emptyView.setTipsClickListener(null);
                    excellentFragment.emptyView.showLoading();
                    excellentFragment.loadTopTags();
                }
            });
            // Code -902 gets the network-error tip. Any other failure gets the server-error tip.
            if (requestResult.code == -902) {
                excellentFragment.emptyView.showTipsById(R.string.pm_empty_network_error);
            } else {
                excellentFragment.emptyView.showTipsById(R.string.pm_empty_server_error);
            }
        }
    }
}
