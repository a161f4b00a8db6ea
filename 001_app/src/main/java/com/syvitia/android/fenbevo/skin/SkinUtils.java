package com.syvitia.android.fenbevo.skin;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.span.ColorClickableSpan;
import com.syvitia.android.pelvobex.R;
import com.syvitia.skin.core.api.SkinTheme2;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import app.skin.core.SkinManager;
import app.skin.core.SkinResources;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import newskin.attr.SkinItem;

/**
 * Static helpers; every update method does nothing on a null binding.
 */
public final class SkinUtils {

	private SkinUtils() {
	}

	/**
	 * 为全局视图进行统一绑定
	 * <p>
	 * 请确保该视图所在 {@link Context} 已实现接口 {@link SkinTheme2}},因为只提供了部分实现
	 * </p>
	 *
	 * @param view
	 *            视图
	 */
	public static SkinItem findSkinForView(View view) {
		// A context that is not a SkinTheme2 falls back to a binding on the default pack.
		return createViewSkin(view, asSkinHost(view.getContext()));
	}

	/**
	 * 创建视图绑定
	 *
	 * @param view
	 *            被绑定的视图对象
	 * @param skin
	 *            绑定的皮肤主机
	 * @return SkinItem 皮肤绑定对象
	 */
	public static SkinItem createViewSkin(View view, SkinTheme2 skin) {
		// With a host, binds without applying (apply=false). Without one, builds a binding
		// straight from the default pack.
		return (null != skin) ? skin.applySkinToView(view, null, false) : new SkinItem(view, null);
	}

	/**
	 * 获取现有视图
	 *
	 * @param view
	 *            被绑定的视图对象
	 * @param skin
	 *            绑定的皮肤主机
	 * @return SkinItem 皮肤绑定对象
	 */
	public static SkinItem findViewSkin(View view, SkinTheme2 skin) {
		return (null != view && null != skin) ? skin.findViewSkin(view) : null;
	}

	/**
	 * 转换为 {@link SkinTheme2} 对象
	 *
	 * @param ctx
	 *            {@link Context} 对象
	 * @return 转换后的 {@link SkinTheme2} 对象或 Null
	 */
	public static SkinTheme2 asSkinHost(Context ctx) {
		// instanceof is false for null, so a null context yields null.
		return ctx instanceof SkinTheme2 ? (SkinTheme2) ctx : null;
	}

	/**
	 * 获取视图所在的皮肤主机
	 *
	 * @param view
	 *            {@link View}
	 * @return {@link SkinTheme2} 或 Null
	 */
	public static SkinTheme2 findSkinHost(View view) {
		return (null != view) ? asSkinHost(view.getContext()) : null;
	}

	/**
	 * 判断是否为 dark theme
	 *
	 * @param binding
	 *            皮肤绑定对象
	 * @return dark theme or not
	 */
	public static boolean isSkinDark(SkinItem binding) {
		// A null binding counts as not dark.
		return null != binding && binding.getSkinResources().isDark();
	}

	/**
	 * 为 {@link ImageView} 设置颜色图片资源
	 *
	 * @param binding
	 *            目标视图绑定
	 * @param resId
	 *            颜色资源 ID
	 */
	public static void setSrcColor(SkinItem binding, int resId) {
		if (null != binding) {
			binding.update(android.R.attr.src, resId);
		}
	}

	/**
	 * 为 {@link ImageView} 设置颜色图片资源
	 *
	 * @param binding
	 *            目标视图绑定
	 * @param resId
	 *            颜色资源 ID
	 * @param forceUpdate
	 *            是否强制更新
	 */
	public static void setSrcColor(SkinItem binding, int resId, boolean forceUpdate) {
		if (null != binding) {
			binding.setAttrRef(android.R.attr.src, resId, forceUpdate);
		}
	}

	/**
	 * 更新背景为颜色背景
	 *
	 * @param binding
	 *            目标视图绑定
	 * @param resId
	 *            颜色资源 ID
	 */
	public static void setBackgroundColor(SkinItem binding, int resId) {
		if (null != binding) {
			binding.update(android.R.attr.background, resId);
		}
	}

	/**
	 * 更新背景为颜色背景
	 *
	 * @param binding
	 *            目标视图绑定
	 * @param resId
	 *            颜色资源 ID
	 * @param forceUpdate
	 *            是否强制更新
	 */
	public static void setBackgroundColor(SkinItem binding, int resId, boolean forceUpdate) {
		if (null != binding) {
			binding.setAttrRef(android.R.attr.background, resId, forceUpdate);
		}
	}

	/**
	 * 更新 TextView 的 Hint 字体颜色
	 *
	 * @param binding
	 *            目标视图绑定
	 * @param resId
	 *            颜色资源 ID
	 * @param forceUpdate
	 *            是否强制更新
	 */
	public static void setHintColor(SkinItem binding, final int resId, boolean forceUpdate) {
		if (null != binding) {
			// On each skin change the listener reads resId from the new pack;
			// views that are not TextViews are left alone.
			binding.replaceAttr(new BubbleStyleBinder() {

				@Override
				public void apply(View view, List<SkinAttr> excluded, SkinResources pack) {
					if (view instanceof TextView) {
						((TextView) view).setHintTextColor(pack.getColorStateList(resId));
					}
				}
			}, forceUpdate);
		}
	}

