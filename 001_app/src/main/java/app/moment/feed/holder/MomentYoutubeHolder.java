/*
 * Binds a row that shows a moment's HTML preview image at full content width and video height.
 * When the moment has neither an HTML title nor an HTML host, the moment is handed to the row's
 * bindMoment. Otherwise binding stops after the image.
 */
package app.moment.feed.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

public class MomentYoutubeHolder extends MomentPostHolder {

    public AvatarImageView youtubeImage;

    public MomentYoutubeHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_game_row_moment_evreza;
    }

    @Override
    public void bindViews() {
        youtubeImage = (AvatarImageView) itemView.findViewById(R.id.iv_evreza_img);
    }

    @Override
    public void bindContent() {
        this.youtubeImage.getLayoutParams().width = this.row.contentWidth;
        this.youtubeImage.getLayoutParams().height = this.row.videoHeight;
        this.youtubeImage.setAvatarOther(this.moment.getHtmlImage());
        boolean hasTitle = !TextUtils.isEmpty(this.moment.getHtmlTitle());
        boolean hasHost = !TextUtils.isEmpty(this.moment.getHtmlHost());
        // Either value alone is enough to skip bindMoment.
        if (hasTitle || hasHost) {
            return;
        }
        this.row.bindMoment(this.moment);
    }
}
