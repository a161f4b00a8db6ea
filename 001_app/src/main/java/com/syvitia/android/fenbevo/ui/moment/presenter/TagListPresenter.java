/*
 * Builds the list of game topic tags for picking or searching. refresh first fills it from up to
 * 10 stored in-use tags, then asks the server for pages of 20, adding each page to the same tags
 * list and reporting it to a TagListener. The paging offset in skip and the search text in keyword
 * are shared by refresh, loadTags and the server callback, and a response is applied only while
 * keyword still equals the query it was sent for. A fixed placeholder tag is removed from the list
 * when a search returns a tag whose content equals the query.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.GameTagsDao;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.sns.model.GameTagsWrapper;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 主题标签列表数据管理。
 * </pre>
 */
public final class TagListPresenter extends PresenterDelegate {

    /**
     * Server paging offset: it is sent with each search and replaced by iSkip from each applied
     * response; 0 marks the first page, the only one that also receives hot tags.
     */
    public long skip = 0;
    /**
     * Search text that a response's query must match for it to be applied; refresh resets it to an
     * empty string.
     */
    public String keyword;
    public TagListener listener;
    /**
     * Shared result list, passed to the listener itself on each update rather than copied.
     */
    public List<GameTags> tags = new ArrayList<GameTags>(1);
    public GameTags placeholderTag = new GameTags();

    public TagListPresenter(TagListener listener) {
        this.listener = listener;

        placeholderTag.setTagId("0");
        placeholderTag.setTagType(-1);
    }

    /**
     * With isTagsEnough false the list is rebuilt: the offset goes back to 0, and stored tags are
     * loaded and reported with isEnd false. With true, the current list and offset are kept and
     * only a server page is requested.
     */
    public void refresh(boolean isTagsEnough) {
        if (!isTagsEnough) {
            skip = 0;
            tags.clear();

            if (listener != null) {
                // Up to 10 tags with Isuse 1, newest Time first; this query runs on the calling
                // thread.
                List<GameTags> gameTags = CoreModuleHolder.getInstance().getSnsModule().getGameTagsDao()
                        .queryBuilder()
                        .where(GameTagsDao.Properties.Isuse.eq(1))
                        .orderDesc(GameTagsDao.Properties.Time)
                        .limit(10)
                        .build().list();
                if (gameTags != null && gameTags.size() > 0) {
                    String lang = MingleConfig.getLanguageOrDefault();
                    JsonParser parser = new JsonParser();
                    for (GameTags gameTag : gameTags) {
                        // Each tag keeps its raw JSON in pContentJson and gets the text for the
                        // configured language from the content array; a tag whose JSON fails to
                        // parse or lacks that array is dropped by the empty catch.
                        try {
                            gameTag.pContentJson = gameTag.getTagContent();
                            gameTag.setTagContent(SnsModule.pickLocalizedContent(
                                    parser.parse(gameTag.getTagContent()).getAsJsonObject().get("content").getAsJsonArray(), lang));
                            tags.add(gameTag);
                        } catch (Exception e) {
                        }
                    }
                }
                listener.onTagsLoaded(tags, false, false);
            }
        }

        keyword = "";
        // The server request goes out only when isReadyToUse(false) is true, and always with an
        // empty query.
        if (isReadyToUse(false)) {
            loadTags("", 20, isTagsEnough);
        }
    }

    public void loadTags(final String query, final int limit, final boolean isTagsEnough) {
        // The page size sent is fixed at 20, and the offset is the current skip.
        CoreModuleHolder.getInstance().getSnsModule().searchGameTags(query, skip, 20, 0, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int error, Object result) {
                GameTagsWrapper data = (GameTagsWrapper) result;
                if (error == 0) {
                    // A response for an older query is ignored once keyword has changed; a null
                    // keyword accepts only an empty query.
                    if (keyword != null ? keyword.equals(query) : TextUtils.isEmpty(query)) {
                        // Hot tags go in front of the list only when the offset is still 0, that
                        // is, on the first page.
                        if (skip == 0 && data.hottaglist != null && data.hottaglist.size() > 0) {
                            tags.addAll(0, data.hottaglist);
                        }
                        skip = data.iSkip;
                        List<GameTags> gameTags = data.list;
                        if (gameTags != null && gameTags.size() > 0) {
                            if (!TextUtils.isEmpty(query)) {
                                boolean isExisted = false;
                                for (GameTags gameTag : gameTags) {
                                    if (gameTag == null) {
                                        continue;
                                    }
                                    // The query is compared to each returned tag's content,
                                    // ignoring case; a single match removes the placeholder from
                                    // the list.
                                    if (query.equalsIgnoreCase(gameTag.getTagContent())) {
                                        isExisted = true;
                                        break;
                                    }
                                }
                                if (isExisted) {
                                    tags.remove(placeholderTag);
                                }
                            }

                            for (GameTags gameTag : gameTags) {
                                // Null tags and tags of type 0 are skipped.
                                if (gameTag != null && gameTag.getTagType() != 0) {
                                    tags.add(gameTag);
                                }
                            }
                        }

                        if (listener != null) {
                            // isEnd compares the new offset with the total: iSkip 40 of totalCount
                            // 45 gives false, and iSkip 45 gives true.
                            listener.onTagsLoaded(tags, data.iSkip >= data.totalCount, isTagsEnough);
                        }
                    }
                } else {
                    if (listener != null) {
                        // On a nonzero error the list and the offset stay as they were, and only
                        // the code is reported.
                        listener.onLoadFailed(error);
                    }
                }
            }
        });
    }

    public interface TagListener {
        void onTagsLoaded(List<GameTags> tags, boolean isEnd, boolean isTagsEnough);

        void onLoadFailed(int errCode);
    }
}
