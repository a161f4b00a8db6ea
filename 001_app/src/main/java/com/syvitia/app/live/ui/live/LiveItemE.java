/*
 * Fills an anchor's profile panel in a live room above a two-column grid of live rooms and past
 * videos. The panel holds the avatar, name, level, follow button, room id and notice.
 * bindRoomModel stores the room model that later click handling reads, draws the header from it
 * and tells a LiverActionListener which anchor and room were bound. Clicks on the more link,
 * avatar, follow button and notice all go through one onClick, split by view id. Tapping a grid
 * item opens the room or video and then tells the listener the user is leaving.
 */
package com.syvitia.app.live.ui.live;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.ui.live.view.LiveRoomLayout;
import com.syvitia.app.live.ui.main.adapter.LiveListAdapter;
import com.syvitia.app.live.ui.search.LiveSearchHistoryActivity;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.model.LiveRoomModel;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.ScreenUtil;

public final class LiveItemE extends LiveRoomLayout implements View.OnClickListener {
    private AvatarImageView avatarView;

    TextView fansNumView;

    TextView followNumView;

    private ImageView levelView;

    TextView followButton;

    private OfficeTextView liverNameView;

    ImageView genderView;

    private TextView roomIdView;

    TextView noDataView;

    LinearLayout titleLayout;

    private LinearLayout liverInfoLayout;

    View noticeLayout;

    TextView expandNoticeView;

    TextView noticeTipView;

    TextView moreView;

    /**
     * Model from the last bindRoomModel call; while it is null, the more link and avatar do
     * nothing and the follow button sends no request.
     */
    private LiveRoomModel mLiveRoomModel;

    RecyclerView recyclerView;

    LiveListAdapter liveAdapter;

