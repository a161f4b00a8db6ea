/*
 * Lays out up to four members' video cells in a two-by-two grid of squares, each with a loading
 * animation, avatars and a frame for live video. updateMembers and bindMembers both map list entry
 * i to cell i: they hide every cell, show the first min(size, 4), and empty all frames. Then, for
 * each member, they use its status to choose between the loading look, live video attached through
 * the given call view, or a hidden cell. reset returns the grid to its start state. All three
 * share rootLayouts, videoFrames and statusList and are synchronized on the view.
 */
package com.syvitia.android.fenbevo.ui.widget.video;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.fenbevo.ui.chat.voice.call.VoiceChatView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.rtc.VideoCallback;
import com.syvitia.util2.ScreenUtil;

import app.chat.video.ChatVideoGroupCallback;
import voip.call.view.VoipCallView;

import java.util.List;
import java.util.Map;

public class ChatVideoGroupView extends LinearLayout {
    private Context mContext;
    private List<ChatVideoStatusBean> statusList;
    /**
     * Video containers, one per cell; videoFrames[i] sits inside rootLayouts[i], and both are
     * filled in initViews.
     */
    public FrameLayout[] videoFrames = new FrameLayout[4];
    /**
     * Cell roots; each holds the same child ids, so every lookup is scoped to one cell.
     */
    private RelativeLayout[] rootLayouts = new RelativeLayout[4];

    public ChatVideoGroupView(Context context) {
        this(context, null);
    }

