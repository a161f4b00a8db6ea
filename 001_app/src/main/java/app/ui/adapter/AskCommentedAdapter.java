/*
 * Binds each AskBeCommentedEntity to an item_ask_commented row showing the commenter's avatar and
 * name, the comment, the question title and a relative comment time. Rows with privacy flag 1 get
 * an anonymous name, no avatar image and no avatar tap. Other rows open the commenter's profile
 * through AvatarClickListener. The "to best" button is hidden once the entity is the best answer,
 * and always gets a MemberClickListener built from the adapter and row position; the static
 * getters let such listener classes reach the adapter's listener and context.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AskBeCommentedEntity;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import album.media.TimeFormatUtil;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class AskCommentedAdapter extends BaseListAdapter<AskBeCommentedEntity> {

    public OnItemClickListener listener;

    public AskCommentedAdapter(Context context) {
        super(context);
    }

    // Gives the click listeners of this adapter access to its listener.
    public static OnItemClickListener getListener(AskCommentedAdapter adapter) {
        return adapter.listener;
    }

    // Gives the click listeners of this adapter access to its context.
    public static Context getContext(AskCommentedAdapter adapter) {
        return adapter.mContext;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A null convertView is inflated against the parent without attaching it, because the
            // list attaches the returned view itself; a non-null one is a recycled row and is
            // rebound below.
            convertView = inflater.inflate(R.layout.item_ask_commented, parent, false);
        }

        AskBeCommentedEntity item = getItem(position);
        // A null entity returns the view with none of its fields bound.
        if (item == null) {
            return convertView;
        }


        AvatarImageView headImg = (AvatarImageView) ViewFinder.findView(convertView, R.id.img_head);
        OfficeTextView txtName = (OfficeTextView) ViewFinder.findView(convertView, R.id.txt_name);
        FaceTextView txtComment = (FaceTextView) ViewFinder.findView(convertView, R.id.txt_content);
        FaceTextView txtQuestion = (FaceTextView) ViewFinder.findView(convertView, R.id.tv_question);
        TextView txtTime = (TextView) ViewFinder.findView(convertView, R.id.txt_time);
        TextView tvToBestBtn = (TextView) ViewFinder.findView(convertView, R.id.tv_to_best_button);

        // Both branches set visibility because a recycled row may carry the state of the entity it
        // showed before.
        if (item.getBBestAnswer()) {
            tvToBestBtn.setVisibility(View.GONE);
        } else {
            tvToBestBtn.setVisibility(View.VISIBLE);
        }
        // The listener is set even while the button is hidden, and is created fresh on each bind
        // so it holds this row's current position rather than the one the recycled view had.
        tvToBestBtn.setOnClickListener(new MemberClickListener(this, position));

        // Flag 1 passes a null image URL so only a placeholder avatar is drawn, and clears the
        // click listener a recycled view may still hold from a public row.
        if (item.getIPrivacyFlag() == 1) {
            txtName.setName(mContext.getString(R.string.faqcommunity_txt_anuser));
            headImg.setAvatar(item.getStrCommentUserName(), 3, null);
            headImg.setOnClickListener(null);
        } else {
            headImg.setAvatar(item.getStrCommentUserName(), 3, item.getPcCommentSmallHeadImg());
            txtName.setNickName(item.getStrCommentNickName(), item.getStrCommentUserName());
            headImg.setOnClickListener(new AvatarClickListener(this, item));
        }

        txtComment.setEmojiText(item.getStrComment());
        txtQuestion.setEmojiText(item.getStrTitle());
        // The stored comment time is multiplied by 1000 before formatting, so a stored 60 reaches
        // formatRelativeDate as 60000.
        txtTime.setText(TimeFormatUtil.formatRelativeDate(item.getLCommentTime() * 1000, mContext));

        return convertView;
    }

    /**
     * Callback receiving the tapped view and row position; stored by setListener and returned by
     * getListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
