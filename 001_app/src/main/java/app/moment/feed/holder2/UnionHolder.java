/*
 * Binds a shared union card inside a moment post. bindUnion reuses the ChatRoomShareBean cached on
 * the moment, or parses the moment's room JSON with Gson on the first bind. It then fills the
 * title and avatar, tags the layout with the moment, makes the presenter its click listener and
 * applies the skinned background.
 */
package app.moment.feed.holder2;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.ChatRoomShareBean;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;
import app.skin.core.SkinManager;

public class UnionHolder extends MomentPostViewHolder {
    /*share union datas*/
    public AvatarImageView unionAvatarView;
    public TextView unionTitleView;
    public View unionLayout;

    public View rootLayout6;

    public UnionHolder(View itemView) {
        super(itemView);

        this.unionLayout = itemView.findViewById(R.id.union_layout);
        this.unionTitleView = itemView.findViewById(R.id.union_title_txt);
        this.unionAvatarView = itemView.findViewById(R.id.union_img);
        this.rootLayout6 = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
    }

    public void bindUnion(Moment moment, MomentItemPresenter callback) {
        this.unionLayout.setVisibility(View.VISIBLE);
        // For a null moment the layout stays visible from the line above, but nothing is bound to
        // it.
        if (moment != null) {
            // The parsed bean is kept on the moment for later binds. An empty room string leaves
            // it null, and malformed JSON makes Gson throw JsonSyntaxException out of this method.
            if (moment.mChatRoomShareBean == null && !TextUtils.isEmpty(moment.getRoomObj())) {
                moment.mChatRoomShareBean = new Gson().fromJson(moment.getRoomObj(), ChatRoomShareBean.class);
            }

            if (moment.mChatRoomShareBean != null) {
                unionTitleView.setText(moment.mChatRoomShareBean.roomname);
                if (!TextUtils.isEmpty(moment.mChatRoomShareBean.headimgurl)) {
                    unionAvatarView.setAvatarUser(moment.mChatRoomShareBean.headimgurl);
                } else {
                    unionAvatarView.setImageDrawable(null);
                }
            } else {
                unionTitleView.setText("");
                unionAvatarView.setImageDrawable(null);
            }

            unionLayout.setVisibility(View.VISIBLE);
            ViewTags.setDefaultTag(unionLayout, moment);
            unionLayout.setOnClickListener(callback);
            unionLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c2));
        }
    }
}
