/*
 * notifyDataSetChanged builds one tab per adapter page, picking the tab view by the provider
 * interface the adapter implements, and setViewPager installs the strip's own PageListener on the
 * pager. PageListener keeps currentPosition and currentPositionOffset in step with swipes, so that
 * onDraw can slide the indicator between two tabs, and sets selectedPosition so that restyleTabs
 * styles the chosen tab. setViewPager has to come before notifyDataSetChanged, because
 * notifyDataSetChanged dereferences pager without a null check. The padding, width and spacing
 * setters only affect tabs that are built later, while the style setters restyle existing tabs at
 * once.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.ui.tabs.SavedStateCreator;
import app.ui.tabs.TabLayoutListener;
import app.ui.tabs.TabTapListener;

/**
 * A row of tabs over a ViewPager: one tab per page (a title, or the view that the adapter makes),
 * an indicator under the selected tab, and the row scrolled to keep the selected tab in sight.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /** an adapter that makes each tab's view itself */
    public interface CustomTabProvider {
        /**
         * Called once per position by notifyDataSetChanged; the returned view is used as that tab.
         */
        View getCustomTabView(int position);

        /** lets the adapter restyle a tab when its selection changes; true when it did */
        default boolean updateTabView(View tab, int position, boolean selected) {
            return false;
        }

        /**
         * Checked only when updateTabView returns false; returning true also skips the strip's
         * default text styling for that tab.
         */
        default boolean shouldShowTab(View tab, int position, boolean selected) {
            return false;
        }
    }

    /**
     * Checked second, after CustomTabProvider; onTabStateChanged returning true makes restyleTabs
     * skip its own styling for that tab.
     */
    public interface TabViewProvider {
        View createTabView(int position);

        boolean onTabStateChanged(View tab, int position, boolean selected);
    }

    /** an adapter whose tabs show an icon: a drawable, or else the image at a URL */
    public interface IconTabProvider {
        /**
         * notifyDataSetChanged uses the drawable first and falls back to the URL only when the
         * drawable is null.
         */
        Drawable getPageIconDrawable(int position);

        String getPageIconUrl(int position);
    }

    /**
     * Called from onPageSelected after the tabs are restyled and before the delegate page
     * listener.
     */
    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * This and the two interfaces below are all fired by onTabClicked, in declaration order,
     * before the pager is moved.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public interface TabItemClickListener {
        void onTabClick(int position);
    }

    public interface OnTabItemClickListener {
        void onTabItemClick(int position);
    }

    /**
     * Installed on the pager by setViewPager; it updates the strip's position state first and then
     * forwards every event to delegatePageListener.
     */
    private final PageListener pageListener = new PageListener();
    /**
     * Lets outside code still get page events, since setViewPager takes the pager's single
     * listener slot for pageListener.
     */
    public ViewPager.OnPageChangeListener delegatePageListener;
    public OnTabClickListener onTabClickListener;
    private TabItemClickListener tabItemClickListener;
    private OnTabItemClickListener onTabItemClickListener;
    private TabSelectListener tabSelectListener;

    private final LinearLayout tabsContainer;
    private ViewPager pager;
    private int tabCount;
    /**
     * The left page of the pair being swiped, as reported by onPageScrolled; onDraw anchors the
     * indicator on this tab.
     */
    private int currentPosition;
    /**
     * The page last selected; restyleTabs marks only this tab as selected.
     */
    private int selectedPosition;
    /**
     * The fraction, from 0 up to 1, of the swipe toward currentPosition + 1; 0.25 puts the
     * indicator a quarter of the way to the next tab.
     */
    private float currentPositionOffset;
    /**
     * Passed to pager.setCurrentItem when a tab is clicked.
     */
    private boolean smoothScroll = true;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private boolean shouldExpand = false;
    private boolean textAllCaps = true;
    private boolean selectedBold = false;
    /**
     * When true, the indicator stays on currentPosition during a swipe instead of sliding toward
     * the next tab.
     */
    private boolean indicatorSticky = false;
    private boolean needDrawDivider = true;
    private boolean lastDividerShow = true;
    private boolean useDefPadding = true;
    /**
     * Pixels kept in view to the left of the tab being scrolled to; 52dp by default.
     */
    private int scrollOffset;
    private int indicatorHeight;
    /**
     * 0 makes the indicator span the whole tab; a positive value fixes its width, centred on the
     * tab.
     */
    private int indicatorWidth = 0;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    /**
     * 0 means each tab wraps its content; the value is ignored when shouldExpand is true.
     */
    private int tabWidth = 0;
    /**
     * Left margin put before every tab except the first.
     */
    private int extraSpacing = 0;
    private int dividerWidth;
    private int tabTextSize;
    /**
     * 0 means the selected tab uses tabTextSize like the others.
     */
    private int tabSelectTextSize = 0;
    private ColorStateList tabTextColor = ColorStateList.valueOf(0xFF666666);
    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;
    /**
     * Copied through its ConstantState onto any tab that has no background of its own.
     */
    private Drawable tabBackground;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Stretches the container to the strip's width when the tabs are narrower, which the
        // shouldExpand weights need to fill the row.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator, underline and dividers
        // would never be drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        scrollOffset = dp(52);
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(12);
        dividerWidth = dp(1);
        // Stored in pixels (14sp converted), since restyleTabs applies sizes with COMPLEX_UNIT_PX
        // and setTextSize also takes pixels.
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    /**
     * Truncates toward zero; for example, 3dp at density 1.5 is 4.5, which gives 4.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Throws IllegalStateException when the pager has no adapter; otherwise it takes over the
     * pager's page listener and builds the tabs.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Replaces whatever single listener the pager had; other code should register through this
        // strip's setOnPageChangeListener instead.
        pager.setOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setTabItemClickListener(TabItemClickListener listener) {
        this.tabItemClickListener = listener;
    }

    public void setTabItemClickListener(OnTabItemClickListener listener) {
        this.onTabItemClickListener = listener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    /**
     * Rebuilds every tab from scratch. The adapter is tested for CustomTabProvider, then
     * TabViewProvider, then IconTabProvider, so an adapter that implements two of them gets the
     * first.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(i);
            } else if (adapter instanceof TabViewProvider) {
                tab = ((TabViewProvider) adapter).createTabView(i);
            } else if (adapter instanceof IconTabProvider) {
                android.widget.ImageButton icon = new android.widget.ImageButton(getContext());
                IconTabProvider provider = (IconTabProvider) adapter;
                // If both the drawable and the URL are null, the button is left with no image.
                Drawable drawable = provider.getPageIconDrawable(i);
                if (drawable != null) {
                    icon.setImageDrawable(drawable);
                } else if (provider.getPageIconUrl(i) != null) {
                    // Glide loads the image asynchronously, so the icon may appear after the tab
                    // is laid out.
                    Glide.with(getContext()).load(provider.getPageIconUrl(i)).into(icon);
                }
                tab = icon;
            } else {
                TextView text = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                // A null page title becomes an empty tab rather than failing.
                text.setText(title == null ? "" : title);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                tab = text;
            }
            addTab(i, tab);
        }
        // A new TabLayoutListener is added on every rebuild and runs on a later global layout
        // pass.
        getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this));
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        // The position is captured when the tab is created, which is why a change in page count
        // needs notifyDataSetChanged.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(position);
            }
        });
        if (tab instanceof TitleView) {
            ((TitleView) tab).setDoubleSingleClickListener(new TabTapListener(this, position));
        }
        // When on, this overrides any horizontal padding that a provider's view had set.
        if (useDefPadding) {
            tab.setPadding(tabPadding, 0, tabPadding, 0);
        }
        LinearLayout.LayoutParams lp;
        // Width 0 with weight 1 makes all tabs share the row equally.
        if (shouldExpand) {
            lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        } else {
            lp = new LinearLayout.LayoutParams(tabWidth > 0 ? tabWidth : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // For example, extraSpacing 8 over three tabs gives left margins of 0, 8 and 8.
        if (extraSpacing > 0 && position > 0) {
            lp.leftMargin = extraSpacing;
        }
        tabsContainer.addView(tab, position, lp);
    }

    /**
     * The page change triggers PageListener.onPageSelected, which restyles the tabs, but only when
     * the pager's current item actually changes.
     */
    private void onTabClicked(int position) {
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(position);
        }
        if (tabItemClickListener != null) {
            tabItemClickListener.onTabClick(position);
        }
        if (onTabItemClickListener != null) {
            onTabItemClickListener.onTabItemClick(position);
        }
        if (pager != null) {
            pager.setCurrentItem(position, smoothScroll);
        }
    }

    /** restyles every tab: text size, colour and typeface, the selected one bold if so set */
    private void restyleTabs() {
        // With no pager, adapter stays null and every instanceof test fails, so all TextView tabs
        // get the default styling.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            v.setSelected(selected);
            // Only tabs still without a background get one; newDrawable gives each tab its own
            // instance so their state is not shared, with a fallback to the shared drawable.
            if (tabBackground != null && v.getBackground() == null) {
                Drawable.ConstantState state = tabBackground.getConstantState();
                v.setBackground(state != null ? state.newDrawable() : tabBackground);
            }
            if (adapter instanceof TabViewProvider && ((TabViewProvider) adapter).onTabStateChanged(v, i, selected)) {
                continue;
            }
            if (adapter instanceof CustomTabProvider) {
                CustomTabProvider provider = (CustomTabProvider) adapter;
                if (provider.updateTabView(v, i, selected) || provider.shouldShowTab(v, i, selected)) {
                    continue;
                }
            }
            // Only TextView tabs get this styling; for example, icon ImageButtons are skipped.
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                // For example, with tabTextSize 42 and tabSelectTextSize 48, the selected tab gets
                // 48px and the others 42px.
                int size = selected && tabSelectTextSize > 0 ? tabSelectTextSize : tabTextSize;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                // The selected tab turns bold only when selectedBold is set; every other tab uses
                // tabTypefaceStyle.
                tab.setTypeface(tabTypeface, selectedBold && selected ? Typeface.BOLD : tabTypefaceStyle);
                tab.setTextColor(tabTextColor);
                tab.setAllCaps(textAllCaps);
            }
        }
    }

    /**
     * The target is the tab's left edge plus offset, minus scrollOffset, except for tab 0 at
     * offset 0, which scrolls to 0. For example, left 400, offset 60 and scrollOffset 143 give
     * 317; HorizontalScrollView clamps the result to its range.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the tabs exist or while currentPosition is past the last child.
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        final int height = getHeight();
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // For example, with the current tab at 0..200, the next at 200..360 and an offset of 0.5,
        // the indicator spans 100..280.
        if (!indicatorSticky && currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        // For example, with a width of 40 and a centre of 190, the indicator spans 170..210.
        if (indicatorWidth > 0) {
            float center = (lineLeft + lineRight) / 2f;
            lineLeft = center - indicatorWidth / 2f;
            lineRight = center + indicatorWidth / 2f;
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
        // The underline is drawn after the indicator, so it paints over the indicator's bottom
        // underlineHeight pixels.
        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
        if (needDrawDivider) {
            dividerPaint.setColor(dividerColor);
            // Each tab gets a divider at its right edge, and lastDividerShow false drops the last
            // one (4 tabs give 3). The min keeps the count within the children that actually
            // exist.
            int count = Math.min(lastDividerShow ? tabCount : tabCount - 1, tabsContainer.getChildCount());
            for (int i = 0; i < count; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The offset in pixels is the fraction times the current tab's width (0.5 of a
                // 200px tab is 100), so the row follows the swipe.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            // Redraws so onDraw moves the indicator to the new offset.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the swipe settles, the row is realigned to the pager's current item with no
            // offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only a selection changes the tab styling; scrolling updates the indicator alone.
            selectedPosition = position;
            restyleTabs();
            if (tabSelectListener != null) {
                tabSelectListener.onTabSelected(position);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    // accessors for the tab's listeners in app.ui.tabs

    public static ViewPager getPager(PagerSlidingTabStrip strip) {
        return strip.pager;
    }

    public static boolean isSmoothScroll(PagerSlidingTabStrip strip) {
        return strip.smoothScroll;
    }

    public static void setSmoothScroll(PagerSlidingTabStrip strip, boolean smooth) {
        strip.smoothScroll = smooth;
    }

    public static int getCurrentPosition(PagerSlidingTabStrip strip) {
        return strip.currentPosition;
    }

    /**
     * Sets both positions but neither restyles nor redraws; updateTabStyles and invalidate do
     * that.
     */
    public static void setCurrentPosition(PagerSlidingTabStrip strip, int position) {
        strip.currentPosition = position;
        strip.selectedPosition = position;
    }

    public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        strip.scrollToChild(position, offset);
    }

    public static void updateTabStyles(PagerSlidingTabStrip strip) {
        strip.restyleTabs();
    }

    public void setSmoothScroll(boolean smooth) {
        this.smoothScroll = smooth;
    }

    public View getTabView(int position) {
        return tabsContainer.getChildAt(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Moves the indicator and the styling without changing the pager's page.
     */
    public void setSelectedTab(int position) {
        selectedPosition = position;
        currentPosition = position;
        restyleTabs();
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        invalidate();
    }

    public void setIndicatorWidth(int width) {
        this.indicatorWidth = width;
        invalidate();
    }

    public void setIndicatorSticky(boolean sticky) {
        // There is no invalidate here, so the change shows on the next draw.
        this.indicatorSticky = sticky;
    }

    public void setUnderlineHeight(int height) {
        this.underlineHeight = height;
        invalidate();
    }

    public void setDividerPadding(int padding) {
        this.dividerPadding = padding;
        invalidate();
    }

    public void setNeedDrawDivider(boolean draw) {
        this.needDrawDivider = draw;
        invalidate();
    }

    public void setLastDividerShow(boolean show) {
        this.lastDividerShow = show;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Rebuilds at once when a pager is set; otherwise the value is used when setViewPager
        // builds the tabs.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setAllCaps(boolean allCaps) {
        // Does not restyle; the new value applies on the next restyleTabs.
        this.textAllCaps = allCaps;
    }

    public void setSelectedBold(boolean bold) {
        this.selectedBold = bold;
        restyleTabs();
    }

    public void setTextSize(int px) {
        this.tabTextSize = px;
        restyleTabs();
    }

    public int getTextSize() {
        return tabTextSize;
    }

    public void setTabSelectTextSize(int px) {
        this.tabSelectTextSize = px;
        restyleTabs();
    }

    public void setTextColor(int color) {
        this.tabTextColor = ColorStateList.valueOf(color);
        restyleTabs();
    }

    public void setTextColorResource(int resId) {
        this.tabTextColor = getResources().getColorStateList(resId);
        restyleTabs();
    }

    /** Tab text colours already resolved, as a skin's resources give them. */
    public void setTextColorResource(ColorStateList colors) {
        this.tabTextColor = colors;
        restyleTabs();
    }

    public ColorStateList getTextColor() {
        return tabTextColor;
    }

    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        restyleTabs();
    }

    public void setTabBackground(Drawable background) {
        // Applies on the next restyleTabs, and only to tabs that have no background yet.
        this.tabBackground = background;
    }

    public void setTabBackground(int resId) {
        setTabBackground(getResources().getDrawable(resId));
    }

    public void setTabPaddingLeftRight(int padding) {
        // Read only by addTab, so it takes effect on the next notifyDataSetChanged; the same holds
        // for the three setters below.
        this.tabPadding = padding;
    }

    public void setUseDefPadding(boolean use) {
        this.useDefPadding = use;
    }

    public void setTabWidth(int width) {
        this.tabWidth = width;
    }

    public void setExtraSpacing(int spacing) {
        this.extraSpacing = spacing;
    }

    /**
     * Restores both positions from the single saved value; the tabs are not restyled here.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        selectedPosition = currentPosition;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Only currentPosition is saved, because selectedPosition is rebuilt from it on restore.
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.currentPosition = currentPosition;
        return savedState;
    }

    public static class SavedState extends BaseSavedState {
        /**
         * Parcelable needs a static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then the int.
         */
        public SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
