/*
 * Merges one server reply for a tag request into the GameTagPresenter's shared state. A reply is
 * dropped when its keyword no longer matches the presenter's, and a null presenter keyword matches
 * only an empty request keyword. On the first page, hot tags are put in front of the list. For a
 * keyword search, the offset advances to iSkip, a full page of 20 means more may follow, the
 * custom tag is removed when the server returns the same text, and the results are appended. The
 * shared list is then reported, while an error code goes to onLoadError.
 */
package app.moment.publish;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.module.sns.model.GameTagsWrapper;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.List;

public class TagLoadCallback extends CacheHolder<GameTagsWrapper> {
    public final GameTagPresenter presenter;
    public final String keyword;
    /**
     * The pull flag of the request, reported back as the listener's isSearch argument.
     */
    public final boolean forceRefresh;

    public TagLoadCallback(GameTagPresenter presenter, RefTracker tracker, String keyword, boolean forceRefresh) {
        super(tracker);
        this.presenter = presenter;
        this.keyword = keyword;
        this.forceRefresh = forceRefresh;

    }

    @Override
    public void onEvent2(int error, GameTagsWrapper result) {

        GameTagPresenter p = presenter;
        if (error == 0) {

            // 防止延迟的回调
            String currentKeyword = p.keyword;
            if (currentKeyword != null) {
                // A search has changed since this request was sent, so this late reply is
                // discarded.
                if (!p.keyword.equals(keyword)) {
                    return;
                }
            } else {
                // The presenter has no keyword, so only replies to empty-keyword requests are
                // accepted.
                if (!TextUtils.isEmpty(keyword)) {
                    return;
                }
            }
            //第1页
            if (p.offset == 0) {
                List<GameTags> hotList = result.hottaglist;
                if (hotList != null && hotList.size() > 0) {
                    // Hot tags go in front of the custom and local tags: a list holding only a
                    // custom "abc" plus hot tags h1 and h2 becomes [h1, h2, abc]; the offset is
                    // checked before the keyword branch changes it.
                    p.tagList.addAll(0, result.hottaglist);
                }
            }

            // Stays true for empty-keyword requests and for empty pages.
            boolean noMore = true;
            if (!TextUtils.isEmpty(keyword)) {
                // 更新偏移量
                p.offset = result.iSkip;
                List<GameTags> list = result.list;
                if (list != null && list.size() > 0) {
                    // 判断是否有更多
                    if (list.size() >= 20) {
                        // The threshold of 20 matches the page size requestTags sends, so a page
                        // of exactly 20 reports more even when nothing remains.
                        noMore = false;
                    }
                    // Case-insensitive match; the custom tag is removed so the typed text does not
                    // appear twice.
                    if (!TextUtils.isEmpty(keyword) && GameTagPresenter.hasTag(keyword, list)) {
                        //如果搜索关键词相同，则移除自定义
                        p.tagList.remove(p.customTag);
                    }
                    for (GameTags gameTags : list) {
                        if (!TextUtils.isEmpty(keyword)) {
                            p.tagList.add(gameTags);
                        } else {
                            if (gameTags.getTagType() == 0) {
                                p.tagList.add(gameTags);
                            }
                        }
                    }
                }
            }

            if (p.listener != null) {
                // The same list instance is passed on each call.
                p.listener.onTagsResult(p.tagList, noMore, forceRefresh);
            }

        } else {
            if (p.listener != null) {
                p.listener.onLoadError(error);
            }
        }
    }
}
