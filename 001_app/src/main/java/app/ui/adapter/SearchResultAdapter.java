/*
 * Shows search results as selectable rows with an avatar, a name and a check icon. setData copies
 * the given items into the adapter's own list and refreshes; setMode changes how names are chosen.
 * Each row stores its SearchBean as the container's default tag and gets a
 * SearchItemClickListener, which reads that tag and calls the select listener. The bean's
 * isSelected flag is only read here, to pick the icon.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.search.model.SearchBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.CommonRecommend1;

import app.contact.helper.ContactHelper;
import app.imageshow.glide.ViewTags;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import app.view.adapter.ViewFinder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class SearchResultAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setData clears and refills it rather than keeping the caller's list.
     */
    private List<SearchBean> list;
    /**
     * Only the value 1 lets a non-null search display name take over the row title.
     */
    private int mode;
    /**
     * 0 takes the name from the friend's contact via ContactHelper; any other value uses the
     * nickname.
     */
    private int type;

    /**
     * Both icons are tinted once in the constructor with skin colors and shared by all rows.
     */
    private Drawable unselectedIcon;
    private Drawable selectedIcon;

    private SearchSelectListener selectListener;

    public SearchResultAdapter(Context context, int type, SearchSelectListener selectListener) {
        mContext = context;
        list = new ArrayList<>();
        this.type = type;
        this.selectListener = selectListener;

        inflater = LayoutInflater.from(mContext);

        unselectedIcon = DrawableTinter.tintDrawableWithColor(context.getResources().getDrawable(R.drawable.svg_choice), SkinManager.getInstance().getColor(R.color.c3), null);
        selectedIcon = DrawableTinter.tintDrawableWithColor(context.getResources().getDrawable(R.drawable.svg_choice2), SkinManager.getInstance().getColor(R.color.c4), null);
    }

    public static SearchSelectListener getSelectListener(SearchResultAdapter adapter) {
        return adapter.selectListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SearchBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * Copies the elements, so later changes to data do not reach the adapter; data must be
     * non-null.
     */
    public void setData(List<SearchBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.search_local_lst_item_select, parent, false);
        }
        CommonRecommend1 commonRecommend1 = (CommonRecommend1) ViewFinder.findView(convertView, R.id.recommend1);
        // The recycled CommonRecommend1 is reset and restyled on every bind, so no state from a
        // previous row remains.
        commonRecommend1.setBackgroundResource(R.color.transparent);
        commonRecommend1.resetViews();
        commonRecommend1.getTvName().setKeywordColorId(R.color.c12);
        commonRecommend1.getTvAddCount().setVisibility(View.GONE);
        commonRecommend1.getTvSecondTip().setVisibility(View.GONE);
        DrawableTinter.setBackgroundCompat(commonRecommend1.getIvAvatar(), SkinManager.getInstance().getDrawable(R.drawable.skinning_bg_game_profile_game_util));
        TextView titleText = (TextView) ViewFinder.findView(convertView, R.id.txt_title);
        GlideImageView selectIcon = (GlideImageView) ViewFinder.findView(convertView, R.id.cb_selected);
        View containerLayout = ViewFinder.findView(convertView, R.id.ll_container);
        SearchBean item = getItem(position);
        titleText.setVisibility(View.GONE);
        // In mode 1, a non-null displayNameBySearch is shown; otherwise, and in every other mode,
        // the type decides. Mode 1, type 0 and a null display name give the contact's shown name.
        if (mode == 1) {
            if (item.displayNameBySearch == null) {
                if (type == 0) {
                    commonRecommend1.getTvName().setText(ContactHelper.getShownName(item.friend));
                } else {
                    commonRecommend1.getTvName().setText(item.getNickName());
                }
            } else {
                commonRecommend1.getTvName().setText(item.displayNameBySearch);
            }
        } else {
            if (type == 0) {
                commonRecommend1.getTvName().setText(ContactHelper.getShownName(item.friend));
            } else {
                commonRecommend1.getTvName().setText(item.getNickName());
            }
        }
        commonRecommend1.getIvAvatar().loadAvatar(item.getUserName(), item.getSex(), item.getAvatarUrl());
        if (item.isSelected) {
            selectIcon.setImageDrawable(selectedIcon);
        } else {
            selectIcon.setImageDrawable(unselectedIcon);
        }
        ViewTags.setDefaultTag(containerLayout, item);
        // A new listener is created per bind; the tag set above tells it which bean was clicked.
        containerLayout.setOnClickListener(new SearchItemClickListener(this));
        return convertView;
    }

    /**
     * Redraws all rows so their names follow the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public interface SearchSelectListener {
        void onSearchItemSelected(SearchBean item);
    }
}
