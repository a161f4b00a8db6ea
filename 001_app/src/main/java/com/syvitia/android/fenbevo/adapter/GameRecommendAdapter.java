/*
 * Shows recommended gamers in a RecyclerView, each row with a resolved display name and an avatar.
 * A reason line and a follow button are added depending on the flags given to setDisplayFlags. The
 * holder handles taps on the follow button and the avatar. Following goes straight to the
 * MomentPresenter passed to the constructor, unfollowing waits for a confirmation dialog, and an
 * avatar tap opens the gamer's profile. After that handling, every click is also passed on to the
 * base adapter's itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;

public final class GameRecommendAdapter extends BaseListAdapter<TopGamer, RecyclerView.ViewHolder> {

	/**
	 * May be null. In that case follow-button taps do nothing themselves, while avatar taps still
	 * open the profile.
	 */
	MomentPresenter listener;

    private boolean showReason = false;
    private boolean showFollow = false;


    public GameRecommendAdapter(Context context, MomentPresenter listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Both flags are read only when rows are bound, so rows already on screen change only after
     * they are rebound.
     */
    public void setDisplayFlags(boolean isShowReason, boolean isShowFollow) {
        this.showReason = isShowReason;
        this.showFollow = isShowFollow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_game_recommend_item, parent, false);
        return new GameRecommendHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameRecommendHolder gameRecommendHolder = (GameRecommendHolder) holder;
        TopGamer topGamer = items.get(position);
        // A null entry skips every view update, so a recycled row keeps the previous gamer's
        // content; only the position below is refreshed.
        if (topGamer != null) {
            gameRecommendHolder.nameView.setText(ContactLookup.resolveDisplayName(topGamer.pcUserName, topGamer.pcNickName));

            if (showReason) {
                gameRecommendHolder.promptView.setVisibility(View.VISIBLE);
                gameRecommendHolder.promptView.setText(topGamer.pcReason);
            } else {
                gameRecommendHolder.promptView.setVisibility(View.GONE);
                // The text is cleared as well as hidden, so stale reason text cannot reappear if
                // the row is later bound with the flag on.
                gameRecommendHolder.promptView.setText("");
            }
            gameRecommendHolder.avatarView.displayAvatar(topGamer.pcUserName, (int) topGamer.iSex, topGamer.pcSmallImgUrl);

            if (showFollow) {
                gameRecommendHolder.attentionView.setVisibility(View.VISIBLE);
                // iFollowed == 0 gives the follow-style button with white text. Otherwise,
                // iFollowing picks the label: 0 gives the unfollow text and any other value gives
                // the mutual text, both on the default background.
                if (topGamer.iFollowed == 0) {
                    gameRecommendHolder.attentionView.setText(R.string.profile_btn_follow);
                    gameRecommendHolder.attentionView.setBackgroundResource(R.drawable.bg_btn_game_mast_recommend);

                    gameRecommendHolder.attentionView.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    if (topGamer.iFollowing == 0)
                        gameRecommendHolder.attentionView.setText(R.string.profile_btn_unfollow);
                    else
                        gameRecommendHolder.attentionView.setText(R.string.profile_btn_eachother);
                    gameRecommendHolder.attentionView.setBackgroundResource(R.drawable.bg_btn_game_mast_recommend_default);
                    gameRecommendHolder.attentionView.setTextColor(mContext.getResources().getColor(R.color.title_text_color));
                }
            } else {
                gameRecommendHolder.attentionView.setVisibility(View.GONE);
            }
        }
        // Set even when the entry is null; onClick uses this value to look the gamer up again.
        gameRecommendHolder.position = position;
    }

    public final class GameRecommendHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        int position;
        TextView nameView;
        TextView promptView;
        AvatarImageView avatarView;

        TextView attentionView;


        public GameRecommendHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            promptView = (TextView) itemView.findViewById(R.id.tv_prompt);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            attentionView = (TextView) itemView.findViewById(R.id.tv_attention);
            // Every avatar in this adapter is marked with setTalent(true).
            avatarView.setTalent(true);

            // Only these two views get the click listener, so taps elsewhere on the row do not
            // reach onClick.
            attentionView.setOnClickListener(this);
            avatarView.setOnClickListener(this);
        }

		@Override
		public void onClick(View v) {
            // Looks the entry up by the position stored at bind, so it reflects the list as it was
            // at that bind.
            final TopGamer topGamer = items.get(position);
            if (topGamer == null) {
                return;
            }
            switch (v.getId()) {

                case R.id.tv_attention:
                    if (listener != null) {
                        // Not followed means this tap follows immediately and logs an event.
                        // Already followed means the tap first asks for confirmation.
                        boolean isLike = topGamer.iFollowed == 0;
                        if (isLike) {
                            IggAgent.getInstance().onEvent("03010007");
                            listener.setMomentLiked(topGamer.pcUserName, true);
                        } else {
                            // Only the listener given here calls setMomentLiked(false), after
                            // dismissing the dialog. Nothing in this adapter changes iFollowed, so
                            // the button text changes only when the row is rebound with new data.
                            DialogUtils.createMessageResDialog(mContext,
                                    R.string.profile_follow_txt_unfollow,
                                    R.string.profile_follow_pop_unfollow,
                                    R.string.btn_ok,
                                    R.string.btn_cancel,
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            listener.setMomentLiked(topGamer.pcUserName, false);
                                        }
                                    },
                                    null).show();
                        }
                    }
                    break;
                case R.id.iv_avatar:
                    IggAgent.getInstance().onEvent("03010006");
                    ProfileRouter.openProfile(mContext, topGamer.pcUserName, 125, "");
                    break;
            }

            // Runs after either branch above, including before the unfollow dialog is answered, so
            // itemClickListener sees every tap on the button and the avatar.
            if (GameRecommendAdapter.this.itemClickListener != null) {
                GameRecommendAdapter.this.itemClickListener.onItemClick(v, position);
            }
		}


		@Override
		public boolean onLongClick(View v) {
			if (GameRecommendAdapter.this.itemClickListener != null) {
				return GameRecommendAdapter.this.itemClickListener.onItemLongClick(position);
			}
			return false;
		}
	}

}
