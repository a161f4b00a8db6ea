/*
 * Splits a list of media items into pages of getItemsPerPage items, each page a GridView backed by
 * its own MediaItemAdapter over a slice of the list. init computes the page count and adds one
 * inflated page view per page to pageViews. instantiateItem fills the view at the given position
 * and hands it to the pager. setMediaItems swaps the list, reruns init, and uses refreshCount so
 * the pager drops the pages it holds and instantiates them again. The click listener set here is
 * passed to each grid adapter when its page is instantiated.
 */
package app.chat.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.syvitia.android.fenbevo.ui.chat.model.MediaItemBean;
import com.syvitia.android.pelvobex.R;

import app.skin.callback.SkinViewFactory;

import java.util.ArrayList;

public class MediaGridPagerAdapter extends PagerAdapter {

	public ArrayList<MediaItemBean> mediaItems;
	public ArrayList<View> pageViews;
	public LayoutInflater inflater;

	public int itemsPerPage;
	public int pageCount;
	public SkinViewFactory skinHandler;
	/**
	 * How many more getItemPosition calls answer POSITION_NONE; setMediaItems sets it to the larger
	 * of the old and new page counts.
	 */
	public int refreshCount = 0;

	public MediaGridPagerAdapter(ArrayList<MediaItemBean> mediaItems, LayoutInflater i, SkinViewFactory sh) {
		this.pageViews = new ArrayList<>();
		this.mediaItems = mediaItems;
		this.inflater = i;
		this.skinHandler = sh;

		init();
	}

	@Override
	public int getItemPosition(Object object) {
		// Forces the pager to recreate its pages after the data changed
		if (refreshCount > 0) {
			refreshCount--;
			return POSITION_NONE;
		} else {
			return super.getItemPosition(object);
		}
	}

	/**
	 * Page count is the ceiling of items over items per page. With 13 items at 6 per page, 13 / 6
	 * = 2 plus 1 for the remainder gives 3 pages; 12 items give exactly 2, and an empty list gives
	 * 0. getItemsPerPage must return a positive number, because it is the divisor.
	 */
	public final int init() {
		this.itemsPerPage = getItemsPerPage();
		pageCount = mediaItems.size() / itemsPerPage + (((mediaItems.size() % itemsPerPage) > 0) ? 1 : 0);

		// Views are appended to pageViews, and instantiateItem reads them by page position.
		for (int i = 0; i < pageCount; i++) {
			pageViews.add(createPageView());
		}

		return pageCount;
	}

	public final View createPageView() {
		// Inflated with no parent; the pager adds it later in instantiateItem.
		View v = inflater.inflate(R.layout.view_media_grid, null);

		return v;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView gridView = (GridView) pageViews.get(position).findViewById(R.id.media_gridview);
		int startIndex = position * itemsPerPage;
		// The last page is cut at the list end. On page 2 of 13 items the slice runs from 12 to
		// 13, which is one item.
		int endIndex = (startIndex + itemsPerPage) > mediaItems.size() ? mediaItems.size() : startIndex + itemsPerPage;

		// subList is a view backed by mediaItems rather than a copy.
		MediaItemAdapter bm = new MediaItemAdapter(mediaItems.subList(startIndex, endIndex), inflater, skinHandler);
		gridView.setAdapter(bm);
		// The listener current at this moment is copied into the grid adapter.
		// setOnItemClickListener must therefore be called before a page is instantiated for that
		// page to report clicks.
		bm.setOnItemClickListener(onItemClickListener);
		container.addView(pageViews.get(position));

		return pageViews.get(position);
	}

	public int getItemsPerPage() {
		// Used as the divisor in init and as the slice size in instantiateItem.
		return 6;
	}

	public interface OnItemClickListener {
		public void onItemClick(View mediaItemView, MediaItemBean mediaItem);
	}

	public OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.onItemClickListener = itemClickListener;
	}

	public void setMediaItems(ArrayList<MediaItemBean> mList) {
		this.mediaItems = mList;
		// The larger of the old and new page counts lets every held page answer POSITION_NONE
		// once, so the pager rebuilds them all.
		int oldPageCount = pageCount;
		refreshCount = Math.max(oldPageCount, init());
		super.notifyDataSetChanged();
	}
}
