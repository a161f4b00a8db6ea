/*
 * Static helpers that attach skin behaviour to single views. A view is first wrapped in a
 * SkinItem: through its SkinViewProvider when one is available, or as a standalone item over the
 * SkinManager resources otherwise. The set helpers then record an android attribute and resource
 * on that item, through update or, for the When variants, through setAttrIdentify with the
 * caller's flag. The rest skin composite widgets (a page indicator, a search bar) and clickable
 * spans, and inflate a ViewStub through the host's skin inflater so the views it inflates are
 * skinned too.
 */
package com.syvitia.app.framework.lm.skin;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.TitleBarView;
import com.syvitia.app.framework.lm.ui.widget.span.ClickableColorSpan;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.d.skin.resource.SkinResourceAccess;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

/**
 * 设置换肤属性工具类
 */
public final class SkinUtils {

    // ///////////////////////////////////////////////
    // Wrap view

    public static SkinItem wrapViewForContext(View view) {
        // The view's context is read first, so a null view throws NullPointerException here.
        return wrapView(view, asSkinHost(view.getContext()));
    }

    /**
     * With a provider, createSkin gets no default attrs and autoApply false, so nothing is applied
     * yet; without one, a new SkinItem is constructed on each call.
     */
    public static SkinItem wrapView(View view, SkinViewProvider sprovider) {
        if (sprovider != null) {
            return sprovider.createSkin(view, null, false);
        }

        return new SkinItem(view, SkinManager.getInstance());
    }

    /**
     * 将 Context 转为 SkinViewProvider, 不支持时返回 null
     */
    public static SkinViewProvider asSkinHost(Context context) {
        if (context instanceof SkinViewProvider) {
            return (SkinViewProvider) context;
        }

        return null;
    }

    /**
     * A null item gives false; otherwise the answer is whether the item's skin resources report a
     * skin as applied.
     */
    public static boolean isDarkSkin(SkinItem item) {
        return item != null ? item.getSkinResources().isSkinApplied() : false;
    }

    /**
     * 调用 ViewStub 的 inflate 方法, 等同 stub.inflate(), 并为其提供 skin inflater, 以保证内部元素能够自动换肤
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T inflateStub(ViewStub stub) {
        Context ctx = stub.getContext();

        // ViewStub.setLayoutInflater exists only from API 16, so older systems, and contexts that
        // are not SkinInflaterHolders, fall through to a plain inflate().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ctx instanceof SkinInflaterHolder) {
                SkinInflaterHolder holder = (SkinInflaterHolder) ctx;
                LayoutInflater inflater = stub.getLayoutInflater();

                // The stub's inflater is swapped for the holder's inflater only for the duration
                // of inflate(). It is then restored, so the stub's own inflater is
                // unchanged.
                stub.setLayoutInflater(holder.getInflater());
                // Pass into context
                View view = stub.inflate();
                stub.setLayoutInflater(inflater);

                // The cast is unchecked, so a wrong T fails only at the caller's assignment, with
                // ClassCastException.
                return (T) view;
            }
        }

        return (T) stub.inflate();
    }

    // ////////////////////////////
    // Common method
    // ////////////////////////////

    /**
     * 设置 android:src 属性
     */
    public static void setSrc(SkinItem skinId, int resid) {
        // Each set helper in this class does nothing for a null item, so results of wrapView can
        // be passed straight in.
        if (skinId != null) {
            skinId.update(android.R.attr.src, resid);
        }
    }

    /**
     * 通过标志位设置 android:src 属性
     */
    public static void setSrcWhen(SkinItem skinId, int resid, boolean applied) {
        if (skinId != null) {
            skinId.setAttrIdentify(android.R.attr.src, resid, applied);
        }
    }

    public static void setBackground(SkinItem skinId, int resid) {
        if (skinId != null) {
            skinId.update(android.R.attr.background, resid);
        }
    }

    public static void setBackgroundWhen(SkinItem skinId, int resid, boolean applied) {
        if (skinId != null) {
            skinId.setAttrIdentify(android.R.attr.background, resid, applied);
        }
    }

    public static void setTextColor(SkinItem skinId, int resid) {
        if (skinId != null) {
            skinId.update(android.R.attr.textColor, resid);
        }
    }

    public static void setTextColorWhen(SkinItem skinId, int resid, boolean applied) {
        if (skinId != null) {
            skinId.setAttrIdentify(android.R.attr.textColor, resid, applied);
        }
    }

    public static void setDrawableLeftWhen(SkinItem skinId, int resid, boolean applied) {
        if (skinId != null) {
            skinId.setAttrIdentify(android.R.attr.drawableLeft, resid, applied);
        }
    }

