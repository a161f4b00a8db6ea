/*
 * Fills a grid of small ask images, recycling row views and loading each thumbnail from its URL.
 * The last cell is hidden when its item is null or has no small image URL; every other cell is
 * shown, tagged with its item and given an AskImagesClickListener holding this adapter and the
 * cell index.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.AvatarImageView;

import app.view.adapter.BaseListAdapter;

public class AskImgAdapter extends BaseListAdapter<AskImg> {

    public LayoutInflater inflater2;

    public AskImgAdapter(Context context) {
        super(context);
        inflater2 = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        // Inflates only when there is no recycled view; a reused view keeps its earlier state, so
        // both visibility branches below reset it.
        if (convertView == null) {
            convertView = inflater2.inflate(R.layout.item_ask_pic, viewgroup, false);
        }
        AvatarImageView imgSmall = (AvatarImageView) convertView.findViewById(R.id.dynamic_selected_photo_img);
        AskImg item = getItem(i);

        // Only the final position can be hidden; an empty URL at any earlier position still takes
        // the visible branch.
        if (i == getCount() - 1 && (item == null || TextUtils.isEmpty(item.pcSmallImgUrl))) {
            // INVISIBLE rather than GONE keeps the cell's space in the grid.
            imgSmall.setVisibility(View.INVISIBLE);
        } else {
            imgSmall.setVisibility(View.VISIBLE);
            imgSmall.setMyTag(item);
            imgSmall.setOnClickListener(new AskImagesClickListener(this, i));
            imgSmall.loadImage(item.pcSmallImgUrl, R.drawable.moment_default_img);
        }

        return convertView;
    }
}
