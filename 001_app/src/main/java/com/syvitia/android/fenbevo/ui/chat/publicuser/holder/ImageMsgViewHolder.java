/*
 * Shows a public-user message that is a single image in a bubble, with its send time. createView
 * inflates the layout, fills the view fields and stores the holder as the view's tag. bind must
 * come after createView: it sizes the image from the message's width and height, loads the image
 * from the message URL, sets a click that opens PhotoBrowserActivity, and lets the base class
 * write the time.
 */
package com.syvitia.android.fenbevo.ui.chat.publicuser.holder;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** 纯图片消息ViewHolder */
public final class ImageMsgViewHolder extends MsgViewHolder {
    public View parentView;
    public ImageView spreadImage;
    /**
     * 图片加载监听
     */
    private ImageLoadingListener loadingListener = ImageOptions.createAutoSizeListener(0);

    public ImageMsgViewHolder(Context context) {
        super(context);
    }

    public final View createView(ViewGroup parent) {
        View convertView = inflater.inflate(R.layout.pubuser_history_img_msg, parent, false);

        // init views
        parentView = convertView.findViewById(R.id.pubuser_msg_system_parent);
        sendTimeView = (TextView) convertView.findViewById(R.id.pubuser_msg_system_send_time);
        spreadImage = (ImageView) convertView.findViewById(R.id.pubuser_msg_system_spread_image);

        // Stored as the tag so that code holding only the recycled view can get this holder back
        // with getTag.
        convertView.setTag(this);

        // spread bubble padding
        setBubblePadding(parentView, R.dimen.chat_bubbles_padding3_left, R.dimen.chat_bubbles_padding3_top,
                R.dimen.chat_bubbles_padding3_right, R.dimen.chat_bubbles_padding3_bottom);

        return convertView;
    }

    @Override
    public final void bind(final ChatMsg msg) {
        // 根据消息图片宽高计算显示尺寸
        ViewGroup.LayoutParams params = spreadImage.getLayoutParams();
        // computeImageSize turns the message's own image width and height into a display size. Its
        // x becomes the view width and its y the height, and both are set before the load starts.
        Point size = ChatTextUtils.computeImageSize(context, msg.getWidth(), msg.getHeight());
        params.height = size.y;
        params.width = size.x;
        spreadImage.setLayoutParams(params);

        ImageLoader.getInstance()
                .displayImage(msg.getUrl(), spreadImage, ImageOptions.getDefaultOptions(), loadingListener);

        // click event
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL and the local file path go in as one-element arrays, one entry per
                // photo, so the browser opens on just this image.
                PhotoBrowserActivity.startWithPicType(context, 0, new String[] { msg.getUrl() }, new String[] { msg.getFilePath() }, true, "chat");
            }
        });

        // 发送时间
        super.bind(msg);
    }
}
