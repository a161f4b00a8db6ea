/*
 * Binds a Moment into a MomentViewHolder2 and handles clicks for the views it wires up. The
 * constructor stores the context, user and view settings and then calls bindMoment. bindMoment
 * runs user info, content, operator, comment, award and view-flag binding in that order, then
 * shows or hides the send-failure footer. Clicks on views given this binder as their listener come
 * back to onClick, which dispatches on the view id to the MomentActions listener set with
 * setActionListener. The show*Menu methods build list dialogs whose row taps go to listener
 * classes that receive this binder.
 */
package app.moment.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.im.core.model.GameCustom;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.LongtextSimpleBean;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.view.CommonPost3_2;

import sns.moment.callback.MomentActions;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.login.tips.LoginTipsManager;
import app.skin.SkinUtils;
import app.ui.dialog.DialogFactory;
import app.ui.dialog2.ItemListAdapter;
import app.moment.feed.holder2.MomentViewHolder2;
import app.chat.room.ChatRoomUtils;
import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.translate.CachedTranslator;
import album.media.MomentTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import app.parse.util.ToastUtil;
import app.ui.util.EmojiUtils;
import app.skin.core.SkinManager;
import app.imageshow.glide.ViewTags;
import game.profile.util.GameProfileUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MomentViewBinder implements View.OnClickListener {

    public boolean isFromDetail = false;

    /**
     * Read together with viewType 11 in bindOperatorButton to hide the share button.
     */
    public boolean isReadOnly = false;

    /**
     * Compared with each moment's author. bindMoment and bindContent call equals on it directly,
     * so it must be non-null when binding.
     */
    public String currentUserName;

    public Bitmap avatarBitmap;

    public int itemIndex;

    /**
     * Selects layout-specific behaviour: 6 turns on view-flag binding, and 11 together with
     * isReadOnly hides the share button.
     */
    public int viewType;

    /**
     * Null until setActionListener is called; until then onClick ignores every click.
     */
    public MomentActions actionListener;
    public Context mContext;
    /**
     * The moment that onClick reports for every view, set once in the constructor.
     */
    public Moment mMoment;


    public MomentViewBinder(Context context, String userName, int viewType, boolean isFromDetail,
                            boolean isReadOnly, Moment moment, int index, MomentViewHolder2 vh,
                            boolean isSendFailStatus, Bitmap avatarBitmap, int itemIndex) {
        // Fields are assigned before bindMoment runs because the bind steps read viewType,
        // isReadOnly and currentUserName.
        this.mContext = context;
        this.viewType = viewType;
        this.isFromDetail = isFromDetail;
        this.isReadOnly = isReadOnly;
        this.currentUserName = userName;
        this.avatarBitmap = avatarBitmap;
        this.itemIndex = itemIndex;
        this.mMoment = moment;
        bindMoment(moment, index, vh, isSendFailStatus);
    }

    /**
     * Static accessors give code holding a binder reference its moment, its context and its
     * loading indicator.
     */
    public static Moment getMoment(MomentViewBinder binder) {
        return binder.mMoment;
    }

    public static Context getContext(MomentViewBinder binder) {
        return binder.mContext;
    }

    public static void callShowLoading(MomentViewBinder binder) {
        binder.showLoading();
    }

    /**
     * Shows the loading indicator only when the context is a BaseActivity; with any other context
     * it does nothing.
     */
    public final void showLoading() {
        Context context = this.mContext;
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading(true);
        }
    }


    /**
     * Clicks routed to onClick take effect only after this has been called with a non-null
     * listener.
     */
    public void setActionListener(MomentActions actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * 设置HeaderView是否显示moment的用户信息栏
     */
    public void bindViewFlag(Moment moment, MomentViewHolder2 holder) {
        // Runs only for viewType 6 with a holder whose innerLayout exists. The view flag picks
        // which follow views appear: 0 hides all three, 1 shows the divider and the head follow
        // layout, 2 shows the divider and the more-follow view, and 3 shows all three. Any other
        // value, for example 4, hides all three.
        if (this.viewType == 6 && holder != null && holder.innerLayout != null) {

            if (moment.getViewFlag() == 0) {
                holder.followDividerView.setVisibility(View.GONE);
                holder.moreFollowView.setVisibility(View.GONE);
                holder.headFollowLayout.setVisibility(
                        View.GONE
                );

            } else if (moment.getViewFlag() == 1) {
                holder.followDividerView.setVisibility(View.VISIBLE);
                holder.moreFollowView.setVisibility(View.GONE);
                holder.headFollowLayout.setVisibility(
                        View.VISIBLE
                );
            } else if (moment.getViewFlag() == 2) {
                holder.followDividerView.setVisibility(View.VISIBLE);
                holder.moreFollowView.setVisibility(View.VISIBLE);
                holder.headFollowLayout.setVisibility(
                        View.GONE
                );


            } else if (moment.getViewFlag() == 3) {
                holder.followDividerView.setVisibility(View.VISIBLE);
                holder.moreFollowView.setVisibility(View.VISIBLE);
                holder.headFollowLayout.setVisibility(
                        View.VISIBLE
                );
            } else {
                holder.followDividerView.setVisibility(View.GONE);
                holder.moreFollowView.setVisibility(View.GONE);
                holder.headFollowLayout.setVisibility(
                        View.GONE
                );
            }

            // The listener is set whatever the flag is. When the more-follow view is visible, a
            // tap reaches onClick, which calls toggleMomentLike on mMoment.
            holder.moreFollowView.setOnClickListener(this);
            ViewTags.setDefaultTag(holder.moreFollowView, moment);

        }
    }

    /**
     * 设置打赏按钮样式
     */
    public void bindAwardButton(Moment moment, MomentViewHolder2 holder) {
        // Only moment and rewardsLayout are checked for null. A layout without a rewards row binds
        // nothing, while the holder itself must be non-null.
        if (moment == null || holder.rewardsLayout == null) {
            return;
        }

        // Moments with the can-view flag never show the rewards row and skip all of the state
        // binding below.
        if (moment.isCanViewFlag()) {
            holder.rewardsLayout.setVisibility(View.GONE);
            return;
        }
        // The row is shown unless the moment is hidden or is of type 11.
        if (!MomentUtils.isMomentHidden(moment)
                && moment.getType() != 11) {
            holder.rewardsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.rewardsLayout.setVisibility(View.GONE);
        }
        boolean isSelected = false;
        int keptCount = moment.getIAwardCount();

        // The icon is selected only when the count is positive and the award flag is 1. A count of
        // 0 with a flag of 1 stays unselected, and the same selected value is passed to
        // setRewardsState.
        if (keptCount > 0) {
            if (moment.getIAwardFlag() == 1) {
                holder.rewardsIconView.setSelected(true);
                isSelected = true;
            } else {
                holder.rewardsIconView.setSelected(false);
            }
        } else {
            holder.rewardsIconView.setSelected(false);
        }
        holder.setRewardsState(keptCount, isSelected);
        ViewTags.setDefaultTag(holder.rewardsLayout, moment);
        holder.rewardsLayout.setOnClickListener(new CommentClickListener(this));
        holder.rewardsLayout.setOnClickListener(this);
    }

    /**
     * Returns true while the moment is being translated, and in that case shows the translating
     * row and runs its frame animation. bindContent stops there, so the text is not rebound during
     * translation. The AnimationDrawable is read from the image view once and cached on the
     * holder, so later calls start or stop that same instance.
     */
    public final boolean updateTranslatingState(Moment moment, MomentViewHolder2 holder) {
        if (moment.isTranslationIng()) {
            holder.translateLayout.setVisibility(View.VISIBLE);
            holder.translateAnimView.setVisibility(View.VISIBLE);
            if (holder.translateAnimation == null) {
                holder.translateAnimation = (AnimationDrawable) holder.translateAnimView.getDrawable();
            }
            final AnimationDrawable animation = holder.translateAnimation;
            if (animation != null) {
                animation.start();
            }
            return true;
        } else {
            // Stopping the cached animation ends the frame loop started while translating, and
            // then its view is hidden.
            holder.translateLayout.setVisibility(View.GONE);
            final AnimationDrawable animation = holder.translateAnimation;
            if (animation != null) {
                animation.stop();
            }
            holder.translateAnimView.setVisibility(View.GONE);
            return false;
        }
    }

    public void showReportDialog(Moment moment) {
        // Once the friend module reports that no more reports are allowed today, the user gets a
        // toast and no dialog opens.
        if (!CoreProvider.getInstance().getFriendModule().canReportToday()) {
            ToastUtil.showResShort(R.string.report_tip);
            return;
        }
        ReportData reportData = new ReportData(
                mContext,
                2
        );
        // The adapter pairs each report title with the type id from the same ReportData. The
        // chosen row is handled by ForwardClickListener, which receives this binder and the
        // moment.
        final ItemListAdapter adapter = new ItemListAdapter(
                mContext,
                reportData.strArrTitle,
                reportData.typeIds
        );

        DialogFactory.createListDialog(
                mContext,
                null,
                adapter,
                new ForwardClickListener(this, moment)
        ).show();
    }


    /**
     * moment操作按钮(menu)
     */
    public void showMomentMenu(final Moment moment, final boolean isTop) {
        if (moment == null) {
            return;
        }
        // A union id of 0 means there is no room. Both room checks then stay false, and the
        // non-member branches below build the menu.
        final long iRoomId = moment.getUnionIdByLong();
        boolean isRoomMember = false;
        boolean isRoomMngUser = false;
        if (iRoomId != 0) {
            isRoomMember = ChatRoomUtils.isRoomMember(iRoomId, currentUserName);
            // canManageRoom is called with the current user's name.
            isRoomMngUser = ChatRoomUtils.canManageRoom(iRoomId, currentUserName);
        }

        int moreCollectMenu = R.string.message_collection_button_collect1;
        int textTransRes = R.string.moment_copy_translate_cancel_translate;
        int recommedRes = R.string.moments_group_txt_stick;
        int topRes = R.string.moments_group_txt_best;

        // The translate row switches to the txtoriginal label when a translation is already
        // showing. Type 13 moments decide this by whether CachedTranslator holds text for the
        // moment id; other types use isTranslationShow.
        if (moment.getType() == 13) {
            textTransRes = CachedTranslator.getCachedText(moment.getMomentId()) != null ? R.string.message_chat_btn_txtoriginal : textTransRes;
        } else {
            textTransRes = moment.isTranslationShow() ? R.string.message_chat_btn_txtoriginal : textTransRes;
        }
        // 收藏
        moreCollectMenu = moment.mIsCollectMoment ? R.string.wg_collection_button_cancelcollect : moreCollectMenu;

        // Ext flag 8 turns the best label into its cancel form, and flag 16 does the same for the
        // stick label.
        if (ConvertUtil.hasFlag(moment.getIExtFlag(), 8L)) {
            topRes = R.string.moments_best_txt_cancel;
        }
        if (ConvertUtil.hasFlag(moment.getIExtFlag(), 16L)) {
            recommedRes = R.string.moments_stick_txt_cancel;
        }
        // Read once here; it only affects users who are not room members.
        final boolean showToGuestManager = LoginTipsManager.isGuestLoginEnabled();

        // The rows depend on room membership, authorship, manager rights, guest login and whether
        // there is text to translate. For example, a non-member with guest login off, viewing
        // another user's moment that has text, gets collect, translate and report; without text
        // the translate row is dropped. The author always gets delete, and room managers get
        // report and delete.
        int[] menuArr;
        if (isRoomMember) {
            if (!TextUtils.isEmpty(currentUserName)
                    && currentUserName.equals(moment.getUserName())) {
                menuArr = new int[]{
                        moreCollectMenu, recommedRes, topRes, R.string.moment_del_delete};
            } else if (isRoomMngUser) {
                if (TextUtils.isEmpty(moment.getContent())) {
                    menuArr = new int[]{
                            moreCollectMenu, recommedRes, topRes, R.string.common_btn_report, R.string.moment_del_delete};
                } else {
                    menuArr = new int[]{
                            moreCollectMenu, recommedRes, topRes, textTransRes, R.string.common_btn_report, R.string.moment_del_delete};
                }
            } else {
                if (TextUtils.isEmpty(moment.getContent())) {
                    menuArr = new int[]{
                            moreCollectMenu, recommedRes, topRes, R.string.common_btn_report};
                } else {
                    menuArr = new int[]{
                            moreCollectMenu, recommedRes, topRes, textTransRes, R.string.common_btn_report};
                }
            }
        } else {
            // With guest login enabled, a non-member gets only translate (when there is text) and
            // report, with no collect or delete rows.
            if (showToGuestManager) {
                if (TextUtils.isEmpty(moment.getContent())) {
                    menuArr = new int[]{
                            R.string.common_btn_report
                    };
                } else {
                    menuArr = new int[]{
                            textTransRes, R.string.common_btn_report
                    };
                }
            } else {
                if (!TextUtils.isEmpty(currentUserName)
                        && currentUserName.equals(moment.getUserName())) {
                    menuArr = new int[]{
                            moreCollectMenu, R.string.moment_del_delete};
                } else {
                    if (TextUtils.isEmpty(moment.getContent())) {
                        menuArr = new int[]{
                                moreCollectMenu, R.string.common_btn_report};

                    } else {
                        menuArr = new int[]{
                                moreCollectMenu, textTransRes, R.string.common_btn_report};
                    }
                }
            }
        }
        // Labels are resolved from the ids in the same order. The ids are also handed to the
        // adapter, so each row carries its resource id as well as its text.
        String[] strings = new String[menuArr.length];
        for (int i = 0; i < menuArr.length; i++) {
            strings[i] = mContext.getString(menuArr[i]);
        }

        final ItemListAdapter adapter = new ItemListAdapter(
                mContext,
                strings,
                menuArr
        );

        // MomentActionItemClickListener handles the chosen row, receiving this binder, the moment
        // and isTop.
        DialogFactory.createListDialog(
                mContext,
                null,
                adapter,
                new MomentActionItemClickListener(
                        this,
                        moment,
                        isTop
                )
        ).show();

    }

    /**
     * Parses json as a GameCustom array with Gson; nothing here catches a parse failure, so
     * malformed JSON throws. Entries whose iCustomType passes isValidFlag are kept, keyed by
     * iTypeId in array order. The entry whose iTypeId as a string equals iCategoryType gets the
     * setting_btn_remove text prefixed, for example iCategoryType "5" with iTypeId 5. A repeated
     * iTypeId keeps its first position but takes the later label.
     */
    public LinkedHashMap<Long, String> buildCustomTypeMap(String iCategoryType, String json) {
        LinkedHashMap<Long, String> customMap = new LinkedHashMap<>();
        // Null or empty json, or an empty array, gives an empty map.
        if (json != null && json.length() > 0) {
            Gson gson = new Gson();
            GameCustom[] customs = gson.fromJson(json, GameCustom[].class);
            if (customs != null && customs.length > 0) {
                for (int i = 0; i < customs.length; i++) {
                    if (GameProfileUtil.isValidFlag(customs[i].iCustomType)) {
                        if (String.valueOf(customs[i].iTypeId).equals(iCategoryType)) {
                            customMap.put(customs[i].iTypeId, mContext.getString(R.string.setting_btn_remove) + GameProfileUtil.getLocalizedDesc(customs[i]));
                        } else {
                            customMap.put(customs[i].iTypeId, GameProfileUtil.getLocalizedDesc(customs[i]));
                        }
                    }
                }
            }
        }
        return customMap;
    }

    /**
     * Returns true as soon as one parsed entry has a valid iCustomType. Empty json or an empty
     * array gives false, while malformed JSON throws from Gson.
     */
    public final boolean hasCustomType(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        Gson gson = new Gson();
        GameCustom[] customs = gson.fromJson(json, GameCustom[].class);
        if (customs != null && customs.length > 0) {
            for (int i = 0; i < customs.length; i++) {
                if (GameProfileUtil.isValidFlag(customs[i].iCustomType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dispatch is by view id alone and always reports mMoment; the moment tags set on views during
     * binding are not read here. Ids without a case are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks are dropped before setActionListener has run, on views whose id is 0, or when no
        // moment is bound.
        if (actionListener == null  || id == 0 || mMoment == null) {
            return;
        }
        switch (id) {
            case R.id.iv_avatar:
            case R.id.tv_username:
                actionListener.notifyMomentEdited(mMoment);
                break;
            case R.id.ll_comment:
                actionListener.notifyMomentAdded(mMoment);
                break;
            case R.id.ll_rewards:
                actionListener.notifyMomentKept(mMoment);
                break;
            case R.id.iv_share:
                actionListener.showMoment(mMoment);
                break;
            case R.id.iv_moment_setting:
                actionListener.pinMoment(mMoment);
                break;
            case R.id.iv_moment_operator:
                actionListener.hideMoment(mMoment);
                break;
            case R.id.tv_delete_orange:
                actionListener.removeMoment(mMoment);
                break;
            case R.id.tv_more_follow:
                actionListener.toggleMomentLike(mMoment);
                break;
        }
    }

    /**
     * A null moment or holder binds nothing and leaves the holder as it was.
     */
    public void bindMoment(Moment moment, int viewIndex, MomentViewHolder2 holder, final boolean isSendFailStatus) {
        if (moment == null || holder == null) {
            return;
        }


        bindUserInfo(moment, holder);
        bindContent(moment, holder);
        bindOperatorButton(moment, viewIndex, holder);
        bindCommentButton(moment, holder);
        bindAwardButton(moment, holder);
        bindViewFlag(moment, holder);
        // 发送失败按钮
        if (isSendFailStatus) {
            if (holder.rootLayout == null) {
                holder.rootLayout = (RelativeLayout) SkinUtils.inflateStub(holder.failViewStub);
                holder.footerLayout = (LinearLayout) holder.rootLayout.findViewById(R.id.ll_fail_menu);
                CommonPost3_2 post3_2 = (CommonPost3_2) holder.rootLayout.findViewById(R.id.post3_2_fail);
                holder.iconView = post3_2.getmViewProgress();
                holder.iconView.setImageDrawable(SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_chat_refresh, R.color.c10));
                holder.subtitleView = (TextView) holder.rootLayout.findViewById(R.id.tv_delete_orange);
                holder.extraView = post3_2.getTv();
            }
            holder.rootLayout.setVisibility(View.VISIBLE);
            holder.likeBurstView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.GONE);
            // Video moments that have media get the transcoding-failed text; every other failure
            // gets the generic post-failure text.
            if (moment.isExistVideo() && moment.getMediaCount() > 0) {
                holder.extraView.setText(R.string.moments_videopost_hint_transcodingfailed);
            } else {
                holder.extraView.setText(R.string.moments_post_failure1_btn);
            }

            ViewTags.setDefaultTag(holder.iconView, moment);
            // The retry icon and the delete text both report to onClick. The delete text has the
            // id tv_delete_orange, which maps to removeMoment.
            holder.iconView.setOnClickListener(this);

            // 删除按钮
            ViewTags.setDefaultTag(holder.subtitleView, moment);
            holder.subtitleView.setOnClickListener(this);

            if (holder.postSendingView != null) {
                holder.postSendingView.setVisibility(View.GONE);
            }
        } else {
            // Without a failure, the footer is hidden if it was ever inflated, and the sending
            // view shows only for hidden moments.
            if (holder.rootLayout != null) {
                holder.rootLayout.setVisibility(View.GONE);
            }
            if (MomentUtils.isMomentHidden(moment)) {
                if (holder.postSendingView != null) {
                    holder.postSendingView.setVisibility(View.VISIBLE);
                }
            } else {
                if (holder.postSendingView != null) {
                    holder.postSendingView.setVisibility(View.GONE);
                }
            }
        }
        // This sets likeBurstView's final visibility and overrides the GONE set in the failure
        // branch: it is hidden on the current user's own moments and shown on everyone else's.
        if (holder.likeBurstView != null) {
            if (currentUserName.equals(moment.getUserName())) {
                holder.likeBurstView.setVisibility(View.GONE);
            } else {
                holder.likeBurstView.setVisibility(View.VISIBLE);
            }
        }
        if (holder.whiteView != null) {
            holder.whiteView.setVisibility(View.GONE);
        }
    }


    /**
     * 设置评论按钮状态
     */
    public void bindCommentButton(Moment moment, MomentViewHolder2 holder) {
        // A layout without buttonsLayout binds nothing here.
        if (moment == null || holder == null || holder.buttonsLayout == null) {
            return;
        }
        // 不显示Operator
        if (holder instanceof MomentViewHolder2) {
            holder.buttonsLayout.setVisibility(View.GONE);
            return;
        }

        if (MomentUtils.isMomentHidden(moment)) {
            holder.buttonsLayout.setVisibility(View.GONE);
        } else {
            holder.buttonsLayout.setVisibility(View.VISIBLE);
        }

        holder.setCommentCount(moment.getCommentCount());
        ViewTags.setDefaultTag(holder.commentLayout, moment);
        holder.commentLayout.setOnClickListener(this);

        // Like state follows the same rule as rewards: the icon is selected only when the count is
        // positive and the like flag is 1.
        if (holder.likeLayout != null) {
            boolean isSelected = false;
            int likeCount = moment.getLikeCount();

            if (likeCount > 0) {
                if (moment.getLikeFlag() == 1) {
                    holder.likeIconView.setSelected(true);
                    isSelected = true;
                } else {
                    holder.likeIconView.setSelected(false);
                }
            } else {
                holder.likeIconView.setSelected(false);
            }
            holder.setLikeState(likeCount, isSelected);
            ViewTags.setDefaultTag(holder.likeLayout, moment);
            // The like layout gets its own MomentClickListener for this moment, not this binder's
            // onClick.
            holder.likeLayout.setOnClickListener(new MomentClickListener(this, moment));
        }
    }

    /**
     * 弹出收藏夹选择列表
     */
    public void showMomentSettingMenu(final Moment moment, final boolean isTop,
                                      final boolean isRecommand, final String momentId, final String iMomentId) {
        // The rows come from MomentTextUtils, built for mMoment. A null or empty map opens no
        // dialog.
        Map<String, String> menuMap = MomentTextUtils.getMomentCollectMenu(mContext, mMoment, isTop, isRecommand, hasCustomType(iMomentId));
        if (menuMap == null || menuMap.isEmpty()) {
            return;
        }
        // Ext flags 128 and 64 are read here, from the moment argument, and are passed to the
        // listener as the former top and recommend state.
        final boolean isFormerTop = ConvertUtil.hasFlag(moment.getIExtFlag(), 128L);
        final boolean isFormerRec = ConvertUtil.hasFlag(moment.getIExtFlag(), 64L);
        // Keys and labels are copied in the map's iteration order, so dialog row i matches
        // keys.get(i) in the listener.
        final List<Object> keys = new ArrayList<>();
        final List<String> values = new ArrayList<>();
        for (Map.Entry<String, String> entry : menuMap.entrySet()) {
            keys.add(entry.getKey());
            values.add(entry.getValue());
        }
        final ItemListAdapter adapter = new ItemListAdapter(
                mContext,
                values.toArray(new String[values.size()])
        );

        DialogFactory.createListDialog(
                mContext,
                null,
                adapter,
                new MomentMenuItemClickListener(this, keys, moment, isFormerTop, isFormerRec,momentId, iMomentId)
        ).show();

    }

    /**
     * Uses the same parallel-list scheme: row i matches keys.get(i). With a map from
     * buildCustomTypeMap, that order is the JSON order. An empty map still opens a dialog with no
     * rows.
     */
    public void showCustomTypeMenu(final Moment moment, LinkedHashMap<Long, String> customMap,
                                   final String momentId) {
        final List<Long> keys = new ArrayList<>();
        final List<String> values = new ArrayList<>();
        for (Map.Entry<Long, String> entry : customMap.entrySet()) {
            keys.add(entry.getKey());
            values.add(entry.getValue());
        }
        final ItemListAdapter adapter = new ItemListAdapter(
                mContext,
                values.toArray(new String[]{})
        );

        DialogFactory.createListDialog(
                mContext,
                null,
                adapter,
                new CommentItemClickListener(this, keys, momentId,moment)
        ).show();
    }

    /**
     * 绑定Moment内容
     *
     * @param moment
     * @param holder
     */
    public void bindContent(Moment moment, MomentViewHolder2 holder) {
        // A null moment or empty content returns without touching any views.
        if (moment == null) {
            return;
        }
        if (TextUtils.isEmpty(moment.getContent())) {
            return;
        }
        if (currentUserName.equals(moment.getUserName())) {
            // 自己发的日志不处理
        } else {
            final TextView contentView = holder.contentView;
            // 翻译中
            if (updateTranslatingState(moment, holder)) {
                return;
            }
            // The text comes from the translation fields when a translation is showing. Otherwise
            // it is the long-text content for type 13, decoded content for type 11 and raw content
            // for the rest, with the title from getPcTitle.
            String value = null;
            String title;
            if (moment.isTranslationShow()) {   // 翻译成功后的文案显示
                value = moment.translationContent;
                title = moment.translationTitle;
            } else {
                if (moment.getType() == 13 && moment.longTextSimpleBean != null) {
                    LongtextSimpleBean longtextSimpleBean = moment.longTextSimpleBean;
                    value = longtextSimpleBean.getContent();
                } else if (moment.getType() == 11 && !TextUtils.isEmpty(moment.getContent())) {
                    // Type 11 content is Base64. Base64.decode throws on bad input, and in that
                    // case the raw content is used as the value.
                    try {
                        byte[] btData = Base64.decode(moment.getContent(), Base64.DEFAULT);
                        if (btData != null) {
                            value = ConvertUtil.bytesToString(btData, "");
                        }
                    } catch (Exception e) {
                        value = moment.getContent();
                    }
                } else {
                    value = moment.getContent();
                }
                title = moment.getPcTitle();
            }
            // An empty title leaves titleView with whatever text it already had.
            if (!TextUtils.isEmpty(title)) {
                holder.titleView.setText(title);
            }
            // The content view's text size in pixels is passed on, so the mention and emoji steps
            // get the same size as the text.
            float textSize = contentView.getTextSize();

            // Each step takes the previous result: activity links first, then tags, mentions and
            // emoji, and finally the trailing newline is trimmed.
            CharSequence result = value;
            //活动链接替换
            result = MomentTextUtils.applyActivityLink(mContext, moment, result);
            //#显示
            result = SpanUtils.applyMomentTags(mContext, moment, result, MingleConfig.getLanguageCode());
            result = MomentTextUtils.applyMomentMentions(mContext, result, moment, (int) textSize);
            //表情显示
            result = EmojiUtils.applyEmojiToText(mContext, result, (int) textSize);
            result = MomentTextUtils.trimTrailingNewline(result);

            // Types 11 and 13 are treated as HTML. The result is first turned into a plain String,
            // so spans added above are dropped before Html.fromHtml builds new ones.
            if (moment.getType() == 11 || moment.getType() == 13) {
                contentView.setText(Html.fromHtml(result.toString()));
            } else {
                contentView.setText(result);
            }

            SpanUtils.ellipsizeTextWithLinks(
                    mContext,
                    contentView,
                    moment.getUserName(),
                    -1,
                    1000,
                    moment.getICanViewFlag()
            );
            // LinkMovementMethod makes the link spans in the displayed text respond to taps.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final void bindUserInfo(Moment moment, MomentViewHolder2 holder) {
        // 用户名
        String name = moment.showNickName;
        moment.getUserName();
        moment.getIIdentityFlag().longValue();
        moment.getSex().intValue();
    }


    public final void bindOperatorButton(Moment moment, int viewIndex, MomentViewHolder2 holder) {
        if (moment == null) {
            return;
        }

        // 分享按钮操作
        if (holder.shareView != null) {
            // This check sets the share visibility. Types 102 and 103, hidden moments and
            // moments with a union name hide the share button. Otherwise it is hidden only for
            // read-only view type 11.
            if (moment.getType() == 103
                    || moment.getType() == 102
                    || MomentUtils.isMomentHidden(moment)
                    || !TextUtils.isEmpty(moment.unionName)) {
                holder.shareView.setVisibility(View.GONE);
            } else {
                if (viewType == 11 && isReadOnly) {
                    holder.shareView.setVisibility(View.GONE);
                } else if (viewType == 8) {
                    holder.shareView.setVisibility(View.VISIBLE);
                } else {
                    holder.shareView.setVisibility(View.VISIBLE);
                }
            }
            // The share view reports to onClick, which calls showMoment on mMoment.
            ViewTags.setDefaultTag(holder.shareView, moment);
            holder.shareView.setOnClickListener(this);
        }

        // 转发后禁用按钮操作
        String sorMomentId = moment.getIReferId();
        // A moment that refers to another one (refer id neither empty nor "0") but has no loaded
        // sourceMoment gets a disabled share button. A refer id of "0", or a loaded source, leaves
        // it enabled.
        if (holder.shareView != null) {
            if ((!TextUtils.isEmpty(sorMomentId) && !"0".equals(sorMomentId)) && moment.sourceMoment == null) {
                holder.shareView.setEnabled(false);
            } else {
                holder.shareView.setEnabled(true);
            }
        }

    }


}
