package d.app.ui.framework.core;

import com.syvitia.android.pelvobex.R;

/** The id resource ids under the names its callers read: each is the app's R.id entry. */
public final class Ids {
    public static final int iv_empty_icon = R.id.iv_empty_icon;
    public static final int iv_empty_tip = R.id.iv_empty_tip;
    public static final int layout_fragment_container = R.id.layout_fragment_container;
    public static final int layout_view_empty = R.id.layout_view_empty;
    public static final int ll_nor_empty = R.id.ll_nor_empty;
    public static final int loading_processBar = R.id.loading_processBar;
    public static final int pull_fl = R.id.pull_fl;
    public static final int rv_live_list = R.id.rv_live_list;
    public static final int tv_empty_tip = R.id.tv_empty_tip;
    public static final int tv_empty_txt = R.id.tv_empty_txt;
    public static final int tv_find = R.id.tv_find;
    public static final int tv_login = R.id.tv_login;
}
