/*
 * Shows the first-level page: a tab strip over a pager, plus an empty-state container used while
 * loading and on errors. onCreateView must run first because it looks up the views that
 * onActivityCreated and ExcellentLoadCallback use. When arguments are present, onActivityCreated
 * reads the news id and the parent and child tag ids and requests tag details. The response goes
 * to ExcellentLoadCallback, which reads and writes this fragment's package-private fields to build
 * one page per top tag. Without arguments, no request is sent and the views stay as inflated.
 */
package com.belrito.newslibrary.ui;

import android.os.Bundle;
import android.support.design.widget.NewTabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.belrito.newslibrary.adapter.BaseFragment2;
import com.belrito.newslibrary.adapter.LoadingHolder;
import com.belrito.newslibrary.bean.PostCallback;
import com.belrito.newslibrary.NewsReadUtils.NewsClickListener;
import com.belrito.newslibrary.bean.TagsDetailResult;
import com.belrito.newslibrary.net.ErrorHandlingTransformer;
import com.belrito.newslibrary.net.NetUtils;
import com.belrito.newslibrary.util.SettingsStore;

/**
 * 一级列表
 */
public class ExcellentFragment extends BaseFragment2 {
    NewTabLayout tabLayout;
    ViewPager viewPager;

    public NewsClickListener newsClickListener;
    String newsId;
    /**
     * Zero when the arguments lack the key, since getLong defaults to 0. ExcellentLoadCallback
     * then replaces it with the first top tag's id.
     */
    long parentTagId;
    /**
     * Passed only to the page whose tag matches parentTagId. It chooses the child tag that page
     * opens on.
     */
    long childTagId;
    RelativeLayout emptyContainer;
    LoadingHolder emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.excellent_fragment, container, false);
        tabLayout = (NewTabLayout) view.findViewById(R.id.tab);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        emptyContainer = (RelativeLayout) view.findViewById(R.id.rl_empty_container);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done before the getArguments() check, so the tabs are styled even when there are no arguments.
        tabLayout.setTabIndicatorWidth(getResources().getDimensionPixelSize(R.dimen.pm_tab_indicator_width));
        // Created before the getArguments() check so ExcellentLoadCallback always finds a non-null emptyView.
        emptyView = new LoadingHolder(emptyContainer);
        if (getArguments() == null) {
            return;
        }

        parentTagId = getArguments().getLong("PARENT_TAG_ID");
        childTagId = getArguments().getLong("CHILD_TAG_ID");
        newsId = getArguments().getString("ID");
        // Also called again from the retry listener that ExcellentLoadCallback installs after a
        // failed load.
        loadTopTags();
    }

    void loadTopTags() {
        // The fourth argument is the server time stored under "PACKAGE_NEWS_READ_" plus the news
        // id, or 0 if none is stored. ExcellentLoadCallback writes that key after each successful
        // load, so later requests send the time of the last success.
        addSubscription(
                NetUtils.getService()
                        .getTagsDetail(newsId, parentTagId, childTagId, SettingsStore.getLong2("PACKAGE_NEWS_READ_" + newsId, 0), new PostCallback(null))
                        .compose(new ErrorHandlingTransformer<TagsDetailResult>())
                        .subscribe(new ExcellentLoadCallback(this))
        );
    }
}
