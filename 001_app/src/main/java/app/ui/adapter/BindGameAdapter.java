/*
 * Feeds a list view with bound game entries, reusing each row's child views through a ViewHolder
 * kept as the row's default tag. A non-null entry shows its icon, name, game user id and a status
 * line chosen by its sync state, plus a refresh icon wired to a listener built from this adapter
 * and the entry. A null entry shows a bind button and help text instead. The click helpers reach
 * the listener and context through the static getters.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.pelvobex.appres.view.CommonFeed2_4;

import app.imageshow.glide.ViewTags;
import com.syvitia.util2.LogUtils;

import java.util.List;

/**
 * 功能：已绑定游戏列表 Adapter
 */
public class BindGameAdapter extends BaseAdapter {

    private final Context mContext;

    private String keyword;
    /**
     * Held by reference and read directly by getCount and getView, so it must be non-null; null
     * elements select the bind-prompt layout.
     */
    private List<BindGameInfo> list = null;
    private BindActionListener itemListener;

    public BindGameAdapter(Context context, List<BindGameInfo> data) {
        mContext = context;
        list = data;
    }

    /**
     * Static so code holding only the adapter can read the private listener, which is null until
     * setItemListener runs.
     */
    public static BindActionListener getItemListener(BindGameAdapter adapter) {
        return adapter.itemListener;
    }

    public static Context getContext(BindGameAdapter adapter) {
        return adapter.mContext;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getCount() {
        return list.size();
    }

    public BindGameInfo getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row looks up its children once and caches them; a recycled row reuses that holder,
        // so everything below must be set again for this position.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_manualbind_games_list, viewGroup, false);
            viewHolder.feedView = (CommonFeed2_4) view.findViewById(R.id.feed2_4);
            viewHolder.refreshIcon = (ImageView) view.findViewById(R.id.iv_bind_refresh);
            viewHolder.bottomLayout = view.findViewById(R.id.ll_bottom);
            viewHolder.bindButton = view.findViewById(R.id.btn_bind);
            viewHolder.helpText =  (TextView) view.findViewById(R.id.tv_tiedgame_help);
            viewHolder.blockLayout =  view.findViewById(R.id.rl_block);
            viewHolder.divider = (View) view.findViewById(R.id.divider);
            viewHolder.catalogView = (TextView) view.findViewById(R.id.game_sort_item_catalog);
            ViewTags.setDefaultTag(view, viewHolder);
        } else {
            viewHolder = (ViewHolder) ViewTags.getDefaultTag(view);
        }
        viewHolder.bottomLayout.setVisibility(View.GONE);
        viewHolder.blockLayout.setVisibility(View.GONE);
        BindGameInfo bindGameInfo = list.get(position);
        // Only the first row shows the catalog header and hides the divider; every later row does
        // the opposite.
        if (position == 0) {
            viewHolder.catalogView.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.catalogView.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
        if (bindGameInfo != null) {
            LogUtils.debugLink("bindGameInfo.getGameName()" + bindGameInfo.getGameName());

            viewHolder.bottomLayout.setVisibility(View.GONE);
            viewHolder.blockLayout.setVisibility(View.VISIBLE);
            // The sync state sets the refresh icon and the status text. States 3 and 4 leave
            // content null, and 4 leaves the icon's visibility as it was; any value outside 0 to 6
            // acts like 4.
            int syncDataState = bindGameInfo.getSyncDataState();
            String content = null;
            switch (syncDataState) {
                case 0:
                    viewHolder.refreshIcon.setVisibility(View.GONE);
                    content = mContext.getString(R.string.me_txt_tiedgame_stateloading);
                    break;
                case 1:
                    viewHolder.refreshIcon.setVisibility(View.VISIBLE);
                    content = mContext.getString(R.string.me_txt_tiedgame_stateover);
                    break;
                case 2:
                    viewHolder.refreshIcon.setVisibility(View.VISIBLE);
                    content = mContext.getString(R.string.me_txt_tiedgame_statefailed);
                    break;
                case 3:
                    viewHolder.refreshIcon.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    break;
                case 5:
                    viewHolder.refreshIcon.setVisibility(View.VISIBLE);
                    content = mContext.getString(R.string.me_tiedgame_txt_syncnotguild);
                    break;
                case 6:
                    viewHolder.refreshIcon.setVisibility(View.VISIBLE);
                    content = mContext.getString(R.string.me_tiedgame_txt_syncnotexist);
                    break;
            }
            // Built on every bind so a click refers to this row's entry, not the one a recycled
            // view showed before.
            viewHolder.refreshIcon.setOnClickListener(new BindGameClickListener(this, bindGameInfo));
            // The fourth argument is the id label string followed directly by the game user id, so
            // the label and, for example, 12345 appear as one text.
            viewHolder.feedView.setContent(bindGameInfo.getGameIcon(), 0, bindGameInfo.getGameName(), mContext.getString(R.string.me_txt_tiedgame_id) + bindGameInfo.getGameUserId(), content, false, 0);
        } else {
            // For a null entry the game block is hidden and the bind prompt shown, and its two
            // listeners hold this adapter.
            viewHolder.bottomLayout.setVisibility(View.VISIBLE);
            viewHolder.blockLayout.setVisibility(View.GONE);
            viewHolder.bindButton.setOnClickListener(new SettingsClickListener(this));
            viewHolder.helpText.setOnClickListener(new FaqClickListener(this));
        }
        return view;
    }

    class ViewHolder {
        View divider;
        TextView catalogView;

        CommonFeed2_4 feedView;
        View blockLayout, bottomLayout;
        View bindButton;
        ImageView refreshIcon;
        TextView helpText;
    }

    /**
     * Swaps the reference only and does not call notifyDataSetChanged, so the caller must refresh
     * the view.
     */
    public void setData(List<BindGameInfo> list) {
        this.list = list;
    }

    public void setItemListener(BindActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface BindActionListener {
        void onBindClick();

        void onGameClick(BindGameInfo bindGameInfo);
    }


}