    /**
     * 更换 Clickable Span 的颜色
     */
    public static void applySpanColors(TextView view, int colorRes, SkinResourceAccess skinResources) {
        // Only Spannable text is changed. The colour is resolved once from skinResources and
        // written into the mColor of each ClickableColorSpan. skinResources must be non-null when
        // such spans exist. No invalidate is issued here.
        if (view != null) {
            CharSequence txtView = view.getText();

            if (txtView instanceof Spannable) {
                Spannable spannable = (Spannable) txtView;

                if (spannable != null) {
                    ClickableColorSpan[] urls =
                            spannable.getSpans(0, spannable.length(), ClickableColorSpan.class);

                    if (urls != null && urls.length > 0) {
                        int color = skinResources.getColor(colorRes);
                        for (ClickableColorSpan span : urls) {
                            span.mColor = color;
                        }
                    }
                }
            }
        }
    }

    /**
     * 更换 CirclePageIndicator 的指示点图片
     */
    public static void applyPageIndicator(CirclePageIndicator pageIndicator, SkinViewProvider sprovider) {
        // Does nothing unless both the indicator and the provider are given. The added handler
        // sets the fill and page dot drawables from the skin resources and requests layout. The
        // second argument to addAttr is isDarkSkin for the wrapped item, read at the time of the
        // call.
        if (pageIndicator != null && sprovider != null) {
            SkinItem pageIndicatorItem = wrapView(pageIndicator, sprovider);

            pageIndicatorItem.addAttr(new SkinAttrHandler() {

                @Override
                public final void apply(View view, List<SkinAttr> attrs,
                        SkinResourceAccess skinResources) {
                    if (view instanceof CirclePageIndicator) {
                        CirclePageIndicator pageIndicator = (CirclePageIndicator) view;
                        pageIndicator.setFillDrawable(skinResources
                                .getDrawable(R.drawable.skin_ic_chat_point));
                        pageIndicator.setPageDrawable(skinResources
                                .getDrawable(R.drawable.skin_ic_chat_point2));
                        pageIndicator.requestLayout();
                    }
                }
            }, isDarkSkin(pageIndicatorItem));
        }
    }


    /**
     * 搜索条及搜索框换肤
     */
    public static void applySearchBar(View searchBarView, SkinViewProvider sprovider) {
        if (searchBarView == null) {
            return;
        }

        // findViewById returns null for a part that is absent from this layout; those nulls go
        // into wrapView and then into helpers that ignore null items.
        View mSearchBarLayout = searchBarView.findViewById(R.id.search_bar_layout);
        ImageView mBackBtn = (ImageView) searchBarView.findViewById(R.id.search_bar_back);
        ImageView mSearchBtn = (ImageView) searchBarView.findViewById(R.id.iv_search_btn);
        View mInputLayout = searchBarView.findViewById(R.id.search_input_layout);
        View mInputEt = searchBarView.findViewById(R.id.cet_search_txt);
        View mTitleView = searchBarView.findViewById(R.id.tv_title); // 标题颜色

        // The flag is read from the global SkinManager, not from the provider's resources, and is
        // passed to each setAttrIdentify-based call below.
        boolean run = SkinManager.getInstance().isSkinApplied();

        TitleBarView.applyBackIconSkin(wrapView(mBackBtn, sprovider));
        TitleBarView.applyTitleColorSkin(wrapView(mTitleView, sprovider));
        TitleBarView.applyTitleSkin(wrapView(mSearchBarLayout, sprovider));
        SkinUtils.setSrcWhen(wrapView(mSearchBtn, sprovider), R.drawable.skin_ic_titlebar_search,
                run);
        SkinUtils.setBackgroundWhen(wrapView(mInputLayout, sprovider),
                R.drawable.skin_chat_input_background_selector, run);

        // One item serves the input field for hint colour, text colour and left and right
        // drawables. The two direct setAttrIdentify calls are null-guarded by hand because this
        // class has no helper for textColorHint or drawableRight.
        SkinItem inputEtItem = wrapView(mInputEt, sprovider);
        if (inputEtItem != null) {
            inputEtItem.setAttrIdentify(android.R.attr.textColorHint, R.color.skin_color_t30, run);
        }

        SkinUtils.setTextColorWhen(inputEtItem, R.color.skin_color_t31, run);
        SkinUtils.setDrawableLeftWhen(inputEtItem, R.drawable.skin_ic_chat_search, run);
        if (inputEtItem != null) {
            inputEtItem.setAttrIdentify(android.R.attr.drawableRight, R.drawable.skin_ic_chat_close,
                    run);
        }
    }
}
