/*
 * Shows a popup menu as a Dialog that covers the window, built around a RecyclerView that the
 * caller's PopMenuAdapter fills. Each public show* entry point fills a PopMenuConfig and hands it
 * to showInternal, which builds a PopMenuDialog, shows it, and then tints the status bar icons
 * from the menu background color. When created, the dialog fades in or hides the backdrop and
 * picks a status bar color. It then lays out either a grid of up to three columns with a rotating
 * close button (mode 1), or a vertical list docked to the bottom, start or end edge (modes 2 to
 * 4). Dismissal plays exit animations first and calls the real Dialog.dismiss only once the
 * longest of them has finished.
 */
package inputedit.popmenu;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;

import app.compat.RtlCompat;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import app.ui.util.ViewUtils;
import ui.statusbar.StatusBarUtil;
import app.util.DisplayUtils;
import app.ui.popmenu.PopMenuAdapter;

/**
 * 弹出列表式菜单，基于Dialog实现
 */
@SuppressWarnings("unused")
public class PopMenu2 {

    /**
     * 配置信息
     */
    public static class PopMenuConfig {
        /**
         * 背景淡入动画
         */
        public boolean fadeBackground = true;
        /**
         * 显示样式：1 居中网格，2 底部列表，3 靠起始边列表，4 靠结束边列表
         */
        public int displayMode;
        /**
         * anchor的偏移值
         */
        public int anchorOffset;
        /**
         * 附加标志位（仅保存）
         */
        public int flags;
        /**
         * List背景
         */
        public int backgroundRes;
        /**
         * Dialog状态栏背景颜色
         */
        public int statusBarColor;
    }

    /**
     * 显示弹出列表菜单
     *
     * @param anchor PopMenu所在锚定位置，即View所在位置
     * @param adapter PopMenu项的adapter
     * @param itemClickListener item的点击事件
     * @return Dialog
     */
    public static Dialog show(View anchor, PopMenuAdapter adapter,
                              AdapterView.OnItemClickListener itemClickListener) {
        // Offset 0 with the mode 1 grid, a fading backdrop and the default status bar and
        // background colors.
        return showWithOffset(anchor, adapter, itemClickListener, 0);
    }



    /**
     * 显示弹出列表菜单
     *
     * @param anchor                PopMenu所在锚定位置，即View所在位置
     * @param adapter               Popmenu项的adapter
     * @param itemClickListener     item的点击事件
     * @param displayModeBottomDist anchor的偏移值
     * @return Dialog
     */
    public static Dialog showWithOffset(View anchor, final PopMenuAdapter adapter,
                                        AdapterView.OnItemClickListener itemClickListener, int displayModeBottomDist) {
        // Fields left unset keep their defaults: fadeBackground true, and statusBarColor and
        // backgroundRes 0, which later select the skin status bar color and the skin menu
        // background.
        PopMenuConfig config = new PopMenuConfig();
        config.displayMode = 1;
        config.anchorOffset = displayModeBottomDist;
        return showInternal(anchor, adapter, config, itemClickListener, false);
    }


    /**
     * 显示弹出列表菜单
     *
     * @param anchor                PopMenu所在锚定位置，即View所在位置
     * @param adapter               Popmenu项的adapter
     * @param backgroundFade        背景是否需要淡入淡出
     * @param itemClickListener     item的点击事件
     * @return Dialog
     */
    public static Dialog showWithFade(View anchor, final PopMenuAdapter adapter, boolean backgroundFade,
                                      AdapterView.OnItemClickListener itemClickListener) {
        // Same grid setup as the default, but the caller decides whether the backdrop fades in or
        // is hidden.
        PopMenuConfig config = new PopMenuConfig();
        config.displayMode = 1;
        config.fadeBackground = backgroundFade;
        return showInternal(anchor, adapter, config, itemClickListener, false);
    }
    public static Dialog showCustom(View anchor, int displayMode, int backgroundRes,
                                    final PopMenuAdapter adapter, int statusBarColor, int displayModeBottomDist,
                                    int flags, AdapterView.OnItemClickListener itemClickListener, boolean withDivider) {
        // fadeBackground is not set here, so it stays true. Every other config field comes from
        // the arguments, and flags is stored but never read by the code below.
        PopMenuConfig config = new PopMenuConfig();
        config.displayMode = displayMode;
        config.flags = flags;
        config.anchorOffset = displayModeBottomDist;
        config.statusBarColor = statusBarColor;
        config.backgroundRes = backgroundRes;
        return showInternal(anchor, adapter, config, itemClickListener, withDivider);
    }

