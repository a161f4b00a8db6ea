/*
 * Pages a list of EmojiItem entries into a ViewPager, with one GridView page per slice of
 * itemsPerPage entries. init builds all page views up front. instantiateItem attaches the page for
 * a position and gives its grid a new EmojiGridAdapter over that slice, passing on the click
 * listener. After the list changes, refreshPages recomputes the page count and either rebuilds the
 * pages or hands each existing grid its new slice.
 */
package app.chat.emoji.panel.grid;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.syvitia.android.pelvobex.R;

import app.sticker.model.EmojiItem;

import java.util.ArrayList;
import java.util.List;

public class EmojiPagerAdapter extends PagerAdapter {
    public ArrayList<EmojiItem> emojis;
    public int emojiType;
    public int itemsPerPage;
    public int pageCount;
    public LayoutInflater inflater;
    /**
     * Page views are created ahead of time and reused across instantiateItem calls, and index i
     * holds the view for page i.
     */
    public ArrayList<View> pageViews = new ArrayList<View>();
    public EmojiClickListener listener;

    public EmojiPagerAdapter(ArrayList<EmojiItem> list, int type, int pageSize, LayoutInflater inflater) {
        this.emojis = list;
        this.emojiType = type;
        this.itemsPerPage = pageSize;
        this.inflater = inflater;
        this.init();
    }

    public final void init() {
        itemsPerPage = computeItemsPerPage();
        // Ceiling division: 17 entries at 8 per page give 2 full pages plus 1 for the remainder,
        // so 3 pages. An empty list gives 0 pages.
        pageCount = emojis.size() / itemsPerPage + (emojis.size() % itemsPerPage > 0 ? 1 : 0);

        for (int i = 0; i < pageCount; i++) {
            pageViews.add(createPageView());
        }
    }

    public int computeItemsPerPage() {
        // A non-zero size given to the constructor wins. Otherwise type 1 gets 21 per page and
        // every other type gets 8.
        if (itemsPerPage != 0) {
            return itemsPerPage;

        }
        if (emojiType == 1) {
            return 21;
        }
        return 8;
    }

    public final View createPageView() {
        int layout = 0;
        // Type 1 pages use the emoji panel layout and types 2 and 4 use the sticker panel layout.
        // Either layout is inflated without a parent.
        switch (emojiType) {
            case 1:
                layout = R.layout.fragment_emoji_panel;
                break;

            case 2:
            case 4:
                layout = R.layout.fragment_sticker_panel;
                break;

            default:
                break;
        }
        return inflater.inflate(layout, null);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The slice for page p runs from p*n up to min(p*n+n, size). With 17 entries and n of 8,
        // page 2 covers index 16 only.
        int startItem = position * itemsPerPage;
        int endItem = startItem + itemsPerPage;
        if (endItem > emojis.size()) {
            endItem = emojis.size();
        }

        View pageView = pageViews.get(position);
        PageHolder holder = createPageHolder(pageView, emojiType);
        // subList is a view backed by emojis, so after a clear or addAll on that list this view
        // can no longer be used. refreshPages hands out fresh slices for that reason.
        List<EmojiItem> items = emojis.subList(startItem, endItem);
        EmojiGridAdapter adapter = new EmojiGridAdapter(inflater, items);
        adapter.setListener(listener);
        holder.gridView.setAdapter(adapter);
        container.addView(pageView);
        return pageView;
    }

    public final PageHolder createPageHolder(View pageView, int emojiType) {
        PageHolder pageHolder = new PageHolder();
        pageHolder.gridView = (GridView) pageView.findViewById(R.id.gv_emoji);
        return pageHolder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setListener(EmojiClickListener listener) {
        this.listener = listener;
    }

    public interface EmojiClickListener {
        void onEmojiClick(EmojiItem emoji, int position);
    }

    public void refreshPages(ViewPager viewPager) {
        itemsPerPage = computeItemsPerPage();
        int newPageCount = emojis.size() / itemsPerPage + (emojis.size() % itemsPerPage > 0 ? 1 : 0);
        // A changed page count rebuilds every page view and sets this adapter on the pager again,
        // so the pager instantiates its pages anew.
        if (viewPager.getChildCount() != newPageCount) {
            if (this.pageViews != null) {
                this.pageViews.clear();
            }
            pageCount = newPageCount;
            for (int i = 0; i < pageCount; i++) {
                pageViews.add(createPageView());
            }
            viewPager.setAdapter(this);
        } else {
            pageCount = newPageCount;
            // Otherwise page view i keeps its grid and is given the slice for page i.
            for (int i = 0; pageCount == viewPager.getChildCount() && i < viewPager.getChildCount(); i++) {
                int startItem = i * itemsPerPage;
                int endItem = startItem + itemsPerPage;
                if (endItem > emojis.size()) {
                    endItem = emojis.size();
                }
                PageHolder holder = createPageHolder(pageViews.get(i), emojiType);
                EmojiGridAdapter adapter = (EmojiGridAdapter) holder.gridView.getAdapter();
                adapter.emojis = emojis.subList(startItem, endItem);
                adapter.notifyDataSetChanged();
            }
        }
    }

    class PageHolder {
        public GridView gridView;
    }
}
