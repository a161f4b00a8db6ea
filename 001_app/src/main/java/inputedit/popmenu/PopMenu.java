/*
 * Dialog-based pop-up menu opened from an anchor view's context. It shows a grid of items with a
 * rotating close button, an optional extra view above the grid and a background layer. createMenu
 * builds a PopMenuDialog from a PopMenuConfig, shows it, then sets the status-bar icon shade from
 * the menu background color. The dialog overrides dismiss to play exit animations first. It calls
 * the real Dialog.dismiss through dismissImmediately only after the longest animation ends. Item
 * clicks, the close button and taps on the root view all end in that animated dismiss.
 */
package inputedit.popmenu;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import app.ui.popmenu.PopMenuAdapter;
import app.ui.util.ViewUtils;
import ui.statusbar.StatusBarUtil;

public class PopMenu {

    /**
     * Builds a config for the grid style (animationType 1) with the given extra view and
     * background settings, and passes popup as false.
     */
    public static Dialog showAnchored(View anchor, View extraView,
                                      PopMenuAdapter adapter,
                                      boolean animateBackground, int backgroundColor,
                                      AdapterView.OnItemClickListener itemClickListener) {
        PopMenu.PopMenuConfig config = new PopMenu.PopMenuConfig();
        config.extraView = extraView;
        config.animationType = 1;
        config.backgroundColor = backgroundColor;
        config.animateBackground = animateBackground;
        return PopMenu.createMenu(anchor, adapter, config, itemClickListener, false);
    }

    /**
     * The anchor is used only for its context. The status bar is tinted after show(), so it
     * follows the status-bar color that onCreate sets during show().
     */
    public static Dialog createMenu(View anchor, PopMenuAdapter adapter,
                                    PopMenuConfig config,
                                    AdapterView.OnItemClickListener listener, boolean popup) {
        Context context = anchor.getContext();
        Dialog dialog = new PopMenuDialog(context, anchor,
                adapter, config, listener, popup);
        dialog.show();

        tintStatusBar(anchor.getContext(), dialog);
        return dialog;
    }

    /**
     * A SkinViewFactory context reads the menu background from the skin; other contexts read the
     * plain resource. Dark status-bar icons are used when that color is light.
     */
    public static void tintStatusBar(Context context, Dialog dialog) {
        boolean light;
        if (context instanceof SkinViewFactory) {
            light = StatusBarUtil.isLightColor(
                    SkinManager.getInstance().getColor(R.color.skinning_popmenu_background));
        } else {
            light = StatusBarUtil.isLightColor(
                    ContextCompat.getColor(context, R.color.skinning_popmenu_background));
        }

        StatusBarUtil.applyDarkIcons(dialog.getWindow(), light);
    }

    static class PopMenuDialog extends Dialog implements View.OnClickListener {

        /**
         * Stores the popup argument from createMenu.
         */
        public boolean fromAnchor;
        public final PopMenuAdapter adapter;
        public final AdapterView.OnItemClickListener itemClickListener;
        public final View anchor;
        public RecyclerView menuList;
        public GlideImageView closeButton;

        public View backgroundView;
        public RelativeLayout rootView;
        public PopMenu.PopMenuConfig menuConfig;

        public PopMenuDialog(Context context, View anchor, PopMenuAdapter adapter,
                             PopMenu.PopMenuConfig menuConfig,
                             AdapterView.OnItemClickListener listener,
                             boolean popup) {
            super(context, R.style.PopMenuStyle);
            this.anchor = anchor;
            this.adapter = adapter;
            this.menuConfig = menuConfig;
            this.itemClickListener = listener;
            this.fromAnchor = popup;
        }

        /**
         * Static route to the real Dialog.dismiss, skipping the animated override. The delayed
         * runnable at the end of dismiss calls it.
         */
        public static void dismissImmediately(PopMenuDialog dialog) {
            dialog.callDismissSuper();
        }

        @Override
        @TargetApi(11)
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.layout_pop_bottom_menu);

            Window window = getWindow();
            // Window flags are set before any status-bar color is applied.
            ViewUtils.setWindowFlag(window, true);

            Context context = getContext();
            closeButton = (GlideImageView) findViewById(R.id.iv_close);
            backgroundView = findViewById(R.id.pop_menu_bk);
            menuList = (RecyclerView) findViewById(R.id.rv_pop_menu_list);
            rootView = (RelativeLayout) findViewById(R.id.root_view);
            rootView.setOnClickListener(this);

            // The extra view fills the space above the item list inside the root layout.
            if (menuConfig.extraView != null) {
                RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                layParam.addRule(RelativeLayout.ABOVE, R.id.rv_pop_menu_list);
                rootView.addView(menuConfig.extraView, layParam);
            }

            // Without background animation, the background layer is hidden entirely.
            if (menuConfig.animateBackground) {
                Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                backgroundView.startAnimation(fadeIn);
            } else {
                backgroundView.setVisibility(View.GONE);
            }

            // statusBarColor 0 means unset, so a skin color is chosen by style: the menu
            // background for the grid style, otherwise the normal status-bar color. A non-zero
            // value is treated as a color resource id.
            if (menuConfig.statusBarColor == 0) {
                int statusBarColor = menuConfig.animationType == 1
                        ? R.color.skinning_popmenu_background
                        : R.color.skinning_statusbar_color;
                ViewUtils.setStatusBarColor(context, window,
                        SkinManager.getInstance().getColor(statusBarColor));
            } else {
                ViewUtils.setStatusBarColorRes(context, window, menuConfig.statusBarColor);
            }

