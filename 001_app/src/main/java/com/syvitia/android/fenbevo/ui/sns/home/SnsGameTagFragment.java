/*
 * Shows the moments of one game tag in a mode chosen by tagType: 1 asks the presenter for hot
 * moments, and any other value asks for tag moments. Each is paged by nextSkip and filtered by
 * languageFilter. bindInflater adds a header with hot and new tabs and a language label; the tabs
 * switch pages through the host's TagListCallback, and the label opens a language picker. Replies
 * come back through onHotMomentLoaded, which refreshes the label and nextSkip before handing
 * moments to updateMomentList, or through onMomentsPageLoaded. Clicks are refused while a pull to
 * refresh runs.
 */
package com.syvitia.android.fenbevo.ui.sns.home;

import app.sns.SnsManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.GameTagBean;
import com.syvitia.im.core.module.sns.model.GameTagHotnessMomentBean;

import com.syvitia.app.framework.util.ToastUtil;
import app.main.client.feature.ui.sns.home.GameTagHeaderSlideListener;
import app.moment.feed.adapter.MomentListAdapter;
import app.main.client.feature.ui.sns.home.callback.TagListCallback;
import app.ui.history.recommend.LanguageSelectDialog;
import app.feed.askobject.GameTagSnsPresenter;
import app.moment.view.MomentTagView;
import app.feed.askobject.SnsPresenter;
import app.moment.view.MomentView;
import com.syvitia.im.core.module.settings.GameReadTracker;
import com.syvitia.util2.ScreenUtil;
import app.util.Logger;

import java.util.List;

