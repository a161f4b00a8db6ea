/*
 * Feeds a list view with moment rows. It holds the moments list, picks one of three row layouts
 * for each entry, binds it, and passes user actions out through MomentActionListener. Callers
 * change the list through the add, replace, remove and mark methods, and each of them ends in
 * notifyDataSetChanged so the list redraws. Ordinary rows and rows with status 13 or 15 get their
 * text from bindMomentHolder and the rest from MomentViewBinder.bindMoment. A synthetic row with
 * status 999 carries the top gamer list into a horizontal GameRecommendAdapter. Built text spans
 * are kept in contentCache under string keys, so a recycled row can skip rebuilding them, and the
 * binder's callbacks are routed back into this adapter and its listener.
 */
package com.syvitia.android.fenbevo.moment.adapter;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.adapter.GameRecommendAdapter;
import com.syvitia.android.fenbevo.moment.holder.MomentCommentsHolder;
import com.syvitia.android.fenbevo.moment.holder.MomentViewBinder;
import com.syvitia.android.fenbevo.moment.holder.ReferMomentViewHolder;
import com.syvitia.android.fenbevo.moment.holder.ShareMomentViewHolder;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.moment.presenter.PostCheckTask;
import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.PaintDividerDecoration;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.dao.model.MomentVideo;
import com.syvitia.im.core.module.sns.SnsAttributeStore;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the content text, quoted text and extend area of every row;
 * onClick tells them apart by view id.
 */
