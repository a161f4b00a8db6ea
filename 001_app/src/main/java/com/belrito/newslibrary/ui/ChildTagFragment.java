/*
 * Shows the news list for one child tag inside a parent tag fragment, with a header of selectable
 * child-tag chips. onActivityCreated reads the tag ids and an optional preloaded page from the
 * arguments. If that page is present, it builds the dividers and chips, installs the header made
 * in onCreateView, and either shows the preloaded news or fetches them. showLoadEnd does every
 * network fetch, for first load, retry and load-more alike. It keeps the paging token in callback
 * so each request continues from the last successful one.
 */
package com.belrito.newslibrary.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;

import com.android.igg.widget.FlowLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.syvitia.android.pelvobex.R;
import com.belrito.newslibrary.adapter.BaseListFragment;
import com.belrito.newslibrary.adapter.BaseRecyclerAdapter;
import com.belrito.newslibrary.bean.News;
import com.belrito.newslibrary.bean.NewsTag;
import com.belrito.newslibrary.bean.Pager;
import com.belrito.newslibrary.bean.PostCallback;
import com.belrito.newslibrary.bean.RequestResult;
import com.belrito.newslibrary.bean.TagsDetailResult;
import com.belrito.newslibrary.net.ErrorHandlingTransformer;
import com.belrito.newslibrary.net.NetUtils;

import java.io.Serializable;

import rx.functions.Action1;

public class ChildTagFragment extends BaseListFragment<News> {
    private String requestId;
    private long parentTagId;
    private long childTagId;

    /**
     * Preloaded page passed in the arguments; it holds the child tag list, the news for pagerTagId
     * and their paging token. When it is null, onActivityCreated does nothing beyond reading the
     * ids, so no header, dividers or news are set up.
     */
    private TagsDetailResult tagsDetail;

