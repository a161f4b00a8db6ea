/*
 * Binds question entries to reused list rows. getView inflates a row only when none is recycled,
 * looks up its child views, then fills in the title, reward, answer count, topic label and image
 * strip from the AskInfo at that position. Each bind creates a fresh image adapter for the nested
 * list and fresh click listeners that carry the current position, so a recycled row never keeps an
 * earlier entry's images or position. The listener field is set through setOnItemClickListener and
 * is not read inside getView.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.RotateLayout;
import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.pelvobex.R;

import app.resources.strings.CoreProvider;
import app.ui.util.EmojiUtils;
import app.view.adapter.BaseAbsListAdapter;
import app.view.adapter.ViewFinder;

import java.util.Arrays;

public class AskHomeAdapter extends BaseAbsListAdapter<AskInfo> {
    public AskItemClickListener listener;

    public AskHomeAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(AskItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_ask_home_page, parent, false);
        }
        AskInfo askHomePageInfo = getItem(position);
        // A null entry leaves the row as it was inflated or recycled, and none of its views are
        // rebound.
        if(null == askHomePageInfo){
            return view;
        }
        TextView tv_qa_title= ViewFinder.findView(view, R.id.tv_qa_title);
                TextView mAnswerButton = ViewFinder.findView(view, R.id.tv_answer_button);
                ListView lv_img_list = ViewFinder.findView(view, R.id.lv_img_list);
                RotateLayout rl_img_layout = ViewFinder.findView(view, R.id.rl_img_layout);
                TextView tv_reward = ViewFinder.findView(view, R.id.tv_reward);
                View v_line =  ViewFinder.findView(view, R.id.v_line);
                TextView tv_game_name = ViewFinder.findView(view, R.id.tv_game_name);
        AskImgAdapter imgAdapter = new AskImgAdapter(mContext);
        lv_img_list.setAdapter(imgAdapter);
        // 回答按钮
        if (CoreProvider.getInstance().getCurrentUser().getUserName().equals(askHomePageInfo.pcUserName)) {
            // 自己不显示回答按钮
            mAnswerButton.setVisibility(View.GONE);
        } else {
            mAnswerButton.setVisibility(View.VISIBLE);
            // The click listener is installed only for other users' questions; a button hidden
            // with GONE cannot be clicked, so any listener it kept from an earlier bind is never
            // reached.
            mAnswerButton.setOnClickListener(new AskAnswerClickListener(this, position));
        }
        view.setOnClickListener(new AskItemViewClickListener(this, position));
        //标题
        tv_qa_title.setText(EmojiUtils.toSpannableWithEmoji(mContext, askHomePageInfo.tContent.pcTitle));
        // Only a strictly positive reward shows the amount and its separator line; zero or a
        // negative value hides both.
        if (askHomePageInfo.iRewardPoints > 0) {
            //悬赏
            tv_reward.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            tv_reward.setText(String.valueOf(askHomePageInfo.iRewardPoints));
        } else {
            tv_reward.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
        //回答按钮
        mAnswerButton.setText(mContext.getString(R.string.faqcommunity_txt_answernum, String.valueOf(askHomePageInfo.iTotalCommentCount)));
        //游戏
        if (askHomePageInfo.ptTopicList.length > 0) {
            // Only the first topic is checked. This fixed id, or a topic without a small game head
            // image, falls back to the general label instead of the topic name.
            if (askHomePageInfo.ptTopicList[0].iTopicId == 1000000000) {
                tv_game_name.setText(R.string.faqcommunity_txt_general);
            } else {
                if (askHomePageInfo.ptTopicList[0].pcSmallGameHeadImg != null) {
                    tv_game_name.setText(askHomePageInfo.ptTopicList[0].pcTopicName);
                } else {
                    tv_game_name.setText(R.string.faqcommunity_txt_general);
                }
            }
        } else {
            tv_game_name.setText(R.string.faqcommunity_txt_general);
        }
        //图片
        if (null != askHomePageInfo.tContent.ptImgList && askHomePageInfo.tContent.ptImgList.length > 0) {
            // The image strip appears only for a non-null, non-empty image array, which is wrapped
            // as a fixed-size list view of the array for the nested adapter.
            rl_img_layout.setVisibility(View.VISIBLE);
            imgAdapter.setItems(Arrays.asList(askHomePageInfo.tContent.ptImgList));
        } else {
            rl_img_layout.setVisibility(View.GONE);
        }
        return view;
    }

    public interface AskItemClickListener {
        void onItemClick(View view, int position);
    }
}