    /**
     * 显示列表菜单
     * @param anchor                PopMenu所在锚定位置
     * @param displayMode           显示样式
     * @param withDivider           为true时不额外添加分割线
     * @param backgroundFade        背景是否需要淡入淡出
     * @param adapter               Popmenu项的adapter
     * @param statusBarColor        状态栏颜色，0 时使用默认颜色
     * @param displayModeBottomDist anchor的偏移值
     * @param flags                 附加标志位
     * @param itemClickListener     item的点击事件
     * @return Dialog
     */
    public static Dialog showCustomFaded(View anchor, int displayMode, boolean withDivider, boolean backgroundFade,
                                         final PopMenuAdapter adapter, int statusBarColor, int displayModeBottomDist, int flags,
                                         AdapterView.OnItemClickListener itemClickListener) {
        // backgroundRes stays 0, so a list mode keeps the RecyclerView's layout background, while
        // the grid falls back to the skin menu color in applyBackground.
        PopMenuConfig config = new PopMenuConfig();
        config.displayMode = displayMode;
        config.flags = flags;
        config.anchorOffset = displayModeBottomDist;
        config.statusBarColor = statusBarColor;
        config.fadeBackground = backgroundFade;
        return showInternal(anchor, adapter, config, itemClickListener, withDivider);
    }



    /**
     * 显示列表菜单
     *
     * @param anchor        PopMenu所在锚定位置
     * @param adapter       Popmenu项的adapter
     * @param config        配置信息
     * @param clickListener item的点击事件
     * @param withDivider   为true时不额外添加分割线
     * @return 返回显示好的Dialog
     */
    public static Dialog showInternal(View anchor, PopMenuAdapter adapter,
                                      PopMenuConfig config, AdapterView.OnItemClickListener clickListener,
                                      boolean withDivider) {
        Context context = anchor.getContext();

        // The first show() runs onCreate below, so the whole layout and all entry animations are
        // set up inside this call.
        Dialog dialog = new PopMenuDialog(context, anchor, adapter, config, clickListener, withDivider);

        dialog.show();

        // Runs after show(), so the icon tint is applied on top of the status bar color that
        // onCreate chose.
        applyStatusBarTint(context, dialog);

        return dialog;
    }

    /**
     * Reads the menu background color, from SkinManager when the context implements
     * SkinViewFactory and from plain resources otherwise. A light color switches the status bar to
     * dark icons so they stay readable. The color is checked for every display mode, whatever
     * statusBarColor the config holds.
     */
    public static void applyStatusBarTint(Context context, Dialog dialog) {
        boolean isLightColor;
        if (context instanceof SkinViewFactory) {
            isLightColor = StatusBarUtil.isLightColor(SkinManager.getInstance().getColor(
                    R.color.skinning_popmenu_background));
        } else {
            isLightColor = StatusBarUtil.isLightColor(ContextCompat.getColor(context, R.color.skinning_popmenu_background));
        }
        StatusBarUtil.applyDarkIcons(dialog.getWindow(),isLightColor);
    }


    /**
     * 所有类型弹出菜单的Dialog
     *
     */
    static class PopMenuDialog extends Dialog implements View.OnClickListener {
        /**
         * Used for the skin check on its context, and in mode 2 its height is added to the list's
         * bottom margin.
         */
        public final View anchorView;
        public FrameLayout rootView;
        public View backgroundView;
        public final PopMenuAdapter adapter;
        public RecyclerView listView;
        public PopMenuConfig config;
        public final AdapterView.OnItemClickListener itemClickListener;
        public boolean withDivider;
        /**
         * Created only in grid mode and null in list modes, which is why onClick checks it before
         * rotating it.
         */
        public ImageView closeButton;

