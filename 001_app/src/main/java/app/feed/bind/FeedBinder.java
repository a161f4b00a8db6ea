/*
 * Turns server recommendation blocks into feed entries and fills feed view holders from them.
 * createMoment wraps a FeedRecommendBlock in a Moment whose status reflects the block type and,
 * for some types, whether it carries fewer than four or at least four entries. Each bind method
 * checks that same type and threshold again, and draws nothing or hides its views when they don't
 * match. Drawing decodes the block's raw buffers through JavaCallCHelper.BufferToObject under a
 * fixed type name, then either builds one child view per item or hands the list to the holder.
 * setGroupFollowed and setGamerFollowed change a follow flag by decoding, editing and re-encoding
 * the matching buffer, so later binds see the change.
 */
package app.feed.bind;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.commonchildview.CommonFeed2_8Child;
import com.syvitia.android.im.core.model.FeedRecommendBlock;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;
import com.syvitia.android.im.core.model.RecommendGroupsItem;
import com.syvitia.android.im.core.model.SKBuiltinBuffer_t;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.view.CommonFeed2_2;
import com.pelvobex.appres.view.CommonFeed2_4;
import com.pelvobex.appres.view.CommonFeed2_6;
import com.pelvobex.appres.view.CommonFeed2_7;

import album.media.ConcurrentSet;
import app.error.ErrorMessages;
import app.moment.feed.MomentFeedView;
import app.moment.feed.adapter.LegacyMomentAdapter;
import app.moment.feed.adapter.TopGamerAdapter;
import app.moment.feed.holder2.GameCategoryHolder;
import app.moment.feed.holder2.GamerRecommendHolder;
import app.moment.feed.holder2.MomentRecommendHolder;
import app.moment.feed.holder2.MomentRecommendListHolder;
import app.moment.feed.holder2.RecommendHolder;
import app.moment.feed.holder2.RecommendListHolder;
import app.moment.feed.holder2.RecommendListTitleViewHolder;
import app.moment.feed.holder2.RecommendTitleViewHolder;
import app.moment.feed.holder2.UserRecommendHolder;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.ui.dialog.DialogFactory;
import app.util.DeviceUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static helpers and no fields, so each method works only on the Moment, block, holder
 * and sets passed in.
 */
public class FeedBinder {

    /**
     * 构造FeedRecommendBlock的Moment对象
     */
    public static Moment createMoment(FeedRecommendBlock atRecommendBlock) {
        // A null block gives null rather than an empty Moment, the same result as an unknown type
        // below.
        if (atRecommendBlock == null) return null;
        Moment moment = new Moment();
        // The block is stored on the Moment so the follow and bind methods below can read it back
        // from moment.atRecommendBlock.
        moment.atRecommendBlock = atRecommendBlock;
        // recommend types: 1 chat rooms, 2 groups, 3 gift bags, 4 games, 5 celebrities, 6 discovered gamers
        if (atRecommendBlock.iRecommendType == 1) {
            // Types 1, 4 and 5 split on a count of four: at four or more the block passes the
            // guard of that type's *Cards binder, below four the guard of its *Feed binder. For
            // example, type 4 with iRecommendBufCount 6 gets 992, and bindGameCards draws it while
            // bindGameFeed returns early.
            if (atRecommendBlock.iRecommendBufCount >= 4) {
                moment.setStatus(996);
            } else {
                moment.setStatus(997);
            }
        } else if (atRecommendBlock.iRecommendType == 2) {
            moment.setStatus(995);
        } else if (atRecommendBlock.iRecommendType == 3) {
            moment.setStatus(994);
        } else if (atRecommendBlock.iRecommendType == 4) {
            if (atRecommendBlock.iRecommendBufCount >= 4) {
                moment.setStatus(992);
            } else {
                moment.setStatus(993);
            }
        } else if (atRecommendBlock.iRecommendType == 5) {
            if (atRecommendBlock.iRecommendBufCount >= 4) {
                moment.setStatus(990);
            } else {
                moment.setStatus(991);
            }
        } else if (atRecommendBlock.iRecommendType == 7) {
            // Types 7 and 6 get one status each whatever their count; no bind method in this class
            // accepts type 7.
            moment.setStatus(998);
        } else if (atRecommendBlock.iRecommendType == 6) {
            moment.setStatus(989);
        } else {
            // Any other type, such as 0 or a negative value, returns null, so the result has to be
            // null-checked before it is used.
            return null;
        }
        return moment;
    }

