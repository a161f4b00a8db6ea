/*
 * Binds one grid page of media entries. Each cell has an icon button with a label, a red-dot
 * image, a remind text and a count badge. Built-in entries take their icon and text from
 * resources, themed through SkinUtils when isSkin is set; other entries load an image from a URL
 * and show a name. Each bind attaches a new MediaItemClickListener, which reads
 * onItemClickListener from this adapter when the button is tapped.
 */
package app.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.model.MediaItemBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.skin.callback.SkinViewFactory;
import app.skin.SkinUtils;
import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class MediaItemAdapter extends BaseAdapter {
	public List<MediaItemBean> mediaItems = new ArrayList<>();
	public LayoutInflater inflater;
	public SkinViewFactory skinHandler;

	public MediaItemAdapter(List<MediaItemBean> mediaItems, LayoutInflater inflater, SkinViewFactory sh) {
		this.mediaItems = mediaItems;
		this.inflater = inflater;
		this.skinHandler = sh;
	}

	public int getCount() {
		return mediaItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mediaItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids are only unique within one page.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Views are reused, so every branch below sets both the shown and hidden state of each
		// badge; leaving one out would carry an earlier cell's state over.
		if (convertView == null) {
			v = inflater.inflate(R.layout.item_media_gird_view, parent, false);
		}

		MediaItemBean mediaItem = (MediaItemBean) getItem(position);
		PressedImageButton pressImageButtion = ViewFinder.findView(v, R.id.media_gird_view_ib);
		TextView textView = ViewFinder.findView(v, R.id.media_gird_view_tv);
		TextView imgNumViewGroup = ViewFinder.findView(v, R.id.tv_num);
		TextView remindTV = ViewFinder.findView(v, R.id.tv_red);
		final GlideImageView redShow = ViewFinder.findView(v, R.id.iv_red);

		// Skinned cells register the button, label and red-dot image with skinHandler so their
		// source and colour follow the skin; the plain branch sets icon and text directly.
		if (mediaItem.isBuiltIn) {
			if (mediaItem.isSkin) {
                SkinUtils.setSrcSkin(SkinUtils.skinView(pressImageButtion, skinHandler), mediaItem.builtInIcon);
                SkinUtils.setTextColorSkin(SkinUtils.skinView(textView, skinHandler), R.color.skinning_color_t33);
				textView.setText(mediaItem.builtInTxt);
                // Only the skinned branch sets the red-dot image source; the other branches keep
                // whatever the layout or the reused view holds.
                SkinUtils.setSrcSkin(SkinUtils.skinView(redShow, skinHandler), R.drawable.skin_ic_chat_bubbles3);
			} else {
				pressImageButtion.setImageResource(mediaItem.builtInIcon);
				textView.setText(mediaItem.builtInTxt);
			}
		} else {
			// Loads the remote icon into the button using the parent's context.
			ImageShow.getInstance().loadImage(parent.getContext(), mediaItem.gameAssistantImgUrl, pressImageButtion);
			textView.setText(mediaItem.gameAssistantName);
		}
		if (mediaItem.isRedots) {
			redShow.setVisibility(View.VISIBLE);
		} else {
			redShow.setVisibility(View.GONE);
		}

		//红色标记
		if (mediaItem.isShowRemind) {
			// remindTxtId is a string resource id; a value of 0 or below hides the text even when
			// isShowRemind is set.
			if (mediaItem.remindTxtId > 0) {
				remindTV.setVisibility(View.VISIBLE);
				remindTV.setText(mediaItem.remindTxtId);
			} else {
				remindTV.setVisibility(View.GONE);
			}
		} else {
			remindTV.setVisibility(View.GONE);
		}

		//未读数
		if (mediaItem.num > 0) {
			imgNumViewGroup.setVisibility(View.VISIBLE);
			// The count goes through String.valueOf, because setText with an int would treat it as
			// a resource id.
			imgNumViewGroup.setText(String.valueOf(mediaItem.num));
		} else {
			imgNumViewGroup.setVisibility(View.GONE);
		}

		// Passes the red-dot view rather than the button, so onItemClick receives that image view.
		pressImageButtion.setOnClickListener(new MediaItemClickListener(this, redShow, mediaItem));

		return v;
	}

	/**
	 * Read on each click, so a listener set after binding still gets events.
	 */
	public MediaGridPagerAdapter.OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(MediaGridPagerAdapter.OnItemClickListener itemClickListener) {
		this.onItemClickListener = itemClickListener;
	}
}
