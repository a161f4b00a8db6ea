/*
 * Binds each row of a list of elite answers stored as AskEliteEntity records. For every row,
 * getView decodes the stored comment and question JSON with Gson and asks the core module's ask
 * manager to resolve the topic list string. It then fills the author, relative time, answer text,
 * like count, question title, topic label and an image strip. Tapping the author's name opens that
 * user's profile.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.fenbevo.ui.widget.RotateLayout;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AskEliteEntity;

import java.util.Arrays;
import java.util.List;

public final class AskEliteAdapter extends SimpleListAdapter<AskEliteEntity> {
    public AskEliteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AskEliteEntity entity = getItem(position);

        // Both beans are parsed again on every bind. Gson returns null for a null or empty string,
        // and the null checks below then skip the matching views.
        final AskCommentInfo commentBean = new Gson().fromJson(entity.getTComment(), AskCommentInfo.class);
        AskContent contentBean = new Gson().fromJson(entity.getTContent(), AskContent.class);
        List<AskTopicInfo> list = null;
        // The topic list is parsed only for a non-empty string. Otherwise list stays null and the
        // game label is left empty.
        if (!TextUtils.isEmpty(entity.getPtTopicList())) {
            list = CoreModuleHolder.getInstance().getAskManager().queryTopics(entity.getPtTopicList());
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_elite, parent, false);
        }
        TextView txtName = (TextView) ViewHolders.findView(convertView, R.id.txt_name);
        FaceTextView txtContent = (FaceTextView) ViewHolders.findView(convertView, R.id.txt_content);
        TextView txtTime = (TextView) ViewHolders.findView(convertView, R.id.txt_time);
        FaceTextView tvQuestion = (FaceTextView) ViewHolders.findView(convertView, R.id.tv_question);
        TextView tvLike = (TextView) ViewHolders.findView(convertView, R.id.tv_like);
        RotateLayout rlLayout = (RotateLayout) ViewHolders.findView(convertView, R.id.rl_img_layout);
        ListView lvListView = (ListView) ViewHolders.findView(convertView, R.id.lv_img_list);
        TextView tvGameName = (TextView) ViewHolders.findView(convertView, R.id.tv_game_name);
        // A new image adapter on each bind means a recycled row never keeps the image list of the
        // item it showed before.
        AskImageAdapter askImageAdapter = new AskImageAdapter(mContext);
        lvListView.setAdapter(askImageAdapter);
        // The label is cleared before the checks, so a recycled row shows no stale label when the
        // topic list is null or empty.
        tvGameName.setText("");
        if (null != list) {
            if (list.size() > 0) {
                // Only the first topic counts. Id 1000000000L is shown with the general label
                // string, and any other id with its own topic name.
                if (list.get(0).iTopicId == 1000000000L) {
                    tvGameName.setText(mContext.getString(R.string.faqcommunity_txt_general));
                } else {
                    tvGameName.setText(list.get(0).pcTopicName);
                }
            }
        }
        if (commentBean != null) {
            txtName.setText(commentBean.pcNickName);
            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // commentBean is final so this listener can read the author's user name when
                    // the name is tapped.
                    ProfileRouter.openProfile(AskEliteAdapter.this.mContext, commentBean.pcUserName, 125, "");
                }
            });
            // The 1000L makes the product a long, so 1,600,000,000 becomes 1,600,000,000,000
            // instead of wrapping in int arithmetic before the relative time is formatted.
            txtTime.setText(TimeUtils.formatRelativeTime(commentBean.iCreateTime * 1000L, mContext));
            txtContent.setEmojiText(commentBean.tContent.pcContent);
            tvLike.setText(String.valueOf(commentBean.iTotalLikeCount));
        }

        if (null != contentBean) {
            tvQuestion.setEmojiText(contentBean.pcTitle);
            // The image strip shows only when the question has at least one image. With a null or
            // empty array it is removed from the layout with GONE.
            if (contentBean.ptImgList != null && contentBean.ptImgList.length > 0) {
                rlLayout.setVisibility(View.VISIBLE);
                askImageAdapter.replaceData(Arrays.asList(contentBean.ptImgList));
            } else {
                rlLayout.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
