/*
 * Shows an adapter's items in a full-screen dialog, in one of three styles chosen by
 * PopMenuOptions.style: a three-column grid with a close button (1), a list docked at the bottom
 * of the screen above the anchor (2), or a list dropped under the anchor at the end edge (3). Each
 * public entry point fills a PopMenuOptions and passes it to showMenu, which builds a
 * PopMenuDialog and shows it. onCreate then lays out the container for the chosen style. Taps on
 * an item, the close button or the root view call the overridden dismiss. It plays the out
 * animations and closes the window only after the longest one ends; item taps then forward to the
 * caller's listener.
 */
package com.syvitia.android.fenbevo.ui.common;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.util2.ScreenUtil;

public final class PopMenu {

    /**
     * Shows the adapter items as a grid menu; the background is always animated.
     * @return the shown dialog
     */
    public static Dialog show(View parentView, BaseAdapter adapter, boolean animate,
                              int menuColor, final AdapterView.OnItemClickListener itemClickListener) {
        // A menuColor of 0 falls back to the popmenu_background color in onCreate.
        PopMenuOptions options = new PopMenuOptions();
        options.style = 1;
        options.backgroundColor = menuColor;
        options.animated = true;
        return showMenu(parentView, adapter, options, itemClickListener);
    }


    /**
     * @param parentView anchor
     * @return the shown dialog
     */
    public static Dialog showAboveView(View parentView, BaseAdapter adapter, final AdapterView.OnItemClickListener itemClickListener, int bottomOffset) {
        // animated keeps its default of true and backgroundColor stays 0, so this grid gets the
        // fading background and the default menu color.
        PopMenuOptions options = new PopMenuOptions();
        options.style = 1;
        options.bottomOffset = bottomOffset;
        return showMenu(parentView, adapter, options, itemClickListener);
    }

    /**
     * Shows the adapter items as a list docked at the bottom of the screen.
     * @param anchor       the refer view
     * @param bottomOffset extra space added below the list, on top of the anchor's height
     */
    public static Dialog showBottomList(View anchor, int listWidth, BaseAdapter adapter, int listHeight, int bottomOffset, int sideOffset, final AdapterView.OnItemClickListener itemClickListener) {
        PopMenuOptions options = new PopMenuOptions();
        options.style = 2;
        options.sideOffset = sideOffset;
        options.bottomOffset = bottomOffset;
        options.extraOffset = 0;
        return showMenu(anchor, adapter, options, itemClickListener);
    }

    /**
     * Shows the adapter items as a list that drops down under the anchor, a title bar button,
     * moved in from the end edge by sideOffset. The background is not dimmed.
     */
    public static Dialog showTitleMenuWithOffset(View anchor, BaseAdapter adapter,
                                                 final AdapterView.OnItemClickListener itemClickListener, int sideOffset) {
        // With animated false the dimmed background is hidden. dismiss then skips the fade, so its
        // delay is just the menu's out-animation time.
        PopMenuOptions options = new PopMenuOptions();
        options.style = 3;
        options.sideOffset = sideOffset;
        options.animated = false;
        return showMenu(anchor, adapter, options, itemClickListener);
    }

    /**
     * The dialog is built on the anchor's context and returned already showing, so callers can
     * keep it to dismiss it later.
     */
    private static Dialog showMenu(View anchor, BaseAdapter adapter, final PopMenuOptions options,
                                   final AdapterView.OnItemClickListener itemClickListener) {
        Context context = anchor.getContext();
        Dialog menu = new PopMenuDialog(context, anchor, adapter, options, itemClickListener);
        menu.show();
        return menu;
    }

    /**
     * A full-screen dialog holding a background view and a menuLayout container. What fills the
     * container, and how it is sized, depends on options.style.
     */
    static final class PopMenuDialog extends Dialog implements View.OnClickListener {
        private View background;
        private LinearLayout menuLayout;
        private final View anchor;
        private final BaseAdapter adapter;
        private PopMenuOptions options;
        private ListView listView;
        /**
         * When null, no item click handlers are set. The menu then closes only through the root
         * view or, in the grid, the close button.
         */
        final AdapterView.OnItemClickListener itemClickListener;

