/*
 * Shows one top-tag page: it picks a child tag and displays that child's ChildTagFragment in the
 * tag_news_content container. Tag data comes either from INIT_DATA, passed by
 * ExcellentLoadCallback for the page shown first, or from loadTags. loadTags hands its result to
 * TagLoadCallback, which stores it in tagsDetail and calls showChildTags. tagsDetail, childTagId
 * and tagFragments are instance fields, so a later onActivityCreated on the same instance reuses
 * them instead of starting over.
 */
package com.belrito.newslibrary.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.belrito.newslibrary.adapter.BaseFragment2;
import com.belrito.newslibrary.adapter.LoadingHolder;
import com.belrito.newslibrary.bean.NewsTag;
import com.belrito.newslibrary.bean.PostCallback;
import com.belrito.newslibrary.bean.TagsDetailResult;
import com.belrito.newslibrary.net.ErrorHandlingTransformer;
import com.belrito.newslibrary.net.NetUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 二级分类
 */
public class TagFragment extends BaseFragment2 {
    /**
     * Selected top-level tag; only ever read from getArguments(), never chosen here.
     */
    private long parentTagId;
    private String newsId;

    /**
     * Created in onActivityCreated only while child pages have not been built yet. showChildTags
     * and TagLoadCallback use it for tips and retries.
     */
    LoadingHolder emptyView;
    private RelativeLayout emptyContainer;

    /**
     * Comes from INIT_DATA or from TagLoadCallback. It must be non-null with a non-null childTags
     * array when showChildTags runs.
     */
    TagsDetailResult tagsDetail;
    /**
     * Zero until it is read from the arguments or defaulted to the first child tag.
     */
    long childTagId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tag_fragment, container, false);
        emptyContainer = (RelativeLayout) view.findViewById(R.id.rl_empty_container);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() == null) {
            return;
        }

        parentTagId = getArguments().getLong("PARENT_TAG_ID");
        newsId = getArguments().getString("ID");

        // A non-null map means the child pages were built on an earlier pass, so only the freshly
        // inflated empty container is hidden.
        if (tagFragments == null) {
            emptyView = new LoadingHolder(emptyContainer);
            // tagsDetail can already be set while tagFragments is still null when an earlier load
            // returned no child tags. The same data is then shown again, with the same empty tip.
            if (tagsDetail == null) {
                // Only the page selected first receives CHILD_TAG_ID. Every other page reads 0
                // here, and showChildTags later picks its first child tag.
                childTagId = getArguments().getLong("CHILD_TAG_ID");
                tagsDetail = (TagsDetailResult) getArguments().getSerializable("INIT_DATA");

                if (tagsDetail == null) {
                    // With no initial data, fetch the tags. The empty container keeps showing
                    // until TagLoadCallback responds.
                    loadTags();
                } else {
                    showChildTags();
                }
            } else {
                showChildTags();
            }

        } else {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    Map<Long, Fragment> tagFragments;

    void showChildTags() {
        if (tagsDetail.childTags.length > 0) {
            emptyContainer.setVisibility(View.GONE);
            // For example, with child tag ids [21, 22] and childTagId 0, childTagId becomes 21 and
            // that child is the one displayed.
            if (childTagId == 0 && tagsDetail.childTags.length > 0) {
                childTagId = tagsDetail.childTags[0].tagId;
            }

            // The map is keyed by tag id, so if two child tags share an id, the later fragment
            // replaces the earlier one.
            tagFragments = new HashMap<>();

            for (NewsTag childTag : tagsDetail.childTags) {
                ChildTagFragment childFragment = new ChildTagFragment();

                Bundle bundle = new Bundle();
                bundle.putLong("PARENT_TAG_ID", parentTagId);
                bundle.putLong("CHILD_TAG_ID", childTag.tagId);
                bundle.putString("ID", newsId);
                // Every child receives the whole result and the selected child id, not just its
                // own tag.
                bundle.putSerializable("PAGER_DATA", tagsDetail);
                bundle.putLong("PAGER_TAG_ID", childTagId);
                childFragment.setArguments(bundle);

                tagFragments.put(childTag.tagId, childFragment);
            }

            // Only the selected child is attached; the rest remain in the map.
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the risk that the change is lost if state is restored.
            getChildFragmentManager().beginTransaction().replace(R.id.tag_news_content, tagFragments.get(childTagId)).commitAllowingStateLoss();
        } else {
            emptyView.setTipsClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyView.setTipsClickListener(null);
                    emptyView.showLoading();
                    loadTags();
                }
            });
            // A successful response with no child tags shows the empty-result tip. Tapping it
            // retries loadTags.
            emptyView.showTipsById(R.string.pm_empty_success_empty);
        }
    }

    /**
     * The time argument is always 0 here, unlike ExcellentFragment's request, which sends the
     * stored server time.
     */
    void loadTags() {
        addSubscription(
                NetUtils.getService()
                        .getTagsDetail(newsId, parentTagId, childTagId, 0, new PostCallback(null))
                        .compose(new ErrorHandlingTransformer<TagsDetailResult>())
                        .subscribe(new TagLoadCallback(this))
        );
    }
}