	/**
	 * 更新 TextView 的左边图标
	 *
	 * @param binding
	 *            目标视图绑定
	 * @param resId
	 *            颜色资源 ID
	 * @param forceUpdate
	 *            是否强制更新
	 */
	public static void setDrawableLeft(SkinItem binding, int resId, boolean forceUpdate) {
		if (null != binding) {
			binding.setAttrRef(android.R.attr.drawableLeft, resId, forceUpdate);
		}
	}

	/**
	 * 应用 Span 颜色
	 *
	 * @param spanned
	 *            Spanable 对象
	 * @param resId
	 *            带填充的颜色
	 * @param pack
	 *            使用的皮肤包
	 */
	private static void applySpanColors(Spannable spanned, int resId, SkinResources pack) {
		if (null != spanned) {
			ColorClickableSpan[] clickAbleSpans = spanned.getSpans(0, spanned.length(), ColorClickableSpan.class);
			// The color is looked up once and shared by all spans; with no spans there is no
			// lookup.
			if (clickAbleSpans != null && clickAbleSpans.length > 0) {
				int color = pack.getColor(resId);
				for (ColorClickableSpan span : clickAbleSpans) {
					// Only the field is written; this method does not redraw the view.
					span.mColor = color;
				}
			}
		}
	}

	/**
	 * 将空行为 Span 的颜色设置为皮肤变量
	 *
	 * @param spanned
	 *            Spanable 对象
	 * @param resId
	 *            带填充的颜色
	 */
	public static void setEmptyActionSpanColor(Spannable spanned, int resId) {
		// Always uses the empty-action color from the default pack, whatever resId is.
		applySpanColors(spanned, R.color.skin_color_empty_action, SkinManager.getInstance());
	}

	public static void applyTextSpanColor(TextView textView, int resId, SkinResources pack) {
		if (null != textView) {
			CharSequence chars = textView.getText();
			// Text that is not Spannable has no spans to recolor and is skipped.
			if (chars instanceof Spannable) {
				// 只需关注超链色
				applySpanColors((Spannable) chars, resId, pack);
			}
		}
	}

	/**
	 * 更新文本超链色
	 *
	 * @param textView
	 *            文本视图
	 * @param host
	 *            皮肤主机
	 */
	public static void setLinkColor(TextView textView, SkinTheme2 host) {
		if (null != textView) {
			// Only views that are already bound get recolored; no binding is created here.
			SkinItem binding = findViewSkin(textView, host);
			if (null != binding) {
				// 只需关注超链色
				applyTextSpanColor(textView, R.color.skin_color_link, binding.getSkinResources());
			}
		}
	}

	/**
	 * 文本视图超链色
	 *
	 * @param textView
	 *            文本视图
	 */
	public static void setTextLinkSkin(TextView textView) {
		setLinkColor(textView, findSkinHost(textView));
	}

	/**
	 * 页签指示器 (点点点)
	 *
	 * @param indicator
	 *            指示器对象
	 * @param host
	 *            皮肤主机
	 */
	public static void setPageIndicatorSkin(CirclePageIndicator indicator, SkinTheme2 host) {
		if (null != indicator && null != host) {
			SkinItem binding = SkinUtils.createViewSkin(indicator, host);
			// Both dot drawables are swapped, then requestLayout re-measures the indicator.
			// forceUpdate is true only when the current pack is dark.
			binding.replaceAttr(new BubbleStyleBinder() {
				@Override
				public void apply(View view, List<SkinAttr> excluded, SkinResources pack) {
					if (view instanceof CirclePageIndicator) {
						((CirclePageIndicator) view).setFillDrawable(pack.getDrawable(R.drawable.skin_ic_chat_point));
						((CirclePageIndicator) view).setPageDrawable(pack.getDrawable(R.drawable.skin_ic_chat_point2));
						((CirclePageIndicator) view).requestLayout();
					}
				}
			}, SkinUtils.isSkinDark(binding));
		}
	}

	/**
	 * 设置搜索条皮肤
	 *
	 * @param searchView
	 *            搜索输入视图
	 * @param searchbar
	 *            搜索条视图
	 * @param searchClose
	 *            搜索条关闭按钮
	 * @param host
	 *            皮肤主机
	 */
	public static void setSearchBarSkin(EditText searchView, View searchbar, ImageView searchClose, SkinTheme2 host) {
		// Dark state comes from the default pack, not the host, and serves as forceUpdate for
		// every update below.
		boolean isDark = SkinManager.getInstance().isDark();

		// A null host still works, since createViewSkin falls back to the default pack.
		SkinUtils.setBackgroundColor(SkinUtils.createViewSkin(searchbar, host), R.drawable.skin_edittext_background_selector, isDark);

		SkinItem searchViewSkin = SkinUtils.createViewSkin(searchView, host);
		SkinUtils.setHintColor(searchViewSkin, R.color.skin_color_hint, isDark);
		SkinUtils.setDrawableLeft(searchViewSkin, R.drawable.skin_ic_chat_search, isDark);
		SkinUtils.setSrcColor(SkinUtils.createViewSkin(searchClose, host), R.drawable.skin_ic_chat_close, isDark);

		// searchbar must be non-null here even though the bindings above tolerate a null host.
		searchbar.setSelected(true);
	}
}
