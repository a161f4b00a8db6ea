/*
 * Receives the collection search presenter's results and applies them to CollectionSearchActivity.
 * Tag updates fill the header, and collection lists switch the screen between the result list and
 * the empty view. Comment and like events go to the adapter or are written into the matching
 * moment item. Each adapter-facing method checks the adapter for null first, except
 * onCollectionsAdded, which expects it to exist.
 */
package app.collection.detail;

import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.collection.CollectionSearchActivity;
import com.syvitia.im.core.dao.model.CollectionBean;
import com.syvitia.im.core.dao.model.Moment;

import app.chat.room.ConvertUtil;
import moment.collect.contract.MomentCollectContract;

import java.util.List;

public class CollectionSearchCallback implements MomentCollectContract.MomentTagListener {
    public final CollectionSearchActivity activity;

    public CollectionSearchCallback(CollectionSearchActivity collectionSearchActivity) {
        this.activity = collectionSearchActivity;
    }

    @Override
    public void onTagsUpdated(List<String> tagList) {
        for (String tag : tagList) {
            CollectionSearchActivity.addTagOf(activity, tag);
        }
        // The header is only ever made visible here, never hidden, and an empty tag list leaves it
        // as it is.
        if (tagList.size() > 0) {
            CollectionSearchActivity.getHeadView(activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCollectionsAdded(List<CollectionBean> lists, String url) {
        // A null or empty result hides both the select menu and the list and shows the empty view.
        // It then returns before the adapter is touched.
        if (lists == null || lists.size() == 0) {
            CollectionSearchActivity.getSelectMenu(activity).setVisibility(View.GONE);
            CollectionSearchActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            CollectionSearchActivity.getCollectionList(activity).setVisibility(View.GONE);
            return;
        }
        if (CollectionSearchActivity.getSelectMenu(activity).getVisibility() == View.VISIBLE) {
            CollectionSearchActivity.getSelectMenu(activity).setVisibility(View.GONE);
        }
        CollectionSearchActivity.getCollectionList(activity).setVisibility(View.VISIBLE);
        CollectionSearchActivity.getEmptyView(activity).setVisibility(View.GONE);
        // The url argument becomes the adapter's keyword and is set before the new items are
        // handed over.
        CollectionSearchActivity.getCollectionAdapter(activity).setKeyword(url);
        CollectionSearchActivity.getCollectionAdapter(activity).setItems(lists);
    }

    @Override
    public void onCollectUpdated(int eventId, String url, long eventMomentId, String eventCommentId, boolean eventIsLike) {
        // Events that arrive while no adapter exists are dropped.
        if (CollectionSearchActivity.getCollectionAdapter(activity) == null) {
            return;
        }
        // This passes false, an empty string in the third slot and the comment id last.
        // onCollectRecorded instead passes true, the comment id third and null last.
        CollectionSearchActivity.getCollectionAdapter(activity).updateComment(false, url
                , "", eventIsLike, eventCommentId);
    }

    @Override
    public void onMessage(String message) {
        CollectionSearchActivity.refreshMomentById(activity, message);
    }

    @Override
    public void onRetry() {
        activity.showLoading(false);
        // -1 is Activity.RESULT_OK, so the caller receives an OK result as the screen closes.
        activity.setResult(-1);
        activity.finish();
    }

    @Override
    public void onCollectAdded(int eventId, String url, long eventMomentId, long eventCommentId, long eventIsLike) {
        // Finds the first loaded item of collection type 12 that has a moment whose id matches
        // eventMomentId. It writes the like count and flag into that moment and redraws only that
        // row.
        if (CollectionSearchActivity.getCollectionAdapter(activity) != null && CollectionSearchActivity.getCollectionAdapter(activity).getItemCount() > 0) {
            List<CollectionBean> collectionBeans = CollectionSearchActivity.getCollectionAdapter(activity).getItems();
            for (int i = 0; i < collectionBeans.size(); i++) {
                CollectionBean collectionBean = collectionBeans.get(i);
                if (collectionBean.getICollectionType() == 12 && collectionBean.mMoment != null) {
                    try {
                        Moment momentBean = CollectionSearchActivity.getMomentOf(activity, collectionBean);
                        if (momentBean != null && ConvertUtil.toLong(momentBean.getMomentId()) == eventMomentId) {
                            // The long arguments are narrowed to int: eventCommentId becomes the
                            // like count and eventIsLike the like flag.
                            momentBean.setLikeCount((int) eventCommentId);
                            momentBean.setLikeFlag((int) eventIsLike);
                            // The changed moment is stored back into the bean before updateItemAt,
                            // so the redraw at index i shows the new values.
                            collectionBean.mMoment.setCollectMoment(momentBean);
                            CollectionSearchActivity.getCollectionAdapter(activity).updateItemAt(collectionBean, i, true);
                            // The loop stops at the first match, so later items with the same
                            // moment id stay unchanged.
                            break;
                        }
                    } catch (JsonSyntaxException jsonSyntaxException) {
                        // skip items whose moment data cannot be parsed
                    }
                }
            }
        }
    }

    @Override
    public void onCollectRecorded(int eventId, String url, long eventMomentId, String eventCommentId, boolean eventIsLike) {
        // Same null guard as onCollectUpdated: without an adapter, the event is dropped.
        if (CollectionSearchActivity.getCollectionAdapter(activity) == null) {
            return;
        }
        CollectionSearchActivity.getCollectionAdapter(activity).updateComment(true, url
                , eventCommentId, eventIsLike, null);
    }
}
