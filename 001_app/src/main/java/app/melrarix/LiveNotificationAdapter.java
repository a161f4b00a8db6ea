/*
 * List adapter for live notifications. Each row shows the formatted time, a title from
 * live_notice_txt_new filled with the nickname, the room name, and an image sized from the screen
 * width. Rows are recycled through convertView, and their subviews are looked up with ViewFinder
 * on every bind. The image falls back to the user's avatar when the room cover is empty, and the
 * bubble padding is reapplied from dimension resources each time.
 */
package app.melrarix;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.LiveNotification;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.util.DateFormatUtils;
import app.util.DisplayUtils;
import app.skin3.SkinManager;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

import java.text.SimpleDateFormat;

public class LiveNotificationAdapter extends BaseListAdapter<LiveNotification> {

    public final LayoutInflater inflater3;
    /**
     * One formatter is built per adapter and reused for every row's seconds timestamp.
     */
    public SimpleDateFormat dateFormat = DateFormatUtils.createFormat("yyyy/MM/dd HH:mm");
    /**
     * Computed once at construction; for example, if dpToPx(48) gives 144 px on a 1080 px screen,
     * the width is 936 px.
     */
    public int itemWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(48.0f);
    /**
     * Keeps a 1.8 width-to-height ratio; with a width of 936 px, 936 / 1.8 gives a height of 520
     * px.
     */
    public int itemHeight = Math.round(itemWidth / 1.8f);

    public LiveNotificationAdapter(Context context) {
        super(context);
        inflater3 = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Recycled rows skip inflation; passing the parent with false uses its layout params
        // without attaching the view.
        if (convertView == null) {
            convertView = inflater3.inflate(R.layout.item_live_notification, parent, false);
        }

        TextView tvTime = (TextView) ViewFinder.findView(convertView, R.id.tv_time);
        TextView tvTitle = (TextView) ViewFinder.findView(convertView, R.id.tv_title);
        GlideImageView ivImage = (GlideImageView) ViewFinder.findView(convertView, R.id.iv_image);
        TextView tvContent = (TextView) ViewFinder.findView(convertView, R.id.tv_content);

        LiveNotification item = getItem(position);
        tvTime.setText(
                DateFormatUtils.formatSecondsWith(item.getTime(), dateFormat));
        tvTitle.setText(mContext.getResources().getString(R.string.live_notice_txt_new, item.getNickName()));
        tvContent.setText(item.getRoomName());

        // The size is set on every bind, so a recycled row always gets the fixed image dimensions.
        ViewGroup.LayoutParams lp = ivImage.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        ivImage.setLayoutParams(lp);

        String roomCover = item.getRoomCover();
        if (TextUtils.isEmpty(roomCover)) { // fall back on user avatar
            roomCover = item.getAvatar();
        }
        ImageShow.getInstance()
                .displayImage(mContext, roomCover, ivImage, SkinManager.getPlaceholder(mContext));

        setBubblePadding(ViewFinder.findView(convertView, R.id.ll_bubble),
                R.dimen.chat_bubbles_padding3_left,
                R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right,
                R.dimen.chat_bubbles_padding2_bottom);

        return convertView;
    }

    /**
     * Converts the four dimension resource ids to pixel offsets and applies them as start, top,
     * end and bottom, so left and right swap in RTL layouts. A null view is skipped.
     */
    public void setBubblePadding(final View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        Resources resources = mContext.getResources();
        ViewCompat.setPaddingRelative(view, resources.getDimensionPixelOffset(left),
                resources.getDimensionPixelOffset(top),
                resources.getDimensionPixelOffset(right),
                resources.getDimensionPixelOffset(bottom));
    }

}