    public ChatVideoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        ViewGroup.LayoutParams layoutParams;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_chat_video_group, this, true);
        this.rootLayouts[0] = (RelativeLayout) view.findViewById(R.id.rl_chat_video_group1);
        this.rootLayouts[1] = (RelativeLayout) view.findViewById(R.id.rl_chat_video_group2);
        this.rootLayouts[2] = (RelativeLayout) view.findViewById(R.id.rl_chat_video_group3);
        this.rootLayouts[3] = (RelativeLayout) view.findViewById(R.id.rl_chat_video_group4);
        this.videoFrames[0] = (FrameLayout) this.rootLayouts[0].findViewById(R.id.fl_video_group);
        this.videoFrames[1] = (FrameLayout) this.rootLayouts[1].findViewById(R.id.fl_video_group);
        this.videoFrames[2] = (FrameLayout) this.rootLayouts[2].findViewById(R.id.fl_video_group);
        this.videoFrames[3] = (FrameLayout) this.rootLayouts[3].findViewById(R.id.fl_video_group);
        for (int i = 0; i < this.videoFrames.length; i++) {
            // 2x2 grid: the second and fourth cells are aligned to the right
            if (i == 1 || i == 3) {
                // Each cell is a square of half the width ScreenUtil reports, so two cells fill
                // one row.
                layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth() / 2, ScreenUtil.getScreenWidth() / 2);
                ((RelativeLayout.LayoutParams) layoutParams).addRule(11);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth() / 2, ScreenUtil.getScreenWidth() / 2);
            }
            this.rootLayouts[i].setLayoutParams(layoutParams);
            // Cells start invisible, so nothing shows until members are bound.
            this.rootLayouts[i].setVisibility(INVISIBLE);
        }
    }

    /**
     * A null or empty list changes nothing, and the grid keeps its last state.
     */
    public final synchronized void updateMembers(List<ChatVideoStatusBean> list, VoiceChatView voiceChatView) {
        if (list != null) {
            if (list.size() != 0) {
                int i = 0;
                while (true) {
                    int cell = i;
                    if (cell >= this.rootLayouts.length) {
                        break;
                    }
                    this.rootLayouts[cell].setVisibility(INVISIBLE);
                    i = cell + 1;
                }
                // E.g. three members show cells 0 to 2 and leave cell 3 hidden; a fifth member or
                // later has no cell.
                for (int cell = 0; cell < list.size() && cell < this.rootLayouts.length; cell++) {
                    this.rootLayouts[cell].setVisibility(VISIBLE);
                }
                // Old video views are removed from every frame before any are attached again.
                for (FrameLayout frameLayout : this.videoFrames) {
                    if (frameLayout != null && frameLayout.getChildCount() > 0) {
                        frameLayout.removeAllViews();
                    }
                }
                // Lists of more than five entries stop after the visibility steps, leaving the
                // shown cells without avatars or video and statusList unchanged.
                if (list.size() <= 5) {
                    for (int cell = 0; cell < list.size() && cell < this.rootLayouts.length; cell++) {
                        ImageView imageView = (ImageView) this.rootLayouts[cell].findViewById(R.id.iv_video_laoding);
                        AvatarImageView avatarImageView = (AvatarImageView) this.rootLayouts[cell].findViewById(R.id.iv_video_laoding_bg);
                        // sex is unboxed with intValue(), so it must not be null here.
                        avatarImageView.displayAvatar(list.get(cell).userName, list.get(cell).sex.intValue(), list.get(cell).pcSmallImgUrl);
                        ((AvatarImageView) this.rootLayouts[cell].findViewById(R.id.iv_avatar)).displayAvatar(list.get(cell).userName, list.get(cell).sex.intValue(), list.get(cell).pcSmallImgUrl);
                        LinearLayout linearLayout = (LinearLayout) this.rootLayouts[cell].findViewById(R.id.rl_chat_video_group);
                        // The inner layout gets new wrap-content params with rule 13 on each call.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(13);
                        linearLayout.setLayoutParams(layoutParams);
                        // A uid of 0 gets only the avatars; the status and speaking steps are
                        // skipped for it.
                        if (list.get(cell).uid != 0) {
                            // The loading image's drawable must be an AnimationDrawable, or the
                            // cast throws. A status outside the three groups leaves the cell's
                            // views as they were.
                            if (list.get(cell).status == 12 || list.get(cell).status == 3 || list.get(cell).status == 7) {
                                imageView.setVisibility(VISIBLE);
                                avatarImageView.setVisibility(VISIBLE);
                                this.videoFrames[cell].setVisibility(GONE);
                                ((AnimationDrawable) imageView.getDrawable()).start();
                            } else if (list.get(cell).status == 1 || list.get(cell).status == 5 || list.get(cell).status == 8) {
                                this.videoFrames[cell].setVisibility(VISIBLE);
                                if (this.videoFrames[cell].getChildCount() > 0) {
                                    this.videoFrames[cell].removeAllViews();
                                }
                                imageView.setVisibility(GONE);
                                avatarImageView.setVisibility(GONE);
                                if (voiceChatView != null) {
                                    // Attaching happens only when a call view is given; the cell
                                    // index goes along with the uid, and the VideoCallback passed
                                    // is empty.
                                    voiceChatView.attachVideoView(this.mContext, this.videoFrames[cell], list.get(cell).uid, cell, true, new VideoCallback() {
                                    });
                                }
                            } else if (list.get(cell).status == 4 || list.get(cell).status == 9 || list.get(cell).status == 10) {
                                // Hides the whole cell; INVISIBLE still takes layout space, so the
                                // other cells keep their places.
                                this.rootLayouts[cell].setVisibility(INVISIBLE);
                            }
                            // Speaking state is looked up by the uid as a string; a missing entry
                            // counts as not speaking.
                            Map<String, Boolean> speakingMap = voiceChatView == null ? null : voiceChatView.getSpeakingMap();
                            // This runs after the status branch, so its choice of the frame's
                            // visibility is the one that stays.
                            if (speakingMap != null && (speakingMap.get(String.valueOf(list.get(cell).uid)) == null ? false : speakingMap.get(String.valueOf(list.get(cell).uid)).booleanValue())) {
                                this.videoFrames[cell].setVisibility(GONE);
                            } else {
                                this.videoFrames[cell].setVisibility(VISIBLE);
                            }
                        }
                    }
                    this.statusList = list;
                }
            }
        }
    }

    /**
     * Returns the field itself, not a copy, so changes through it affect this view's frames.
     */
    public static FrameLayout[] getFrameLayouts(ChatVideoGroupView owner) {
        return owner.videoFrames;
    }

    /**
     * Empties every cell's video frame, hides the cells and forgets the members, as before the
     * first call.
     */
    public final synchronized void reset() {
        for (int i = 0; i < this.rootLayouts.length; i++) {
            if (this.videoFrames[i] != null && this.videoFrames[i].getChildCount() > 0) {
                this.videoFrames[i].removeAllViews();
            }
            // INVISIBLE rather than GONE keeps the grid's layout space, as in initViews.
            this.rootLayouts[i].setVisibility(INVISIBLE);
        }
        this.statusList = null;
    }

    /**
     * updateMembers for the call screen's VoipCallView: member i goes into cell i, its video is
     * started there through the call view, and a speaking member's frame is hidden. A null or
     * empty list leaves every cell as it was.
     */
    public final synchronized void bindMembers(List<ChatVideoStatusBean> list, VoipCallView callView) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Same visibility reset as updateMembers: all four hidden, then the first min(size, 4)
        // shown.
        for (RelativeLayout rootLayout : this.rootLayouts) {
            rootLayout.setVisibility(INVISIBLE);
        }
        for (int i = 0; i < list.size() && i < this.rootLayouts.length; i++) {
            this.rootLayouts[i].setVisibility(VISIBLE);
        }
        for (FrameLayout frameLayout : this.videoFrames) {
            if (frameLayout != null && frameLayout.getChildCount() > 0) {
                frameLayout.removeAllViews();
            }
        }
        // Unlike updateMembers, list size is not checked against five here; the loop simply stops
        // at the four cells.
        for (int i = 0; i < list.size() && i < this.rootLayouts.length; i++) {
            ChatVideoStatusBean member = list.get(i);
            ImageView imageView = (ImageView) this.rootLayouts[i].findViewById(R.id.iv_video_laoding);
            AvatarImageView avatarImageView = (AvatarImageView) this.rootLayouts[i].findViewById(R.id.iv_video_laoding_bg);
            avatarImageView.displayAvatar(member.userName, member.sex.intValue(), member.pcSmallImgUrl);
            ((AvatarImageView) this.rootLayouts[i].findViewById(R.id.iv_avatar)).displayAvatar(member.userName, member.sex.intValue(), member.pcSmallImgUrl);
            // Only the avatars are set for uid 0; continue skips the status and speaking handling.
            if (member.uid == 0) {
                continue;
            }
            // Same status groups as updateMembers; the AnimationDrawable cast has the same
            // requirement.
            if (member.status == 12 || member.status == 3 || member.status == 7) {
                imageView.setVisibility(VISIBLE);
                avatarImageView.setVisibility(VISIBLE);
                this.videoFrames[i].setVisibility(GONE);
                ((AnimationDrawable) imageView.getDrawable()).start();
            } else if (member.status == 1 || member.status == 5 || member.status == 8) {
                this.videoFrames[i].setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                avatarImageView.setVisibility(GONE);
                if (callView != null) {
                    // The callback receives this view, the cell index and the call view.
                    callView.startVideo(this.mContext, this.videoFrames[i], member.uid, i, true, new ChatVideoGroupCallback(this, i, callView));
                }
            } else if (member.status == 4 || member.status == 9 || member.status == 10) {
                this.rootLayouts[i].setVisibility(INVISIBLE);
            }
            // The call view's member-status map is read as speaking flags keyed by the uid string.
            Map<String, Boolean> speaking = callView == null ? null : callView.getMemberStatuses();
            Boolean isSpeaking = speaking == null ? null : speaking.get(String.valueOf(member.uid));
            // A null map, a missing key or false all show the frame; only a true entry hides it,
            // overriding the status branch.
            this.videoFrames[i].setVisibility(isSpeaking != null && isSpeaking ? GONE : VISIBLE);
        }
        this.statusList = list;
    }
}