public class SnsGameTagFragment extends SnsBaseFragment<GameTagSnsPresenter> implements MomentTagView.TagCallback,
        MomentView.MomentViewCallback, View.OnClickListener {

    /**
     * Read from the extra_gametag_type argument in onCreate, before super.onCreate; 1 selects hot
     * moments.
     */
    public int tagType = 0;
    /**
     * Skip for the next request: reset to 0 by a load with bLoadMore true, and taken from each
     * hot-moment reply.
     */
    public int nextSkip = 0;
    public View headerView;
    public TextView languageTag, hotTab, newTab;

    /**
     * Empty or null shows the label ALL; a value containing a comma gets a plus sign after the
     * label.
     */
    public String languageFilter;
    /**
     * Taken from the presenter's display name in bindInflater and matched against language_key to
     * pick the label.
     */
    public String currentLanguage;

    /**
     * Both height fields are kept even before the header exists, so that bindInflater can apply
     * them later.
     */
    public boolean hasFixedHeight;
    public int fixedHeight;
    /**
     * Last offset given through setScrollOffset; scrollToOffset scrolls by the difference from it.
     */
    public int scrollOffset;
    /**
     * Set only when the host is SnsTagListActivity; the tab clicks in onClick call it.
     */
    public TagListCallback mCallback;

    public static TagListCallback getCallback(SnsGameTagFragment gameTagFragment) {
        return gameTagFragment.mCallback;
    }

    public static int getTagType(SnsGameTagFragment gameTagFragment) {
        return gameTagFragment.tagType;
    }

    @Override
    public int getSourceType() {
        return 5;
    }

    @Override
    public int requestMoments(String momentStartId, boolean bLoadMore) {
        if (bLoadMore) {
            nextSkip = 0;
        }
        if (tagType == 1) {
            return getPresenter().countHotMoments(nextSkip, languageFilter, gametagId, gametagUsername, gameId);
        } else {
            return getPresenter().countTagMoments(nextSkip, languageFilter, gametagId, gametagUsername, gameId);
        }
    }

    /**
     * The listener is removed around scrollBy so that it is not called for this scroll. Example:
     * scrollOffset 120 and offset 200 scroll down by 80 px.
     */
    public void scrollToOffset(int offset) {
        momentList.removeOnScrollListener(scrollListener);
        momentList.scrollBy(0, offset - scrollOffset);
        momentList.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPtrInitialized() {
        wrapperAdapter.addFooterView(createPlaceholderView(getContext()));
    }

    @Override
    public void initExtraViews() {

    }

    public void setEmptyViewTopPadding(int padding) {
        getEmptyView().setPadding(0, padding, 0, 0);
    }

    public void setScrollOffset(int offset) {
        this.scrollOffset = offset;
    }

    @Override
    public GameTagSnsPresenter createPresenter() {
        return new GameTagSnsPresenter(this, this);
    }

    @Override
    public SnsPresenter getMomentPresenter() {
        return getPresenter();
    }

    public final void initHeaderListener() {
        ptrFrame.getHeader().setOnSlideListener(new GameTagHeaderSlideListener(this));
    }

    @Override
    public void onHotMomentLoaded(GameTagHotnessMomentBean gameTagHotnessMomentBean, boolean hasMore, boolean isRefresh, String language) {
        // Replies that arrive after the adapter or activity is gone are ignored.
        if (momentAdapter == null || getSafeActivity() == null) {
            return;
        }
        languageFilter = language;
        // The label comes from currentLanguage, not from the filter. The loop finds
        // currentLanguage in language_key and shows CN at index 1, TW at index 2, the
        // language_value entry at index 3, and the key itself at any other index; with no match,
        // currentLanguage is shown as is.
        if (!TextUtils.isEmpty(languageFilter)) {
            String[] languageNames = getResources().getStringArray(R.array.language_value);
            String[] languageKeys = getResources().getStringArray(R.array.language_key);
            String languageName = currentLanguage;
            int index = 0;
            for (String key : languageKeys) {
                if (key.equals(currentLanguage)) {
                    languageName = key;
                    if (index == 1) {
                        languageName = "CN";
                    } else if (index == 2) {
                        languageName = "TW";
                    } else if (index == 3) {
                        languageName = languageNames[index];
                    }
                    break;
                }
                index++;
            }
            // A filter that holds a comma, so more than one language, adds + to the label.
            if (languageFilter.contains(",")) {
                languageTag.setText(languageName + "+");
            } else {
                languageTag.setText(languageName);
            }
        } else {
            languageTag.setText("ALL");
        }

        if (gameTagHotnessMomentBean != null) {
            // The reply's nextSkip drives the following request.
            nextSkip = (int) gameTagHotnessMomentBean.nextSkip;
            GameTagBean.Content gameTag = SnsManager.pickLocalizedTag(gameTagHotnessMomentBean.tTagJson);
            // Only an SnsTagListActivity host receives the tag JSON and the localized tag.
            if (getSafeActivity() != null && getSafeActivity() instanceof SnsTagListActivity) {
                ((SnsTagListActivity) getSafeActivity()).setTagContent(gameTagHotnessMomentBean.tTagJson, gameTag);
            }
            updateMomentList(gameTagHotnessMomentBean.moments, isRefresh, hasMore);
        } else {
            // A null reply goes to refreshFromFirstPage.
            refreshFromFirstPage();
        }
    }

    @Override
    public void onTagTypeChanged(int errorCode) {
        if (momentAdapter != null && getSafeActivity() != null) {
            refreshFromFirstPage();
        }
    }

    /**
     * Clears the list and ends the pull to refresh only while nextSkip is 0. It then shows error
     * -1 in the footer if items remain, or lets finishRefresh show the empty state.
     */
    public final void refreshFromFirstPage() {
        if (nextSkip == 0) {
            momentAdapter.clear();
            ptrFrame.refreshComplete();
        }
        if (momentAdapter.getItemCount() > 0) {
            showLoadMoreError(-1);
        } else {
            finishRefresh();
        }
        hideLoading();
    }

    @Override
    public void onMomentsPageLoaded(List<Moment> momentList, boolean newContentList_IsRefresh, boolean hasMore,
                                    long iRet, int from) {
        if (this.getSafeActivity() == null) {
            return;
        }
        Logger.d("SnsCommonFragment", "iRet" + iRet + ",newContentList_isRefresh:" + newContentList_IsRefresh
                + ",hasMore:" + hasMore + ",momentList:" + (momentList == null ? 0 : momentList.size()));

        // With iRet 0 a refresh is prepended and a later page appended, both followed by
        // onPostFinished; a nonzero iRet only appends.
        if (iRet == 0) {
            if (newContentList_IsRefresh) {
                momentAdapter.prependMoments(momentList);
            } else {
                momentAdapter.appendMoments(momentList);
            }
            onPostFinished();
        } else {
            momentAdapter.appendMoments(momentList);
        }


        onRefreshFinished(hasMore);
        hideLoading();
    }

    @Override
    public void createAdapter() {
        // The adapter gets flagTab and the current language from GameReadTracker.
        momentAdapter = new MomentListAdapter(getActivity(), flagTab, GameReadTracker.getLanguage(), false);
    }

    @Override
    public void bindInflater(LayoutInflater inflater) {
        // The header is inflated with momentList for its layout params but not attached, then
        // added through wrapperAdapter.
        headerView = inflater.inflate(R.layout.item_sns_game_tag_moment, momentList, false);

        hotTab = (TextView) headerView.findViewById(R.id.filter_hot_tv);
        newTab = (TextView) headerView.findViewById(R.id.filter_new_tv);
        languageTag = (TextView) headerView.findViewById(R.id.txt_filtered_game_language_tag);
        languageTag.setAllCaps(true);
        hotTab.setOnClickListener(this);
        newTab.setOnClickListener(this);

        wrapperAdapter.addHeaderView(headerView);
        // Hot starts selected; setTabSelection changes this later.
        hotTab.setSelected(true);
        languageTag.setOnClickListener(this);
        // currentLanguage has to be set here, before the label below is built from it.
        currentLanguage = getMomentPresenter().getDisplayName();
        // Applies any height stored before the header existed.
        setFilterHeight(this.hasFixedHeight, this.fixedHeight);
        initHeaderListener();

        TextView refreshTitle = (TextView) ptrFrame.findViewById(R.id.tv_ptr_header_title);
        refreshTitle.setTextColor(Color.WHITE);

        // Same label rule as in onHotMomentLoaded, so the header shows the stored filter as soon
        // as it is built.
        if (!TextUtils.isEmpty(languageFilter)) {
            String[] languageNames = getResources().getStringArray(R.array.language_value);
            String[] languageKeys = getResources().getStringArray(R.array.language_key);
            int index = 0;
            String languageName = currentLanguage;
            for (String key :
                    languageKeys) {
                if (key.equals(currentLanguage)) {
                    languageName = key;

                    if (index == 1) {
                        languageName = "CN";
                    } else if (index == 2) {
                        languageName = "TW";
                    } else if (index == 3) {
                        languageName = languageNames[index];
                    }

                    break;
                }
                index++;
            }

            if (languageFilter.contains(",")) {
                languageTag.setText(languageName + "+");
            } else {
                languageTag.setText(languageName);
            }
        } else {
            languageTag.setText("ALL");
        }

    }

    /**
     * Unlike onMomentsPageLoaded, a refresh here also calls notifyMomentsChanged after prepending.
     */
    public final void updateMomentList(List<Moment> momentList, boolean newContentList_IsRefresh, boolean hasMore) {
        if (newContentList_IsRefresh) {
            momentAdapter.prependMoments(momentList);
            momentAdapter.notifyMomentsChanged();
            onPostFinished();
        } else {
            momentAdapter.appendMoments(momentList);
        }
        // Receives hasMore.
        onRefreshFinished(hasMore);
        hideLoading();
    }

    public void setFilterHeight(boolean hasFixedHeight, int fixedHeight) {
        this.hasFixedHeight = hasFixedHeight;
        this.fixedHeight = fixedHeight;
        // Before bindInflater there is no header, and the values are only stored; when not fixed,
        // the height is 50 dp converted to pixels.
        if (headerView == null) {
            return;
        }
        if (hasFixedHeight) {
            headerView.getLayoutParams().height = fixedHeight;
        } else {
            headerView.getLayoutParams().height = ScreenUtil.dpToPx(50.0F);
        }
    }

    /**
     * Needs bindInflater to have run, since both tabs come from the header.
     */
    public void setTabSelection(boolean isHot, boolean isNew) {
        hotTab.setSelected(isHot);
        newTab.setSelected(isNew);
    }

    //语言筛选
    public final void showLanguagePicker() {
        // While a pull to refresh runs, the picker is refused with a toast.
        if (ptrFrame.isRefreshing()) {
            ToastUtil.showToast(R.string.msg_operating);
            return;
        }
        // On confirm, the chosen languages replace languageFilter and
        // onUserVisibilityChanged(true) is called.
        new LanguageSelectDialog(getSafeActivity(), languageFilter, currentLanguage, languages -> {
            languageFilter = languages;
            onUserVisibilityChanged(true);
        });
    }


    @Override
    public void showEmptyView() {
        setEmptyText(R.string.custom_listview_txt_nomore);
    }

    @Override
    public void finishRefresh() {
        // An empty adapter shows the empty state and sets the load-more state to false with empty
        // text; otherwise the empty state is hidden.
        if (momentAdapter.getItemCount() == 0) {
            showEmptyState();
            updateLoadMoreState(false, "");
        } else {
            hideEmptyState();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other hosts leave mCallback null.
        if (context instanceof SnsTagListActivity) {
            mCallback = (TagListCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tagType is read before super.onCreate, so it is in place for anything that runs there.
        Bundle bundle = getArguments();
        if (null != bundle) {
            tagType = bundle.getInt("extra_gametag_type");
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (ptrFrame.isRefreshing()) {
            ToastUtil.showToast(R.string.msg_operating);
            return;
        }
        if (v.getId() == R.id.txt_filtered_game_language_tag) {
            showLanguagePicker();
        } else if (v.getId() == R.id.filter_hot_tv) {
            // The hot tab selects page 1 of the host and the new tab page 0.
            mCallback.setCurrentItem(1);
        } else if (v.getId() == R.id.filter_new_tv) {
            mCallback.setCurrentItem(0);
        }
    }

    /**
     * A moment just posted from the tag screen (SnsTagListHotLoader): shown at the top of this page
     * when it carries the page's tag.
     */
    public void onMomentLoaded(Moment moment, boolean matchesTag) {
        // The true flag is passed on to addRepostedMoment.
        if (moment != null && matchesTag) {
            addRepostedMoment(moment, true);
        }
    }
}
