/*
 * Binds one row of an elite-answer list, showing a question, one comment on it and a topic name.
 * getView decodes the entity's comment and content fields from JSON with Gson and parses the topic
 * string through the ask module. It then fills the row's views from those three results. A row is
 * inflated only when no recycled view is passed, and every bind creates a fresh AskImgAdapter for
 * the embedded image list.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.fenbevo.ui.widget.RotateLayout;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskContent;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AskEliteEntity;

import album.media.TimeFormatUtil;
import app.resources.strings.CoreProvider;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

import java.util.Arrays;
import java.util.List;

public class AskEliteAdapter extends BaseListAdapter<AskEliteEntity> {

    public AskEliteAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AskEliteEntity item = getItem(position);
        String tComment = item.getTComment();
        // Gson returns null for a null or empty string, so the comment and content objects are
        // null-checked below; both are decoded again on every bind.
        final AskCommentInfo askCommentInfo = new Gson().fromJson(tComment, AskCommentInfo.class);
        String tContent = item.getTContent();
        final AskContent askContent = new Gson().fromJson(tContent, AskContent.class);
        String topic = item.getPtTopicList();// 游戏名称
        List<AskTopicInfo> askTopicInfos = null;
        // An empty topic string skips parsing and leaves the list null, so the game name falls
        // back to an empty label.
        if(!TextUtils.isEmpty(topic)) {
            askTopicInfos = CoreProvider.getInstance().getAskModule().parseTopicList(topic);

        }
        View v;
        if(convertView == null) {
            v = inflater.inflate(R.layout.item_ask_elite, parent, false);
        } else {
            v = convertView;
        }

        TextView txt_name = ViewFinder.findView(v,R.id.txt_name);
        FaceTextView txt_content = ViewFinder.findView(v,R.id.txt_content);
        TextView txt_time = ViewFinder.findView(v,R.id.txt_time);

        FaceTextView tv_question = ViewFinder.findView(v,R.id.tv_question);
        TextView tv_like = ViewFinder.findView(v,R.id.tv_like);
        final RotateLayout rl_img_layout = ViewFinder.findView(v,R.id.rl_img_layout);
        ListView lv_img_list = ViewFinder.findView(v,R.id.lv_img_list);
        TextView tv_game_name = ViewFinder.findView(v, R.id.tv_game_name);

        AskImgAdapter askImgAdapter = new AskImgAdapter(mContext);

        lv_img_list.setAdapter(askImgAdapter);

        // Only the first topic names the row; a first topic id of 1000000000 shows the
        // faqcommunity_txt_general string instead of the topic's own name.
        if(askTopicInfos != null && askTopicInfos.size() > 0) {
            if(askTopicInfos.get(0).iTopicId == 1000000000L) {
                tv_game_name.setText(mContext.getString(R.string.faqcommunity_txt_general));
            } else {
                tv_game_name.setText(askTopicInfos.get(0).pcTopicName);
            }
        } else {
            tv_game_name.setText("");
        }

        if(askCommentInfo != null) {

            txt_name.setText(askCommentInfo.pcNickName);
            txt_name.setOnClickListener(new AskCommentClickListener2(this, askCommentInfo));

            // The stored time is multiplied by 1000 in long arithmetic, so 1,700,000,000 becomes
            // 1,700,000,000,000 without int overflow.
            txt_time.setText(TimeFormatUtil.formatRelativeDate(askCommentInfo.iCreateTime*1000L, mContext));

            txt_content.setEmojiText(askCommentInfo.tContent.pcContent);

            tv_like.setText(String.valueOf(askCommentInfo.iTotalLikeCount));

        }

        if(askContent != null) {


            tv_question.setEmojiText(askContent.pcTitle);

            // The image block is shown only when the question has at least one image;
            // Arrays.asList wraps the array without copying it.
            if(askContent.ptImgList != null && askContent.ptImgList.length > 0) {
                rl_img_layout.setVisibility(View.VISIBLE);
                askImgAdapter.setItems(Arrays.asList(askContent.ptImgList));
            } else {
                rl_img_layout.setVisibility(View.GONE);
            }
        }

        return v;
    }
}