            // Only the grid style fills the list and wires the close button here.
            if (menuConfig.animationType == 1) {
                populateMenu();
            }
        }

        /**
         * Sets up the grid and close button. The close button starts turned 45 degrees and
         * animates back to 0 as the menu opens.
         */
        public final void populateMenu() {
            Context context = getContext();

            menuList.setClipToPadding(false);
            closeButton.setRotation(45f);
            closeButton.setOnClickListener(this);
            applyMenuBackground(backgroundView);

            // At most three columns. For example, 2 items give 2 columns, and 7 items give 3
            // columns over 3 rows.
            int menuColumnCount = Math.min(adapter.getItemCount(), 3);
            menuList.setLayoutManager(new GridLayoutManager(menuList.getContext(), menuColumnCount));
            menuList.setAdapter(adapter);
            bindItemClick();

            if (menuConfig.extraView != null) {
                Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                menuConfig.extraView.startAnimation(fadeIn);
            }

            closeButton.animate().rotation(0f);
        }

        /**
         * The wrapper dismisses first and then forwards the click. Because dismiss is animated,
         * the window stays up until its exit animations end.
         */
        public final void bindItemClick() {
            if (itemClickListener != null) {
                adapter.setOnItemClickListener((parent, view, position, id) -> {
                    dismiss();
                    itemClickListener.onItemClick(parent, view, position, id);
                });
            }
        }

        /**
         * Picks the background in order: an explicit color, then a skinned drawable resource, then
         * the skin's default menu color. A value of 0 counts as unset for both fields.
         */
        public final void applyMenuBackground(View backgroundFrame) {
            if (menuConfig.backgroundColor != 0) {
                backgroundFrame.setBackgroundColor(menuConfig.backgroundColor);
            } else if (menuConfig.backgroundRes != 0) {
                Drawable background = SkinManager.getInstance().getDrawable(menuConfig.backgroundRes);
                DrawableTinter.setBackgroundCompat(backgroundFrame, background);
            } else {
                int backgroundColor = SkinManager.getInstance().getColor(R.color.skinning_popmenu_background);
                backgroundFrame.setBackgroundColor(backgroundColor);
            }
        }

        /**
         * Handles the close button and the root view. The close icon turns back to 45 degrees and
         * fades out before the animated dismiss.
         */
        @Override
        public void onClick(View v) {
            if (closeButton != null) {
                closeButton.animate().rotation(45f);
                Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
                fadeOut.setFillAfter(true);
                fadeOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Fill-after keeps the faded state on screen; hiding the view at the end
                        // makes it actually disappear.
                        closeButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                closeButton.startAnimation(fadeOut);
            }
            dismiss();
        }

        /**
         * Starts exit animations and delays the real dismiss until the longest one has finished.
         */
        @Override
        public void dismiss() {
            Context context = getContext();
            Animation menuOut = null;
            Animation bgOut = null;
            // Grid style: items leave in reverse order, 55 ms apart. With 4 visible children, the
            // offsets run 0, 55, 110 and 165 from the last child to the first. Child 0's
            // animation, the latest to start, becomes menuOut.
            if (menuConfig.animationType == 1) {
                int childCount = menuList.getChildCount();
                for (int ivIndex = 0; ivIndex < childCount; ivIndex++) {
                    final View child = menuList.getChildAt((childCount - 1) - ivIndex);
                    final Animation outAnim = AnimationUtils.loadAnimation(context,
                            R.anim.pop_bottom_menu_icon_item_out);
                    outAnim.setStartOffset(ivIndex * 55);
                    outAnim.setFillAfter(true);
                    child.startAnimation(outAnim);
                    if (ivIndex == childCount - 1) {
                        menuOut = outAnim;
                    }
                }

                // 附加视图的渐出动画.
                if (menuConfig.extraView != null) {
                    Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                    menuConfig.extraView.startAnimation(outAnim);
                    // The extra view is set to GONE right after its fade-out starts.
                    menuConfig.extraView.setVisibility(View.GONE);
                }

                // 背景遮罩层的渐出动画.
                bgOut = AnimationUtils.loadAnimation(context, R.anim.pop_bottom_menu_icon_out);
                // The background starts fading once the last item animation ends, for example at
                // 165 ms plus its duration. With no visible children it starts at once.
                bgOut.setStartOffset(menuOut != null ?
                        menuOut.getStartOffset() + menuOut.getDuration() : 0);
                bgOut.setFillAfter(true);
                backgroundView.startAnimation(bgOut);
            } else {
                if (menuConfig.animateBackground) {
                    bgOut = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                    bgOut.setFillAfter(true);
                    backgroundView.startAnimation(bgOut);
                }
                menuOut = AnimationUtils.loadAnimation(context, R.anim.pop_menu_icon_bottom_out);
                menuOut.setFillAfter(true);
                menuList.startAnimation(menuOut);
            }

            // The delay is the larger of the two end times: start offset plus duration. When
            // neither animation exists, the dismiss is posted with no delay.
            long delay = 0;
            if (bgOut != null) {
                delay = bgOut.getStartOffset() + bgOut.getDuration();
            }
            if (menuOut != null) {
                delay = Math.max(delay,
                        menuOut.getStartOffset() + menuOut.getDuration());
            }
            backgroundView.postDelayed(() -> dismissImmediately(this), delay);
        }

        /**
         * Private, so the static dismissImmediately wrapper is how the delayed runnable reaches
         * the base-class dismiss.
         */
        private void callDismissSuper() {
            super.dismiss();
        }
    }

    /**
     * Settings read by PopMenuDialog. animationType 1 selects the grid style. For backgroundColor,
     * backgroundRes and statusBarColor, 0 means use the default.
     */
    public static class PopMenuConfig {
        public View extraView;
        public boolean animateBackground = true;
        public int animationType;
        public int backgroundColor;
        public int backgroundRes;
        public int statusBarColor;
    }

}
