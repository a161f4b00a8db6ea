/*
 * Keeps the moment feed's in-memory list (the base adapter's items) and turns each Moment into one
 * of the RecyclerView rows. getItemViewType picks a row kind from the moment's type, status and
 * attachments, onCreateViewHolder inflates the matching holder, and onBindViewHolder logs a read
 * report and then sends the holder to a bind method. Most bind methods run bindBaseHolder first,
 * which sets up the shared header and text through bindHolderCommon and dataLoader, then call the
 * holder's own bind. The other public methods find entries by moment id, client id or user name
 * and change them in place, usually followed by a full redraw. The SnsDataCache field holds
 * formatted text that the binders share, keyed on moment id plus type.
 */
package app.moment.feed.adapter;

import com.syvitia.android.fenbevo.utils.SpanUtils;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;

import android.support.v4.content.ContextCompat;
import app.moment.ui.ReasonCodeMapper;
import album.media.MomentTextUtils;
import app.analytics.event.UserReadSnsReport;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.compat.RtlCompat;
import com.syvitia.im.core.ImCore;
import app.imageshow.glide.ViewTags;
import app.moment.feed.MomentFeedView;
import app.parse.util.ToastUtil;
import app.skin.SkinUtils;
import app.sns.SnsDataCache;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.util.DeviceUtils;
import app.util.TimeUtils;
import app.moment.feed.holder2.ChatRoomHolder;
import app.moment.feed.holder2.GamerRecommendViewHolder;
import app.moment.feed.holder2.HtmlLinkViewHolder;
import app.moment.feed.holder2.HtmlLinkViewHolder2;
import app.moment.feed.holder2.ImageGridViewHolder;
import app.moment.feed.holder2.MomentActivityHolder;
import app.moment.feed.holder2.MomentItemPresenter;
import app.moment.feed.holder2.MomentPostViewHolder;
import app.moment.feed.holder2.MomentSourceHolder;
import app.moment.feed.holder2.MomentViewHolder;
import app.moment.feed.holder2.AskRewardHolder;
import app.moment.feed.holder2.SharedNewsViewHolder;
import app.moment.feed.holder2.UnionHolder;
import app.moment.feed.holder2.VideoHolder;
import app.moment.feed.holder2.VideoViewHolder;
import newskin.attr.BubbleStyleBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Works as the RecyclerView adapter and also as the click listener for each content text view,
 * which bindHolderCommon registers as this.
 */
public class MomentListAdapter extends BaseListAdapter<Moment, RecyclerView.ViewHolder> implements View.OnClickListener {
    public final Context mContext;
    public final LayoutInflater inflater;

    /**
     * Passed to dataLoader.bindMoment for every bound row; the value 6 also stops onBindViewHolder
     * from logging read reports.
     */
    public int listMode = 0;
    public QrCodeParser settings;
    public String sourcePage;
    /**
     * Feed callbacks: moment clicks, the recommend row and the video support check all go through
     * it, so set it with setActionListener before video rows are bound.
     */
    public MomentFeedView listener;
    public String userName;
    /**
     * The top-gamer list behind the placeholder row; bindRecommendHolder, setTopGamers and
     * setTopGamersOnly each replace it.
     */
    public List<TopGamer> topGamers;
    public boolean showAuthor;
    public int flag;
    public final int textColor;
    /**
     * Formatted content text and cut-line values keyed on momentId + type (+ view flag);
     * bindContentText, the comment and source holders and removeMomentFromCache all share it.
     */
    public SnsDataCache cache = new SnsDataCache();
    /**
     * Holds the per-row binding logic for every row except the recommend row; the constructor
     * links it back to this adapter through bindListener.
     */
    public MomentItemPresenter dataLoader;
    /**
     * Text tint for the t5 colour, handed to the comment and source holders and applied in
     * bindContentText through applyTextAction.
     */
    public BubbleStyleBinder colorTint = new ContentColorAttr(this, R.color.t5, "color");

    /**
     * userName stays null when no account is logged in. dataLoader must exist before bindListener
     * runs, because bindListener sets its action listener.
     */
    public MomentListAdapter(Context context, int flag, String sourcePage, boolean showAuthor) {
        super(context);
        mContext = context;
        this.sourcePage = sourcePage;
        this.showAuthor = showAuthor;
        this.flag = flag;
        AccountInfo accountInfo = ImCore.getInstance().getAccountInfo();
        if (accountInfo != null) {
            userName = accountInfo.getUserName();
        }
        // The Handler is made on the constructing thread and handed to the presenter, so build the
        // adapter on the thread that should run the presenter's posted work.
        Handler handler = new Handler();
        dataLoader = new MomentItemPresenter(mContext, flag, handler, showAuthor);
        cache.clear();
        inflater = LayoutInflater.from(context);
        bindListener();
        textColor = ContextCompat.getColor(context, R.color.t5);
    }

    /**
     * Gives dataLoader a relay to this adapter for row actions; it is called once from the
     * constructor.
     */
    public final void bindListener() {
        dataLoader.setActionListener(new MomentCallbackRelay(this));
    }

