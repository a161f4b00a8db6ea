/*
 * Binds each answer in a question's answer list to an item_ask_detail_answer row: the author
 * header (anonymous or real), best-answer badge, like count and icon, content text with a relative
 * time, an image grid and a nested reply list. Clickable child views are tagged with the row
 * position through ViewTags, and the adapter's own onClick and onLongClick read that tag back and
 * pass the view and position to the OnCommentActionListener given to setListener. Callers set
 * currentUserName, canSetBest, bestSelected and expandedReplies before rows are drawn, because
 * getView reads them on every bind. The constructor computes image sizes once and hands them to
 * each row's MomentMediaAdapter.
 */
package app.ui.adapter;

import android.support.v4.util.ArrayMap;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import album.media.MomentTextUtils;
import album.media.TimeFormatUtil;
import app.imageshow.glide.ViewTags;
import app.moment.media2.MomentMediaAdapter;
import app.skin.core.SkinManager;
import com.syvitia.util2.LogUtils;
import app.util.DisplayUtils;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AskCommentAdapter extends BaseListAdapter<AskCommentInfo> implements View.OnClickListener, View.OnLongClickListener {
    public OnCommentActionListener listener;

    public boolean bestSelected;

    public boolean canSetBest;
    /**
     * Comment ids recorded as liked; only addLike and removeLike change it here, while the like
     * icon in getView follows each item's iUserLikeFlag.
     */
    public Set<Long> likedIds = new HashSet<>();

    /**
     * Keyed by comment id. A true value makes getView list every loaded reply for that comment,
     * while a missing key or false shows at most the first three.
     */
    public Map<Long, Boolean> expandedReplies = new ArrayMap<>();

    public Handler mHandler = new Handler();
    public int lastPosition = -1;
    public String currentUserName;
    //照片列表的宽和高、margin
    public int screenWidth;
    public int imageWidth;
    public int imageHeight;
    public int contentWidth;
    public int gridSpacingWide;
    public int gridSpacingNarrow;


    public AskCommentAdapter(Context context) {
        super(context);
        int screenHeight = DisplayUtils.getScreenHeight();
        screenWidth = DisplayUtils.getScreenWidth();
        // Example: on a 1080x1920 screen imageWidth is 810 (three quarters of the width) and
        // imageHeight is 640 (a third of the height).
        imageWidth = screenWidth * 3 / 4;
        imageHeight = screenHeight / 3;
        int imageMargin = context.getResources().getDimensionPixelSize(R.dimen.moment_photo_margin);
        float lrMarge = context.getResources().getDimension(R.dimen.moment_list_margin_right);
        // The side margin is subtracted twice, once for each edge; with a 1080 screen and a 30px
        // margin contentWidth is 1020.
        contentWidth = (int) (screenWidth - 2 * lrMarge);
        // Both values split the content width left after two photo margins into halves or thirds
        // with integer division; with 1020 and a 10px margin that gives 500 and 333.
        gridSpacingWide = (contentWidth - imageMargin * 2) / 2;
        gridSpacingNarrow = (contentWidth - imageMargin * 2) / 3;
    }

    public static Context getContext(AskCommentAdapter adapter) {
        return adapter.mContext;
    }

    public void removeLike(long id) {
        if (likedIds.contains(id)) {
            likedIds.remove(id);
        }
    }

    public void addLike(long id) {
        likedIds.add(id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView still carries the previous row's visibility, text and listeners,
        // which is why later steps set them again in each branch.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_detail_answer, parent, false);
        }
        AskCommentInfo item = getItem(position);
        // A null item returns the row without binding anything.
        if (item == null) {
            return convertView;
        }
        AvatarImageView avatarImage = (AvatarImageView) ViewFinder.findView(convertView, R.id.iv_avatar);
        OfficeTextView userName = (OfficeTextView) ViewFinder.findView(convertView, R.id.tv_user_name);
        TextView bestAnswerImg = (TextView) ViewFinder.findView(convertView, R.id.tv_best_answer);
        TextView likeCount = (TextView) ViewFinder.findView(convertView, R.id.tv_like);
        FaceTextView commentText = (FaceTextView) ViewFinder.findView(convertView, R.id.tv_comment);
        TextView commentTime = (TextView) ViewFinder.findView(convertView, R.id.tv_answer_time);
        TextView toBestAnswerBtn = (TextView) ViewFinder.findView(convertView, R.id.tv_to_best_button);
        View replyLayout = ViewFinder.findView(convertView, R.id.ll_reply);
        WrapRecyclerView listView = (WrapRecyclerView) ViewFinder.findView(convertView, R.id.lv_replylist);
        TextView btnMore = (TextView) ViewFinder.findView(convertView, R.id.tv_load_more_reply);
        View commentLayout = ViewFinder.findView(convertView, R.id.ll_comment);
        RecyclerView imagesRv = (RecyclerView) ViewFinder.findView(convertView, R.id.imagesRv);
        View viewBestBottom = ViewFinder.findView(convertView, R.id.best_view_bottom);
        View vMargin = ViewFinder.findView(convertView, R.id.v_margin_line);
        RelativeLayout layoutAskContent = (RelativeLayout) ViewFinder.findView(convertView, R.id.layout_ask_content);

        final GlideImageView likeCommentAnimImg = (GlideImageView) ViewFinder.findView(convertView, R.id.like_comment_anim_img);
        final GlideImageView likeCommentImg = (GlideImageView) ViewFinder.findView(convertView, R.id.like_comment_img);
        final RelativeLayout likeLayout = (RelativeLayout) ViewFinder.findView(convertView, R.id.like_layout);
        TextView tvAuthor = (TextView) ViewFinder.findView(convertView, R.id.tv_author);

        // The author tag shows only when the answer's user name equals currentUserName, so
        // setUserName has to run before rows bind.
        if (item.pcUserName.equals(currentUserName)) {
            tvAuthor.setVisibility(View.VISIBLE);
        } else {
            tvAuthor.setVisibility(View.GONE);
        }

        listView.setLayoutManager(new LinearLayoutManager(mContext));

        // An iPrivacyFlag of 1 hides the identity: a fixed anonymous name and avatar, identity 0,
        // and null listeners so a recycled row cannot open a previous user's profile.
        if (item.iPrivacyFlag == 1) {
            userName.setIdentity(0);
            userName.setName(mContext.getString(R.string.faqcommunity_txt_anuser));
            avatarImage.setIdentity(0);
            avatarImage.setAvatarImage(null, R.drawable.ic_anonymous_comments);
            avatarImage.setOnClickListener(null);
            userName.setOnClickListener(null);
        } else {
            avatarImage.setIdentity(item.iIdentityFlag);
            avatarImage.loadAvatar(item.pcUserName, 3, item.pcSmallHeadImg);

            userName.setIdentity(item.iIdentityFlag);
            userName.setNickName(item.pcNickName, item.pcUserName);

            // One listener carrying this item serves both the avatar and the name.
            AskCommentClickListener clickListener = new AskCommentClickListener(this, item);
            avatarImage.setOnClickListener(clickListener);
            userName.setOnClickListener(clickListener);
        }

        //答案选择和列表分割线
        if (item.cIsBestComment != 0) {
            //是最佳答案
            viewBestBottom.setVisibility(View.GONE);
            bestAnswerImg.setVisibility(View.VISIBLE);
            vMargin.setBackgroundColor(mContext.getResources().getColor(R.color.default_item_normal));
            int backColor = mContext.getResources().getColor(R.color.list_divider);
        } else {
            viewBestBottom.setVisibility(View.GONE);
            bestAnswerImg.setVisibility(View.GONE);
            vMargin.setBackgroundColor(mContext.getResources().getColor(R.color.default_item_normal));
            int backColor = mContext.getResources().getColor(R.color.list_divider);
        }
        vMargin.setVisibility(View.GONE);
        //点赞
        likeLayout.setOnClickListener(this);
        // The position stored as the view's default tag is what onClick and onLongClick read back
        // to tell the listener which row was touched.
        ViewTags.setDefaultTag(likeLayout, position);
        int count = item.iTotalLikeCount;
        // A count of zero or less leaves the text empty instead of showing 0.
        if (count > 0) {
            likeCount.setText(String.valueOf(count));
        } else {
            likeCount.setText("");
        }

        commentText.setEmojiText(item.tContent.pcContent);
        LogUtils.debug("AskCommentAdapter", "getView position: " + position + " likeFlag: " + item.iUserLikeFlag);
        // Any non-zero iUserLikeFlag selects the filled praise drawable; drawables come from
        // SkinManager so they follow the current skin.
        if (item.iUserLikeFlag != 0) {
            likeCommentImg.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.skin_ic_home_praise2));
        } else {
            likeCommentImg.setImageDrawable(SkinManager.getInstance().getDrawable(R.drawable.skin_ic_home_praise));
        }
        // The 1000L literal makes the product a long, so scaling iCreateTime by 1000 cannot
        // overflow int before it reaches formatRelativeDate.
        commentTime.setText(TimeFormatUtil.formatRelativeDate(item.iCreateTime * 1000L, mContext));

        commentLayout.setOnLongClickListener(this);
        ViewTags.setDefaultTag(commentLayout, position);
        // The set-best button appears only while the viewer may choose a best answer and none has
        // been chosen yet; both flags come from the setters below.
        if (canSetBest && !bestSelected) {
            toBestAnswerBtn.setVisibility(View.VISIBLE);
            toBestAnswerBtn.setOnClickListener(this);
            ViewTags.setDefaultTag(toBestAnswerBtn, position);
        } else {
            toBestAnswerBtn.setVisibility(View.GONE);
        }

        layoutAskContent.setOnClickListener(this);
        layoutAskContent.setOnLongClickListener(this);
        ViewTags.setDefaultTag(layoutAskContent, position);
        // A fresh reply adapter is built on every bind, and its item clicks carry this row's
        // position through ReplyItemClickListener.
        final NewsCommentReplyAdapter adapter = new NewsCommentReplyAdapter(mContext, currentUserName);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReplyItemClickListener(this, position));
        //评论回复
        replyLayout.setVisibility(View.VISIBLE);
        //更多回复
        btnMore.setVisibility(View.VISIBLE);
        btnMore.setOnClickListener(this);
        ViewTags.setDefaultTag(btnMore, position);

        listView.setOnClickListener(this);
        ViewTags.setDefaultTag(listView, position);

        // The containsKey check runs first, so an absent id never unboxes a null Boolean. Expanded
        // rows list every loaded reply. Example: 10 total with 5 loaded sets the more text; 3
        // total with 3 loaded hides the button; 6 total with 6 loaded leaves the button visible
        // from the reset above.
        if (expandedReplies.containsKey(item.iCommentId) && expandedReplies.get(item.iCommentId)) {
            if (item.ptReplyList != null && item.ptReplyList.length > 0) {
                adapter.setItems(Arrays.asList(item.ptReplyList));
            } else {
                adapter.clear();
            }
            if (item.iTotalReplyCount > (item.ptReplyList != null ? item.ptReplyList.length : 0)) {
                //show more button
                btnMore.setText(mContext.getString(R.string.web_group_txt_more));
            } else if (item.iTotalReplyCount <= 3) {
                //比返回回复数量还小则无法进入展开了
                btnMore.setVisibility(View.GONE);
            }
        } else {
            //默认的状态
            if (item.ptReplyList != null && item.ptReplyList.length > 0) {
                // The collapsed view copies at most the first three replies into a new list; the
                // loop stops at index 3.
                List<AskReplyCommentInfo> list = new ArrayList<AskReplyCommentInfo>();
                for (int i = 0; i < item.ptReplyList.length; i++) {
                    if (i >= 3) {
                        break;
                    }
                    list.add(item.ptReplyList[i]);
                }
                adapter.setItems(list);
            } else {
                adapter.clear();
            }
            // Collapsed cases by iTotalReplyCount: above 3 shows the more text (for example 5
            // total), exactly 0 hides the whole reply section, and 1 to 3 keeps the replies but
            // hides the button.
            if (item.iTotalReplyCount > 3) {
                btnMore.setText(mContext.getString(R.string.web_group_txt_more));
            } else if (item.iTotalReplyCount == 0) {
                replyLayout.setVisibility(View.GONE);
            } else {
                //比返回回复数量还小则无法进入展开了
                btnMore.setVisibility(View.GONE);
            }
        }

        if (item.tContent.ptImgList != null && item.tContent.ptImgList.length > 0) {
            imagesRv.setVisibility(View.VISIBLE);
            // The span count equals the image count, so all images sit in one row; the length
            // check above guarantees at least one span.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, item.tContent.ptImgList.length);
            imagesRv.setLayoutManager(gridLayoutManager);
            MomentMediaAdapter mediaAdapter = new MomentMediaAdapter(mContext);
            imagesRv.setAdapter(mediaAdapter);
            // Passes the sizes computed in the constructor; the first argument is null.
            mediaAdapter.setMomentLayout(null, screenWidth, contentWidth, gridSpacingWide, gridSpacingNarrow, imageWidth, imageHeight);
            mediaAdapter.setItems(MomentTextUtils.convertAskImages(item.tContent.ptImgList));
        } else {
            imagesRv.setVisibility(View.GONE);
        }
        // setOnClickListener replaces the listener set earlier, so taps on like_layout go to
        // ResetPositionClickListener with this position rather than to onClick.
        likeLayout.setOnClickListener(new ResetPositionClickListener(this, position));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        int position = -1;
        // Views without an Integer tag are ignored; only views tagged in getView produce a
        // callback.
        if (ViewTags.getDefaultTag(v) instanceof Integer) {
            position = (int) ViewTags.getDefaultTag(v);
            int id = v.getId();
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (ViewTags.getDefaultTag(v) instanceof Integer) {
            int position = (int) ViewTags.getDefaultTag(v);
            if (listener != null) {
                listener.onItemLongClick(v, position);
            }
        }
        // Returning true consumes the long press even when no listener is set, so no click follows
        // it.
        return true;
    }

    /**
     * Callbacks for row interactions; onItemClick receives the tapped view, so an implementation
     * can branch on its id.
     */
    public interface OnCommentActionListener {
        boolean onItemLongClick(View view, int position);

        boolean onItemAction(int id, int position);

        void onItemClick(View view, int position);

    }

    public void setUserName(String pcUserName) {
        this.currentUserName = pcUserName;
    }

    public void setBestSelected(boolean bestSelected) {
        this.bestSelected = bestSelected;
    }

    public void setCanSetBest(boolean canSetBest) {
        this.canSetBest = canSetBest;
    }

    /**
     * Static setter that stores lastPosition on the given adapter and returns the same value.
     */
    public static int setLastPosition(AskCommentAdapter adapter, int lastPosition) {
        adapter.lastPosition = lastPosition;
        return lastPosition;
    }

    public void setListener(OnCommentActionListener listener) {
        this.listener = listener;
    }
}
