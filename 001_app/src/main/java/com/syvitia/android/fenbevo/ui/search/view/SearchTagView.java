/*
 * Builds a search suggestion panel from an inflated layout with hot, recent and recommended tag
 * sections. Each section is filled by its own setter, which clears it and creates one TextView per
 * tag. createTagView sizes every tag so a fixed number fit across the screen, building its layout
 * params from a shared template whose height the calling setter sets first. Tag taps reach the
 * SearchTagListener with the tag text and a type code, while clear-style tags and the clear icon
 * call onClearClick. Tapping the recent title expands or collapses the recent flow.
 */
package com.syvitia.android.fenbevo.ui.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.igg.widget.FlowLayout;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.SearchTagMode;
import com.syvitia.imageshow.GlideImageView;

import shared.base.compat.widget.text.TextViewHelper;
import com.syvitia.util2.ScreenUtil;
import core.lib.theme.base.manager.ImageLoader2;

import java.util.List;

public class SearchTagView extends FrameLayout implements View.OnClickListener {

    public TextView      recommendTip;
    public LinearLayout  recommendLayout;
    public LinearLayout  hotSearchTags;
    public LinearLayout  recentSearchTags;
    public GlideImageView clearButton;

    public FlowLayout hotTagFlow;
    public FlowLayout recentTagFlow;
    public TextView   recentTitle;
    public TextView hotTitle;

    /**
     * Each tag view gets its own copy of this object, so a later change to width, height or margin
     * applies only to tags created after it.
     */
    public ViewGroup.MarginLayoutParams params;
    /**
     * Shown and hidden together with the recent section, not the hot one.
     */
    public View      hotLine;
    public View      recommendLine;

    public SearchTagListener listener;
    /**
     * Read only for recommend tags in createTagView; setRecommendTags sets it to the number of
     * tags shown, at most three.
     */
    public int columnCount = 3;