    private View headerView;
    private FlowLayout tagsLayout;
    /**
     * Tag id the preloaded news belong to; only when it equals childTagId are those news shown
     * without a request.
     */
    private long pagerTagId;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        updateRefreshState(false);
        if (getArguments() != null) {
            requestId = getArguments().getString("ID");
            parentTagId = getArguments().getLong("PARENT_TAG_ID");
            childTagId = getArguments().getLong("CHILD_TAG_ID");

            tagsDetail = (TagsDetailResult) getArguments().getSerializable("PAGER_DATA");
            pagerTagId = getArguments().getLong("PAGER_TAG_ID");

            if (tagsDetail != null) {
                recyclerView.setVerticalScrollBarEnabled(true);
                // ColorDrawable has no intrinsic size, and DividerItemDecoration sizes each line
                // from the drawable's intrinsic height, so the override supplies the thickness
                // from a dimension resource.
                final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.pm_main_diver_color)){
                    @Override
                    public final int getIntrinsicHeight() {
                        return getResources().getDimensionPixelSize(R.dimen.pm_diver_line);
                    }
                });
                recyclerView.addItemDecoration(dividerItemDecoration);

                final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
                for (final NewsTag tag : tagsDetail.childTags) {
                    // Inflated against tagsLayout only for its layout params (attach false) and
                    // added below; tagsLayout is already set because onCreateView runs before this
                    // callback.
                    final CheckedTextView textView = (CheckedTextView) layoutInflater.inflate(R.layout.subtitle_tags, tagsLayout, false);
                    // The chip for this fragment's own tag is shown checked and gets no listener,
                    // so tapping it does nothing.
                    if (tag.tagId == childTagId) {
                        textView.setChecked(true);
                    } else {
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                // Resets this list to the top before the parent swaps its content.
                                recyclerView.scrollToPosition(0);
                                // switch the parent's content to the fragment of the chosen tag
                                TagFragment tagFragment = (TagFragment) getParentFragment();
                                long tagId = tag.tagId;
                                // childTagId changes only when the parent keeps a tagFragments
                                // map. If the map has no fragment for the tag, the id still
                                // changes but the content stays as it is.
                                if (tagFragment.tagFragments != null) {
                                    tagFragment.childTagId = tagId;
                                    Fragment fragment = tagFragment.tagFragments.get(tagId);
                                    if (fragment != null) {
                                        tagFragment.getChildFragmentManager().beginTransaction().replace(R.id.tag_news_content, fragment).commit();
                                    }
                                }
                            }
                        });
                    }
                    textView.setText(tag.tagName);
                    tagsLayout.addView(textView);
                }


                // install the header view and refresh the list when it changed
                if (adapter.headerView != headerView) {
                    adapter.headerView = headerView;
                    if (headerView == null) {
                        adapter.notifyItemRemoved(0);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                // dataLoaded comes from the base class; when it is set the list keeps its current
                // items. Example: with childTagId 12 and pagerTagId 12 the preloaded news are
                // shown and their token stored; with childTagId 15 the news are requested from the
                // network.
                if (!dataLoaded) {
                    if (childTagId != pagerTagId) {
                        showLoadEnd();
                    } else {
                        if (tagsDetail.news != null && tagsDetail.news.length > 0) {
                            // Keeps the preloaded page's token so the first load-more asks for the
                            // page after these news.
                            callback = tagsDetail.callback;
                            adapter.addItemArray(tagsDetail.news);
                        } else {
                            // An empty preloaded page shows the empty-success footer instead of
                            // sending a request.
                            showFooterMessage(true, emptySuccessText);
                        }
                    }

                }

            }

        }

    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        // Anonymous NewsAdapter that binds each row as usual and then paints it with the main
        // background color.
        NewsAdapter adapter = new NewsAdapter() {
            @Override
            public final void bindItem(Serializable item, RecyclerView.ViewHolder holder, int position) {
                super.bindItem(item, holder, position);
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.pm_background_color));
            }
        };
        // Turns the header row on here; the header view itself is attached later in
        // onActivityCreated.
        adapter.showHeader = true;
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, Object data) {
                // Only News items are forwarded, with their title and source URL.
                if (data instanceof News) {
                    // The cast assumes this fragment sits in a fragment that sits in an
                    // ExcellentFragment. With no newsClickListener the click is dropped.
                    ExcellentFragment excellentFragment = (ExcellentFragment) getParentFragment().getParentFragment();
                    if (excellentFragment.newsClickListener != null) {
                        excellentFragment.newsClickListener.onClick(((News) data).title, ((News) data).sourceUrl);
                    }
                }
            }
        });
        return adapter;
    }

    /**
     * Paging token from the last successful page. It is null until the preloaded page or a
     * response sets it, and it is sent with every request through PostCallback.
     */
    private String callback;

    private void showLoadEnd() {
        // 0L is passed as it stands; the response goes through ErrorHandlingTransformer, and only
        // the next-value handler is subscribed.
        NetUtils.getService().requestNews(requestId, parentTagId, childTagId, 0L, new PostCallback(callback)).compose(new ErrorHandlingTransformer<TagsDetailResult>()).subscribe(new Action1() {
            @Override
            public final void call(Object data) {
                // changeToPager converts the response for the key news, and handleResult from the
                // base class updates the list from it.
                RequestResult result = ((RequestResult) data).changeToPager("news");
                handleResult(result);
                // The token advances only on code 0 with a result, so after a failure a retry asks
                // for the same page again.
                if (result.code == 0 && result.result != null) {
                    callback = ((Pager) result.result).callback;
                }
            }
        });
    }

    @Override
    public final void onRetry() {
        // Retry and load-more send the same request; which page comes back depends only on the
        // stored token.
        showLoadEnd();
    }

    @Override
    public final void onLoadMore() {
        showLoadEnd();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header is inflated before super so that tagsLayout is ready for onActivityCreated;
        // it is not attached to the container here.
        headerView = inflater.inflate(R.layout.child_tag_header, container, false);
        tagsLayout = (FlowLayout) headerView.findViewById(R.id.fl_sub_tags);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
