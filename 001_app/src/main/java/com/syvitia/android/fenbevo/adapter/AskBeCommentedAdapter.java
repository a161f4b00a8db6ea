/*
 * Binds each AskBeCommentedEntity of a SimpleListAdapter list into a reply row with avatar, name,
 * reply text, question title, time and a best-answer button. Rows are recycled, so every bind
 * resets the button's visibility and the avatar's click listener for the current entity. Clicks on
 * the best-answer button go to the public listener field with the row position. Avatar clicks open
 * the commenter's profile unless the comment is private.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;

/**
 * 被评论回复
 */
public final class AskBeCommentedAdapter extends SimpleListAdapter<AskBeCommentedEntity> {
    /**
     * Set by the owner; while it is null, best-answer clicks do nothing.
     */
    public OnBestAnswerClickListener listener;

    public AskBeCommentedAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_commented, parent, false);
        }
        final AskBeCommentedEntity entity = getItem(position);
        // A null item skips all binding and returns the row as it stands.
        if (entity != null) {
            AvatarImageView imgHead = (AvatarImageView) ViewHolders.findView(convertView, R.id.img_head);
            OfficeTextView txtName = (OfficeTextView) ViewHolders.findView(convertView, R.id.txt_name);
            FaceTextView txtReply = (FaceTextView) ViewHolders.findView(convertView, R.id.txt_content);
            FaceTextView tvQuestion = (FaceTextView) ViewHolders.findView(convertView, R.id.tv_question);
            TextView txtTime = (TextView) ViewHolders.findView(convertView, R.id.txt_time);
            TextView tvBestButton = (TextView) ViewHolders.findView(convertView, R.id.tv_to_best_button);
            // The button is hidden once the entity is marked as best answer, and shown otherwise.
            if (entity.getBBestAnswer()) {
                tvBestButton.setVisibility(View.GONE);
            } else {
                tvBestButton.setVisibility(View.VISIBLE);
            }

            // The position is captured on each bind, so a recycled row reports its current index.
            tvBestButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(listener != null)
                        listener.onBestAnswerClick(v, position);

                }
            });

            // Privacy flag 1 shows the anonymous label and an avatar with no image URL. It also
            // clears the click listener so a recycled row cannot open an earlier commenter's
            // profile.
            if (entity.getIPrivacyFlag() == 1) {
                txtName.setName(mContext.getString(R.string.faqcommunity_txt_anuser));
                imgHead.displayAvatar(entity.getStrCommentUserName(), 3, null);
                imgHead.setOnClickListener(null);

            } else {
                imgHead.displayAvatar(entity.getStrCommentUserName(), 3, entity.getPcCommentSmallHeadImg());
                txtName.setTextWithIdentity(entity.getStrCommentNickName(), entity.getStrCommentUserName());

                imgHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ProfileRouter.openProfile(mContext, entity.getStrCommentUserName(), 125, "");
                    }
                });
            }
            txtReply.setEmojiText(entity.getStrComment());
            tvQuestion.setEmojiText(entity.getStrTitle());
            // The stored time is scaled by 1000 before formatting, so 1700 becomes 1700000.
            txtTime.setText(TimeUtils.formatRelativeTime(entity.getLCommentTime() * 1000, mContext));
        }
        return convertView;

    }


    /**
     * Implemented by the owner to act on the best-answer button of a given row.
     */
    public interface OnBestAnswerClickListener{
        public void onBestAnswerClick(View view, int position);
    }
}
