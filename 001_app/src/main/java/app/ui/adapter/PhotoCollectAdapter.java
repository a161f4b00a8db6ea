package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;

import app.chat.msgxml.ChatMsgUtil;
import app.imageshow.glide.RequestOptionsFactory;
import app.imageshow.glide.ViewTags;
import app.skin3.SkinManager;
import app.util.DisplayUtils;
import app.view.adapter.BaseListAdapter;

import com.bumptech.glide.request.RequestOptions;

public class PhotoCollectAdapter extends BaseListAdapter<ChatMsg> {

    public int width;

    /**
     * The cell side takes 3 dp off the screen width and splits the rest in three with integer
     * division. On a 1080 px screen where 3 dp is 9 px, each side is (1080 - 9) / 3 = 357 px.
     */
    public PhotoCollectAdapter(Context context) {
        super(context);
        this.mContext = context;
        //图片的长宽
        width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(3))/3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_photo_collect, null);
            viewHolder.imageView = convertView.findViewById(R.id.iv_image);
            // Width and height are set once, when the row is created, which keeps every cell
            // square.
            viewHolder.imageView.getLayoutParams().width = width;
            viewHolder.imageView.getLayoutParams().height = width;
            ViewTags.setDefaultTag(convertView, viewHolder);
        } else {
            viewHolder = (ViewHolder) ViewTags.getDefaultTag(convertView);
        }
        ChatMsg msg = items.get(position);
        String uri = ChatMsgUtil.getMediaSource(msg);
        RequestOptions displayOptions;
        if (TextUtils.isEmpty(uri) || !(uri.startsWith("http://") || uri.startsWith("https://"))) {
            uri = "file://" + uri;
            displayOptions = RequestOptionsFactory.withNoCache(SkinManager.getPlaceholder(convertView.getContext()));
        }
        else {
            displayOptions = RequestOptionsFactory.withAutoCache(SkinManager.getPlaceholder(convertView.getContext()));
        }
        ImageShow.getInstance().loadImage(mContext, uri, viewHolder.imageView, displayOptions);
        return convertView;
    }

    private class ViewHolder {
        public GlideImageView imageView;
    }
}