    public LiveItemE(LiveCenterProfileActivity activity, AttributeSet attrs, LiveRoomLayoutListener listener) {
        super(activity, null, listener);

        LayoutInflater.from(activity).inflate(R.layout.view_live_bottom_detail_liver, this);
        this.avatarView = (AvatarImageView) findViewById(R.id.iv_avatar);
        fansNumView = (TextView) findViewById(R.id.tv_fans_num);
        this.followNumView = (TextView) findViewById(R.id.tv_follow_num);
        levelView = (ImageView) findViewById(R.id.iv_level);
        this.followButton = (TextView) findViewById(R.id.tv_follow_btn);
        this.liverNameView = (OfficeTextView) findViewById(R.id.tv_liver_name);
        this.genderView = (ImageView) findViewById(R.id.iv_gender);
        this.roomIdView = (TextView) findViewById(R.id.tv_liveroom_id);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        this.titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        this.liverInfoLayout = (LinearLayout) findViewById(R.id.ll_liver_info);
        noticeLayout = findViewById(R.id.layout_notice);
        this.expandNoticeView = (TextView) findViewById(R.id.expand_notice_live);
        noticeTipView = (TextView) findViewById(R.id.notice_tip_txt);
        moreView = (TextView) findViewById(R.id.tv_more);
        this.moreView.setOnClickListener(this);
        followButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        expandNoticeView.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        // Two columns; SpacingDecoration relies on this span count when it picks a side from the
        // position's parity.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2));
        this.recyclerView.addItemDecoration(new SpacingDecoration(ScreenUtil.dpToPx(8.0f)));

        this.liveAdapter = new LiveListAdapter(this.activity);
        recyclerView.setAdapter(liveAdapter);
        this.liveAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(View v, int position) {
                LiveListBean item = liveAdapter.getItems().get(position);
                // The room and video checks are independent: an item with both starts both screens
                // and calls onLeave twice, while an item with neither does nothing.
                if (item.roomItem != null) {
                    LiveCenterProfileActivity.start(
                            LiveItemE.this.activity,
                            item.getRoomId(),
                            item.getAdminHeadImg(),
                            item.getAdminNickName(),
                            item.getRoomCover());
                    // Tells the listener the panel is being left, once the new screen has been
                    // started.
                    if (null != LiveItemE.this.listener) {
                        LiveItemE.this.listener.onLeave();
                    }
                }
                if (item.videoItem != null) {
                    HistoryVideoItem historyVideoItem = item.videoItem;
                    LiveCenterProfileActivity.startVideo(LiveItemE.this.activity,
                            (int) historyVideoItem.iVideoId,
                            historyVideoItem.pcVideoUrl,
                            item.getRoomId(),
                            item.getRoomCover(),
                            item.getAdminNickName(),
                            item.getAdminHeadImg(),
                            ValueUtils.parseInt(historyVideoItem.iViewCount),
                            (int) historyVideoItem.iFollowed,
                            historyVideoItem.pcAdminUserName,
                            item.getAdminLevel(),
                            historyVideoItem.pcVideoTitle,
                            item.getTagId(),
                            historyVideoItem.iAnchorUin);
                    if (null != LiveItemE.this.listener) {
                        LiveItemE.this.listener.onLeave();
                    }
                }
            }
        });
    }

    /**
     * A null model is stored and skips the header block, and the room id line below then shows no
     * id.
     */
    public final void bindRoomModel(LiveRoomModel mediaModel) {
        mLiveRoomModel = mediaModel;
        if (null != mediaModel) {
            // The avatar URL is the stored image prefix joined with the model's avatar path.
            String url = SharedPreferencesUtils.getLiveImgPrefix(activity);
            url = SharedPreferencesUtils.getImgFullUrl(url, mediaModel.avtar);
            avatarView.loadAvatarWithType(url, R.drawable.ic_contact_default_male);
            liverNameView.setTextWithIdentity(mediaModel.nickname, mediaModel.wgusername);
            levelView.setImageDrawable(LiveImageHelper.resolveAnchorDrawable(activity, mediaModel.rlv));

            // isfollow 1 shows the unfollow label on gray; any other value shows the follow label
            // on green.
            if (mediaModel.isfollow == 1) {
                followButton.setText(R.string.profile_btn_unfollow);
                followButton.setBackgroundResource(R.drawable.bg_round_corners_gray);
                followButton.setTextColor(getResources().getColor(R.color.title_text_color));
            } else {
                followButton.setText(R.string.profile_btn_follow);
                followButton.setBackgroundResource(R.drawable.bg_round_corners_green);
                followButton.setTextColor(getResources().getColor(R.color.color_live_follow));
            }

            // Only a LiverActionListener hears about the binding, and it receives the anchor's
            // user id and the room id.
            if (null != listener && listener instanceof LiverActionListener) {
                ((LiverActionListener) listener).onRoomBound(mediaModel.userid, mediaModel.studioid);
            }
        }
        // Formatting the template with an empty argument gives the length of its fixed text. The
        // span then colors everything past that length, which is the id when the placeholder ends
        // the template. Example: a fixed part of 8 characters and id 12345 give a span over
        // characters 8 to 13.
        String liveroomId = activity.getString(R.string.live_sence_txt_liveroomid, "");
        int length = liveroomId.length();

        String format = activity.getString(R.string.live_sence_txt_liveroomid,
                mediaModel != null ? String.valueOf(mediaModel.studioid) : "");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.title_text_color));
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(format);
        spanBuilder.setSpan(colorSpan, length, format.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        roomIdView.setText(spanBuilder);
        // These sections are shown after every bind, even when the model is null.
        followButton.setVisibility(VISIBLE);
        liverInfoLayout.setVisibility(VISIBLE);
        noticeLayout.setVisibility(VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Dispatch by view id: tv_more opens the search history for this anchor and room,
        // iv_avatar opens the user dialog, tv_follow_btn requests a follow change, and
        // expand_notice_live shows the whole notice.
        if (id != R.id.tv_more) {
            if (id != R.id.iv_avatar) {
                if (id != R.id.tv_follow_btn) {
                    if (id == R.id.expand_notice_live) {
                        // The full notice is read from the collapsed view's own text; an empty
                        // notice opens no dialog.
                        String noticeInfo = expandNoticeView.getText().toString();
                        if (!TextUtils.isEmpty(noticeInfo)) {
                            View noticeView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_live_notice_info, null);
                            final Dialog dialog = DialogUtils.createFullScreenDialog(getContext(), noticeView, true);
                            TextView tvNoticeInfo = (TextView) noticeView.findViewById(R.id.tv_notice);
                            // Scrolling lets a long notice fit inside the dialog.
                            tvNoticeInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
                            tvNoticeInfo.setText(noticeInfo);
                            noticeView.findViewById(R.id.dialog_btn_cancel)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                            // Tapping anywhere on the dialog content closes it, not just the
                            // cancel button.
                            noticeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                } else if (activity.checkNetworkAvailable(true)) {
                    // The button is disabled as soon as the network check passes, which blocks
                    // repeated taps, even when no request is sent because the listener or model is
                    // missing.
                    followButton.setEnabled(false);
                    if (null != listener && mLiveRoomModel != null) {
                        // The requested state is the flip of the current one: followed (1) asks
                        // for 0, and anything else asks for 1.
                        int seletedTag = mLiveRoomModel.isfollow == 1 ? 0 : 1;
                        listener.onMessage(mLiveRoomModel.wgusername, mLiveRoomModel.userid, seletedTag);
                    }
                }
            } else if (null != this.mLiveRoomModel) {
                SdkManager.showDialog(activity, this.mLiveRoomModel.wgusername);
            }
        } else if (null != this.mLiveRoomModel) {
            LiveSearchHistoryActivity.start(activity,
                    mLiveRoomModel.userid, mLiveRoomModel.studioid);
        }
    }

    /**
     * Gives the listener the anchor's user id and the room id each time a non-null model is bound.
     */
    public interface LiverActionListener extends LiveRoomLayoutListener{
         void onRoomBound(int anchorId, int roomId);
    }

    /**
     * Splits the gap between the two grid columns. Example: 8 dp spacing gives the left item 4 dp
     * on its right and the right item 4 dp on its left, which makes an 8 dp gap with no space at
     * the outer edges.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column comes from the position's parity, which holds only while every item spans
            // one column of the two-span grid. A position of -1 gives -1 % 2 == -1 in Java, so it
            // takes the else branch.
            int position = parent.getChildAdapterPosition(view);
            if (position % 2 == 0) {//right or left
                outRect.right = spacing / 2;
                outRect.left = 0;
            } else {
                outRect.left = spacing / 2;
                outRect.right = 0;
            }
        }
    }
}