    public SearchTagView(Context context) {
        super(context);
        initViews();
    }

    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Must run before any setter, because every other method uses the views and params it assigns;
     * both constructors call it right after super.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_main_search_tag, this);
        recommendTip = (TextView) findViewById(R.id.tv_recommend_tip);
        recommendLayout = (LinearLayout) findViewById(R.id.ll_recommend);
        recommendLine = findViewById(R.id.view_line_recommend);
        hotSearchTags = (LinearLayout) findViewById(R.id.ll_hot_search_tag);
        recentSearchTags = (LinearLayout) findViewById(R.id.ll_recent_search_tag);
        hotTitle= (TextView) findViewById(R.id.tv_hot_title);
        recentTitle = (TextView) findViewById(R.id.tv_recent_title);
        clearButton = (GlideImageView) findViewById(R.id.iv_clear);
        hotLine = findViewById(R.id.view_line_hot);
        hotTagFlow = (FlowLayout)findViewById(R.id.tag_hot_container);
        recentTagFlow = (FlowLayout)findViewById(R.id.tag_recent_container);
        // Template for tag layout params: setters adjust its height and createTagView its width
        // before each tag is built.
        params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recentTitle.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    // type: 1 = hot, 2 = recommend, 3 = recent
    public final TextView createTagView(String tag, boolean clear, int type) {
        TextView textView = new TextView(getContext());
        // Hot and recent tags use two columns and left-aligned 16sp text, and recommend tags use
        // columnCount columns and centered 14sp text.
        int column = columnCount;
        if (type == 1 || type == 3) {
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLines(1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The zero right margin is written into the shared template, so it also applies to
            // every tag created afterwards, recommend tags included.
            params.rightMargin=0;
            column =2;
        } else {
            textView.setGravity(Gravity.CENTER);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setLines(1);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        int width = 0;
        int screenWidth = ScreenUtil.getScreenWidth();
        int spaceWidth = 0;
        // Hot and recent widths come from the flow container's margins: the usable width is the
        // screen width minus the left margin, and the right margin is reserved as the gap.
        if (type == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hotTagFlow.getLayoutParams();
            spaceWidth = layoutParams.rightMargin;
            width = screenWidth - layoutParams.leftMargin;
        } else if (type == 3) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recentTagFlow.getLayoutParams();
            spaceWidth = layoutParams.rightMargin;
            width = screenWidth - layoutParams.leftMargin;

        } else {
            // Recommend tags reserve 6dp between neighbouring columns, matching the spacer views
            // that setRecommendTags inserts.
            int pLeft = recommendLayout.getPaddingLeft();
            int pRight = recommendLayout.getPaddingRight();
            spaceWidth = ScreenUtil.dp2px(6) * (column - 1);
            width = (screenWidth - pLeft - pRight);
        }


        // Example: a 1080px screen with 30px flow margins gives (1050 - 30) / 2 = 510px per hot
        // tag. With 24px padding on each side, three recommend columns and 6dp = 18px, the result
        // is (1032 - 36) / 3 = 332px.
        width = (width - spaceWidth) / column;
        textView.setWidth(width);
        params.width = width;
        textView.setText(tag);
        textView.setLayoutParams(new ViewGroup.MarginLayoutParams(params));
        styleTag(textView, clear, type);
        if (!clear) {
            textView.setTextColor(ImageLoader2.getInstance().getColor(R.color.t1));
        } else {
            textView.setTextColor(ImageLoader2.getInstance().getColor(R.color.t3));
        }
        return textView;
    }

    /**
     * Normal type 2 tags get a themed selector drawable and other normal tags a click highlight;
     * clear tags get the clear background whatever their type.
     */
    public final void styleTag(TextView tag, boolean clear, int type) {
        if (!clear) {
            if (type == 2) {
                tag.setBackgroundDrawable(ImageLoader2.getInstance().getDrawable(R.drawable.skinning_search_tag_bg_selector));
            } else {
                tag.setBackgroundResource(R.drawable.click_trans_to_halftrans);
            }
        } else {
            tag.setBackgroundResource(R.drawable.live_search_clear_tag_bg_normal);
        }
    }

    /**
     * Returns false without creating a view when the text is null or empty. Type 1 goes to the hot
     * flow, and any other type goes to the recent flow.
     */
    public final boolean addTag(String tag, int type, boolean clear) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        final TextView tagView = createTagView(tag, clear, type);
        int v = ScreenUtil.dp2px(3);
        tagView.setPadding(0, v, 0, v);
        // The click captures type and clear, so notifyTagClick can route the tap without reading
        // view state.
        tagView.setOnClickListener(view -> notifyTagClick(tagView, type, clear));
        if (type == 1) {
            hotTagFlow.addView(tagView);
            hotTagFlow.postInvalidate();
        } else {
            recentTagFlow.addView(tagView);
            recentTagFlow.postInvalidate();
        }
        return true;
    }

    /**
     * A clear tag reports onClearClick instead of its text; with no listener set, the click is
     * dropped.
     */
    public final void notifyTagClick(TextView tagView, int type, boolean clear) {
        if (listener == null) {
            return;
        }
        if (!clear) {
            listener.onTagClick(tagView.getText().toString(), type);
        } else {
            listener.onClearClick();
        }
    }

    /**
     * Acts only when the whole view is GONE, and then also re-shows the recent section and its
     * line; a view that is only INVISIBLE stays invisible.
     */
    public void show() {
        if (getVisibility() == GONE) {
            recentSearchTags.setVisibility(VISIBLE);
            hotLine.setVisibility(VISIBLE);
            setVisibility(VISIBLE);

        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void showHotTags() {
        hotSearchTags.setVisibility(VISIBLE);
    }

    public void hideHotTags() {
        hotSearchTags.setVisibility(GONE);
    }

    public void showRecentTags() {
        recentSearchTags.setVisibility(VISIBLE);
        hotLine.setVisibility(VISIBLE);
    }

    public void hideRecentTags(){
        recentSearchTags.setVisibility(GONE);
        hotLine.setVisibility(GONE);
    }

    /**
     * Checks the direct children of the section layouts; in the recommend row these are the tag
     * and spacer views themselves.
     */
    public boolean hasTags() {
        return ((hotSearchTags != null && hotSearchTags.getChildCount() > 0)
                || (recommendLayout != null && recommendLayout.getChildCount() > 0)
                || (recentSearchTags != null && recentSearchTags.getChildCount() > 0));
    }

    /**
     * Panel visibility follows show, while the hot section is hidden for a null or empty list. Old
     * hot tags are always removed, and the height is reset to wrap content before new tags are
     * built, which undoes the 28dp height left by setRecommendTags.
     */
    public void setHotTags(List<SearchTagMode> tags, boolean show) {
        if (show) {
            show();
        } else {
            hide();
        }
        if (tags == null || tags.size() == 0) {
            hideHotTags();
        } else {
            showHotTags();
        }
        hotTagFlow.removeAllViews();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (tags == null) {
            return;
        }
        for (SearchTagMode tag : tags) {
            addTag(tag.getContent(), 1, false);
        }
    }


    public void setHotTitleColor(int id){
        hotTitle.setTextColor(id);
    }
    /**
     * Unlike setHotTags, a null or empty list returns before removeAllViews, so earlier recent tag
     * views stay in the hidden flow. Otherwise the flow is rebuilt collapsed to two lines with the
     * title unselected.
     */
    public void setRecentTags(List<SearchTagMode> tags, boolean show) {
        if (show) {
            show();
        } else {
            hide();
        }
        if (tags == null || tags.size() == 0) {
            hideRecentTags();
            return;
        } else {
            showRecentTags();
        }
        recentTagFlow.removeAllViews();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recentTagFlow.setMaxLine(2);
        recentTitle.setSelected(false);
        for (SearchTagMode tag : tags) {
            addTag(tag.getContent(), 3, false);
        }
        // Posted to the title's queue, so the icon update runs after this call returns. More than
        // four tags get the svg_home_more icon and fewer get svg_home_more2, both sized 12dp
        // square at the end.
        recentTitle.post(() -> {
            Drawable drawable;
            if (tags.size() > 4) {
                drawable = ImageLoader2.getInstance().getTintedDrawable(R.drawable.svg_home_more, R.color.c7);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                drawable = ImageLoader2.getInstance().getTintedDrawable(R.drawable.svg_home_more2, R.color.c7);
                drawable.setBounds(0, 0, 0, 0);
            }
            drawable.setBounds(0, 0, ScreenUtil.dp2px(12), ScreenUtil.dp2px(12));
            TextViewHelper.setCompoundDrawables(recentTitle, null, null, drawable, null);
        });
    }

    /**
     * Shows only the first three tags, or fewer when the list is shorter, and sets columnCount to
     * that number before building them so each one fits the row. A 6dp spacer view goes between
     * neighbours but not after the last, so two tags give tag, spacer, tag.
     */
    public void setRecommendTags(List<String> tags) {
        if (recommendLayout == null) {
            return;
        }
        if (tags == null || tags.isEmpty()) {
            recommendLayout.setVisibility(GONE);
            recommendLine.setVisibility(GONE);
            recommendTip.setVisibility(GONE);
            return;
        } else {
            recommendLayout.setVisibility(VISIBLE);
            recommendLine.setVisibility(VISIBLE);
            recommendTip.setVisibility(VISIBLE);
        }
        recommendLayout.removeAllViews();
        int maxColumn = 3;
        if (tags.size() <= maxColumn) {
            maxColumn = tags.size();
        }
        columnCount = maxColumn;
        // Every recommend tag gets a fixed 28dp height through the template.
        params.height = ScreenUtil.dp2px(28);
        for (int i =0; i < maxColumn; i++) {
            final String tag = tags.get(i);
            TextView tagView = createTagView(tag, false, 2);
            tagView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onTagClick(tag, 2);
                }
            });
            recommendLayout.addView(tagView);
            if(i<maxColumn-1){
                View view = new View(getContext());
                int width  =  ScreenUtil.dp2px(6);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
                recommendLayout.addView(view);
            }
        }
    }

    public void setOnViewClickListener(SearchTagListener l) {
        listener = l;
    }

    @Override
    public void onClick(View view) {
        // Tapping the recent title switches between a two-line cap and a max-line value of 0.
        // Expanding is skipped when the flow reports no hidden lines, and the title's selected
        // state records which mode is active.
        switch (view.getId()) {
            case R.id.tv_recent_title:
                Drawable drawable;
                if (recentTitle.isSelected()) {
                    recentTitle.setSelected(false);
                    recentTagFlow.setMaxLine(2);
                    recentTagFlow.requestLayout();
                    drawable = ImageLoader2.getInstance().getTintedDrawable(R.drawable.svg_home_more, R.color.c7);
                } else {
                    if (!recentTagFlow.hasHiddenLines()) {
                        return;
                    }
                    recentTitle.setSelected(true);
                    recentTagFlow.setMaxLine(0);
                    recentTagFlow.requestLayout();
                    drawable = ImageLoader2.getInstance().getTintedDrawable(R.drawable.svg_home_more2, R.color.c7);
                }
                drawable.setBounds(0, 0, ScreenUtil.dp2px(12), ScreenUtil.dp2px(12));
                TextViewHelper.setCompoundDrawables(recentTitle, null, null, drawable, null);
                break;
            // The clear icon calls onClearClick, the same callback a clear-style tag triggers.
            case R.id.iv_clear:
                if (null != listener) {
                    listener.onClearClick();
                }
            default:
                break;
        }
    }

    /**
     * The type passed to onTagClick is the 1/2/3 code from createTagView; recommend tags always
     * report 2.
     */
    public interface SearchTagListener {
        void onTagClick(String tag, int type);

        void onClearClick();
    }
}