        public PopMenuDialog(Context context, View anchorView, PopMenuAdapter adapter, PopMenuConfig config,
                             AdapterView.OnItemClickListener itemClickListener, boolean withDivider) {
            super(context, R.style.PopMenuStyle);
            this.anchorView = anchorView;
            this.adapter = adapter;
            this.config = config;
            this.itemClickListener = itemClickListener;
            this.withDivider = withDivider;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The layout must supply pop_menu_bk, a RecyclerView rv_pop_menu_list and a
            // FrameLayout root_view, or the casts below fail.
            setContentView(R.layout.layout_pop_menu);

            ViewUtils.setWindowFlag(getWindow(), true);

            Context context = getContext();

            backgroundView = findViewById(R.id.pop_menu_bk);
            listView = (RecyclerView) findViewById(R.id.rv_pop_menu_list);
            rootView = (FrameLayout) findViewById(R.id.root_view);
            // A tap anywhere on the root that no child consumes reaches onClick and dismisses the
            // menu.
            rootView.setOnClickListener(this);

            //淡入背景
            if (config.fadeBackground) {
                Animation fadeAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                backgroundView.startAnimation(fadeAnim);
            } else {
                backgroundView.setVisibility(View.GONE);
            }

            // 0 means no explicit color. Mode 1 then takes the menu background color so the bar
            // blends with the grid, and modes 2 to 4 take the skin status bar color. Skinning is
            // decided by the anchor's context, not the dialog's.
            if(config.statusBarColor == 0) {
                int statusBarColorRid = R.color.skinning_statusbar_color;
                if (config.displayMode == 1) {
                    statusBarColorRid = R.color.skinning_popmenu_background;
                }
                if(anchorView.getContext() instanceof SkinViewFactory) {
                    ViewUtils.setStatusBarColor(context, getWindow(), SkinManager.getInstance().getColor(statusBarColorRid));
                } else {
                    ViewUtils.setStatusBarColor(context, getWindow(), ContextCompat.getColor(getContext(), statusBarColorRid));
                } } else {
                // A nonzero statusBarColor is passed as a color resource id, not as an ARGB value.
                ViewUtils.setStatusBarColorRes(context, getWindow(), config.statusBarColor);
            }

            // 1 为居中网格，2/3/4 为列表
            if (config.displayMode == 1) {
                // A mode outside 1 to 4 matches neither branch, so the RecyclerView gets no layout
                // manager or adapter and shows no items.
                setupGridMenu();
            } else if (config.displayMode == 2
                    || config.displayMode == 3
                    || config.displayMode == 4) {
                setupListMenu();
            }
        }

        /**
         * Builds the mode 1 grid: a close button in the top end corner, the list on the configured
         * background, then the entry animations.
         */
        public final void setupGridMenu() {
            Context context = getContext();
            Resources res = context.getResources();
            int headerHeight = res.getDimensionPixelSize(R.dimen.title_height);
            listView.setClipToPadding(false);
            closeButton = new ImageView(context);
            closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Drawable closeDrawable;
            if(anchorView.getContext() instanceof SkinViewFactory) {
                closeDrawable = SkinManager.getInstance().getDrawableWithTint(R.drawable.svg_titlebar_open, R.color.c7);
            }else{
                closeDrawable = DrawableTinter.getTintedDrawable(anchorView.getContext(), R.drawable.svg_titlebar_open, R.color.c7);
            }
            int closeWidth = DisplayUtils.dpToPx(24f);
            closeButton.setOnClickListener(this);
            int frameWidth = res.getDimensionPixelSize(R.dimen.click_background_width);
            // The button's hit area is click_background_width wide and title_height tall, pinned
            // to the end edge by gravity.
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(frameWidth, headerHeight);
            frameParams.gravity = Gravity.END;
            rootView.addView(closeButton, frameParams);
            // The padding centers the 24dp icon in that area. With a 144px frame and header and
            // 72px for 24dp, each side gets (144 - 72) / 2 = 36px.
            int frameHorPadding = (frameWidth - closeWidth) / 2;
            int frameVerPadding = (headerHeight - closeWidth) / 2;
            closeButton.setPadding(frameHorPadding, frameVerPadding, frameHorPadding, frameVerPadding);
            closeDrawable.setBounds(0, 0, closeWidth, closeWidth);
            closeButton.setImageDrawable(closeDrawable);

            applyBackground(listView);
            // Two items give two columns; five give three columns, with rows of 3 and 2. An empty
            // adapter gives 0, which GridLayoutManager rejects with an exception, so grid mode
            // needs at least one item.
            int column = Math.min(adapter.getItemCount(), 3);
            // The 50dp top padding keeps the first row clear of the close button, and with
            // clipToPadding off, items still draw inside that padding while scrolling.
            listView.setPadding(0, DisplayUtils.dpToPx(50), 0, 0);
            listView.setMinimumHeight(DisplayUtils.dpToPx(183));
            listView.setLayoutManager(new GridLayoutManager(listView.getContext(), column));
            listView.setAdapter(adapter);
            bindItemClickListener();

            Animation iconInAnim = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_in);
            rootView.startAnimation(iconInAnim);
            // The button turns 45 degrees as the menu opens, and onClick turns it back to 0 before
            // dismissing.
            closeButton.animate().rotation(45f);
        }