    /**
     * Finds the first entry whose moment id matches and stores the translated title or body on it.
     * On failure it shows a toast: a network tip when offline, otherwise the given error text, or
     * a generic failure text when that is empty. It then clears the stored translation, so the row
     * is redrawn without one.
     */
    public void updateTranslation(boolean isSuccess, String momentId, String content, boolean isTitle, String error) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment moment = getItem(i);
            if (!momentId.equals(moment.getMomentId())) {
                continue;
            }
            if (isTitle) {
                moment.setTranslationTitle(content);
            } else {
                moment.setTranslation(content, isSuccess, false);
            }
            // On failure the content stored just above is cleared again below, so on that path
            // only the toast and the cleared state are left.
            if (!isSuccess) {
                boolean netConnected = DeviceUtils.isNetworkConnected(mContext);
                if (!netConnected) {
                    ToastUtil.showResShort(R.string.network_tips_error);
                } else {
                    if (!TextUtils.isEmpty(error)) {
                        ToastUtil.showShort(error);
                    } else {
                        ToastUtil.showResShort(R.string.message_chat_msg_transfai);
                    }
                }
                if (isTitle) {
                    moment.setTranslationTitle("", false, false);
                } else {
                    moment.setTranslation("", false, false);
                }
            }
            // Redraws only this row; the break stops at the first match, so later entries with the
            // same moment id stay as they are.
            refreshItem(i);
            break;
        }
    }

    /**
     * Ignores the user name and rebuilds the placeholder row from the topGamers already stored.
     */
    public void onTopGamersChanged(String userName) {
        refreshTopGamers();
    }

    /**
     * Finds a repost wrapper, meaning a type-102 entry whose numeric client id equals subid and
     * whose quoted source moment has id mid. Example: subid 55 matches an entry with client id
     * "55", but only if its sourceMoment id equals mid. It returns null when mid is empty or subid
     * is 0 or less.
     */
    public Moment findSourceMoment(String mid, long subid) {
        if (!TextUtils.isEmpty(mid) && subid > 0) {
            for (int i = 0, cnt = items.size(); i < cnt; i++) {
                Moment trendHeadInfo = items.get(i);
                // Any entry that is not type 102 gets id 0, and since subid is greater than 0
                // here, such entries never match.
                long id = trendHeadInfo.getType() == 102 ? ConvertUtil.toLong(trendHeadInfo.getClientId()) : 0;
                if (id == subid) {
                    Moment sourceMoment = trendHeadInfo.sourceMoment;
                    if (sourceMoment != null && mid.equals(sourceMoment.getMomentId())) {
                        return trendHeadInfo;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Bounds-checked lookup that returns null for an out-of-range position instead of throwing.
     */
    public Moment getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Row kind starts at 1 (image grid). Status 999 or a create-activities flag may change it, but
     * the type checks below overwrite it whenever one of them hits. Example: a status-999 moment
     * with an html url and type 17 becomes 13, not 0; a type-16 moment whose room data fails to
     * give a bean keeps 1, 0 or 5.
     */
    @Override
    public int getItemViewType(int position) {
        Moment item = items.get(position);
        int itemType = 1;
        int status = item.getStatus();
        int type = item.getType();
        // status 999 marks the recommended-gamers placeholder; the type checks below still take precedence
        if (status == 999) {
            itemType = 0;
        } else if (item.isCreateActivities()) {
            itemType = 5;
        }
        // A non-empty html url, or type 15, wins over every type check below, so a linked type-9
        // moment gets the link row and not the live row.
        if (!TextUtils.isEmpty(item.getHtmlUrl()) || item.getType() == 15 ) {
            if (type== 17) {
                itemType = 13;
            }else {
                itemType = 2;
            }
        }else if (type == 9) {
            itemType = 4;
        }else if (item.isExistVideo() || type== 10) {
            itemType = 3;
        }else if (type == 101) {
            itemType = 6;
        } else if (type == 102 || type == 103) {
            itemType = 8;
        }else if (type== 13){
            itemType = 9;
        }else if (type== 12){
            itemType = 7;
        }else if (type== 16){
            // Parses the room JSON once and caches the bean on the moment, so later calls for the
            // same item reuse it.
            if(item.mChatRoomShareBean ==null && !TextUtils.isEmpty(item.getRoomObj())) {
                item.mChatRoomShareBean = new Gson().fromJson(item.getRoomObj(), ChatRoomShareBean.class);
            }
            if(item.mChatRoomShareBean!=null){
                int roomType = item.mChatRoomShareBean.roomtype;
                // Room types 1000–1002 get the chat room row; any other room type gets the union
                // row.
                if (roomType == 1000 || roomType == 1001 || roomType == 1002) {
                    itemType = 10;
                } else {
                    //union
                    itemType = 11;
                }
            }
        }else if(item.isReferMoment()){
            itemType = 12;
        }
        return itemType;
    }

    /**
     * Uses the row position as its id, so an id follows the slot and not the moment when entries
     * are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One layout and holder per row kind; unknown kinds fall back to the image grid, like kind 1.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.item_moment_recommend_feed2_1, parent, false);
                holder = new GamerRecommendViewHolder(view, listener);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_moment_list_video, parent, false);
                holder = new VideoHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.item_moment_list_live, parent, false);
                holder = new VideoViewHolder(view);
                break;
            case 5:
                view = inflater.inflate(R.layout.item_moment_list_activities, parent, false);
                holder = new MomentActivityHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_moment_list_link, parent, false);
                holder = new HtmlLinkViewHolder2(view);
                break;
            case 13:
                view = inflater.inflate(R.layout.item_moment_list_evreza, parent, false);
                holder = new HtmlLinkViewHolder(view);
                break;
            // Kinds 1 and 9 (the latter from type 13) share the image grid holder; bindContentText
            // handles type 13 text differently.
            case 1:
            case 9:
                view = inflater.inflate(R.layout.item_moment_list_imgs, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
            case 6:
                view = inflater.inflate(R.layout.item_moment_list_ask, parent, false);
                holder = new AskRewardHolder(view);
                break;
            // Kind 7 reuses the link layout of kind 2 but binds it through SharedNewsViewHolder.
            case 7:
                view = inflater.inflate(R.layout.item_moment_list_link, parent, false);
                holder = new SharedNewsViewHolder(view);
                break;
            case 8:
                view = inflater.inflate(R.layout.item_moment_list_comment, parent, false);
                holder = new MomentViewHolder(view, colorTint);
                break;
            case 10:
                view = inflater.inflate(R.layout.item_moment_list_chatroom, parent, false);
                holder = new ChatRoomHolder(view);
                break;
            case 11:
                view = inflater.inflate(R.layout.item_moment_list_union, parent, false);
                holder = new UnionHolder(view);
                break;
            case 12:
                view = inflater.inflate(R.layout.item_moment_list_source, parent, false);
                holder = new MomentSourceHolder(view, colorTint);
                break;
            default:
                view = inflater.inflate(R.layout.item_moment_list_imgs, parent, false);
                holder = new ImageGridViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * A read report is logged before binding for every non-null item unless listMode is 6, keyed
     * by flag mapped to a reason code.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Moment item = items.get(position);

        if (item != null) {
            String momentId = item.getMomentId();
            // For comment-style rows, which come from types 102 and 103, the report counts the
            // quoted source moment instead of the wrapper when one is attached.
            if (holder instanceof MomentViewHolder) {
                Moment sourceMoment = item.sourceMoment;
                if (sourceMoment != null) {
                    momentId = sourceMoment.getMomentId();
                }
            }

            if (listMode != 6) {
                UserReadSnsReport.addReport(momentId, ReasonCodeMapper.toReasonCode(flag));
            }
        }

        // Dispatch is by holder class, so a new holder class that is not added here gets no
        // binding.
        if (holder instanceof GamerRecommendViewHolder) {
            bindRecommendHolder((GamerRecommendViewHolder) holder, item, position);
        } else if (holder instanceof ImageGridViewHolder) {
            bindImageHolder((ImageGridViewHolder) holder, item, position);
        } else if (holder instanceof HtmlLinkViewHolder2) {
            bindLinkHolder((HtmlLinkViewHolder2) holder, item, position);
        } else if (holder instanceof MomentActivityHolder) {
            bindActivitiesHolder((MomentActivityHolder) holder, item, position);
        } else if (holder instanceof VideoViewHolder) {
            bindLiveHolder((VideoViewHolder) holder, item, position);
        } else if (holder instanceof VideoHolder) {
            bindVideoHolder((VideoHolder) holder, item, position);
        } else if (holder instanceof SharedNewsViewHolder) {
            bindSourceLinkHolder((SharedNewsViewHolder) holder, item, position);
        } else if (holder instanceof AskRewardHolder) {
            bindAskHolder((AskRewardHolder) holder, item, position);
        } else if (holder instanceof MomentViewHolder) {
            bindCommentHolder((MomentViewHolder) holder, item, position);
        }else if (holder instanceof ChatRoomHolder) {
            bindChatRoomHolder((ChatRoomHolder) holder, item, position);
        }else if (holder instanceof UnionHolder) {
            bindUnionHolder((UnionHolder) holder, item, position);
        }else if (holder instanceof MomentSourceHolder) {
            bindSourceHolder((MomentSourceHolder) holder, item, position);
        }else if (holder instanceof HtmlLinkViewHolder) {
            bindYoutubeHolder((HtmlLinkViewHolder) holder, item, position);
        }
    }

    /**
     * Each typed binder runs bindBaseHolder first (click, header, text, price, copy) and then
     * hands the row's own content to the holder together with dataLoader.
     */
    public void bindChatRoomHolder(ChatRoomHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bindChatRoom(item, dataLoader);
    }


    public void bindUnionHolder(UnionHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bindUnion(item, dataLoader);
    }

    public void bindYoutubeHolder(HtmlLinkViewHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bindView(item, dataLoader);
    }

    public void bindSourceHolder(MomentSourceHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        // The source and comment holders also get the shared text cache and sourcePage, so their
        // quoted content is cached under the same keys as bindContentText.
        holder.bindSource(item, dataLoader,cache,sourcePage);
    }

    public void bindCommentHolder(MomentViewHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bindMoment(item, dataLoader,cache,sourcePage);
    }

    public void bindAskHolder(AskRewardHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bindAskReward(item, dataLoader);
    }

    public void bindSourceLinkHolder(SharedNewsViewHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bind(item, dataLoader);
    }

    public void bindLinkHolder(HtmlLinkViewHolder2 holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bind(item, dataLoader);
    }

    public void bindImageHolder(ImageGridViewHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bindImages(item, dataLoader);
    }

    /**
     * Asks listener whether this position supports video, so listener must be set before any video
     * row binds.
     */
    public void bindVideoHolder(VideoHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bindVideo(position, item, dataLoader,listener.isSupportedType(position));
    }

    public void bindLiveHolder(VideoViewHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bind(item, dataLoader);
    }

    public void bindActivitiesHolder(MomentActivityHolder holder, Moment item, int position) {
        bindBaseHolder(holder, item, position);
        holder.bindActivity(item, dataLoader);
    }


    /**
     * Shows the title and feed only when the placeholder carries a non-empty gamer list, and
     * otherwise hides both. The bound list replaces topGamers, so getTopGamers returns whatever
     * this row last showed.
     */
    public void bindRecommendHolder(GamerRecommendViewHolder holder, Moment item, int position) {
        if (item != null && item.atTopGamerList != null && item.atTopGamerList.size() > 0) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.recommendFeed.setVisibility(View.VISIBLE);
            topGamers = item.atTopGamerList;
            holder.setData(topGamers, item);
        } else {
            holder.titleView.setVisibility(View.GONE);
            holder.recommendFeed.setVisibility(View.GONE);
        }

        // Each bind makes a new listener that captures the position, so after inserts the captured
        // position is only correct until the next rebind.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
        holder.titleView.setOnClickListener(new CelebrityEntryClickListener(this));
    }

    /**
     * Matches on both moment id and the decimal form of clientId; a zero clientId or empty moment
     * id does nothing. Example: clientId 42 matches only entries whose client id string is "42".
     * Only the first match is updated, and the whole list is then redrawn.
     */
    public void updateLikeCounts(String momentId, long clientId, long likeFlag, long likeCount) {
        if (TextUtils.isEmpty(momentId) || clientId == 0) {
            return;
        }
        String id = String.valueOf(clientId);
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment trendHeadInfo = items.get(i);
            if (momentId.equals(trendHeadInfo.getMomentId()) && id.equals(trendHeadInfo.getClientId())) {
                trendHeadInfo.setLikeFlag(ConvertUtil.toInt(likeFlag));
                trendHeadInfo.setLikeCount(ConvertUtil.toInt(likeCount));
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Looks up the target and overwrites follow, like and count, then puts new image urls on the
     * media in position order. After any successful lookup the list is redrawn, even if nothing
     * changed.
     */
    public void updateLikeInfo(String momentId, long clientId, String[] urls, boolean friendsFans, boolean authorFollowed, boolean isLike, int likeCount) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }

        Moment trendHeadInfo;
        // A positive clientId means the like happened on a repost, so the type-102 wrapper that
        // quotes this moment is updated instead of the plain entry.
        if (clientId > 0) {
            trendHeadInfo = findSourceMoment(momentId, clientId);
        } else {
            trendHeadInfo = findByMomentId(momentId);
        }
        if (trendHeadInfo == null) {
            return;
        }
        trendHeadInfo.setIAuthorFollowed(authorFollowed ? 1L : 0L);
        trendHeadInfo.setLikeFlag(isLike ? 1 : 0);
        trendHeadInfo.setLikeCount(likeCount);
        if (urls != null && urls.length > 0) {
            List<MomentMedia> oldmMedias = trendHeadInfo.medias;
            // Urls apply only when their count equals the media count. Each empty url keeps the
            // old one, so ["", "b"] over two media changes only the second.
            if (oldmMedias != null && oldmMedias.size() > 0 && urls.length == oldmMedias.size()) {
                for (int i = 0; i < urls.length; i++) {
                    String newUrl = urls[i];
                    MomentMedia oldmMedia = oldmMedias.get(i);
                    if (!TextUtils.isEmpty(newUrl) && !newUrl.equals(oldmMedia.imgShowUrl)) {
                        oldmMedia.imgShowUrl = newUrl;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Puts the moment first without any duplicate check, unlike prependMoments.
     */
    public void addMomentAtTop(Moment trendHeadInfo) {
        items.add(0, trendHeadInfo);
        notifyDataSetChanged();
    }

    /**
     * Changes the first entry with this client id whose status differs, and stamps the current
     * time and media count on it. An entry that already has the status is skipped and the scan
     * goes on to later entries with the same client id. clientId must not be null.
     */
    public final void updateStatus(String clientId, int status, int mediaCount) {
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            if (clientId.equals(item.getClientId()) && item.getStatus() != status) {
                item.setStatus(status);
                item.setTimestamp(TimeUtils.currentSeconds());
                item.setMediaCount(mediaCount);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setListMode(int mode) {
        listMode = mode;
    }

    /**
     * Empties the list before appending, so this is a full replace; the appended list goes through
     * the base adapter's addItems.
     */
    public void replaceMoments(List<Moment> moments) {
        items.clear();
        appendMoments(moments);
        moments.size();
    }

    public void appendMoments(List<Moment> moments) {
        addItems(moments);
    }

    /**
     * Drops old entries whose moment id repeats one in the new batch, then puts the whole batch on
     * top in the given order. Entries with an empty moment id on either side never count as
     * duplicates. Example: old [A, B] with new [B'] where B' has B's id gives [B', A]. Duplicates
     * inside the new batch itself are kept.
     */
    public void prependMoments(List<Moment> moments) {
        if (moments != null && !moments.isEmpty()) {
            List<Moment> duplicates = new ArrayList<Moment>();
            for (Moment newMoment : moments) {
                for (Moment oldMoment : items) {
                    if (TextUtils.isEmpty(newMoment.getMomentId()) || TextUtils.isEmpty(oldMoment.getMomentId())) {
                        continue;
                    }
                    if (newMoment.getMomentId().equals(oldMoment.getMomentId())) {
                        duplicates.add(oldMoment);
                    }
                }
            }
            if (!duplicates.isEmpty()) {
                items.removeAll(duplicates);
            }
            // The new list goes in as given, so the caller's order becomes the top-of-feed order.
            items.addAll(0, moments);
            notifyDataSetChanged();
        }
    }

    /**
     * Sets status 11 and a fresh timestamp on every entry whose client id is in ids and is not at
     * 11 yet, and redraws once at the end, only if something changed. Empty ids are ignored.
     */
    public boolean markSentByClientIds(String[] ids) {
        if (ids == null || ids.length == 0) {
            return false;
        }
        boolean modified = false;
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            for (String id : ids) {
                // The break leaves the inner id loop after the first matching id; the outer loop
                // still checks every entry.
                if (!TextUtils.isEmpty(id) && id.equals(item.getClientId()) && item.getStatus() != 11) {
                    item.setTimestamp(TimeUtils.currentSeconds());
                    item.setStatus(11);
                    modified = true;
                    break;
                }
            }
        }
        if (modified) {
            notifyDataSetChanged();
        }
        return modified;
    }

    /**
     * Status 13 with zero media count, written through updateStatus, so an entry already at 13 is
     * not touched.
     */
    public void setSendFailed(String clientId) {
        updateStatus(clientId, 13, 0);
    }

    /**
     * Writes each moment's nonzero tempStatus onto the list entry with the same client id; a
     * tempStatus of 0 means nothing to write.
     */
    public void updateTempStatus(List<Moment> moments) {
        if (moments != null && !moments.isEmpty()) {
            for (int i = 0, cnt = moments.size(); i < cnt; i++) {
                Moment moment = moments.get(i);
                if (moment.tempStatus != 0) {
                    updateStatus(moment.getClientId(), moment.tempStatus, 0);
                }
            }
        }
    }

    /**
     * Like markSentByClientIds for a single id, but it also sets isJustRePost and stops at the
     * first entry not yet at status 11. It returns false when no such entry exists.
     */
    public boolean markRePost(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return false;
        }
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            if (clientId.equals(item.getClientId()) && item.getStatus() != 11) {
                item.setTimestamp(TimeUtils.currentSeconds());
                item.setStatus(11);
                item.isJustRePost = true;
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Removes by equals against the given objects and redraws only for a non-empty list.
     */
    public void removeMoments(List<Moment> moments) {
        if (moments != null && !moments.isEmpty()) {
            items.removeAll(moments);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first entry that meets one of two rules. The client id matches and the
     * entry is hidden or of type 101 or 102. Or the entry is type 103 and its moment id equals the
     * given value. A visible entry of another type with this client id is left in place.
     */
    public void removeByClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment trendHeadInfo = items.get(i);
            if (clientId.equals(trendHeadInfo.getClientId())
                    && (MomentUtils.isMomentHidden(trendHeadInfo)  || trendHeadInfo.getType() == 102 || trendHeadInfo.getType() == 101)) {

                items.remove(i);
                notifyDataSetChanged();
                break;
            } else if (trendHeadInfo.getType() == 103 && clientId.equals(trendHeadInfo.getMomentId())) {
                items.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Each moment replaces the hidden own entry with the same client id, found by
     * indexOfOwnClientId. Moments without one are dropped, and the list is redrawn even when
     * nothing was replaced.
     */
    public void replaceByClientId(List<Moment> moments) {
        if (moments == null || moments.isEmpty()) {
            return;
        }
        for (int i = 0, cnt = moments.size(); i < cnt; i++) {
            Moment moment = moments.get(i);
            int pos = indexOfOwnClientId(moment);
            if (pos != -1) {
                items.set(pos, moment);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry with this moment id.
     */
    public void removeByMomentId(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            if (momentId.equals(item.getMomentId())) {
                items.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Returns the first entry with this moment id, or null when none matches or the id is empty.
     */
    public Moment findByMomentId(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }
        for (int i = 0, cnt = items.size(); i < cnt; i++) {
            Moment moment = items.get(i);
            if (momentId.equals(moment.getMomentId())) {
                return moment;
            }
        }
        return null;
    }

    /**
     * Returns the first matching entry's media list itself, not a copy, so changes to it show up
     * in the list entry; updateMediaUrls relies on this.
     */
    public List<MomentMedia> getMediasByMomentId(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return null;
        }
        for (int i = 0, cnt = items.size(); i < cnt; i++) {
            Moment moment = items.get(i);
            if (momentId.equals(moment.getMomentId())) {
                return moment.medias;
            }
        }
        return null;
    }

    /**
     * Removes every entry with this client id through removeMoments and returns how many there
     * were; 0 for an empty id.
     */
    public int removeAllByClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return 0;
        }
        List<Moment> matches = new ArrayList<Moment>();
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            if (clientId.equals(item.getClientId())) {
                matches.add(item);
            }
        }
        int removed = matches.size();
        removeMoments(matches);
        return removed;
    }

    public void clearContentCache() {
        cache.clear();
    }

    /**
     * Add time of the last entry, or 0 when the list is empty.
     */
    public long getLastAddTime() {
        if (this.items.size() > 0) {
            return items.get(items.size() - 1).getAddTime();
        }
        return 0L;
    }

    /**
     * Sets the local file path on the first video entry with this client id; no redraw.
     */
    public void setVideoPath(String clientId, String videoPath) {
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(clientId)) {
            return;
        }
        for (int i = 0, cnt = items.size(); i < cnt; i++) {
            Moment item = items.get(i);
            if (clientId.equals(item.getClientId()) && item.isExistVideo()) {
                item.momentVideo.setFilepath(videoPath);
                break;
            }
        }
    }

    /**
     * Swaps the media list of the first entry with this client id; no redraw.
     */
    public void setMedias(String clientId, List<MomentMedia> medias) {
        if (medias == null || clientId == null) {
            return;
        }
        for (int i = 0, cnt = items.size(); i < cnt; i++) {
            Moment item = items.get(i);
            if (clientId.equals(item.getClientId())) {
                item.medias = medias;
                break;
            }
        }
    }

    /**
     * Moment id of the last entry, or an empty string when the list is empty.
     */
    public String getLastMomentId() {
        if (this.items.size() > 0) {
            return items.get(items.size() - 1).getMomentId();
        }
        return "";
    }

    public List<TopGamer> getTopGamers() {
        return this.topGamers;
    }

    /**
     * Stores the list, removes the old placeholder (status 999), and for a non-empty list adds a
     * new placeholder as the fourth row. When the list is empty nothing changes beyond storing the
     * field.
     */
    public void setTopGamers(List<TopGamer> topGamers) {
        setTopGamersOnly(topGamers);
        if (items == null || items.size() <= 0) {
            return;
        }

        final int moment_item_top_index = 3;
        // The size is read before the old placeholder is removed. Example: 10 entries, none a
        // placeholder, gives index 10, so the new row goes in at position 3. With 3 entries it is
        // appended at the end.
        int index = items.size();
        // The loop breaks right after remove, so the iterator never advances past the change; only
        // the first placeholder is removed.
        for (Moment moment : items) {
            if (moment.getStatus() == 999) {
                items.remove(moment);
                break;
            }
        }

        if (topGamers != null && topGamers.size() > 0) {
            Moment topGamerMoment = new Moment();
            topGamerMoment.atTopGamerList = topGamers;
            topGamerMoment.setStatus(999);
            if (moment_item_top_index >= index) {
                items.add(topGamerMoment);
            } else {
                items.add(moment_item_top_index, topGamerMoment);
            }
        }
        notifyDataSetChanged();
    }

    public void setTopGamersOnly(List<TopGamer> topGamers) {
        this.topGamers = topGamers;
    }

    /**
     * Same placement as setTopGamers but reuses the stored topGamers. With an empty list it still
     * redraws, so a cleared adapter refreshes.
     */
    public void refreshTopGamers() {
        if ((items == null) || (items.size() <= 0)) {
            notifyDataSetChanged();
            return;
        }

        final int moment_item_top_index = 3;
        final int index = items.size();

        for (Moment moment : items) {
            if (moment.getStatus() == 999) {
                items.remove(moment);
                break;
            }
        }

        if ((topGamers != null) && (topGamers.size() > 0)) {
            Moment topGamerMoment = new Moment();
            topGamerMoment.atTopGamerList = topGamers;
            topGamerMoment.setStatus(999);
            if (moment_item_top_index >= index) {
                items.add(topGamerMoment);
            } else {
                items.add(moment_item_top_index, topGamerMoment);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * True when any entry has status 11.
     */
    public boolean hasSendingItem() {
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            if (item.getStatus() == 11) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Counts entries with status 13 or 15, which are the statuses bindBaseHolder treats as
     * sending. A positive iGameId counts only entries of that game, and 0 or less counts all.
     * Example: statuses [13, 11, 15] and iGameId 0 give 2.
     */
    public int countPendingMoments(long iGameId) {
        int pendingCount = 0;
        for (int i = 0, cnt = items.size(); i < cnt; i++) {
            Moment moment = items.get(i);
            if (iGameId > 0 && moment.getIGameId() != iGameId) {
                continue;
            }
            int status = moment.getStatus();
            if (status == 13 || status == 15) {
                pendingCount++;
            }
        }
        return pendingCount;
    }

    /**
     * Sets the follow flag on the first top gamer with this user name. The list is changed in
     * place and stored again, with no redraw, so the recommend row shows it on its next bind.
     */
    public void updateFollowed(final String toUserName, final long followed) {

        List<TopGamer> topGamerList = getTopGamers();

        if ((topGamerList == null) || topGamerList.size() <= 0) {
            return;
        }

        for (TopGamer topGamer : topGamerList) {
            if (TextUtils.isEmpty(topGamer.pcUserName)) {
                continue;
            }
            if (topGamer.pcUserName.equals(toUserName)) {
                topGamer.iFollowed = followed;
                break;
            }
        }

        setTopGamersOnly(topGamerList);
    }

    /**
     * Removes the first entry with this moment id and drops its cached text group in the same
     * pass.
     */
    public void removeMomentFromCache(String momentId) {
        if (TextUtils.isEmpty(momentId)) {
            return;
        }
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            if (momentId.equals(item.getMomentId())) {
                items.remove(i);
                // The key is momentId + type, the same leading part as the keys bindContentText
                // and the holders use, so the cached text for this moment is dropped with it.
                cache.removeGroup(item.getMomentId() + item.getType());
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Replaces the entry with the same moment id, then updates any reposts that quote it. When no
     * entry matches, only the quoting reposts change. Whether the list redraws depends on
     * isUpdateSource alone.
     */
    public void updateMoment(Moment moment, boolean isUpdateSource) {
        if (moment == null || mContext == null) {
            return;
        }
        int position = indexOfMomentId(moment);
        if (position == -1) {
            updateSourceMoments(moment, isUpdateSource);
            return;
        }

        items.set(position, moment);
        updateSourceMoments(moment, isUpdateSource);
    }

    /**
     * Replaces the quoted source of every moment that quotes the given moment.
     *
     * @param isUpdateSource true: refresh the list afterwards; false: only update the data
     */
    public final void updateSourceMoments(Moment trendHeadInfo, boolean isUpdateSource) {
        if (trendHeadInfo == null || items.isEmpty()) {
            return;
        }
        for (Moment moment : items) {
            Moment sourceMoment = moment.sourceMoment;
            if (sourceMoment == null) {
                continue;
            }
            // Matches by moment id, so every repost of the same source gets the same new object.
            if (sourceMoment.getMomentId().equals(trendHeadInfo.getMomentId())) {
                moment.sourceMoment = trendHeadInfo;
            }
        }
        if (isUpdateSource) {
            notifyDataSetChanged();
        }
    }

    /**
     * Null is ignored; otherwise it replaces and always redraws.
     */
    public void refreshMoment(final Moment trendHeadInfo) {
        if (trendHeadInfo != null) {
            updateMoment(trendHeadInfo, true);
        }
    }

    /**
     * The row click listener captures position, then the shared header and text binding runs.
     */
    public void bindClickListener(MomentPostViewHolder holder, Moment item, int position) {
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
        bindHolderCommon(holder, item, position);
    }

    /**
     * Every typed row goes through here first. Statuses 13 and 15 are passed to dataLoader as
     * sending, together with listMode.
     */
    public void bindBaseHolder(MomentPostViewHolder holder, Moment item, int position) {
        bindClickListener(holder, item, position);
        boolean isSending = item.getStatus() == 13 || item.getStatus() == 15;

        dataLoader.bindMoment(item, position, holder, isSending, listMode, false);
    }

    public void setStatusWithMediaCount(String clientId, int mediaCount ) {
        updateStatus(clientId, 13, mediaCount);
    }


    /**
     * Replaces the first entry with the same client id. When the old and new media counts are
     * equal, each new media item takes the old item's local file path at the same index. Example:
     * two old media with paths p0 and p1 and two new ones give the new ones p0 and p1. Unequal
     * counts keep the new paths.
     */
    public void replaceMoment(Moment moment) {
        if (moment == null || TextUtils.isEmpty(moment.getClientId())) {
            return;
        }
        String newClientId = moment.getClientId();
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment old = items.get(i);
            if (old != null && newClientId.equals(old.getClientId())) {
                List<MomentMedia> oldmMedias = old.medias;
                if (oldmMedias != null && oldmMedias.size() > 0) {
                    List<MomentMedia> newMedias = moment.medias;
                    if (newMedias != null && newMedias.size() == oldmMedias.size()) {
                        for (int j = 0; j < moment.medias.size(); j++) {
                            MomentMedia newMedia = moment.medias.get(j);
                            MomentMedia oldMedia = oldmMedias.get(j);
                            newMedia.setFilePath(oldMedia.getFilePath());
                        }
                    }
                }
                items.set(i, moment);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Updates display urls in place on the list entry's own media list. It returns early when the
     * url count differs from the media count. It redraws when any url changed or when isAll is
     * true, so isAll forces a redraw.
     */
    public void updateMediaUrls(String momentId, String[] urls, boolean isAll) {
        if (TextUtils.isEmpty(momentId) || urls == null || urls.length <= 0) {
            return;
        }

        List<MomentMedia> oldmMedias = getMediasByMomentId(momentId);
        if (oldmMedias == null || oldmMedias.size() <= 0 || urls.length != oldmMedias.size()) {

            return;
        }


        boolean isChange = false;
        for (int i = 0; i < urls.length; i++) {
            String newUrl = urls[i];
            MomentMedia oldmMedia = oldmMedias.get(i);
            if (!TextUtils.isEmpty(newUrl) && !newUrl.equals(oldmMedia.imgShowUrl)) {
                oldmMedia.imgShowUrl = newUrl;
                isChange = true;
            }
        }

        if (isChange || isAll) {
            notifyDataSetChanged();
        }

    }

    /**
     * Binds the shared header and text. An empty title gives 6 content lines and a title gives 4,
     * and the content limit is stored on the item so bindContentText can reuse it. Then content
     * text, price button, click tag and copy action are bound in that order.
     */
    public final void bindHolderCommon(MomentPostViewHolder holder, Moment item, int position) {
        if (item == null) return;
        // Hidden on the user's own moments; this compares against userName, which the constructor
        // sets only when an account exists.
        if (holder.likeBurstView != null) {
            if (userName.equals(item.getUserName())) {
                holder.likeBurstView.setVisibility(View.GONE);
            } else {
                holder.likeBurstView.setVisibility(View.VISIBLE);
            }
        }
        if(TextUtils.isEmpty(item.getPcTitle())) {
            holder.titleView.setText("");
            holder.titleView.setVisibility(View.GONE);
            holder.translateTitleView.setVisibility(View.GONE);
            SkinUtils.setTextColorRes(holder.contentView,R.color.t1);
            holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.common_txt_size_15));
            item.contentMaxLine = 6;
        }else{
            holder.titleView.setVisibility(View.VISIBLE);
            holder.translateTitleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.getPcTitle());
            holder.titleView.getPaint().setFakeBoldText(true);
            SkinUtils.setTextColorRes(holder.contentView,R.color.t1);
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.common_txt_size_14));

            holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.common_txt_size_15));
            item.contentMaxLine = 4;
        }
        // Gravity follows layout direction so the title and content start on the reading side.
        if(!RtlCompat.isRtlLayout()) {
            holder.titleView.setGravity(Gravity.TOP | Gravity.LEFT);
            holder.contentView.setGravity(Gravity.TOP | Gravity.LEFT);
        }else{
            holder.titleView.setGravity(Gravity.TOP | Gravity.RIGHT);
            holder.contentView.setGravity(Gravity.TOP | Gravity.RIGHT);
        }
        // Content starts cleared and visible on each bind. bindContentText may then hide
        // contentView and contentLayout, so the visibility check below has to run after it.
        holder.contentView.setText("");
        holder.contentView.setMaxLines(item.contentMaxLine);
        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentLayout.setVisibility(View.VISIBLE);
        bindContentText(holder, item);
        bindPriceButton(holder, item);
        // The outer block is hidden only when both the text block and the price button ended up
        // hidden after the two binds above.
        if (holder.contentLayout.getVisibility() != View.VISIBLE && holder.readsRewardsMoreView.getVisibility() != View.VISIBLE) {
            holder.momentContentLayout.setVisibility(View.GONE);
        } else {
            holder.momentContentLayout.setVisibility(View.VISIBLE);
        }
        ViewTags.setDefaultTag(holder.contentView, item);
        // Types 101 and 103 get no content click; other rows route taps to onClick through the
        // moment stored in the view tag.
        if(item.getType()!=101 && item.getType()!=103) {
            holder.contentView.setOnClickListener(this);
        } else {
            holder.contentView.setOnClickListener(null);
        }
        dataLoader.bindCopy(holder, item);
    }

    /**
     * Formats and shows the content. Empty content hides the text, and the text block too unless a
     * title is shown. Otherwise the cache key is momentId + type + view flag: a hit reuses the
     * text and cut line, and a miss builds the text and posts MomentTextBinder to run after
     * layout.
     */
    public final void bindContentText(MomentPostViewHolder holder, Moment item) {
        TextView contentView = holder.contentView;
        if (TextUtils.isEmpty(item.getContent()) && TextUtils.isEmpty(item.getXmlContent())) {
            contentView.setText("");
            contentView.setVisibility(View.GONE);
            if (holder.titleView.getVisibility() != View.VISIBLE) {
                holder.contentLayout.setVisibility(View.GONE);
            }
            return;
        }
        // Type 13 takes its content from the long-text bean, or an empty string when the bean is
        // missing, before the cache lookup.
        if (item.getType() == 13) {
            LongtextSimpleBean longTextSimpleBean = item.longTextSimpleBean;
            if (longTextSimpleBean != null) {
                item.setContent(longTextSimpleBean.getContent());
            } else {
                item.setContent("");
            }
        }
        CharSequence cachedText = cache.getText(item.getMomentId() + item.getType() + item.getICanViewFlag());
        if (cachedText == null) {
            int textSize = (int) contentView.getTextSize();
            // Type 13 content is parsed as HTML. The text then gets emoji, activity links and
            // moment tags, and trailing newlines are trimmed.
            CharSequence content = item.getType() == 13 ? Html.fromHtml(item.getContent()) : item.getContent();
            Spannable spannable = EmojiUtils.applyEmojiToText(mContext, content, textSize);
            CharSequence decorated = MomentTextUtils.applyActivityLink(mContext, item, spannable);
            CharSequence text = MomentTextUtils.trimTrailingNewline(SpanUtils.applyMomentTags(mContext, item, decorated, sourcePage));
            // Formatting can leave nothing to show, and this is handled like the empty case at the
            // top of the method.
            if (TextUtils.isEmpty(text)) {
                contentView.setText("");
                contentView.setVisibility(View.GONE);
                if (holder.titleView.getVisibility() != View.VISIBLE) {
                    holder.contentLayout.setVisibility(View.GONE);
                }
                return;
            }
            // For type 11 the shown text comes from decoding the raw content, not from the text
            // built above, which is only used for the emptiness check. A decode or parse failure
            // of any kind clears the text.
            if (item.getType() == 11) {
                // type 11 carries its content as Base64-encoded HTML
                try {
                    contentView.setText(Html.fromHtml(ConvertUtil.bytesToString(Base64.decode(item.getContent(), Base64.DEFAULT), "")));
                } catch (Throwable e) {
                    contentView.setText(null);
                }
            } else {
                contentView.setText(text);
            }
            ViewTags.setDefaultTag(contentView, item);
            // Runs after the view has been laid out, so the text size and holder it captures reach
            // MomentTextBinder once line measurement is possible.
            contentView.post(new MomentTextBinder(this, contentView, textSize, holder));
        } else {
            // On a cache hit, a cut line stored as a String overrides the line limit; otherwise
            // the item's contentMaxLine, set in bindHolderCommon, applies.
            Object cutLine = cache.getValue("cut_line", item.getMomentId() + item.getType() + item.getICanViewFlag());
            if (cutLine != null && cutLine instanceof String) {
                holder.contentView.setMaxLines(ConvertUtil.toInt(cutLine));
            } else {
                holder.contentView.setMaxLines(item.contentMaxLine);
            }
            holder.contentView.setText(cachedText);
            holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Skin and tint are applied on both paths, so cached and freshly built text look the same.
        SkinUtils.applySkin(holder.contentView);
        holder.applyTextAction(colorTint);
    }

    /**
     * Shows the pay-to-view button with the item's view price when the item can be unlocked, and
     * tags it with the item for its click handler.
     */
    public final void bindPriceButton(MomentPostViewHolder holder, Moment item) {
        if (item.isCanViewFlag()) {
            holder.readsRewardsMoreView.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(holder.readsRewardsMoreView, item);
            holder.readsRewardsMoreView.setText(mContext.getResources()
                    .getString(R.string.circle_posts_txt_rewards, String.valueOf(item.getIViewPrice())));
            holder.readsRewardsMoreView.setOnClickListener(new RewardsClickListener(this));
        } else {
            holder.readsRewardsMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * The moment comes from the view tag set in bindHolderCommon. Only the content text view is
     * handled, and hidden moments and a missing listener are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        Moment item = (Moment) ViewTags.getDefaultTag(view);
        if(item==null){
            return;
        }

        if (id == R.id.tv_content) {
            if(!MomentUtils.isMomentHidden(item)) {
                if (listener != null) {
                    listener.onMomentClick(false, item, false);
                }
            }
            return;
        }
    }

    /**
     * Linear search by moment id; an empty id on either side never matches, so a moment without an
     * id gives -1.
     */
    public int indexOfMomentId(Moment trendHeadInfo) {
        String key = trendHeadInfo.getMomentId();
        for (int i = 0; i < items.size(); i++) {
            Moment src = items.get(i);
            String clientId = src.getMomentId();
            if (!TextUtils.isEmpty(clientId)
                    && !TextUtils.isEmpty(key)) {
                if (clientId.equals(key)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Looks only at the logged-in user's own hidden entries and returns the first with the same
     * non-empty client id. Example: another user's entry with the same client id is skipped.
     */
    public final int indexOfOwnClientId(Moment trendHeadInfo) {
        for (int i = 0, cnt = items.size(); i < cnt; i++) {
            Moment item = items.get(i);
            if (item.getUserName().equals(userName)
                    && MomentUtils.isMomentHidden(item)) {
                String clientId = item.getClientId();
                String key = trendHeadInfo.getClientId();
                if (!TextUtils.isEmpty(clientId)
                        && !TextUtils.isEmpty(key)
                        && clientId.equals(key)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Copies the award flag and count onto the existing entry found by moment id; no redraw.
     */
    public void updateAwardInfo(Moment moment) {

        int position = indexOfMomentId(moment);
        if (position == -1) {
            return;
        }
        Moment old = items.get(position);
        old.setIAwardFlag(moment.getIAwardFlag());
        old.setIAwardCount(moment.getIAwardCount());

        items.set(position, old);

    }

    public void setActionListener(MomentFeedView mlistener) {
        listener = mlistener;
    }

    /**
     * Does nothing with the moment id.
     */
    public void onNoop(String momentId) {

    }

    /**
     * Position of the moment in the list, matched by object or by moment id; -1 when absent.
     */
    public int indexOf(Moment moment) {
        if (moment == null) {
            return -1;
        }
        // Tries equals first, then falls back to matching by moment id when that fails and the id
        // is not empty.
        int index = items.indexOf(moment);
        if (index < 0 && !TextUtils.isEmpty(moment.getMomentId())) {
            for (int i = 0, cnt = items.size(); i < cnt; i++) {
                if (moment.getMomentId().equals(items.get(i).getMomentId())) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * Full redraw without touching the data; the methods that change data without redrawing leave
     * this to the caller.
     */
    public void notifyMomentsChanged() {
        notifyDataSetChanged();
    }
    /**
     * Replaces the entry with this moment id (and the sources that quote it) and redraws the list.
     */
    public void updateMoment(Moment moment) {
        updateMoment(moment, true);
    }

    /**
     * Puts a new moment on top; an entry with the same moment id is dropped first.
     */
    public void insertMoment(Moment moment) {
        if (moment == null) {
            return;
        }
        List<Moment> moments = new ArrayList<Moment>();
        moments.add(moment);
        prependMoments(moments);
    }

    /**
     * A posted moment takes the place of its sending copy (same client id); with no such copy it
     * goes on top.
     */
    public void putMoment(Moment moment) {
        if (moment == null) {
            return;
        }
        String clientId = moment.getClientId();
        // A client id match means a local copy exists. replaceMoment then scans again and keeps
        // that copy's media file paths. Without a client id, or with no match, the moment goes
        // through prependMoments with duplicate removal by moment id.
        if (!TextUtils.isEmpty(clientId)) {
            for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
                if (clientId.equals(items.get(i).getClientId())) {
                    replaceMoment(moment);
                    return;
                }
            }
        }
        insertMoment(moment);
    }

    /**
     * Drops every moment posted by this user. Returns whether any was removed.
     */
    public boolean removeByName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        List<Moment> matches = new ArrayList<Moment>();
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            if (userName.equals(item.getUserName())) {
                matches.add(item);
            }
        }
        // removeMoments redraws only when at least one entry matched.
        removeMoments(matches);
        return !matches.isEmpty();
    }

    /**
     * Drops the moment still being sent (status 11) under this client or moment id. Returns whether
     * one was removed.
     */
    public boolean removeSendingMoment(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            // Only an entry still at status 11 is removed. An id may match either its client id or
            // its moment id, and the scan stops at the first hit.
            if (item.getStatus() == 11 && (id.equals(item.getClientId()) || id.equals(item.getMomentId()))) {
                items.remove(i);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the moments with these client ids. Returns whether any was removed.
     */
    public boolean removeMedias(String[] clientIds) {
        if (clientIds == null) {
            return false;
        }
        int removed = 0;
        // Null entries in the array are allowed; removeAllByClientId returns 0 for them.
        for (String clientId : clientIds) {
            removed += removeAllByClientId(clientId);
        }
        return removed > 0;
    }

    /**
     * Sets the extension flags of the moment with this client id; no redraw.
     */
    public void setExtFlag(String clientId, long flag) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        // Stops at the first entry with this client id.
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            if (clientId.equals(item.getClientId())) {
                item.setIExtFlag(flag);
                break;
            }
        }
    }

    /**
     * Drops every entry whose client id or moment id is this id.
     */
    public void removeMoment(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        List<Moment> matches = new ArrayList<Moment>();
        for (int i = 0, cnt = getItemCount(); i < cnt; i++) {
            Moment item = items.get(i);
            // A single id is checked against both client and moment ids, so one call can remove a
            // local copy and a posted entry that share it.
            if (id.equals(item.getClientId()) || id.equals(item.getMomentId())) {
                matches.add(item);
            }
        }
        removeMoments(matches);
    }
}