        public PopMenuDialog(Context context, View anchor, BaseAdapter menuAdapterView, PopMenuOptions options,
                             final AdapterView.OnItemClickListener itemClickListener) {
            super(context, R.style.PopMenuStyle);

            this.anchor = anchor;
            adapter = menuAdapterView;
            this.options = options;
            this.itemClickListener = itemClickListener;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_pop_menu);
            // The window is made translucent under the status bar, and the status bar color is set
            // below.
            ViewUtil.setTranslucentStatus(getWindow(), true);
            Context context = getContext();
            background = findViewById(R.id.pop_menu_bk);
            menuLayout = (LinearLayout) findViewById(R.id.pop_menu_layout);
            listView = (ListView) findViewById(R.id.lv_pop_menu_listview);
            // Taps that reach the root view, outside any clickable menu content, close the menu.
            findViewById(R.id.root_view).setOnClickListener(this);
            // animated true fades the background in. False sets it to GONE, so nothing dims the
            // screen, and dismiss leaves the background alone.
            if (options.animated) {
                background.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            } else {
                background.setVisibility(View.GONE);
            }

            //statusBar background color
            ViewUtil.setStatusBarColor(context, getWindow(), R.color.base_status_bar);

            // Rebuilds menuLayout from scratch. The inflated children are removed, then a close
            // button of click_background_width by title_height is placed at the end edge, and the
            // grid rows are added under it.
            if (options.style == 1) {
                Context dialogContext = getContext();
                Resources resources = dialogContext.getResources();
                int titleHeight = resources.getDimensionPixelSize(R.dimen.title_height);
                menuLayout.removeAllViews();
                {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) menuLayout.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                ImageView closeImage = new ImageView(dialogContext);
                closeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                closeImage.setImageResource(R.drawable.ic_pop_menu_close);
                closeImage.setOnClickListener(this);
                int width = resources.getDimensionPixelSize(R.dimen.click_background_width);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(width, titleHeight);
                p.gravity = Gravity.END;
                menuLayout.addView(closeImage, p);
                View menu = menuLayout;
                // A backgroundColor of 0 is treated as unset and replaced by the
                // popmenu_background resource.
                if (options.backgroundColor != 0) {
                    menu.setBackgroundColor(options.backgroundColor);
                } else {
                    menu.setBackgroundColor(getContext().getResources().getColor(R.color.popmenu_background));
                }

                // Rows after the first get 24dp of top padding; addGridRows gives the first row
                // 30dp.
                addGridRows(menuLayout, ScreenUtil.dpToPx(24));

                Animation animIn = AnimationUtils.loadAnimation(dialogContext, R.anim.pop_menu_icon_in);
                menuLayout.startAnimation(animIn);
            } else if (options.style == 2) {
                listView.setAdapter(adapter);
                if (itemClickListener != null) {
                    // dismiss only starts the out animations and defers the real close, so the
                    // caller's listener runs while the menu is still animating away.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dismiss();
                            itemClickListener.onItemClick(parent, view, position, id);
                        }
                    });
                }
                // An inset of 25dp, added to each side margin of the bottom list below.
                int m = ScreenUtil.dpToPx(25);
                {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.gravity = Gravity.BOTTOM;
                    // Adds to any margin from the layout file, so the list floats above the
                    // anchor. For example, a 48px anchor with bottomOffset 10 raises it by 58px.
                    // If the anchor has not been laid out yet, its height is 0 and only
                    // bottomOffset applies.
                    lp.bottomMargin += anchor.getHeight() + options.bottomOffset;

                    // From API 19 the current start and end margins are read; below that, left and
                    // right are read. Each side then grows by m.
                    RtlHelper.setLeftMargin(lp, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? lp.getMarginStart() : lp.leftMargin) + m);
                    RtlHelper.setRightMargin(lp, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? lp.getMarginEnd() : lp.rightMargin) + m);
                }
                menuLayout.setBackgroundResource(R.drawable.dialog_backround_shape);

                Animation animIn = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_bottom_in);
                menuLayout.startAnimation(animIn);
            } else if (options.style == 3) {
                listView.setAdapter(adapter);
                if (itemClickListener != null) {
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            dismiss();
                            itemClickListener.onItemClick(parent, view, position, id);
                        }
                    });
                }
                // Placed right under the anchor, at the end edge.
                int[] location = new int[2];
                // Screen coordinates, so the menu's top lines up with the anchor's bottom edge.
                // For example, an anchor at y 72 with height 56 gives a topMargin of 128.
                // topMargin is replaced, while the end margin below is added to.
                anchor.getLocationOnScreen(location);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
                lp.gravity = Gravity.TOP | Gravity.END;
                lp.topMargin = location[1] + anchor.getHeight();
                // Moves the list in from the end edge by sideOffset, on top of the margin from the
                // layout file.
                RtlHelper.setRightMargin(lp, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? lp.getMarginEnd() : lp.rightMargin) + options.sideOffset);
                menuLayout.setBackgroundResource(R.drawable.dialog_backround_shape);
            }
        }

        @Override
        public final void dismiss() {
            Context context = getContext();
            Animation animOutBK = null;
            if (options.animated) {
                animOutBK = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                // Fill-after keeps the faded-out state, so the background does not snap back
                // before the window closes.
                animOutBK.setFillAfter(true);
                background.startAnimation(animOutBK);
            }
            Animation animOutMenu;
            // The grid uses its own out animation; both list styles share the bottom-out
            // animation.
            if (options.style == 1) {
                animOutMenu = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_out);
            } else {
                animOutMenu = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_bottom_out);
            }
            animOutMenu.setFillAfter(true);
            menuLayout.startAnimation(animOutMenu);

            // The delay is the longer of the two durations. For example, a 200ms fade and a 300ms
            // menu animation give 300ms; without the fade, only the menu's duration counts.
            long animDuration = 0;
            if (animOutBK != null) {
                animDuration = animOutBK.getDuration();
            }
            if (animOutMenu != null) {
                animDuration = Math.max(animDuration, animOutMenu.getDuration());
            }
            // really dismiss once the out animations are finished
            background.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // Calls the superclass close directly, because calling this override again
                    // would restart the animations and post another close.
                    PopMenuDialog.super.dismiss();
                }
            }, animDuration);
        }

        @Override
        public final void onClick(View v) {
            // Shared by the root view and the grid's close button.
            dismiss();
        }

        /**
         * create the grid view, three items a row
         * @param parentView the layout the rows are added to
         * @param margin top padding of every row but the first
         */
        private void addGridRows(LinearLayout parentView, int margin) {
            // An empty adapter adds no rows, leaving only the close button.
            int n = adapter.getCount();
            if (n == 0) {
                return;
            }
            final int colCount = 3;
            // Rounds up so a partial last row still gets a row. For example, 7 items give 3 rows,
            // and the last holds one item plus two fillers.
            final int rowCount = (int)Math.ceil(n / (float) colCount);
            int padding = ScreenUtil.dpToPx(30);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.weight = 1;
            LinearLayout.LayoutParams fillerParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            fillerParams.weight = 1;
            LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // idx keeps counting across rows, so row i holds items 3i to 3i+2.
            for (int i = 0, idx = 0; i < rowCount; i++) {
                LinearLayout ll = new LinearLayout(getContext());
                ll.setOrientation(LinearLayout.HORIZONTAL);
                // A clickable row takes taps in the gaps between items, so they do not fall
                // through to the root view and close the menu.
                ll.setClickable(true);
                // The first row gets 30dp of top padding and later rows get margin. The last row
                // also gets 30dp at the bottom, so a single row is padded 30dp on both sides.
                if (i != 0) {
                    ViewCompat.setPaddingRelative(ll, 0, margin, 0, 0);
                } else {
                    ViewCompat.setPaddingRelative(ll, 0, padding, 0, 0);
                }
                if (i == rowCount - 1) {
                    ViewCompat.setPaddingRelative(ll, 0, ll.getPaddingTop(), 0, padding);
                }
                parentView.addView(ll, rp);
                for (int j = 0; j < colCount; j++, idx++) {
                    View item;
                    LinearLayout.LayoutParams lp;
                    if (idx < n) {
                        // No convertView is passed, so the adapter inflates a fresh view for each
                        // cell.
                        item = adapter.getView(idx, null, ll);
                        if (itemClickListener != null) {
                            final int pos = idx;
                            item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    dismiss();
                                    // The AdapterView argument is null here because the grid is
                                    // not an AdapterView; the id comes from the adapter.
                                    itemClickListener.onItemClick(null, v, pos, adapter.getItemId(pos));
                                }
                            });
                            // Every real item shares p, with zero width and weight 1, so the three
                            // cells split the row evenly.
                            lp = p;
                        } else {
                            lp = p;
                        }
                    } else {
                        // empty filler so the last row keeps the grid's column widths
                        item = new View(getContext());
                        lp = fillerParams;
                    }
                    ll.addView(item, lp);
                }
            }
        }
    }

    /**
     * A new instance has animated true and every int field at 0, which the entry points then
     * overwrite as needed.
     */
    public static final class PopMenuOptions {
        /** 1 grid menu; 2 list at the bottom; 3 list under a title bar button */
        public int style;
        /**
         * Read only by style 2, as extra bottom margin above the anchor's height.
         */
        public int bottomOffset;
        /**
         * Read only by style 3, as extra end margin.
         */
        public int sideOffset;
        public int extraOffset;
        /**
         * Read only by style 1; 0 selects the default menu color.
         */
        public int backgroundColor;
        public boolean animated = true;
    }
}