        public final void setupListMenu() {


            // List modes only stack rows vertically. Unlike the grid, they get no applyBackground
            // call.
            listView.setLayoutManager(new LinearLayoutManager(listView.getContext(), LinearLayoutManager.VERTICAL, false));
            bindItemClickListener();

            // - 分割线需自行添加到Adapter的Converview里，这里的奇怪逻辑和注释对应
            if (!withDivider) {
                DividerItemDecoration itemDecoration  = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_dialog_divider));
                listView.addItemDecoration(itemDecoration);
            }
            listView.setAdapter(adapter);

            // The params are edited in place during onCreate, before the first layout pass, so no
            // setLayoutParams call follows. The cast requires the list's parent to be a
            // FrameLayout.
            FrameLayout.LayoutParams listParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
            int offsetDP = 0;
            if (config.displayMode == 2) {
                // 从底部浮出
                offsetDP = 25;
                listParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                listParams.gravity = Gravity.BOTTOM;
                // The bottom margin grows by the anchor's height plus the offset. With an anchor
                // 150px tall and an offset of 20, the list rises 170px above its previous bottom
                // margin.
                listParams.bottomMargin += anchorView.getHeight() + config.anchorOffset;
                listParams.topMargin = DisplayUtils.dpToPx(5);


            } else if (config.displayMode == 3) {
                // 靠起始边，宽度WRAP_CONTENT
                offsetDP = 12;
                listParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                listParams.gravity = Gravity.START;
                // Modes 3 and 4 replace the top margin with the offset instead of adding to it.
                listParams.topMargin = config.anchorOffset;

            } else if (config.displayMode == 4) {
                // 靠结束边，宽度WRAP_CONTENT
                offsetDP = 12;
                listParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                listParams.gravity = Gravity.END;
                listParams.topMargin = config.anchorOffset;

            }
            if (config.backgroundRes != 0) {
                listView.setBackgroundResource(config.backgroundRes);
            }
            // The dp value becomes pixels and is added to both the start and end margins. Mode 2
            // gets 25dp per side, which is 50px at density 2. Modes 3 and 4 get 12dp. Any other
            // mode adds 0.
            offsetDP = DisplayUtils.dpToPx(offsetDP);
            // The start and end helpers keep these margins on the correct sides in right-to-left
            // layouts.
            RtlCompat.setMarginStart(listParams, RtlCompat.getMarginStartCompat(listParams) + offsetDP);
            RtlCompat.setMarginEnd(listParams, RtlCompat.getMarginEndCompat(listParams) + offsetDP);

            Animation listFlyAnim = AnimationUtils.loadAnimation(getContext(), R.anim.pop_menu_icon_bottom_in);
            listView.startAnimation(listFlyAnim);

            // copyFrom keeps the window's other attributes. Stretching the window to fill the
            // screen lets the tappable root cover the whole screen and lets the list's gravity and
            // margins position it against the screen edges.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = getWindow();
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        /**
         * Used only by the grid. An explicit backgroundRes wins; otherwise the skin or resource
         * menu color is used, chosen by the anchor's context as elsewhere.
         */
        public final void applyBackground(View background) {
            if (config.backgroundRes != 0) {
                background.setBackgroundResource(config.backgroundRes);
            } else {
                if(anchorView.getContext() instanceof SkinViewFactory) {
                    background.setBackgroundColor(SkinManager.getInstance().getColor(R.color.skinning_popmenu_background));
                }else{
                    background.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.skinning_popmenu_background));
                 }
            }
        }

        public final void bindItemClickListener() {
            if (itemClickListener != null) {
                // The wrapper only forwards the click and does not close the dialog, so a caller
                // that wants the menu to close must dismiss it from its own listener.
                adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The picked row and the adapter's item id are handed on: callers tell the
                        // items apart by position or by that id. With a null listener, the
                        // adapter's click listener is left unchanged.
                        itemClickListener.onItemClick(parent, view, position, id);
                    }
                });
            }
        }

        /**
         * Cancelling, for example with the back key, also goes through Dialog.dismiss, so every
         * way of closing plays these exit animations before the window goes away.
         */
        @Override
        public void dismiss() {
            Context context = getContext();
            Animation icon_anim = null;

            Animation flipAnim = null;
            Animation bk_anim = null;
            long listAnimDuration = 0;
            long totalOffset = 0;
            if (config.displayMode == 1) {
                // 图标逐个退出，随后整体收起
                int count = listView.getChildCount();
                // Only the children currently laid out are animated. Their start offsets step by
                // 55ms, so with three visible items they start at 0, 55 and 110ms.
                for(int i=0; i<count; i++){
                    View child = listView.getChildAt(i);
                    icon_anim = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_item_out);
                    icon_anim.setStartOffset(i * 55);
                    // fillAfter holds each view in its final animated state, so nothing snaps back
                    // into place before the delayed real dismiss.
                    icon_anim.setFillAfter(true);
                    child.startAnimation(icon_anim);
                }
                flipAnim = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_out);
                // The whole grid starts collapsing when the last icon has finished, for example
                // 110ms plus the icon duration for three items. With no children, icon_anim stays
                // null and the collapse starts at once.
                flipAnim.setStartOffset(icon_anim != null ? icon_anim.getDuration()
                        + icon_anim.getStartOffset() : 0);

                flipAnim.setFillAfter(true);
                rootView.startAnimation(flipAnim);
            } else {
                if (config.fadeBackground) {
                    bk_anim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                    bk_anim.setFillAfter(true);
                    backgroundView.startAnimation(bk_anim);
                }
                flipAnim = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_bottom_out);
                flipAnim.setFillAfter(true);
                listView.startAnimation(flipAnim);
            }

            if (flipAnim != null) {
                // The list or grid is finished at its start offset plus its duration.
                listAnimDuration = flipAnim.getStartOffset() + flipAnim.getDuration();
            }
            totalOffset = listAnimDuration;

            if (bk_anim != null) {
                long offset = bk_anim.getStartOffset() + bk_anim.getDuration();
                // The delay is the longer of the list animation and the backdrop fade, so neither
                // is cut short. A 300ms slide with a 200ms fade gives 300ms.
                totalOffset = offset > listAnimDuration ? offset : listAnimDuration;
            }


            // 动画结束后再真正关闭Dialog
            backgroundView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Calls Dialog's own dismiss directly, because calling this class's dismiss
                    // again would restart the exit animations.
                    PopMenuDialog.super.dismiss();
                }
            }, totalOffset);
        }

        @Override
        public void onClick(View v) {
            // closeButton exists only in grid mode. This rotation undoes the 45 degree turn made
            // when the menu opened.
            if (closeButton != null) {
                closeButton.animate().rotation(0f);
            }
            dismiss();
        }
    }
}
