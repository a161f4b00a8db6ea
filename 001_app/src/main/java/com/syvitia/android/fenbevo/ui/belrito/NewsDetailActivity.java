/*
 * Shows one news article for the "url" extra inside a content fragment, and adds a title-bar menu
 * of share, browser, refresh and copy actions for that link. With an empty url, onCreate returns
 * after the title and back setup, so neither the fragment nor the menu is built. Otherwise the
 * more button reveals btnsView, a grid built from three parallel arrays. Tapping cancel or any
 * grid item hides it again. MenuAdapter reports each entry's enum ordinal as its item id, and
 * MenuItemClickListener dispatches on that id.
 */
package com.syvitia.android.fenbevo.ui.belrito;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.belrito.newslibrary.NewsReadUtils;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The link every menu action works on, taken from the "url" extra.
     */
    String url;

    /**
     * Taken from "url_title" and used only as the HtmlBean title in the share actions.
     */
    String title;

    /**
     * Declaration order matters because ordinals serve as menu item ids in MenuAdapter and
     * MenuItemClickListener.
     */
    enum MENUID {
        SHARECHAT,
        SHARESNS,
        SHAREUSERSNS,
        OPENBROWSER,
        REFRESH,
        COPY,
    }

    private GridView menuGrid;

    /**
     * The menu panel, hidden at start and shown by the title-bar more button.
     */
    View btnsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_belrito_fragment);
        setTitle("");
        setBackFinish();

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("url_title");
        // A null or empty url ends setup here, leaving btnsView and menuGrid null and the content
        // area without a fragment.
        if (TextUtils.isEmpty(url)) {
            return;
        } else {
            setTitleRightImage(R.drawable.skin_ic_titlebar_more);
            btnsView = findViewById(R.id.btns_view);
            btnsView.setVisibility(View.GONE);
            findViewById(R.id.b_cancel).setOnClickListener(cancelListener);
            menuGrid = (GridView) findViewById(R.id.grid_browser_menu);
            // The three arrays are parallel: index i of menuIds, menu_icons and titles describes
            // one entry. getCount uses the icon array's length, so a shorter title or id array
            // would throw ArrayIndexOutOfBoundsException in getView or getItemId.
            MENUID[] menuIds = {MENUID.SHARECHAT, MENUID.SHARESNS, MENUID.SHAREUSERSNS, MENUID.OPENBROWSER, MENUID.REFRESH, MENUID.COPY};
            int[] menu_icons = {R.drawable.ic_share_chat, R.drawable.ic_share_moment, R.drawable.ic_share_usergamemoment,
                    R.drawable.ic_share_browser, R.drawable.ic_share_refresh, R.drawable.ic_share_copy};
            int[] titles = {R.string.shareinapp_txt_sendtochat, R.string.chat_link_post_moments_txt,
                    R.string.shareinapp_txt_sendtowenet, R.string.chat_link_post_browser_txt,
                    R.string.chat_link_post_refresh_txt, R.string.chat_link_post_copy_txt};
            MenuAdapter adapter = new MenuAdapter(menu_icons, titles, menuIds);
            menuGrid.setAdapter(adapter);
            menuGrid.setOnItemClickListener(new MenuItemClickListener());

            menuGrid = (GridView) findViewById(R.id.grid_browser_menu);

            setTitleRightImageBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnsView.setVisibility(View.VISIBLE);
                }
            });

            // The article itself is the fragment from NewsReadUtils.newNewsFragment(url), placed
            // in the content container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, NewsReadUtils.newNewsFragment(url))
                    .commit();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Closes the menu panel without running any action.
     */
    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            btnsView.setVisibility(View.GONE);
        }
    };

    /**
     * Grid adapter over the three parallel arrays, holding them by reference as passed.
     */
    final class MenuAdapter extends BaseAdapter {

        int[] iconIds;

        int[] titleIds;

        MENUID[] menuIds;

        public MenuAdapter(int[] iconIds, int[] titleIds, MENUID[] menuIds) {
            super();
            this.iconIds = iconIds;
            this.titleIds = titleIds;
            this.menuIds = menuIds;
        }

        @Override
        public int getCount() {
            return iconIds.length;
        }

        @Override
        public Object getItem(int position) {
            // The click listener dispatches on item ids, not item objects.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // For example, position 3 holds OPENBROWSER, so its id is 3, which the click listener
            // matches.
            return menuIds[position].ordinal();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is inflated on every call, and convertView is not reused.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.browser_more_function_item, parent, false);
            ImageView iconView = (ImageView) view.findViewById(R.id.iv_browser_function);
            TextView titleView = (TextView) view.findViewById(R.id.tv_browser_function);
            iconView.setImageResource(iconIds[position]);
            titleView.setText(titleIds[position]);
            return view;
        }

    }

    private final class MenuItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The panel hides before whichever action runs.
            btnsView.setVisibility(View.GONE);
            // Ids are compared with ordinals, and because menuIds lists the constants in
            // declaration order, the position and id match here.
            if (id == MENUID.SHARECHAT.ordinal()) {
                HtmlBean htmlBean = new HtmlBean();
                htmlBean.title = title;
                htmlBean.url = url;
                ForwardActivity.startHtmlShare(NewsDetailActivity.this, htmlBean, false);
            } else if (id == MENUID.SHARESNS.ordinal()) {
                HtmlBean htmlBean = new HtmlBean();
                htmlBean.title = title;
                htmlBean.url = url;
                // The moment share and the user-moment share below pass the same arguments, except
                // that the user-moment entry point takes one more trailing true.
                MomentAddActivity.startWithHtml(NewsDetailActivity.this, -1, ""
                        , url, htmlBean, null
                        , "", false, true, false);
            } else if (id == MENUID.SHAREUSERSNS.ordinal()) {
                HtmlBean htmlBean = new HtmlBean();
                htmlBean.title = title;
                htmlBean.url = url;
                MomentAddActivity.startWithHtmlUserMoment(NewsDetailActivity.this, -1, ""
                        , url, htmlBean, null
                        , "", false, true, false, true);
            } else if (id == MENUID.OPENBROWSER.ordinal()) {
                // OPENBROWSER passes the link to ClipboardUtils.openUrl.
                ClipboardUtils.openUrl(NewsDetailActivity.this, url);
            } else if (id == MENUID.REFRESH.ordinal()) {
                // Refresh replaces the content with a new fragment for the same url.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, NewsReadUtils.newNewsFragment(url))
                        .commit();
            } else if (id == MENUID.COPY.ordinal()) {
                // The copy is confirmed with a toast.
                ClipboardUtils.copyToClipboard(NewsDetailActivity.this, url);
                ToastUtil.showToast(R.string.chat_link_post_succeed_txt);

            }
        }
    }
}