    /**
     * 修改推荐block中的关注数据
     */
    public static Moment setGroupFollowed(Moment moment, int iGameBelongId, boolean followed) {
        // moment is dereferenced without a check and must not be null; a null block or a count of
        // zero or less returns it untouched.
        FeedRecommendBlock atRecommendBlock = moment.atRecommendBlock;
        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            SKBuiltinBuffer_t[] buffers = atRecommendBlock.ptRecommendBufList;
            // The loop walks the whole buffer array, not iRecommendBufCount entries; the count
            // only gates entry. Every non-null slot is decoded as a GameCategory, the type the
            // game binders use.
            for (int i = 0; i < buffers.length; i++) {
                if (buffers[i] != null) {
                    GameCategory item = (GameCategory) JavaCallCHelper.BufferToObject("GameCategory", buffers[i].pcBuff);
                    if (item != null && item.iGameBelongId == iGameBelongId) {
                        item.iIsFollowed = followed ? 1 : 0;
                        // Writing the re-encoded bytes back into the same slot is what makes the
                        // change reach later binds, which decode from pcBuff again.
                        atRecommendBlock.ptRecommendBufList[i].pcBuff = JavaCallCHelper.ObjectToBuffer("GameCategory", item);
                        // Only the first category with this id is changed; a duplicate later in
                        // the array keeps its old flag. The same Moment is returned whether or not
                        // anything matched.
                        return moment;
                    }
                }
            }
        }
        return moment;
    }

    /**
     * 对推荐块集合排序
     */
    public static List<FeedRecommendBlock> sortRecommendBlocks(List<FeedRecommendBlock> list) {
        if (list != null && list.size() > 0) {
            // Reversing first matters because Collections.sort is stable: blocks the comparator
            // ranks equal come out in the reverse of their input order. For example, input A, B,
            // C, with A and C ranked equal and ahead of B, becomes C, B, A and then sorts to C, A,
            // B.
            Collections.reverse(list);
            Collections.sort(list, new FeedBlockPositionComparator());
        }
        // The list is reordered in place and the same reference returned; null or empty input
        // comes back as it was.
        return list;
    }

    /**
     * 修改关注状态
     */
    public static Moment setGamerFollowed(Moment moment, String userName, long followTopic) {
        FeedRecommendBlock atRecommendBlock = moment.atRecommendBlock;
        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            SKBuiltinBuffer_t[] buffers = atRecommendBlock.ptRecommendBufList;
            for (int i = 0; i < buffers.length; i++) {
                if (buffers[i] != null) {
                    // Each non-null slot is decoded as a TopGamer, the type the celebrity and
                    // discovered-gamer binders read.
                    TopGamer item = (TopGamer) JavaCallCHelper.BufferToObject("TopGamer", buffers[i].pcBuff);
                    // Items with an empty user name are skipped, so an empty or null userName
                    // argument never matches. Only the first match is changed and re-encoded into
                    // its slot.
                    if (item != null && !TextUtils.isEmpty(item.pcUserName)
                            && item.pcUserName.equals(userName)) {
                        // followTopic is stored as given; bindCelebrityFeed treats 0 as not
                        // followed and any other value as followed.
                        item.iFollowed = followTopic;
                        atRecommendBlock.ptRecommendBufList[i].pcBuff = JavaCallCHelper.ObjectToBuffer("TopGamer", item);
                        return moment;
                    }
                }
            }
        }
        return moment;
    }

    public static void bindChatRoomFeed(Context mContext, RecommendHolder holder, Moment mData) {
        // Setting the title and clearing rows happen before the guard, so the holder never keeps
        // rows from an earlier block even when this call draws nothing.
        holder.titleView.setText(R.string.feed_txt_chatroom);
        holder.recommendLayout.removeAllViews();

        FeedRecommendBlock atRecommendBlock = mData.atRecommendBlock;
        // Only chat-room blocks with fewer than four entries are drawn as rows; four or more pass
        // bindChatRoomCards instead.
        if (atRecommendBlock == null
                || atRecommendBlock.iRecommendType != 1
                || atRecommendBlock.iRecommendBufCount >= 4) {
            return;
        }

        // The null test repeats the guard; the count test leaves the cleared layout empty for a
        // block with no entries.
        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            String behaviorId = atRecommendBlock.pcBehaviorId;
            List<RecommendGroupsItem> groupsItemList = new ArrayList<>();
            for (int i = 0; i < atRecommendBlock.ptRecommendBufList.length; i++) {
                // Null slots are skipped, so there can be fewer rows than the array has slots.
                if (atRecommendBlock.ptRecommendBufList[i] != null) {
                    RecommendGroupsItem item =
                            (RecommendGroupsItem) JavaCallCHelper.BufferToObject("RecommendGroupsItem", atRecommendBlock.ptRecommendBufList[i].pcBuff);
                    groupsItemList.add(item);
                }
            }
            if (!groupsItemList.isEmpty()) {
                for (RecommendGroupsItem item : groupsItemList) {
                    // One CommonFeed2_6 per room, showing the member count and a chat label; a tap
                    // goes to GroupClickListener with the block's behavior id.
                    CommonFeed2_6 commonFeed2_6 = new CommonFeed2_6(mContext);
                    commonFeed2_6.setData(item.pcSmallImgUrl, item.pcRoomName, item.pcGameName);
                    commonFeed2_6.setTopRightCountView(item.iMemberCount);
                    commonFeed2_6.setBottomRightTextView(mContext.getString(R.string.common_btn_chat));
                    commonFeed2_6.setOnClickListener((new GroupClickListener(item, mContext, behaviorId)));
                    holder.recommendLayout.addView(commonFeed2_6);
                }
            }
        }
    }

    public static void bindChatRoomCards(RecommendListHolder holder, Moment mData) {
        holder.titleView.setText(R.string.feed_txt_chatroom);
        // Clearing the compound drawables removes any icon an earlier bind left on the title view.
        holder.titleView.setCompoundDrawables(null, null, null, null);
        FeedRecommendBlock atRecommendBlock = mData.atRecommendBlock;
        // The complement of bindChatRoomFeed: only type 1 with four or more entries passes, and
        // anything else hides both the title and the list.
        if (atRecommendBlock == null
                || atRecommendBlock.iRecommendType != 1
                || atRecommendBlock.iRecommendBufCount < 4) {
            holder.titleView.setVisibility(View.GONE);
            holder.recommendList.setVisibility(View.GONE);
            return;
        }

        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            String behaviorId = atRecommendBlock.pcBehaviorId;
            List<RecommendGroupsItem> groupsItemList = new ArrayList<>();
            for (int i = 0; i < atRecommendBlock.ptRecommendBufList.length; i++) {
                if (atRecommendBlock.ptRecommendBufList[i] != null) {
                    RecommendGroupsItem item =
                            (RecommendGroupsItem) JavaCallCHelper.BufferToObject("RecommendGroupsItem", atRecommendBlock.ptRecommendBufList[i].pcBuff);
                    groupsItemList.add(item);
                }
            }
            // The views are made visible again because an earlier call on the same holder may have
            // hidden them; the decoded list, in array order, goes to holder.setData.
            holder.titleView.setVisibility(View.VISIBLE);
            holder.recommendList.setVisibility(View.VISIBLE);
            holder.setData(groupsItemList, behaviorId);
        }
    }

    public static void bindGroupFeed(Context mContext, RecommendListTitleViewHolder holder, Moment mData, MomentFeedView mFeedView) {
        holder.titleView.setText(R.string.feed_txt_group);
        holder.recommendLayout.removeAllViews();
        FeedRecommendBlock atRecommendBlock = mData.atRecommendBlock;
        // Group blocks (type 2) have no count split, so every group block is drawn here as rows.
        if (atRecommendBlock == null
                || atRecommendBlock.iRecommendType != 2) {
            return;
        }
        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            String behaviorId = atRecommendBlock.pcBehaviorId;
            List<RecommendGroupsItem> groupsItemList = new ArrayList<>();
            for (int i = 0; i < atRecommendBlock.ptRecommendBufList.length; i++) {
                if (atRecommendBlock.ptRecommendBufList[i] != null) {
                    RecommendGroupsItem item =
                            (RecommendGroupsItem) JavaCallCHelper.BufferToObject("RecommendGroupsItem", atRecommendBlock.ptRecommendBufList[i].pcBuff);
                    groupsItemList.add(item);
                }
            }
            if (!groupsItemList.isEmpty()) {
                for (RecommendGroupsItem item : groupsItemList) {
                    CommonFeed2_7 commonFeed2_7 = new CommonFeed2_7(mContext);
                    commonFeed2_7.setData(item.pcSmallImgUrl, item.pcRoomName, item.pcGameName);
                    // The join button is inflated with attachToRoot false and then added, so it
                    // takes its layout parameters from commonFeed2_7 and is attached only once.
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_game_expectation_child, commonFeed2_7, false);
                    ((TextView) inflate.findViewById(R.id.tv_expect)).setText(R.string.recomgroup_btn_join);
                    commonFeed2_7.addView(inflate);
                    // Taps on the join button go to RecommendGroupJoinListener, which also gets
                    // the feed view; taps elsewhere on the card go to GroupOpenListener.
                    inflate.setOnClickListener(new RecommendGroupJoinListener(mContext, mFeedView, item, behaviorId));
                    commonFeed2_7.setOnClickListener(new GroupOpenListener(mContext, item, behaviorId));
                    holder.recommendLayout.addView(commonFeed2_7);
                }
            }
        }
    }

    public static void bindMeldeLorFeed(Context mContext, RecommendTitleViewHolder holder, Moment mData) {
        holder.titleView.setText(R.string.feed_txt_meldelor);
        holder.recommendLayout.removeAllViews();
        FeedRecommendBlock atRecommendBlock = mData.atRecommendBlock;
        if (atRecommendBlock == null
                || atRecommendBlock.iRecommendType != 3) {
            return;
        }
        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            String behaviorId = atRecommendBlock.pcBehaviorId;
            List<MeltaVikGiftSimpleInfo> giftsInfoList = new ArrayList<>();
            for (int i = 0; i < atRecommendBlock.ptRecommendBufList.length; i++) {
                if (atRecommendBlock.ptRecommendBufList[i] != null) {
                    MeltaVikGiftSimpleInfo item =
                            (MeltaVikGiftSimpleInfo) JavaCallCHelper.BufferToObject("MeltaVikGiftSimpleInfo", atRecommendBlock.ptRecommendBufList[i].pcBuff);
                    giftsInfoList.add(item);
                }
            }
            if (!giftsInfoList.isEmpty()) {
                for (MeltaVikGiftSimpleInfo item : giftsInfoList) {
                    CoreProvider.getInstance().getTimeModule().convertServerTime(item.iUnShelveTime);
                    CommonFeed2_8Child commonFeed2_8Child = new CommonFeed2_8Child(mContext);
                    commonFeed2_8Child.setData(item.pcIcon, item.pcMeldeLorName, item.pcIntroduce);
                    commonFeed2_8Child.setGiftStatus(item.iMeldeLorStatus, item.iUserReceiveStatus, item.iLeftMeldeLorNum, item.iPointsSpent, item.iDiscountPoints);
                    commonFeed2_8Child.setOnClickListener(new MeldeLorClickListener(mContext, item, behaviorId));
                    holder.recommendLayout.addView(commonFeed2_8Child);
                }
                // Only a single gift gets an extra trailing view with a countdown to iUnShelveTime
                // and the number already received; two or more gifts get none.
                if (giftsInfoList.size() == 1) {
                    View final_view = View.inflate(mContext, R.layout.item_moment_recommend_gift_end, null);
                    TextView tv_introduction = (TextView) final_view.findViewById(R.id.tv_introduction);
                    long unShelveTime = CoreProvider.getInstance().getTimeModule().convertServerTime(giftsInfoList.get(0).iUnShelveTime);
                    // Both values are in seconds, as the division by 3600 below assumes; a lag of
                    // zero or less leaves the countdown out and only the received count is shown.
                    long timeLag = unShelveTime - TimeUtils.currentSeconds();
                    StringBuffer stringBuffer = new StringBuffer();
                    if (timeLag > 0) {
                        // Integer division truncates, so only the largest whole unit is shown. For
                        // example, timeLag 90000 gives hour 25 and then 1 day; 7200 gives 2 hours;
                        // 1800 gives hour 0 and then 30 minutes; 59 gives 0 minutes.
                        int hour = (int) (timeLag / 3600);
                        if (hour >= 24) {
                            stringBuffer.append(String.valueOf(hour / 24));
                            stringBuffer.append(mContext.getString(R.string.store_txt_dayleft));
                        } else if (hour == 0) {
                            stringBuffer.append(String.valueOf(timeLag / 60));
                            stringBuffer.append(mContext.getString(R.string.store_txt_minleft));
                        } else {
                            stringBuffer.append(String.valueOf(hour));
                            stringBuffer.append(mContext.getString(R.string.store_txt_hourleft));
                        }
                        // Two spaces separate the countdown from the received-count text that
                        // follows.
                        stringBuffer.append("  ");
                    }
                    stringBuffer.append(mContext.getString(R.string.store_txt_getit, String.valueOf(giftsInfoList.get(0).iReceivedMeldeLorNum)));
                    tv_introduction.setText(stringBuffer.toString());
                    holder.recommendLayout.addView(final_view);
                }
            }
        }
    }

    public static void bindGameFeed(Context mContext, MomentRecommendListHolder holder, Moment mData, ConcurrentSet<String> followingGames, MomentFeedView mFeedView) {
        holder.titleView.setText(R.string.feed_txt_game);
        holder.recommendLayout.removeAllViews();
        FeedRecommendBlock atRecommendBlock = mData.atRecommendBlock;
        // Game blocks (type 4) with fewer than four entries are drawn here as rows; four or more
        // pass bindGameCards instead.
        if (atRecommendBlock == null
                || atRecommendBlock.iRecommendType != 4
                || atRecommendBlock.iRecommendBufCount >= 4) {
            return;
        }

        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            String behaviorId = atRecommendBlock.pcBehaviorId;
            List<GameCategory> categoryList = new ArrayList<>();
            for (int i = 0; i < atRecommendBlock.ptRecommendBufList.length; i++) {
                if (atRecommendBlock.ptRecommendBufList[i] != null) {
                    GameCategory item =
                            (GameCategory) JavaCallCHelper.BufferToObject("GameCategory", atRecommendBlock.ptRecommendBufList[i].pcBuff);
                    categoryList.add(item);
                }
            }
            if (!categoryList.isEmpty()) {
                for (GameCategory item : categoryList) {
                    // The follower, group and pack counts are each formatted through their own
                    // string resource and joined with commas into one description line.
                    String fans = String.format(mContext.getString(R.string.gamevideo_txt_attentionnum), item.iFollowNum + "");
                    String groups = String.format(mContext.getString(R.string.me_game_txt_group), item.iGroupCount + "");
                    String packs = String.format(mContext.getString(R.string.me_game_txt_packs), item.iGBCMeldeLorCount + "");
                    String describe = fans + "," + groups + "," + packs;
                    CommonFeed2_4 commonFeed2_4 = new CommonFeed2_4(mContext);
                    // The follow flag passed is true unless iIsFollowed is exactly 1, so any other
                    // value counts the same as 0; iSnsAddCount is narrowed to int.
                    commonFeed2_4.setData(item.tIconThumb.pcBuff, R.drawable.skinning_avatar_placeholder,
                            item.tDefaultName.pcBuff, mContext.getString(R.string.gameprofile_txt_discuss)
                                    + ": " + String.valueOf(item.iSnsCount), describe, item.iIsFollowed != 1, (int) item.iSnsAddCount);
                    // If the game id, as a string, is in followingGames, the button status becomes
                    // 2 whatever iIsFollowed says.
                    if (followingGames != null && followingGames.contains(String.valueOf(item.iGameBelongId))) {
                        commonFeed2_4.getmViewFollowButton().setStatus(2);
                    }
                    // The game id is kept as the button's tag, and GameFollowListener gets the
                    // same followingGames set, item, Moment and row.
                    commonFeed2_4.getmViewFollowButton().setTag(item.iGameBelongId);
                    commonFeed2_4.setICommonCommonFeed2_4(new GameFollowListener(mFeedView, followingGames, item, mData, commonFeed2_4, behaviorId));
                    commonFeed2_4.setOnClickListener(new GameProfileClickListener(mContext, item, behaviorId));
                    holder.recommendLayout.addView(commonFeed2_4);
                }
            }
        }
    }

    /**
     * Returns null on every path, so callers get no adapter from it; the holder's bindData does
     * the drawing.
     */
    public static LegacyMomentAdapter bindGameCards(GameCategoryHolder holder, Moment mData) {
        holder.titleView.setText(R.string.feed_txt_game);
        holder.titleView.setCompoundDrawables(null, null, null, null);
        FeedRecommendBlock atRecommendBlock = mData.atRecommendBlock;
        // The complement of bindGameFeed: only game blocks with four or more entries pass.
        if (atRecommendBlock == null
                || atRecommendBlock.iRecommendType != 4
                || atRecommendBlock.iRecommendBufCount < 4) {
            holder.titleView.setVisibility(View.GONE);
            holder.recommendList.setVisibility(View.GONE);
            return null;
        }

        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            String behaviorId = atRecommendBlock.pcBehaviorId;
            List<GameCategory> categoryList = new ArrayList<>();
            for (int i = 0; i < atRecommendBlock.ptRecommendBufList.length; i++) {
                if (atRecommendBlock.ptRecommendBufList[i] != null) {
                    GameCategory item =
                            (GameCategory) JavaCallCHelper.BufferToObject("GameCategory", atRecommendBlock.ptRecommendBufList[i].pcBuff);
                    categoryList.add(item);
                }
            }
            // Visibility is restored only when at least one slot decoded; if every slot is null,
            // the views keep whatever visibility the holder had before.
            if (!categoryList.isEmpty()) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.recommendList.setVisibility(View.VISIBLE);
                holder.bindData(categoryList, behaviorId, mData);
            }
        }
        return null;
    }

    public static void bindCelebrityFeed(Context mContext, MomentRecommendHolder holder, Moment mData, ConcurrentSet<String> followingGamers, MomentFeedView mFeedView) {
        holder.titleView.setText(R.string.vip_profile_txt_celebrity1);
        holder.recommendLayout.removeAllViews();
        FeedRecommendBlock atRecommendBlock = mData.atRecommendBlock;
        // Celebrity blocks (type 5) with fewer than four entries are drawn here as rows; four or
        // more pass bindCelebrityCards instead.
        if (atRecommendBlock == null
                || atRecommendBlock.iRecommendType != 5
                || atRecommendBlock.iRecommendBufCount >= 4) {
            return;
        }

        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            String behaviorId = atRecommendBlock.pcBehaviorId;
            List<TopGamer> categoryList = new ArrayList<>();
            for (int i = 0; i < atRecommendBlock.ptRecommendBufList.length; i++) {
                if (atRecommendBlock.ptRecommendBufList[i] != null) {
                    TopGamer item =
                            (TopGamer) JavaCallCHelper.BufferToObject("TopGamer", atRecommendBlock.ptRecommendBufList[i].pcBuff);
                    categoryList.add(item);
                }
            }

            if (!categoryList.isEmpty()) {
                for (TopGamer item : categoryList) {
                    CommonFeed2_2 commonFeed2_2 = new CommonFeed2_2(mContext);
                    // The fan label joins the resource text and iFollowingCount with a colon;
                    // pcReason fills the last field.
                    commonFeed2_2.setData(item.pcSmallImgUrl, item.pcUserName, (CharSequence) item.pcNickName, mContext.getString(R.string.profile_btn_fans) + ":" + item.iFollowingCount, item.pcReason);
                    final TopGamer comfirmItem = item;
                    commonFeed2_2.setRightButtonClickListener(v -> {
                                // The right-button checks run in order: a gamer already in
                                // followingGamers only gets a loading toast, then a missing
                                // network connection gets the network error toast, and only after
                                // both pass is the follow state read.
                                if (followingGamers != null && followingGamers.contains(comfirmItem.pcUserName)) {
                                    ToastUtil.showResShort(R.string.follow_loading_toast);
                                    return;
                                }
                                if (!DeviceUtils.isNetworkConnected(mContext)) {// 网络不可用
                                    ErrorMessages.toastNetErrorIfStale();
                                    return;
                                }
                                // An iFollowed of 0 sets the button to status 5, opens the comment
                                // dialog for this user and logs the behavior id through IGGAgent
                                // if it is not empty. Any other value asks to confirm an unfollow,
                                // which TopGamerMenuClickListener handles with false.
                                boolean isNeedOpenAddFollowDialog = comfirmItem.iFollowed == 0;
                                if (isNeedOpenAddFollowDialog) {
                                    commonFeed2_2.setRightButtonStatus(5);
                                    mFeedView.showCommentDialog(mData, comfirmItem.pcUserName, true);
                                    if (!TextUtils.isEmpty(behaviorId)) {
                                        IGGAgent.getInstance().onEvent(behaviorId);
                                    }
                                } else {
                                    DialogFactory.createMessageResDialog(mContext, R.string.profile_follow_txt_unfollow, R.string.profile_follow_pop_unfollow,
                                            R.string.btn_ok, R.string.btn_cancel, new TopGamerMenuClickListener(mFeedView, mData, comfirmItem, false),
                                            null).show();
                                }
                            }
                    );
                    // Taps on the card outside the right button go to TopGamerChatClickListener
                    // with the behavior id.
                    commonFeed2_2.setOnClickListener(new TopGamerChatClickListener(mContext, comfirmItem, behaviorId));
                    holder.recommendLayout.addView(commonFeed2_2);
                }
            }
        }
    }

    /**
     * Counterpart of bindCelebrityFeed for four or more entries. Like bindGameCards, it returns
     * null on every path and leaves visibility unchanged when no slot decodes.
     */
    public static TopGamerAdapter bindCelebrityCards(GamerRecommendHolder holder, Moment mData) {
        holder.titleView.setText(R.string.vip_profile_txt_celebrity1);
        holder.titleView.setCompoundDrawables(null, null, null, null);
        FeedRecommendBlock atRecommendBlock = mData.atRecommendBlock;
        if (atRecommendBlock == null
                || atRecommendBlock.iRecommendType != 5
                || atRecommendBlock.iRecommendBufCount < 4) {
            holder.titleView.setVisibility(View.GONE);
            holder.recommendList.setVisibility(View.GONE);
            return null;
        }

        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            String behaviorId = atRecommendBlock.pcBehaviorId;
            List<TopGamer> categoryList = new ArrayList<>();
            for (int i = 0; i < atRecommendBlock.ptRecommendBufList.length; i++) {
                if (atRecommendBlock.ptRecommendBufList[i] != null) {
                    TopGamer item =
                            (TopGamer) JavaCallCHelper.BufferToObject("TopGamer", atRecommendBlock.ptRecommendBufList[i].pcBuff);
                    categoryList.add(item);
                }
            }
            if (!categoryList.isEmpty()) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.recommendList.setVisibility(View.VISIBLE);
                holder.bindData(categoryList, behaviorId, mData);
            }
        }
        return null;
    }

    public static TopGamerAdapter bindDiscoverCelebrityCards(UserRecommendHolder holder, Moment mData) {
        // Discovered-gamer blocks (type 6) have no count split, so every such block is drawn here
        // as cards under the discover title. The TopGamer items go to holder.bindData along with
        // the Moment.
        holder.titleView.setText(R.string.discover_txt_celebrity);
        holder.titleView.setCompoundDrawables(null, null, null, null);
        FeedRecommendBlock atRecommendBlock = mData.atRecommendBlock;
        if (atRecommendBlock == null
                || atRecommendBlock.iRecommendType != 6) {
            holder.titleView.setVisibility(View.GONE);
            holder.recommendList.setVisibility(View.GONE);
            return null;
        }

        if (atRecommendBlock != null && atRecommendBlock.iRecommendBufCount > 0) {
            String behaviorId = atRecommendBlock.pcBehaviorId;
            List<TopGamer> categoryList = new ArrayList<>();
            for (int i = 0; i < atRecommendBlock.ptRecommendBufList.length; i++) {
                if (atRecommendBlock.ptRecommendBufList[i] != null) {
                    TopGamer item =
                            (TopGamer) JavaCallCHelper.BufferToObject("TopGamer", atRecommendBlock.ptRecommendBufList[i].pcBuff);
                    categoryList.add(item);
                }
            }
            if (!categoryList.isEmpty()) {
                holder.titleView.setVisibility(View.VISIBLE);
                holder.recommendList.setVisibility(View.VISIBLE);
                holder.bindData(categoryList, behaviorId, mData);
            }
        }

        return null;
    }

}
