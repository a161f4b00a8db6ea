/*
 * Wraps a SkinLayoutInflaterDelegate that holds the current skin resources, a layout inflater and
 * each view's SkinItem binding. Callers swap resources with setSkinData and then call apply() to
 * re-skin every binding; refreshSkin calls revertAll instead. applySkinToView merges extra
 * attributes into a view's binding, creating the binding if needed, and can apply it immediately.
 * The resource, apply and refresh methods tolerate a null delegate, but the binding and inflater
 * accessors do not.
 */
package com.syvitia.android.fenbevo.skin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.skin.core.api.SkinTheme2;

import app.skin.core.SkinLayoutInflaterDelegate;
import app.skin.core.SkinManager;
import app.skin.core.SkinResources;
import app.skin.core.SkinViewRegistry;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import newskin.attr.SkinItem;

import java.util.LinkedList;
import java.util.List;

/**
 * 皮肤管理者
 *
 */
public class SkinHelper implements SkinInflater, SkinTheme2 {

	protected SkinLayoutInflaterDelegate skinContext;

	/**
	 * <p>
	 * 创建一个皮肤管理者
	 * </p>
	 *
	 * @param context
	 *            上下文
	 */
	public SkinHelper(Context context) {
		// SkinViewRegistry serves as the delegate, paired with the context's own inflater and with
		// the global SkinManager instance as resources.
		skinContext = new SkinViewRegistry(context, LayoutInflater.from(context));
		skinContext.skinResources = SkinManager.getInstance();
	}

	/**
	 * <p>
	 * 使用指定Context，创建皮肤管理者
	 * </p>
	 *
	 * @param context
	 *            皮肤管理者所使用的 {@link SkinLayoutInflaterDelegate} 实例
	 */
	public SkinHelper(SkinLayoutInflaterDelegate context) {
		// The given delegate is used as is; no resources are assigned here.
		skinContext = context;
	}

	public final LayoutInflater getLayoutInflater() {
		return (null != skinContext) ? skinContext.layoutInflater : null;
	}

	public void refreshSkin() {
		if (null != skinContext) {
			skinContext.revertAll();
		}
	}

	/**
	 * <p>
	 * 皮肤初始化时调用，默认直接应用当前皮肤。
	 * 继承者重载本方法以自定义自己的操作。
	 * </p>
	 */
	public void onSkinInit() {
		apply();
	}

	/**
	 * 应用皮肤包配置信息
	 */
	protected final void apply() {
		if (null != skinContext) {
			skinContext.applyAll();
		}
	}

	/**
	 * 获取当前皮肤包
	 *
	 * @return 皮肤包或 null
	 */
	public final SkinResources getSkinData() {
		return (null != skinContext) ? skinContext.skinResources : null;
	}

	/**
	 * 设置切换皮肤包
	 *
	 * @param pack
	 *            皮肤包资源对象
	 */
	public final void setSkinData(SkinResources pack) {
		if (null != skinContext) {
			skinContext.skinResources = pack;
		}
	}

	@Override
	public final SkinItem applySkinToView(View view, SkinAttr[] excluded, boolean apply) {
		SkinLayoutInflaterDelegate ctx = skinContext;

		// 查找已有的皮肤绑定
		SkinItem binding = ctx.getSkinItem(view);

		// Starts from the existing binding's attribute and applier lists, so the extra attributes
		// are merged in through addAttrItem rather than replacing them.
		List<SkinAttr> excludes = null;
		List<BubbleStyleBinder> listeners = null;
		if (null != binding) {
			excludes = binding.attrs;

			listeners = binding.appliers;
		}

		// 设置多元素排除
		if (null != excluded) {
			// A listener list is created even when the binding had none, because addAttrItem
			// receives it for each excluded attribute.
			if (null == listeners) {
				listeners = new LinkedList<BubbleStyleBinder>();
			}

			for (SkinAttr viewAttr : excluded) {
				// 填充排除值
				excludes = SkinLayoutInflaterDelegate.addAttrItem(view, viewAttr.attrNameId, viewAttr.attrName, viewAttr.attrValueRefId, listeners, excludes);
			}
		}

		// 应用到 View
		if (null == binding) {
			// With no binding yet, one is created from the gathered lists; otherwise the merged
			// lists are written back onto the existing binding.
			binding = ctx.createSkinItemFrom(view, listeners, excludes);
		} else {
			binding.attrs = excludes;

			binding.appliers = listeners;
		}

		// The null check covers createSkinItemFrom returning null; with apply set to false, the
		// binding is returned without being skinned.
		if (apply && null != binding) {
			binding.apply();
		}

		return binding;
	}

	/**
	 * 获取绑定的 {@link SkinItem}
	 *
	 * @param view
	 *            目标视图
	 * @return {@link SkinItem} 或 Null
	 */
	@Override
	public final SkinItem findViewSkin(View view) {
		return skinContext.getSkinItem(view);
	}

	/**
	 * 获取绑定的视图工厂
	 *
	 * @return {@link LayoutInflater}
	 */
	@Override
	public final LayoutInflater getSkinInflater() {
		return skinContext.layoutInflater;
	}

	/**
	 * 设置绑定的视图工厂
	 *
	 * @param inflater
	 *            使用的视图工厂实例
	 */
	@Override
	public final void setSkinInflater(LayoutInflater inflater) {
		skinContext.layoutInflater = inflater;
	}
}
