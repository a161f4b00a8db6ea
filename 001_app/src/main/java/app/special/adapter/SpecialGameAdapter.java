/*
 * Shows game rows for a special topic: icon, name, description, a download-or-open button, a
 * profile link and a 16:9 cover that becomes a video preview when the game has a video URL. The
 * adapter itself handles clicks on the play, profile and download views. Each bind tags those
 * views with the row position, and onClick reads the tag back to find the SpecialGameItem.
 * Download opens the app or store, profile opens the game profile screen, and play is passed to an
 * OnGameActionListener by position.
 */
package app.special.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.im.core.model.SpecialGameObj;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.imageshow.glide.ViewTags;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.IntentUtils;
import app.util.DisplayUtils;

public class SpecialGameAdapter extends BaseListAdapter<SpecialGameItem, RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Screen width less a 10 dp margin on each side, computed once per adapter. For a 1080 px
     * screen where dpToPx(10) gives 30, this is 1020.
     */
    public int contentWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(10) * 2;

    /**
     * Receives play clicks only; when it is null, play taps are ignored.
     */
    public OnGameActionListener listener;

    public SpecialGameAdapter(Context context) {
        super(context);
    }

    /**
     * Sets the cover height to 9/16 of contentWidth using integer math: 1020 * 9 / 16 is 9180 /
     * 16, truncated to 573 px.
     */
    public final void setCoverHeight(RelativeLayout layout) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = contentWidth * 9 / 16;
        layout.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpecialGameViewHolder textHolder = (SpecialGameViewHolder) holder;

        SpecialGameItem item = getItems().get(position);
        SpecialGameObj gameObj = item.gameObj;
        //头像
        textHolder.iconImg.setAvatarGame(gameObj.pcSmallIconUrl);
        //名字
        textHolder.gameNameTxt.setText(gameObj.pcGameName);
        //文本
        textHolder.contentTxt.setText(gameObj.pcGameDesc);

        //游戏下载
        if (!TextUtils.isEmpty(gameObj.pcDownloadUrl)) {
            // installed chooses between the green "open" style and the blue "download" style.
            // Without a download URL, the button is cleared and hidden.
            textHolder.downTxt.setVisibility(View.VISIBLE);
            if (item.installed) {
                textHolder.downTxt.setBackgroundResource(R.drawable.btn_green_radius);
                textHolder.downTxt.setText(R.string.groupshare_btn_open);
            } else {
                textHolder.downTxt.setBackgroundResource(R.drawable.btn_blue_radius);
                textHolder.downTxt.setText(R.string.common_download);
            }
        } else {
            textHolder.downTxt.setText("");
            textHolder.downTxt.setVisibility(View.GONE);
        }
        // The profile link shows only for a positive iGameId, which is the id sent to the profile
        // screen.
        textHolder.profileTxt.setVisibility(gameObj.iGameId > 0 ? View.VISIBLE : View.GONE);

        setCoverHeight(textHolder.videoOutLayout);
        //视频
        if (!TextUtils.isEmpty(gameObj.pcVideoUrl)) {
            textHolder.infoMonkImg.setVisibility(View.VISIBLE);
            textHolder.playImg.setVisibility(View.VISIBLE);

            //背景图
            if (!TextUtils.isEmpty(gameObj.pcBigCoverUrl)) {
                ImageShow.getInstance().display(mContext, gameObj.pcBigCoverUrl, textHolder.infoBgImg);
            } else if (!TextUtils.isEmpty(gameObj.pcVideoThumb)) {
                ImageShow.getInstance().display(mContext, gameObj.pcVideoThumb, textHolder.infoBgImg);
            } else {
                textHolder.infoBgImg.setImageResource(R.color.black);
            }

        } else {
            // Without a video, only the big cover is tried before black; the thumbnail is not
            // used.
            textHolder.infoMonkImg.setVisibility(View.GONE);
            textHolder.playImg.setVisibility(View.GONE);

            //背景图
            if (!TextUtils.isEmpty(gameObj.pcBigCoverUrl)) {
                ImageShow.getInstance().display(mContext, gameObj.pcBigCoverUrl, textHolder.infoBgImg);
            } else {
                textHolder.infoBgImg.setImageResource(R.color.black);
            }
        }

        //点击监听
        ViewTags.setDefaultTag(textHolder.downTxt, position);
        // The play image keeps its position in its own tag field, while the text views use
        // ViewTags. Both must be set on every bind, or recycled rows report stale positions.
        textHolder.playImg.setMyTag(position);
        ViewTags.setDefaultTag(textHolder.profileTxt, position);

        // All three views share the adapter as their listener, and onClick tells them apart by
        // view id.
        textHolder.playImg.setOnClickListener(this);
        textHolder.profileTxt.setOnClickListener(this);
        textHolder.downTxt.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_game, parent, false);
        ViewTags.setDefaultTag(view, new SpecialGameViewHolder(view));
        return new SpecialGameViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        int position;
        // A GlideImageView stores its position with setMyTag; other views store it through
        // ViewTags.
        if (v instanceof GlideImageView) {
            position = (int) ((GlideImageView) v).getMyTag();
        } else {
            position = (int) ViewTags.getDefaultTag(v);
        }
        SpecialGameObj gameObj = getItems().get(position).gameObj;
        // A row with no game object is ignored.
        if (gameObj == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.down_txt://下载 打开游戏
                // mContext must be an Activity, or this cast throws ClassCastException.
                IntentUtils.openAppOrStore((Activity) mContext, gameObj.pcPackageName, gameObj.pcDownloadUrl);
                break;
            case R.id.play_img://播放暂停
                // Play is forwarded only when a listener is set and the game has a video URL. The
                // listener gets the position, not the object.
                if (listener != null && !TextUtils.isEmpty(gameObj.pcVideoUrl)) {
                    listener.onGameAction(position);
                }
                break;
            case R.id.profile_txt://profile
                GameProfileActivityNew.start(mContext, gameObj.iGameId, gameObj.pcGameName, gameObj.pcSmallCoverUrl);
                break;
        }
    }

    public void setListener(OnGameActionListener listener) {
        this.listener = listener;
    }

    public interface OnGameActionListener {
        void onGameAction(int position);
    }

    public class SpecialGameViewHolder extends RecyclerView.ViewHolder {
        public AvatarImageView iconImg;
        public TextView gameNameTxt;
        public TextView profileTxt;
        public TextView downTxt;
        public TextView contentTxt;

        public RelativeLayout videoOutLayout;
        public FrameLayout videoFragment;
        public RelativeLayout videoInfoLayout;
        public GlideImageView infoBgImg;
        public GlideImageView infoMonkImg;
        public GlideImageView playImg;

        public SpecialGameViewHolder(View itemView) {
            super(itemView);
            iconImg = itemView.findViewById(R.id.avatar_img);
            gameNameTxt = itemView.findViewById(R.id.game_name_txt);
            profileTxt = itemView.findViewById(R.id.profile_txt);
            downTxt = itemView.findViewById(R.id.down_txt);
            contentTxt = itemView.findViewById(R.id.content_txt);

            videoOutLayout = itemView.findViewById(R.id.video_out_layout);
            videoFragment = itemView.findViewById(R.id.fragment_video);
            videoInfoLayout = itemView.findViewById(R.id.video_info_layout);
            infoBgImg = itemView.findViewById(R.id.info_bg_img);
            infoMonkImg = itemView.findViewById(R.id.info_monk_imt);
            playImg = itemView.findViewById(R.id.play_img);
        }
    }
}