public final class MomentAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Shared with the binder, each GameRecommendAdapter and PostCheckTask; when it is null, a
     * resend skips both the background check and the local status change.
     */
    private MomentPresenter momentDataManager;
    private final LayoutInflater inflater;
    /**
     * Public and final, so callers can read it, but any change made to it directly does not call
     * notifyDataSetChanged; the methods of this adapter change it and redraw together.
     */
    public final List<Moment> moments;
    final Context mContext;
    private MomentViewBinder momentViewBinder;

    /**
     * Receives row actions and is assigned by the owner after construction. Most paths check it
     * for null, but onMomentAction and onCommentAction call it directly.
     */
    public MomentActionListener actionListener;
    private String currentUserId;
    /**
     * Stays null when MomentPresenter.getAccount returns no account. It is compared with a
     * moment's user name to hide divergeView, to choose the owner label on the read more button,
     * and to restrict findMomentInList to the user's own moments.
     */
    String currentUserName;

    /**
     * Holds built content spans and the read_more and cut_line options for each row key;
     * bindMomentHolder shows how the keys are formed.
     */
    SnsAttributeStore contentCache = new SnsAttributeStore();
    /**
     * Replaced each time getView inflates a recommendation row, so it refers to the adapter of the
     * most recently created recommendation view; it is null until the first one.
     */
    public GameRecommendAdapter recommendAdapter;
    /**
     * Set by setTopGamers and read by insertTopGamerItem; getView also overwrites it with the list
     * carried by the recommendation moment it binds.
     */
    public List<TopGamer> topGamers;

    /**
     * The account is read once here, so currentUserName does not follow later account changes. The
     * binder gets a Handler made with the no-argument constructor, which binds to the calling
     * thread's Looper, so the adapter has to be built on a thread that has one, normally the main
     * thread.
     */
    public MomentAdapter(Context context, int showHeaderFlag, MomentPresenter dataManager, String currentUserId) {
        mContext = context;
        this.momentDataManager = dataManager;
        this.currentUserId = currentUserId;
        AccountInfo account = MomentPresenter.getAccount();
        if (account != null) {
            currentUserName = account.getUserName();
        }
        momentViewBinder = new MomentViewBinder(mContext, showHeaderFlag, momentDataManager, new Handler(), false);
        moments = new ArrayList<>();
        this.contentCache.entries.clear();
        inflater = LayoutInflater.from(context);

        // Routes every callback of the binder either to actionListener or to a change in this
        // adapter's list.
        momentViewBinder.actionListener = new MomentViewBinder.MomentItemListener() {

            @Override
            public void onMomentAction(Moment moment, int position) {
                // Only a non-null moment is passed on, with its media list and the position the
                // binder gives. actionListener is used here without a null check, so it must be
                // assigned before rows can be tapped.
                if (moment != null) {
                    actionListener.onMediaClick(moment.getMomentId(), moment.getUserName(),
                            moment.medias, position, MomentUtils.isMomentRemovable(moment));
                }
            }

            @Override
            public boolean onMediaAction(MomentMedia media) {
                if (actionListener != null) {

                }
                return false;
            }

            @Override
            public void onMediaOpenAction(MomentMedia media) {
                if (actionListener != null) {
                    actionListener.onMediaPreview(media);
                }
            }

            @Override
            public void onContentClick(Moment moment, View view) {
                if (actionListener != null) {

                }
            }

            @Override
            public void onVideoAction(MomentVideo video) {
                if (actionListener != null) {

                }
            }

            @Override
            public boolean onMomentMenuRequest(Moment moment) {
                if (actionListener != null) {

                    return false;
                }
                return false;
            }

            @Override
            public boolean onLongPressAction(Moment moment) {
                if (actionListener != null) {

                    return false;
                }
                return false;
            }

            @Override
            public void onMomentExtend(Moment enclosure) {
                if (actionListener != null) {

                }
            }

            @Override
            public void onMomentUpdated(Moment moment) {
                // The list entry is left as it is and only the rows are drawn again.
                notifyDataSetChanged();
            }

            @Override
            public void onCommentAction(boolean openForward, String momentId, boolean focus) {
                // The comment button opens the detail from its comment part: onViewMoreClick gets
                // true as its last argument whatever the arguments here are.
                actionListener.onViewMoreClick(false, momentId, true);
            }

            @Override
            public void onForwardAction(Moment moment) {
                if(actionListener!=null){
                    actionListener.onMomentRepost(moment);
                }
            }

            @Override
            public void onDeleteAction(String momentId) {
                // The argument is matched against client ids. The local removal only happens when
                // MomentUtils.isMomentRemovable allows it, but the listener is told about the id
                // either way.
                removeLocalMoment(momentId);
                if (actionListener != null) {
                    actionListener.onMomentRemoved(momentId);
                }
            }

            @Override
            public void onResendAction(Moment moment) {
                if (moment == null) {
                    return;
                }
                if (momentDataManager != null) {
                    // The check runs on a bolts background thread and is not awaited: markRePosted
                    // changes the row's status right away, before the task finishes.
                    Task.callInBackground(new PostCheckTask(momentDataManager, moment.getClientId()));
                    markRePosted(moment.getClientId());
                }
                if (actionListener != null) {

                }
            }

            // The binder already changed the moment's translation, like or award; the rows are
            // drawn again so they show it.
            @Override
            public void onTranslateAction(Moment moment) {
                notifyDataSetChanged();
            }

            @Override
            public void onLikeAction(Moment moment, View view) {
                notifyDataSetChanged();
            }

            @Override
            public void onShareAction(Moment moment) {
                notifyDataSetChanged();
            }

            @Override
            public boolean onHtmlLongPressAction(Moment moment) {
                return false;
            }
        };
    }

    /**
     * After this, every row rebuilds its text spans and measures its lines again on its next bind.
     */
    public void clearContentCache() {
        contentCache.entries.clear();
    }

    @Override
    public int getCount() {
        return moments.size();
    }

    /**
     * An index outside 0..size-1 gives null instead of throwing. getItemViewType and getView still
     * call methods on the result, so they rely on the list view passing valid positions.
     */
    public Moment getMoment(int position) {
        if (position < 0 || position >= moments.size()) {
            return null;
        } else {
            return moments.get(position);
        }
    }

    @Override
    public Object getItem(int position) {
        return getMoment(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed
        // above.
        return position;
    }

    /**
     * Appends without checking for duplicates; a null argument throws from addAll.
     */
    public void addMoments(List<Moment> moments) {
        this.moments.addAll(moments);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the single recommendation row. The old status-999 row is dropped, and a new one
     * holding topGamers is placed fourth, or last when the list is short. With 10 moments it goes
     * to index 3; with 2 it is appended at index 2. orgMomentSize is taken before the old row is
     * removed, so 4 entries including an old recommendation row become 3 moments plus the new row
     * at index 3, the end. An empty list gets no row, but both adapters are still notified.
     */
    public void insertTopGamerItem() {
        if(moments.size() > 0) {
            int orgMomentSize = moments.size();
            //去除多余的Item
            for(Moment moment :moments) {
                if(moment.getStatus() == 999) {
                    // Only the first status-999 entry is removed. The break right after the
                    // removal keeps the for-each iterator from stepping over a changed list, which
                    // would throw ConcurrentModificationException.
                    moments.remove(moment);
                    break;
                }
            }

            //插入热门列表
            if(topGamers!=null && topGamers.size()>0){
                Moment recomemnd = new Moment();
                recomemnd.atTopGamerList = topGamers;
                recomemnd.setStatus(999);
                // 当限定要显示的数量大于现在朋友圈的数量，则加node到最后
                if (3 >= orgMomentSize) {
                    moments.add(recomemnd);
                } else {
                    moments.add(3, recomemnd);
                }
            }
        }
        if(recommendAdapter!=null){
            recommendAdapter.notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }


    /**
     * clear on the list does not notify; the single notifyDataSetChanged comes from addMoments.
     */
    public void setMoments(List<Moment> moments) {
        this.moments.clear();
        addMoments(moments);
    }

    /**
     * Leaves contentCache untouched, so cached text is reused if the same moments come back.
     */
    public void clear() {
        moments.clear();
        notifyDataSetChanged();
    }

    /**
     * removeAll matches entries by Moment.equals; an empty argument skips the redraw.
     */
    public void removeMoments(List<Moment> moments) {
        if (!moments.isEmpty()) {
            this.moments.removeAll(moments);
            notifyDataSetChanged();
        }
    }


    /*
    删除clientId一样的item
     */
    public int removeMomentsByClientId(String clientId) {
        // Collects every moment with the given client id first, then removes them in one call, so
        // the list does not change during the index loop. Returns how many were found, and 0 for a
        // null or empty id.
        int size = 0;
        if (!TextUtils.isEmpty(clientId)) {
            List<Moment> needRemoveMoments = new ArrayList<>();

            int count = getCount();
            for (int i = 0; i < count; i++) {
                Moment moment = getMoment(i);
                if(clientId.equals(moment.getClientId())){
                    needRemoveMoments.add(moment);
                }
            }
            size = needRemoveMoments.size();
            removeMoments(needRemoveMoments);
        }
        return size;
    }

    /**
     * Swaps in new display URLs for the media of the first moment whose id matches. The URLs are
     * applied by index only when their count equals the media count: 3 URLs for 3 media are
     * applied, while 2 URLs for 3 media change nothing. Empty entries keep that media's old URL.
     * The rows redraw only when some URL changed or forcelyRefresh is true.
     */
    public void updateMomentImages( String momentId, String [] urls,boolean forcelyRefresh){
        if(!TextUtils.isEmpty(momentId) && (urls != null) && (urls.length > 0) ) {

            List<MomentMedia> medias = null;
            if(!TextUtils.isEmpty(momentId)){
                int count = moments.size();
                for(int i = 0; i < count; i++){
                    Moment moment = moments.get(i);
                    if(momentId.equals(moment.getMomentId())){
                        medias = moment.medias;
                        break;
                    }
                }
            }

               if((medias != null) && (medias.size() > 0) && (urls.length ==  medias.size())) {
                   boolean needRefresh = false;
                   for (int i = 0; i < urls.length; i++) {
                        String url =  urls[i];
                        MomentMedia media = medias.get(i);

                        if(!TextUtils.isEmpty(url) && !url.equals(media.imgShowUrl)) {
                            media.imgShowUrl = url;
                            needRefresh = true;
                        }
                   }

                   if(needRefresh ||forcelyRefresh) {
                       notifyDataSetChanged();
                   }
               }
        }
    }

    /**
     * Only stores the list and refreshes the recommendation adapter; the status-999 row already in
     * moments keeps its old list until insertTopGamerItem runs again.
     */
    public void setTopGamers(List<TopGamer> topGamers){
        this.topGamers=topGamers;
        if(recommendAdapter!=null){
            recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the first entry with the same client id by the given moment and redraws. A moment
     * without a client id, or one with no match, changes nothing.
     */
    public void replaceMoment(Moment moment) {
        if (moment == null || TextUtils.isEmpty(moment.getClientId())) {
            return;
        }
        String clientId = moment.getClientId();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            Moment item = moments.get(i);
            if (item != null && clientId.equals(item.getClientId())) {
                // 沿用列表中原有的本地图片路径
                if (item.medias != null && item.medias.size() > 0 && moment.medias != null
                        && moment.medias.size() == item.medias.size()) {
                    // Media are paired by index, and only when the counts are equal. With 3 old
                    // and 3 new media, new media k takes old media k's file path; with 3 and 2, no
                    // path is copied.
                    for (int k = 0; k < moment.medias.size(); k++) {
                        moment.medias.get(k).setFilePath(item.medias.get(k).getFilePath());
                    }
                }
                moments.set(i, moment);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Status 13 with the media count set to 0.
     */
    public void markSendFailed(String clientId) {
        updateMomentStatus(clientId, 13, 0);
    }

    /**
     * Same status as markSendFailed, but it stores the given media count on the moment.
     */
    public void markSendFailedWithMediaCount(String clientId, int mediaCount) {
        updateMomentStatus(clientId, 13, mediaCount);
    }

    /**
     * Updates the first moment whose client id matches and whose status differs; a match already
     * at the target status is skipped and the search goes on. The timestamp is set in seconds
     * since the epoch, and the media count is overwritten even when the caller passes 0. clientId
     * must not be null, since equals is called on it.
     */
    private void updateMomentStatus(String clientId, int status, int mediaCount) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            Moment moment = getMoment(i);
            if (clientId.equals(moment.getClientId()) && moment.getStatus() != status) {
                moment.setStatus(status);
                moment.setTimestamp(System.currentTimeMillis() / 1000);
                moment.setMediaCount(mediaCount);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns true only when a moment was changed. An empty id, no matching client id, or every
     * match already at status 11 gives false. The changed moment gets the current time in seconds
     * and isJustRePost set to true.
     */
    public boolean markRePosted(String clientId) {
        if (!TextUtils.isEmpty(clientId)) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                Moment moment = moments.get(i);
                if (clientId.equals(moment.getClientId()) && moment.getStatus()!=11) {
                    moment.setTimestamp(System.currentTimeMillis() / 1000);
                    moment.setStatus(11);
                    moment.isJustRePost = true;
                    notifyDataSetChanged();
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Drops the first moment with this server id, and also the cache entry whose key is that id
     * followed by "0".
     */
    public void removeMomentById(String momentId) {
        if (!TextUtils.isEmpty(momentId)) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                Moment item = moments.get(i);
                if(momentId.equals(item.getMomentId())){
                    moments.remove(i);
                    contentCache.removeEntry((item.getMomentId()+ "0"));
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Deletes only a moment that MomentUtils.isMomentRemovable accepts. The first removable match
     * is removed, and any later matches stay.
     */
    public void removeLocalMoment(String clientId) {
        if (!TextUtils.isEmpty(clientId)) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                Moment moment = moments.get(i);
                if(clientId.equals(moment.getClientId())){
                    if(MomentUtils.isMomentRemovable(moment)){
                        moments.remove(i);
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns an empty string for an empty list. Otherwise it returns the last entry's id, which
     * is the recommendation row's id when that row was appended at the end.
     */
    public String getLastMomentId() {
        String id = "";
        if (moments.size() > 0) {
            Moment lastMoment = getMoment(moments.size() - 1);
            id = lastMoment.getMomentId();
        }
        return id;
    }

    /**
     * Each moment in the list with a non-zero tempStatus has that status applied to the local
     * moment with the same client id, through updateMomentStatus, which also resets its media
     * count to 0 and its timestamp.
     */
    public void updateTempStatus(List<Moment> tempStatusList) {
        if (tempStatusList == null || tempStatusList.isEmpty()) {
            return;
        }
        int count = tempStatusList.size();
        for (int i = 0; i < count; i++) {
            Moment moment = tempStatusList.get(i);
            if (moment.tempStatus != 0) {
                updateMomentStatus(moment.getClientId(), moment.tempStatus, 0);
            }
        }
    }

    /**
     * Each server moment replaces, at the same position, the local pending moment of the user with
     * the same client id; server moments without such a match are not added. The rows redraw once
     * at the end, even if nothing matched.
     */
    public void replaceMomentsFromServer(List<Moment> moments) {
        if (moments == null || moments.isEmpty()) {
            return;
        }
       int count=moments.size();
        for(int i=0;i<count;i++) {
            Moment moment = moments.get(i);
            int index = findMomentInList(moment.getClientId());
            if (index != -1) {
                this.moments.set(index, moment);
            }
        }
        notifyDataSetChanged();
    }

    /***
     * 查找本地列表中clientId相同的、自己发的待处理动态
     */
    private int findMomentInList(String serverClientId) {
        // Only entries posted by currentUserName and accepted by isMomentRemovable are candidates,
        // and an empty client id on either side never matches. getUserName() has equals called on
        // it for every entry, so each moment in the list needs a non-null user name.
        int foundIndex = -1;
        int count = moments.size();
        for (int i = 0; i < count; i++) {
            Moment moment = moments.get(i);
            if(moment.getUserName().equals(currentUserName)){
                if(MomentUtils.isMomentRemovable(moment)) {
                    String removableClientId = moment.getClientId();
                    if (!TextUtils.isEmpty(removableClientId) && !TextUtils.isEmpty(serverClientId)
                            && removableClientId.equals(serverClientId)) {
                        foundIndex = i;
                        break;
                    }
                }
            }

        }
        return foundIndex;
    }

    /**
     * Replaces the entry with the same server id but keeps the old entry's translation text and
     * its shown and in-progress flags, so a refreshed moment keeps a translation the user had
     * opened.
     */
    public void updateMoment(Moment moment) {
        if (moment == null || mContext == null) {
            return;
        }
        int index = indexOfMoment(moment);
        if (index != -1) {
            Moment oldMoment = getMoment(index);
            moment.setTranslation(oldMoment.getTranslation(), oldMoment.isTranslationShow(), oldMoment.isTranslationIng());
            moments.set(index, moment);
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the translation result on the first moment with this id. When isShow is false, a
     * toast follows: the network error text when the device is offline, and the translation
     * failure text otherwise.
     */
    public void showTranslation(boolean isShow, String momentId, String translation) {
        if (!TextUtils.isEmpty(momentId)) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                Moment item = getMoment(i);
                if (momentId.equals(item.getMomentId())) {
                    item.setTranslation(translation, isShow, false);
                    if (!isShow) {
                        if (!DeviceUtil.isNetworkConnected(mContext)) {
                            ToastUtil.showToast(R.string.network_tips_error);
                        } else {
                            ToastUtil.showToast(R.string.message_chat_msg_transfai);
                        }
                    }
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 返回与参数moment对应的index
     */
    public int indexOfMoment(Moment moment) {
        // Matches by server moment id. An empty id on either side never matches, so a moment with
        // no id yet gives -1; the argument itself must not be null.
        int size = -1;
        String aMomentId = moment.getMomentId();
        for (int i = 0; i < moments.size(); i++) {
            Moment oldMoment = moments.get(i);
            String oldMomentId = oldMoment.getMomentId();
            if (!TextUtils.isEmpty(oldMomentId) && !TextUtils.isEmpty(aMomentId)
                    && oldMomentId.equals(aMomentId)) {
                size = i;
                break;
            }
        }
        return size;
    }

    /**
     * Padding of the quoted-moment box, converted from dp once when the class loads; the small
     * value is used only for the top edge.
     */
    private static final int REFER_PADDING_LARGE = ScreenUtil.dpToPx(7.0f);

    private static final int REFER_PADDING_SMALL = ScreenUtil.dpToPx(5.0f);

    /**
     * Returns three row kinds: 0 for ordinary moments, 1 for status 13 or 15, and 2 for the
     * recommendation row with status 999. The values must stay within 0..getViewTypeCount()-1 for
     * the list view's recycling.
     */
    @Override
    public int getItemViewType(int position) {
        Moment moment = getMoment(position);
        int m_status = moment.getStatus();
        //异常状态
        if (m_status == 13 || m_status == 15) {
            return 1;
        }else if(m_status == 999){
            return 2;
        }
        return 0;
    }

    /**
     * Must equal the number of values getItemViewType can return. The list view keeps one recycle
     * pool per type, so a convertView passed to getView always has the layout of the requested
     * type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Inflates and tags a view only when no recycled one is given, then binds it by type; the bind
     * step reads the holder back from the view's tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Moment moment = getMoment(position);
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type){
                case 1:
                    convertView = inflater.inflate(R.layout.item_moment_fail, parent, false);
                    // The holder is later passed to bindMomentHolder, which takes a
                    // ReferMomentViewHolder, so it is that type with the resend, delete and
                    // failure-text views added here.
                    ShareMomentViewHolder shareHolder = new ShareMomentViewHolder();
                    shareHolder.bindViews(convertView);
                    shareHolder.shareImage = (ImageView) convertView
                            .findViewById(R.id.btn_resend);
                    shareHolder.shareIcon = (ImageView) convertView
                            .findViewById(R.id.btn_delete_orange);
                    shareHolder.shareTitle = (TextView) convertView
                            .findViewById(R.id.fail_txt);
                    convertView.setTag(shareHolder);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.item_moment_recommend, parent, false);
                    MomentCommentsHolder commentsHolder = new MomentCommentsHolder();
                    commentsHolder.countText = (TextView) convertView.findViewById(R.id.tv_title);
                    commentsHolder.commentsList = (WrapRecyclerView) convertView.findViewById(R.id.lv_recommend_list);

                    LinearLayoutManager layoutManager = new LinearLayoutManager(convertView.getContext());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    commentsHolder.commentsList.setLayoutManager(layoutManager);
                    // Each inflated recommendation view gets its own GameRecommendAdapter, stored
                    // in the field in place of any earlier one.
                    recommendAdapter = new GameRecommendAdapter(convertView.getContext(), momentDataManager);
                    recommendAdapter.setDisplayFlags(true, true);
                    commentsHolder.commentsList.addItemDecoration(new PaintDividerDecoration(convertView.getContext(),
                            LinearLayoutManager.VERTICAL, ScreenUtil.dpToPx(10.0f),
                            convertView.getContext().getResources().getColor(R.color.skin_color_moment_item_bg)));
                    commentsHolder.commentsList.setAdapter(recommendAdapter);

                    convertView.setTag(commentsHolder);
                    break;
                case 0:
                default:
                    convertView = createMomentView(parent);
                    break;
            }
        }
        switch (type){
            case 1:
                ShareMomentViewHolder failHolder = (ShareMomentViewHolder) convertView.getTag();
                bindMomentHolder(failHolder, moment, position);
                // Failed rows get the same text binding as ordinary rows, then the binder with
                // true as its last flag; ordinary rows pass false in bindMomentView.
                momentViewBinder.bindMoment(moment, failHolder, true);
                break;
            case 2:
                MomentCommentsHolder tag = (MomentCommentsHolder) convertView.getTag();
                // The adapter's items are replaced with this row's list on each bind; with no
                // gamers, the title and the list are hidden.
                if(moment!=null && moment.atTopGamerList!=null && moment.atTopGamerList.size()>0){
                    tag.countText.setVisibility(View.VISIBLE);
                    tag.commentsList.setVisibility(View.VISIBLE);
                    if(recommendAdapter!=null){
                        topGamers = moment.atTopGamerList;
                        recommendAdapter.clear();
                        recommendAdapter.addItems(topGamers);
                        recommendAdapter.notifyDataSetChanged();
                    }
                }else{
                    tag.countText.setVisibility(View.GONE);
                    tag.commentsList.setVisibility(View.GONE);
                }
                // The listener is set again on every bind. A tap logs an analytics event and opens
                // the explain page in BrowserWebActivity.
                tag.countText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IGGAgent.getInstance().onEvent("03010008");
                        BrowserWebActivity.start(mContext, mContext.getString(R.string.discover_celebrity_txt_title), GameMastActivity.getExplainUrl(), true, false);
                    }
                });
                break;
            case 0:
            default:
                bindMomentView(convertView, moment, position);
                break;
        }
        return convertView;
    }

    /**
     * The holder finds its views once here and is read back from the tag on every later bind of
     * this row.
     */
    private View createMomentView(ViewGroup parent) {
        View newView = inflater.inflate(R.layout.item_moment, parent, false);
        ReferMomentViewHolder newHolder = new ReferMomentViewHolder();
        newHolder.bindViews(newView);
        newView.setTag(newHolder);
        return newView;
    }

    /**
     * Fills in the text parts of a row. Visibility is reset first, because a recycled view still
     * shows the state of the moment it last held. The content text is built once for each cache
     * key and then cached, and the quoted moment is built the same way under its own key when the
     * post has a refer id. Tags, this adapter as click listener and the binder's long-click menu
     * are set last. A null moment only hides readsMore.
     */
    private void bindMomentHolder(final ReferMomentViewHolder holder, final Moment moment, int position) {
        holder.readsMore.setVisibility(View.GONE);
        if (moment != null) {
            holder.referDelText.setVisibility(View.GONE);
            // A refer id that is empty or "0" is treated as no quoted moment; any other value gets
            // the extend box a background, a separator line and padding.
            if (!TextUtils.isEmpty(moment.getIReferId()) && !"0".equals(moment.getIReferId())) {
                holder.spLine.setVisibility(View.VISIBLE);
                holder.extendLayout.setBackgroundColor(
                        mContext.getResources().getColor(R.color.ask_reply_bg));
                ViewCompat.setPaddingRelative(holder.extendLayout, REFER_PADDING_LARGE, REFER_PADDING_SMALL, REFER_PADDING_LARGE, REFER_PADDING_LARGE);
            } else {
                holder.spLine.setVisibility(View.GONE);
                holder.extendLayout.setBackgroundColor(
                        mContext.getResources().getColor(R.color.transparent));
                ViewCompat.setPaddingRelative(holder.extendLayout, 0, 0, 0, 0);
            }
            // divergeView is hidden on the current user's own posts.
            if (TextUtils.equals(currentUserName, moment.getUserName())) {
                holder.divergeView.setVisibility(View.GONE);
            } else {
                holder.divergeView.setVisibility(View.VISIBLE);
            }
            holder.contentText.setText("");
            holder.referContent.setText("");
            holder.referReadsMore.setVisibility(View.GONE);
            holder.referRewardsMore.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setMaxLines(6);
            holder.readsMore.setVisibility(View.GONE);
            holder.readsRewardsMore.setVisibility(View.GONE);
            if (TextUtils.isEmpty(moment.getContent())) {
                holder.contentText.setText("");
                holder.contentText.setVisibility(View.GONE);
                holder.translateOperator.setVisibility(View.GONE);
                holder.readsMore.setVisibility(View.GONE);
                holder.readsRewardsMore.setVisibility(View.GONE);
            } else {

                // 描述文字
                CharSequence contentText = contentCache.getText(moment.getMomentId() + "0"
                        + moment.getICanViewFlag());
                // On a cache miss the spans are built now, and the work that depends on line
                // counts waits for the posted runnable.
                if (contentText == null) {
                    // 描述
                    final CharSequence gt;
                    // The text size in pixels is kept for emoji parsing now and for the mention
                    // spans in the runnable.
                    final int descriptionSize = (int) holder.contentText.getTextSize();
                    String momentContent = moment.getContent();
                    gt = EmojiParser.parse(mContext,
                            momentContent, descriptionSize);
                    CharSequence content = SpanUtils.applyMomentActivitySpan(mContext, moment, gt);
                    content = SpanUtils.applyMomentTags(mContext, moment, content, currentUserId);
                    // For type 11 the content is Base64 text holding UTF-8 HTML. It is decoded and
                    // rendered with Html.fromHtml in place of the span chain built above, and any
                    // failure while decoding leaves the text empty.
                    if (moment.getType() == 11) {
                        try {
                            byte buf[] = Base64.decode(moment.getContent(), Base64.DEFAULT);
                            String strInfo = ValueUtils.decodeUtf8(buf, "");
                            holder.contentText.setText(Html.fromHtml(strInfo));
                        } catch (Throwable e) {
                            holder.contentText.setText(null);
                        }
                    } else {
                        holder.contentText.setText(content);
                    }
                    // Posted so that it runs after the view has been laid out, when the TextView
                    // knows its width and line count; ellipsizing earlier would have no lines to
                    // measure.
                    holder.contentText.post(new Runnable() {
                        @Override
                        public void run() {
                            // Ellipsizes with 6 and 1000 as its limits and returns a bit set: bit
                            // 0 asks for read more, bit 1 says the text was cut, and the bits
                            // above hold the cut line count. State 23 (binary 10111) means read
                            // more, cut, and 5 lines; state 14 means no read more, cut, and 3
                            // lines.
                            int state = SpanUtils.ellipsizeTextWithLinks(
                                    holder.contentText.getContext(), holder.contentText,
                                    moment.getUserName(), 6, 1000, moment.getICanViewFlag());
                            CharSequence content = holder.contentText.getText();
                            content = SpanUtils.applyMomentAtMentions(mContext, 1, content, moment, descriptionSize);
                            holder.contentText.setText(content);

                            final boolean isHaveReadsMore = (state & 1) == 1;
                            final boolean isCut = (state & 2) == 2;
                            final int cutedLineCount = (state >> 2);
                            // 打赏
                            holder.readsRewardsMore.setVisibility(View.GONE);
                            // A paid-view moment with flag 1 shows the rewards button with its
                            // price instead of read more, and that button opens the moment through
                            // onMomentClick.
                            if (moment.getICanViewFlag() == 1) {
                                holder.readsRewardsMore.setTag(moment);
                                holder.readsRewardsMore.setText(mContext.getResources().getString(R.string.circle_posts_txt_rewards, String.valueOf(moment.getIViewPrice())));
                                holder.readsRewardsMore.setVisibility(View.VISIBLE);
                                holder.readsRewardsMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Moment moment = (Moment)v.getTag();
                                        if(moment != null){
                                            if(!MomentUtils.isMomentRemovable(moment)) {
                                                if (actionListener != null) {
                                                    actionListener.onMomentClick(moment);
                                                }
                                            }
                                        }
                                    }
                                });
                            } else if (holder.contentText.getLineCount() > 6 || isHaveReadsMore) {
                                //多的阅读全文
                                if (TextUtils.equals(currentUserName, moment.getUserName()) && moment.getIViewPrice() > 0) { // 发表者打赏"
                                    holder.readsMore.setText(mContext.getResources().getString(R.string.wenet_rewards_txt_owner));
                                } else { // 阅读全文
                                    holder.readsMore.setText(mContext.getResources().getString(R.string.moment_comment_btn_viewmoment));
                                }
                                // The moment goes into the tag so that the click listener reads
                                // the moment the row holds at tap time.
                                holder.readsMore.setTag(moment);
                                holder.readsMore.setVisibility(View.VISIBLE);
                                holder.readsMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Moment moment = (Moment) v.getTag();
                                        if (moment != null) {
                                            if (!MomentUtils.isMomentRemovable(moment)) {
                                                if (actionListener != null) {
                                                    actionListener.onViewMoreClick(false,moment.getMomentId(),false);
                                                }
                                            }
                                        }
                                    }
                                });

                                // Stored so a later cache hit can bring back the read more button
                                // and the cut line count without measuring again.
                                contentCache.setOption("read_more", "true", (moment.getMomentId() + "0" + moment.getICanViewFlag()));
                                if (isCut) {
                                    contentCache.setOption("cut_line", String.valueOf(cutedLineCount), (moment.getMomentId() + "0" + moment.getICanViewFlag()));
                                }
                            }
                            // The finished text, with ellipsis and mentions, is cached last; until
                            // this runnable runs, the row's first bind shows the text before
                            // ellipsizing.
                            contentCache.setText(holder.contentText.getText(), (moment.getMomentId() + "0" + moment.getICanViewFlag()));
                        }
                    });
                } else {
                    // 描述
                    Object tempCutLine = contentCache.getOption("cut_line", (moment.getMomentId() + "0" + moment.getICanViewFlag()));
                    if (tempCutLine != null && tempCutLine instanceof String) {
                        holder.contentText.setMaxLines(ValueUtils.parseInt(tempCutLine));
                    } else {
                        holder.contentText.setMaxLines(6);
                    }

                    holder.contentText.setText(contentText);
                    // LinkMovementMethod makes the link spans in the cached text tappable.
                    holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());

                    holder.readsRewardsMore.setVisibility(View.GONE);
                    if (moment.getICanViewFlag() == 1) {// 加钱看
                        // 打赏
                        holder.readsRewardsMore.setTag(moment);
                        holder.readsRewardsMore.setText(mContext.getResources().getString(R.string.circle_posts_txt_rewards, String.valueOf(moment.getIViewPrice())));
                        holder.readsRewardsMore.setVisibility(View.VISIBLE);
                        holder.readsRewardsMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Moment moment = (Moment)v.getTag();
                                if(moment != null){
                                    if(!MomentUtils.isMomentRemovable(moment)) {
                                        if (actionListener != null) {
                                            actionListener.onMomentClick(moment);
                                        }
                                    }
                                }
                            }
                        });
                    } else if (contentCache.hasOption("read_more", (moment.getMomentId() + "0" + moment.getICanViewFlag()))) { // 阅读全文"
                        //多的阅读全文
                        if (TextUtils.equals(currentUserName, moment.getUserName()) && moment.getIViewPrice() > 0) {// 发表者打赏"
                            holder.readsMore.setText(mContext.getResources().getString(R.string.wenet_rewards_txt_owner));
                        } else {// 阅读全文
                            holder.readsMore.setText(mContext.getResources().getString(R.string.moment_comment_btn_viewmoment));
                        }
                        holder.readsMore.setTag(moment);
                        holder.readsMore.setVisibility(View.VISIBLE);
                        holder.readsMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Moment moment = (Moment) v.getTag();
                                if (moment != null) {
                                    if (!MomentUtils.isMomentRemovable(moment)) {
                                        if (actionListener != null) {
                                            actionListener.onViewMoreClick(false,moment.getMomentId(),false);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }

            // The quoted moment is shown only for a refer id other than empty or "0"; a null
            // forwardMoment is handled by the branch at the end.
            if (!TextUtils.isEmpty(moment.getIReferId()) && !"0".equals(moment.getIReferId())) {
                holder.referContent.setVisibility(View.VISIBLE);
                holder.referContent.setMovementMethod(LinkMovementMethod.getInstance());
                holder.referContent.setMaxLines(6);
                final Moment forwardMoment = moment.forwardMoment;
                if (forwardMoment != null) {
                    // Empty forwarded content takes a short path: only applyMomentAtPrefix is
                    // applied, without emoji, tags or caching, and both more buttons stay hidden.
                    if (TextUtils.isEmpty(forwardMoment.getContent())) {
                        int descriptionSize = (int) holder.referContent.getTextSize();
                        String momentContent = forwardMoment.getContent();
                        CharSequence content = SpanUtils.applyMomentAtPrefix(mContext, 6,
                                momentContent, forwardMoment, descriptionSize);
                        holder.referContent.setText(content);
                        holder.referReadsMore.setVisibility(View.GONE);
                        holder.referRewardsMore.setVisibility(View.GONE);
                    } else {
                        holder.referDelText.setVisibility(View.GONE);
                        // This key also ends with the quoting post's refer id, so one forwarded
                        // moment quoted by two posts gets two separate entries.
                        CharSequence contentText = contentCache.getText(forwardMoment.getMomentId() + "0"
                                + forwardMoment.getICanViewFlag() + moment.getIReferId());
                        // 描述文字
                        if (contentText == null) {
                            final int descriptionSize = (int) holder.referContent.getTextSize();
                            final CharSequence gt;
                            String momentContent = forwardMoment.getContent();
                            // The order differs from the main text: the prefix is applied before
                            // emoji parsing, and activity spans and tags come after.
                            CharSequence content = SpanUtils.applyMomentAtPrefix(mContext,
                                    6, momentContent, forwardMoment, descriptionSize);
                            gt= EmojiParser.parse(mContext, content, descriptionSize);
                            content = SpanUtils.applyMomentActivitySpan(mContext, forwardMoment, gt);
                            content = SpanUtils.applyMomentTags(mContext, forwardMoment, content, currentUserId);
                            holder.referContent.setText(content);
                            // The same measured pass as for the main text, except that read more
                            // here always keeps the layout's own label and has no owner variant.
                            holder.referContent.post(new Runnable() {
                                @Override
                                public void run() {
                                    int state = SpanUtils.ellipsizeTextWithLinks(
                                            holder.referContent.getContext(), holder.referContent,
                                            forwardMoment.getUserName(), 6,
                                            1000, forwardMoment.getICanViewFlag());
                                    CharSequence content = holder.referContent.getText();
                                    content = SpanUtils.applyMomentAtMentions(mContext,
                                            1, content,forwardMoment, descriptionSize);
                                    holder.referContent.setText(content);
                                    final boolean isHaveReadsMore = (state & 1) == 1;
                                    final boolean isCut = (state & 2) == 2;
                                    final int cutedLineCount = (state >> 2);
                                    if (forwardMoment.getICanViewFlag() == 1) {// 加钱看
                                        // 打赏
                                        holder.referRewardsMore.setTag(forwardMoment);
                                        holder.referRewardsMore.setText(mContext.getResources().getString(R.string.circle_posts_txt_rewards, String.valueOf(forwardMoment.getIViewPrice())));
                                        holder.referRewardsMore.setVisibility(View.VISIBLE);
                                        holder.referRewardsMore.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Moment forwardMoment = (Moment) v.getTag();
                                                if (forwardMoment != null) {
                                                    if (!MomentUtils.isMomentRemovable(forwardMoment)) {
                                                        if (actionListener != null) {
                                                            actionListener.onMomentClick(forwardMoment);
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    } else if (holder.referContent.getLineCount() > 6 || isHaveReadsMore) {
                                        //多的阅读全文
                                        holder.referReadsMore.setTag(forwardMoment);
                                        holder.referReadsMore.setVisibility(View.VISIBLE);
                                        holder.referReadsMore.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Moment forwardMoment = (Moment) v.getTag();
                                                if (forwardMoment != null) {
                                                    if (!MomentUtils.isMomentRemovable(forwardMoment)) {
                                                        if (actionListener != null) {
                                                            actionListener.onViewMoreClick(false,forwardMoment.getMomentId(),false);
                                                        }
                                                    }
                                                }
                                            }
                                        });

                                        // Both options use the quoted key, which ends with the
                                        // refer id, matching the lookups on the cache-hit path.
                                        contentCache.setOption("read_more", "true", (forwardMoment.getMomentId() + "0" + forwardMoment.getICanViewFlag() +moment.getIReferId()));
                                        if (isCut) {
                                            contentCache.setOption("cut_line", String.valueOf(cutedLineCount), (forwardMoment.getMomentId() + "0" + forwardMoment.getICanViewFlag()+moment.getIReferId()));
                                        }
                                    }
                                    contentCache.setText(holder.referContent.getText(), (forwardMoment.getMomentId() + "0" + forwardMoment.getICanViewFlag() + moment.getIReferId()));
                                }
                            });
                        } else {
                            // On a cache hit for the quoted text, the max lines come from its own
                            // cut_line option, or 6 when none was stored.
                            Object tempCutLine = contentCache.getOption("cut_line", (forwardMoment.getMomentId() + "0" + forwardMoment.getICanViewFlag()+moment.getIReferId()));
                            if (tempCutLine != null && tempCutLine instanceof String) {
                                holder.referContent.setMaxLines(ValueUtils.parseInt(tempCutLine));
                            } else {
                                holder.referContent.setMaxLines(6);
                            }
                            holder.referContent.setText(contentText);
                            if (forwardMoment.getICanViewFlag() == 1) {// 加钱看
                                // 打赏
                                holder.referRewardsMore.setTag(forwardMoment);
                                holder.referRewardsMore.setText(mContext.getResources().getString(R.string.circle_posts_txt_rewards, String.valueOf(forwardMoment.getIViewPrice())));
                                holder.referRewardsMore.setVisibility(View.VISIBLE);
                                holder.referRewardsMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Moment forwardMoment = (Moment) v.getTag();
                                        if (forwardMoment != null) {
                                            if (!MomentUtils.isMomentRemovable(forwardMoment)) {
                                                if (actionListener != null) {
                                                    actionListener.onMomentClick(forwardMoment);
                                                }
                                            }
                                        }
                                    }
                                });
                            } else if (contentCache.hasOption("read_more", (forwardMoment.getMomentId() + "0" + forwardMoment.getICanViewFlag()+moment.getIReferId()))) { // 阅读全文"
                                //多的阅读全文
                                holder.referReadsMore.setTag(forwardMoment);
                                holder.referReadsMore.setVisibility(View.VISIBLE);
                                holder.referReadsMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Moment forwardMoment = (Moment) v.getTag();
                                        if (forwardMoment != null) {
                                            if (!MomentUtils.isMomentRemovable(forwardMoment)) {
                                                if (actionListener != null) {
                                                    actionListener.onViewMoreClick(false,forwardMoment.getMomentId(),false);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {//转发的原moment已经被删除
                    // The separator stays visible but the padding is removed, and of the quoted
                    // parts only the deleted-original text is shown.
                    holder.spLine.setVisibility(View.VISIBLE);
                    ViewCompat.setPaddingRelative(holder.extendLayout, 0, 0, 0, 0);
                    holder.referContent.setText("");
                    holder.referContent.setVisibility(View.GONE);
                    holder.referReadsMore.setVisibility(View.GONE);
                    holder.referRewardsMore.setVisibility(View.GONE);
                    holder.referDelText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.referContent.setText("");
                holder.referContent.setVisibility(View.GONE);
            }

            // onClick reads these tags. The content text and the extend box carry the moment, and
            // the quoted text carries forwardMoment; when that is null, onClick ignores the tap.
            holder.contentText.setTag(moment);
            holder.referContent.setTag(moment.forwardMoment);
            holder.extendLayout.setTag(moment);
            holder.contentText.setOnClickListener(this);
            holder.referContent.setOnClickListener(this);
            holder.extendLayout.setOnClickListener(this);

            // The long-click menu is left to the binder and is set after the text, on every bind.
            momentViewBinder.bindLongClickMenu(holder, moment);
        }
    }

    /**
     * Ordinary rows get their text from bindMomentHolder, then the binder with false as its last
     * flag.
     */
    private void bindMomentView(View convertView, final Moment moment, int position) {
        final ReferMomentViewHolder holder = (ReferMomentViewHolder) convertView.getTag();
        bindMomentHolder(holder, moment, position);
        momentViewBinder.bindMoment(moment, holder, false);
    }

    /**
     * Taps on other view ids are ignored, as are taps on moments that
     * MomentUtils.isMomentRemovable accepts. A paid-view moment with flag 1 goes to onMomentClick,
     * and any other to onViewMoreClick with false for both flags.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        Moment moment = (Moment) v.getTag();
        if (moment != null && (viewId == R.id.tv_content || viewId == R.id.tv_refer_content ||
                viewId == R.id.ll_moment_extend)) {
            if (!MomentUtils.isMomentRemovable(moment)) {
                if(moment.getICanViewFlag() == 1) {
                    if (actionListener != null) {
                        actionListener.onMomentClick(moment);
                    }
                }else{
                    if (actionListener != null) {
                        actionListener.onViewMoreClick(false,moment.getMomentId(),false);
                    }
                }
            }
        }
    }


    /**
     * Callbacks the adapter raises for row taps, media, reposts and removals; the owner assigns an
     * implementation to actionListener.
     */
    public interface MomentActionListener {
        void onViewMoreClick(boolean isOpAllMoment, String momentId, boolean isTrans);

        void onMediaClick(String momentId, String userName, List<MomentMedia> medias,
                          int position, boolean isRemovable);

        void onMomentRemoved(String momentId);

        void onMomentRepost(Moment moment);

        void onMomentClick(Moment moment);

        void onMediaPreview(MomentMedia media);
    }
}
