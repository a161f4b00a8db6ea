/*
 * Feeds a RecyclerView with a list of Moment rows and keeps that list in step with status, media,
 * like, translation and award updates that arrive by moment id or client id. getItemViewType turns
 * each moment into a numeric view type, onCreateViewHolder turns that number into a holder class,
 * and onBindViewHolder hands the moment, presenter, operable flag and listener to the holder. Most
 * mutators edit momentList in place and then call notifyChanged, which runs an optional Runnable
 * synchronously and then refreshes the wrapping HeaderWrapperAdapter, so setCallback must be
 * called before any such update. userName is captured once at construction and used to recognise
 * the current user's own hidden moments.
 */
package app.moment.row;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;

import app.util.DeviceUtils;
import app.util.TimeUtils;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.analytics.event.UserReadSnsReport;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.moment.ui.ReasonCodeMapper;
import app.ui.sns.game.listener.MomentActionListener;
import app.moment.feed.holder.BaseMomentHolder;
import app.moment.feed.holder.ChatRoomRow;
import app.moment.feed.holder.ImageGridHolder;
import app.moment.feed.holder.LinkCardHolder;
import app.moment.feed.holder.LinkCardHolderAlt;
import app.moment.feed.holder.MomentAskRewardHolder;
import app.moment.feed.holder.MomentPostHolder;
import app.moment.feed.holder.MomentSourceHolder;
import app.moment.feed.holder.MomentVideoHolder;
import app.moment.feed.holder.MomentYoutubeHolder;
import app.moment.feed.holder.FenneVanShareHolder;
import app.moment.feed.holder.TopMomentHolder;
import app.moment.feed.holder.VideoHolder;
import app.ui.recycler.HeaderWrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class MomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context               context;
    public RecyclerView          recyclerView;
    /**
     * Receives every refresh: notifyChanged calls notifyDataSetChanged on it with no null check,
     * so it must be set through setCallback before any notifying method runs.
     */
    public HeaderWrapperAdapter  callback;
    /**
     * Public and replaced wholesale by resetMoments, so a reference taken earlier from
     * getMomentList can stop reflecting what the adapter shows.
     */
    public List<Moment>          momentList;
    public boolean               operable;
    /**
     * Stays null when no account is available at construction; findIndexByClientId then matches no
     * row, because a non-null user name never equals null.
     */
    public String                userName;
    public MomentRowBase         presenter;
    public MomentActionListener eventHandler;

    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts with an empty list, and leaves userName null when no account info is available.
     */
    public MomentAdapter(Context context, RecyclerView recyclerView, boolean operable, MomentRowBase presenter, MomentActionListener eventHandler) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.operable = operable;
        this.presenter = presenter;
        this.eventHandler = eventHandler;
        momentList = new ArrayList<>();
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo != null) {
            userName = accountInfo.getUserName();
        }
    }

    public List<Moment> getMomentList() {
        return momentList;
    }

    /**
     * Looks for status 11, the value markSentByClientIds and markRePostByClientId write, and stops
     * at the first hit; an empty list gives false.
     */
    public boolean hasSendingMoment() {
        for (int i = 0, n = getItemCount(); i < n; i++) {
            if (momentList.get(i).getStatus() == 11) {
                return true;
            }
        }
        return false;
    }

    public void setOperable(boolean operable) {
        this.operable = operable;
    }

    /**
     * Only the first row with this id is changed: bit 0x40 of its ext flag is passed with enable
     * to ConvertUtil.setFlag, the list is refreshed and the row returned. An empty id or no match
     * returns null with no refresh.
     */
    public Moment setExtFlagByMomentId(String momentId, boolean enable) {
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }
        Moment moment = null;
        for (int i = 0, n = getItemCount(); i < n; i++) {
            if (momentId.equals(momentList.get(i).getMomentId())) {
                moment = momentList.get(i);
                long extFlag = ConvertUtil.setFlag(moment.getIExtFlag(), 0x40L, enable);
                moment.setIExtFlag(extFlag);
                notifyChanged(null);
                break;
            }
        }
        return moment;
    }

    /**
     * Counts rows in status 13 or 15; 13 is the value markFailedByClientId writes. A gameId of
     * zero or below turns the game filter off, so countFailedByGameId(0) counts across all rows,
     * while a positive id keeps only rows whose game id's int value equals it.
     */
    public int countFailedByGameId(long gameId) {
        int count = 0;
        for (int i = 0, n = momentList.size(); i < n; i++) {
            Moment m = momentList.get(i);
            if (gameId > 0 && m.getIGameId().intValue() != gameId)
                continue;
            switch (m.getStatus()) {
                case 13:
                case 15:
                    count++;
                    break;
            }
        }
        return count;
    }

    /**
     * Fallback used by onCreateViewHolder for any view type it has no case for; getItemViewType in
     * this class returns only 1 through 11, which all have cases, so this is reached only through
     * other view types.
     */
    public MomentPostHolder createDefaultHolder(View view) {
        return new MomentHeaderView(this, context, view);
    }

    /**
     * A row counts as pinned only within the first three positions, only when the presenter is
     * linkable and only when ext flag bit 0x80 is set; insertMoment uses this to keep new rows
     * below the pinned block.
     */
    public boolean isPinned(int position, Moment moment) {
        return presenter.isLinkable()
                && position < 3
                && ConvertUtil.hasFlag(moment.getIExtFlag(), 0x80L);
    }

    @Override
    public int getItemViewType(int position) {
        Moment moment = momentList.get(position);

        // Explicit moment types decide first; only types not listed in the switch fall through to
        // the content checks below, so a type 15 moment is a link card even without an html url.
        int type = moment.getType();
        switch (type) {
            case 15:
                return 2;

            case 9:
                return 4;

            case 10:
                return 3;

            case 101:
                return 5;

            case 102:
            case 103:
                return 7;

            case 13:
                return 8;

            case 12:
                return 6;

            case 17:
                return 11;

            case 16:
                // The room JSON is parsed once and cached on the moment, so later layout passes
                // reuse the bean. Room types 1000, 1001 and 1002 get type 9, any other parsed room
                // gets 10, and a room object that yields no bean falls back to type 1.
                if (moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())) {
                    moment.mChatRoomShareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
                }
                if (moment.mChatRoomShareBean != null) {
                    int roomType = moment.mChatRoomShareBean.roomtype;
                    if (roomType == 1000 || roomType == 1001 || roomType == 1002) {
                        return 9;
                    }
                    return 10;
                }
                return 1;
        }


        //if have link show with webpage
        if (!TextUtils.isEmpty(moment.getHtmlUrl())) {
            return 2;
        }

        if (moment.isExistVideo()) {
            //如果有视频贴直接显示视频形式
            return 3;
        }
        //有转发贴，以转发贴形式显示
        if (moment.isReferMoment()) {
            return 7;
        }

        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type inflates the same base layout; type 12 inflates its own top layout and
        // ignores the base view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_moment_base_layout, parent, false);
        RecyclerView.ViewHolder holder;
        // Types 1 and 8 share ImageGridHolder; for example a moment of type 13 gets view type 8
        // and so an image grid.
        switch (viewType) {
            case 1:
            case 8: {
                holder = new ImageGridHolder(context, view);
                break;
            }

            case 2: {
                holder = new LinkCardHolder(context, view);
                break;
            }

            case 3: {
                holder = new MomentVideoHolder(context, view);
                break;
            }

            case 4: {
                holder = new VideoHolder(context, view);
                break;
            }

            case 5: {
                holder = new MomentAskRewardHolder(context, view);
                break;
            }

            case 6: {
                holder = new LinkCardHolderAlt(context, view);
                break;
            }

            case 7: {
                holder = new MomentSourceHolder(context, view);
                break;
            }

            case 9: {
                holder = new FenneVanShareHolder(context, view);
                break;
            }

            case 10: {
                holder = new ChatRoomRow(context, view);
                break;
            }

            case 11: {
                holder = new MomentYoutubeHolder(context, view);
                break;
            }

            case 12: {
                View topView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_profile_moment_top, parent, false);
                holder = new TopMomentHolder(context, topView);
                break;
            }

            default: {
                holder = createDefaultHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only BaseMomentHolder rows are bound to data, and each bind, including a re-bind after
        // scrolling, adds a read report for the moment with the reason code mapped from 8.
        if (holder instanceof BaseMomentHolder) {
            Moment moment = momentList.get(position);
            // A null entry leaves the holder showing whatever it held before.
            if (moment == null)
                return;
            UserReadSnsReport.addReport(moment.getMomentId(), ReasonCodeMapper.toReasonCode(8));
            ((BaseMomentHolder) holder).bind(position, moment, presenter, operable, eventHandler);
        }
        // Checked separately from the block above, so a holder of both kinds gets both calls; the
        // last row passes null as its next moment.
        if (holder instanceof TopMomentHolder) {
            Moment nextMoment = null;
            if (position != momentList.size() - 1) {
                nextMoment = momentList.get(position + 1);
            }
            ((TopMomentHolder) holder).updateLineVisibility(nextMoment);
        }
    }

    @Override
    public int getItemCount() {
        return momentList.size();
    }

    public void setCallback(HeaderWrapperAdapter callback) {
        this.callback = callback;
    }

    public Moment getItem(int position) {
        if (position < 0 || position >= getItemCount())
            return null;
        return momentList.get(position);
    }

    /**
     * The runnable runs on the caller's thread before the refresh, so the post methods below
     * change the list at once rather than later. A refresh is sent even when the runnable returns
     * early without changing anything.
     */
    public void notifyChanged(Runnable runnable) {
        if (null != runnable) {
            runnable.run();
        }
        callback.notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return momentList.isEmpty();
    }

    /**
     * Appends at the end; a null or empty list changes nothing but still triggers a refresh.
     */
    public void postMomentsAdded(List<Moment> moments) {
        notifyChanged(() -> {
            if (moments == null || moments.isEmpty()) {
                return;
            }
            momentList.addAll(moments);
        });
    }

    /**
     * Each entry removes at most one equal row via List.remove(Object), so a row present twice
     * needs two entries.
     */
    public void postMomentsRemoved(List<Moment> moments) {
        notifyChanged(() -> {
            if (moments == null || moments.isEmpty()) {
                return;
            }
            for (int i = 0, n = moments.size(); i < n; i++) {
                momentList.remove(moments.get(i));
            }
        });
    }

    /**
     * Appends at the end; a null moment is ignored, but the refresh still happens.
     */
    public void postMomentAdded(final Moment moment) {
        notifyChanged(() -> {
            if (moment == null) {
                return;
            }
            momentList.add(moment);
        });
    }

    /**
     * Each new moment replaces the current user's hidden row with the same client id; new moments
     * with no such row are dropped, and one refresh follows the whole batch. A null or empty input
     * returns without a refresh.
     */
    public void replaceMoments(List<Moment> newMoments) {
        if (newMoments == null || newMoments.isEmpty()) {
            return;
        }
        int size = newMoments.size();
        for (int i = 0; i < size; i++) {
            Moment moment = newMoments.get(i);
            int index = findIndexByClientId(moment);
            if (index != -1) {
                momentList.set(index, moment);
            }
        }
        notifyChanged(null);
    }

    /**
     * Adopts the given list object itself rather than a copy, so later changes the caller makes to
     * it show up here; null becomes a fresh empty list.
     */
    public void resetMoments(List<Moment> moments) {
        notifyChanged(() -> {
            momentList = moments;
            if(null == momentList) {
                momentList = new ArrayList<>();
            }
        });
    }


    /**
     * Toggles the selected flag of the first row with this id and returns that row; the toggle
     * runs inside notifyChanged by index, so it lands before the refresh. An empty id or no match
     * returns null.
     */
    public Moment selectMomentById(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }
        Moment moment = null;
        for (int i = 0, n = getItemCount(); i < n; i++) {

            if (momentId.equals(momentList.get(i).getMomentId())) {
                moment = momentList.get(i);
                final int tempIndex = i;
                notifyChanged(() -> {
                    if (momentList == null) {
                        return;
                    }
                    Moment m = momentList.get(tempIndex);
                    m.setSelected(!m.isSelected());
                });
                break;
            }
        }
        return moment;
    }

    /**
     * Returns the first row whose moment id equals the argument, or null for an empty id, an empty
     * list or no match.
     */
    public Moment findMomentById(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }
        // validate
        int size = momentList.size();
        if (size <= 0) {
            return null;
        }

        // traverse all item for match
        Moment moment = null;
        for (int i = 0; i < size; i++) {
            moment = momentList.get(i);
            if (momentId.equals(moment.getMomentId())) {
                return moment;
            }
        }
        return null;
    }

    /**
     * Returns the matching row's own medias list, so updateMediaUrls edits that row's media
     * entries directly; null on no match or when the row holds no list.
     */
    public List<MomentMedia> getMediasByMomentId(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }

        int size = momentList.size();
        if (size <= 0) {
            return null;
        }

        for (int i = 0; i < size; i++) {
            Moment moment = momentList.get(i);
            if (momentId.equals(moment.getMomentId())) {
                return moment.medias;
            }
        }
        return null;
    }

    /**
     * Removes every row with this client id through postMomentsRemoved and returns how many there
     * were; for example two rows with client id c1 give 2 and one refresh. The refresh is sent
     * even when nothing matched.
     */
    public int countByClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return 0;
        }
        List<Moment> removeList = new ArrayList<>();
        for (int i = 0, n = getItemCount(); i < n; i++) {
            Moment moment = momentList.get(i);
            if (clientId.equals(moment.getClientId())) {
                removeList.add(moment);
            }
        }
        final int count = removeList.size();
        postMomentsRemoved(removeList);
        return count;
    }

    /**
     * Same as countByClientId, but matches on moment id.
     */
    public int countByMomentId(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return 0;
        }
        List<Moment> removeList = new ArrayList<>();
        for (int i = 0, n = getItemCount(); i < n; i++) {
            Moment moment = momentList.get(i);
            if (momentId.equals(moment.getMomentId())) {
                removeList.add(moment);
            }
        }
        final int count = removeList.size();
        postMomentsRemoved(removeList);
        return count;
    }

    /**
     * Nothing, including the follow and like fields, is updated unless netPictures has at least
     * one entry and the moment exists. Media URLs change only when the array length equals the
     * media count, slot by slot, with empty entries keeping the old URL; the refresh is sent
     * whenever the moment was found.
     */
    public void updateMomentDetails(String momentId, String[] netPictures, boolean isNotify, boolean isAuthorFollowed, boolean isLike, int likeCount) {
        if (TextUtils.isEmpty(momentId) || netPictures == null || netPictures.length <= 0) {
            return;
        }
        Moment moment = findMomentById(momentId);
        if (moment == null) {
            return;
        }
        // Author-followed is stored as 1 or 0 in a Long.
        Long value = isAuthorFollowed ? 1l : 0;
        moment.setIAuthorFollowed(value);
        moment.setLikeFlag(isLike ? 1 : 0);
        moment.setLikeCount(likeCount);
        List<MomentMedia> medias = moment.medias;
        if (medias != null && medias.size() > 0 && netPictures.length == medias.size()) {
            for (int i = 0; i < netPictures.length; i++) {
                String netMediaUrl = netPictures[i];
                MomentMedia media = medias.get(i);
                if (!TextUtils.isEmpty(netMediaUrl) && !netMediaUrl.equals(media.imgShowUrl)) {
                    media.imgShowUrl = netMediaUrl;
                }
            }
        }
        notifyChanged(null);
    }

    /**
     * Replaces image URLs by position; for three media and netPictures {a, empty, c}, slots 0 and
     * 2 take a and c while slot 1 keeps its URL. A length mismatch changes nothing, and the
     * refresh is sent only if a URL changed or forceNotify is set.
     */
    public void updateMediaUrls(String momentId, String[] netPictures, boolean forceNotify) {
        if (TextUtils.isEmpty(momentId) || netPictures == null || netPictures.length <= 0) {
            return;
        }
        List<MomentMedia> medias = getMediasByMomentId(momentId);
        if ((medias == null || medias.size() <= 0) || (netPictures.length != medias.size())) {
            return;
        }
        boolean changed = false;
        for (int i = 0; i < netPictures.length; i++) {
            String netMediaUrl = netPictures[i];
            MomentMedia media = medias.get(i);
            if (!TextUtils.isEmpty(netMediaUrl) && !netMediaUrl.equals(media.imgShowUrl)) {
                media.imgShowUrl = netMediaUrl;
                changed = true;
            }
        }
        if (changed || forceNotify) {
            notifyChanged(null);
        }
    }

    /**
     * Sets status 13 and the given media count; because updateStatusByClientId skips rows already
     * in the target status, a row already at 13 keeps its old media count.
     */
    public void updateMediaCount(String clientId, int mediaCount) {
        updateStatusByClientId(clientId, 13, mediaCount);
    }

    /**
     * Status 13 with media count 0, through the same first-match update.
     */
    public void markFailedByClientId(String clientId) {
        updateStatusByClientId(clientId, 13, 0);
    }

    /**
     * Changes only the first row with this client id whose status differs from newStatus, stamping
     * the current time in seconds and the media count, then refreshes; clientId must be non-null
     * because equals is called on it.
     */
    public final void updateStatusByClientId(String clientId, int newStatus, int mediaCount) {
        Moment moment;
        for (int i = 0, n = this.getItemCount(); i < n; i++) {
            moment = momentList.get(i);
            if (clientId.equals(moment.getClientId()) && moment.getStatus() != newStatus) {
                moment.setStatus(newStatus);
                moment.setTimestamp(TimeUtils.currentSeconds());
                moment.setMediaCount(mediaCount);
                notifyChanged(null);
                break;
            }
        }
    }

    /**
     * Every row is checked against every non-empty id, and each matching row not already at status
     * 11 gets status 11 and a fresh timestamp. For ids {a, b} with row a at 13 and row b at 11,
     * only a changes and true is returned; one refresh covers all changes.
     */
    public boolean markSentByClientIds(String[] clientIds) {
        if (clientIds == null || clientIds.length == 0) {
            return false;
        }

        Moment moment;
        boolean changed = false;

        for (int i = 0, n = getItemCount(); i < n; i++) {

            moment = momentList.get(i);
            for (String clientId : clientIds) {
                if (TextUtils.isEmpty(clientId)) {
                    continue;
                }

                if (clientId.equals(moment.getClientId()) && moment.getStatus() != 11) {
                    moment.setTimestamp(TimeUtils.currentSeconds());
                    moment.setStatus(11);
                    changed = true;
                    break;
                }
            }
        }

        if (changed) {
            notifyChanged(null);
        }

        return changed;
    }

    /**
     * Works like markSentByClientIds for a single id, but stops at the first changed row and also
     * sets isJustRePost on it.
     */
    public boolean markRePostByClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return false;
        }
        for (int i = 0, n = getItemCount(); i < n; i++) {
            Moment moment = momentList.get(i);
            if (clientId.equals(moment.getClientId()) && moment.getStatus() != 11) {
                moment.setTimestamp(TimeUtils.currentSeconds());
                moment.setStatus(11);
                moment.isJustRePost = true;
                notifyChanged(null);
                return true;
            }
        }
        return false;
    }

    /**
     * A tempStatus of 0 means no pending status; each non-zero one goes through
     * updateStatusByClientId, so each change refreshes separately.
     */
    public void updateStatusesFromList(List<Moment> moments) {
        if (moments == null || moments.isEmpty()) {
            return;
        }

        for (int i = 0, n = moments.size(); i < n; i++) {
            Moment moment = moments.get(i);
            if (moment.tempStatus != 0) {
                updateStatusByClientId(moment.getClientId(), moment.tempStatus, 0);
            }
        }
    }

    /**
     * Considers only rows of the current user that MomentUtils reports as hidden, and matches
     * non-empty equal client ids; every scanned row must have a non-null user name. Returns -1
     * when nothing matches.
     */
    public final int findIndexByClientId(Moment moment) {
        Moment item;
        String clientId;
        int size = momentList.size();
        for (int index = 0; index < size; index++) {
            item = momentList.get(index);
            if (item.getUserName().equals(userName)
                    && MomentUtils.isMomentHidden(item)) {
                clientId = item.getClientId();
                String newclientId = moment.getClientId();
                if (!TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(newclientId)
                        && clientId.equals(newclientId)) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Removes the first row with the same moment id; rows scanned before the match must have a
     * non-null moment id.
     */
    public void removeMoment(Moment moment) {
        if (moment == null) {
            return;
        }
        int n = getItemCount();
        Moment item;
        for (int i = 0; i < n; i++) {
            item = momentList.get(i);
            if (item.getMomentId().equals(moment.getMomentId())) {
                final int pos = i;
                notifyChanged(() -> {
                    momentList.remove(pos);
                });
                break;
            }
        }
    }

    /**
     * Inserts before the first row that isPinned rejects; with rows 0 and 1 pinned and row 2 not,
     * the new moment goes to index 2. If every row is pinned or the list is empty, pos stays 0 and
     * the moment goes to the top.
     */
    public void insertMoment(Moment moment) {
        notifyChanged(() -> {
            int pos = 0;
            for (int i = 0, n = momentList.size(); i< n; i++) {
                if(!isPinned(i, momentList.get(i))) {
                    pos = i;
                    break;
                }
            }
            momentList.add(pos, moment);
        });
    }

    /**
     * Copies only the award flag and count onto the local row; setting it back at the same index
     * keeps the same object, and no refresh is sent, so the change shows on the next refresh.
     */
    public void updateAward(Moment moment) {
        int index = indexOfMomentId(moment);
        if (index == -1) {
            return;
        }
        Moment localMoment = momentList.get(index);
        localMoment.setIAwardFlag(moment.getIAwardFlag());
        localMoment.setIAwardCount(moment.getIAwardCount());
        momentList.set(index, localMoment);
    }

    /**
     * Rows with an empty id are skipped, and a moment with an empty id always gives -1.
     */
    public int indexOfMomentId(Moment moment) {
        Moment item;
        String itemId;
        int n = momentList.size();
        String momentId = moment.getMomentId();
        for (int i = 0; i < n; i++) {
            item = momentList.get(i);
            itemId = item.getMomentId();
            if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(momentId)) {
                continue;
            }
            if (itemId.equals(momentId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches both the moment id and the client id, the latter compared as the decimal text of the
     * numeric id, so 42 must equal "42"; a zero client id or empty moment id returns at once. Only
     * the first match is updated and refreshed.
     */
    public void updateLike(String momentId, long clientId, long likeFlag, long likeCount) {
        if (TextUtils.isEmpty(momentId) || clientId == 0) {
            return;
        }
        Moment moment;
        final String userIdStr = String.valueOf(clientId);
        for (int i = 0, n = this.getItemCount(); i < n; i++) {
            moment = momentList.get(i);
            if (momentId.equals(moment.getMomentId())
                    && userIdStr.equals(moment.getClientId())) {
                moment.setLikeFlag(ConvertUtil.toInt(likeFlag));
                moment.setLikeCount(ConvertUtil.toInt(likeCount));
                notifyChanged(null);
                break;
            }
        }

    }

    /**
     * Clears the presenter's imageOptions collection.
     */
    public void clearPendingCache() {
        presenter.imageOptions.clear();
    }

    /**
     * Sets the local file path on the first row with this client id that has a video; no refresh
     * is sent.
     */
    public void setVideoPath(String clientId, String path) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(clientId)) {
            return;
        }

        for (int i = 0, n = momentList.size(); i < n; i++) {
            Moment m = momentList.get(i);
            if (clientId.equals(m.getClientId()) && m.isExistVideo()) {
                m.momentVideo.setFilepath(path);
                break;
            }
        }
    }

    /**
     * 更新翻译
     */
    public void updateTranslation(boolean success, String momentId, String translation, boolean isTitle, String message) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        Moment moment;
        for (int i = 0, n = this.getItemCount(); i < n; i++) {
            moment = momentList.get(i);
            if (momentId.equals(moment.getMomentId())) {
                // A title whose moment has no body content and no xml content goes through the
                // three-argument setter with the success flag; otherwise only the text is set.
                if (isTitle) {
                    if (TextUtils.isEmpty(moment.getContent()) && TextUtils.isEmpty(moment.getXmlContent())) {
                        moment.setTranslationTitle(translation, success, false);
                    } else {
                        moment.setTranslationTitle(translation);
                    }
                } else {
                    moment.setTranslation(translation, success, false);
                }
                // On failure the toast shows the network error when offline, else the given
                // message, else a fallback string resource; the refresh below runs in both success
                // and failure.
                if (success == false) {
                    if (!DeviceUtils.isNetworkConnected(context)) {
                        ToastUtil.showResShort(R.string.network_tips_error);
                    } else if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showShort(message);
                    } else {
                        ToastUtil.showResShort(R.string.message_chat_msg_transfai);
                    }
                }
                notifyChanged(null);
                break;
            }
        }
    }

    /**
     * Null is ignored; otherwise the row is replaced and the list refreshed.
     */
    public void upsertMoment(Moment moment) {
        if(null != moment) {
            upsertMomentWithSource(moment, true);
        }
    }

    /**
     * Replaces the row with the same moment id when one exists but never adds a new row; either
     * way, any row quoting this moment as its source gets the new object. Nothing happens when
     * context is null.
     */
    public void upsertMomentWithSource(Moment moment, boolean isNeedNotify) {
        if (moment != null && context != null) {
            int index = indexOfMomentId(moment);
            if (index == -1) {
                updateSourceMoment(moment, isNeedNotify);
                return;
            }
            momentList.set(index, moment);
            updateSourceMoment(moment, isNeedNotify);
        }
    }

    /**
     * Every row whose sourceMoment has this id is repointed, not just the first; each such source
     * must have a non-null moment id. The refresh is sent only when isNeedNotify is set, even if
     * nothing matched.
     */
    public final void updateSourceMoment(Moment moment, boolean isNeedNotify) {
        if (moment == null || momentList.isEmpty())
            return;
        for (Moment m : momentList) {
            Moment sourceMoment = m.sourceMoment;
            if (sourceMoment != null && sourceMoment.getMomentId().equals(moment.getMomentId())) {
                m.sourceMoment = moment;
            }
        }
        if (isNeedNotify)
            notifyChanged(null);
    }

    /**
     * Before replacing the first row with this client id, copies each old media's local file path
     * onto the new media at the same index, but only when both lists have the same non-zero size;
     * with two old and two new media both paths carry over, with two old and three new none do.
     */
    public void replaceByClientId(Moment moment) {
        if (moment == null || TextUtils.isEmpty(moment.getClientId())) {
            return;
        }
        String clientId = moment.getClientId();
        for (int i = 0, n = this.getItemCount(); i < n; i++) {
            Moment m = momentList.get(i);
            if (m != null && clientId.equals(m.getClientId())) {
                List<MomentMedia> orginalList = m.medias;
                if ((orginalList != null && orginalList.size() > 0)
                        && (moment.medias != null && moment.medias.size() == orginalList.size())) {
                    for (int j = 0; j < moment.medias.size(); j++) {
                        MomentMedia orginalMedia = orginalList.get(j);
                        String filePath = orginalMedia.getFilePath();
                        moment.medias.get(j).setFilePath(filePath);
                    }
                }
                momentList.set(i, moment);
                notifyChanged(null);
                break;
            }
        }
    }


    /**
     * Removes only the first row with this moment id.
     */
    public void removeMomentById(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        for (int position = 0, n = getItemCount(); position < n; position++) {
            Moment moment = momentList.get(position);
            if (momentId.equals(moment.getMomentId())) {
                final int pos = position;
                notifyChanged(() -> {
                    momentList.remove(pos);
                });
                break;
            }
        }
    }

    /**
     * Only rows that are hidden or of type 102 are removed, and only the first such match.
     */
    public void removeLocalMomentByClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        for (int position = 0, n = getItemCount(); position < n; position++) {
            Moment moment = momentList.get(position);
            if (clientId.equals(moment.getClientId())
                    && (MomentUtils.isMomentHidden(moment) || moment.getType() == 102)) {
                final int pos = position;
                notifyChanged(() -> {
                    momentList.remove(pos);
                });
                break;
            }
        }
    }

    /**
     * Replaces the media list of the first row with this client id without a refresh.
     */
    public void setMedias(String clientId, List<MomentMedia> value) {
        if (value == null || clientId == null) {
            return;
        }
        for (int i = 0, n = this.getItemCount(); i < n; i++) {
            Moment moment = momentList.get(i);
            if (clientId.equals(moment.getClientId())) {
                moment.medias = value;
                break;
            }
        }
    }

    /**
     * The row whose moment id followed by its client id equals key, e.g. "m1" and "5" for "m15";
     * null when no row matches.
     */
    public Moment findByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        for (Moment moment : momentList) {
            // String concatenation turns a null id into the text null, so a row with no moment id
            // and client id 5 matches the key null5.
            if (key.equals(moment.getMomentId() + moment.getClientId())) {
                return moment;
            }
        }
        return null;
    }
}
