/*
 * Hooks view inflation so that views marked skin_enable, in XML or in their style, are built here
 * and get a SkinItem that records their skinnable attributes. onCreateView checks the flag,
 * createView builds the view by trying framework package prefixes, and applySkin reads the
 * attributes, splits them into plain SkinAttr entries and BubbleStyleBinder appliers, then stores
 * and applies the item. Subclasses own the item store through findSkinItem, storeItem,
 * itemIterator, itemCount and clearItems, and applyAll, revertAll and cleanupDetached walk that
 * store. skinResources must be set before inflation reaches applySkin, which calls isSkinApplied
 * on it.
 */
package app.skin.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.support.v4.view.LayoutInflaterFactory;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import app.resources3.Attr;
import newskin.attr.AttrEntry;
import app.skin.callback.SkinViewFactory;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrRegistry;
import newskin.attr.SkinItem;
import app.skin.util.CollectionUtils;

public abstract class SkinLayoutInflaterDelegate implements LayoutInflaterFactory, SkinResourcesProvider, SkinViewFactory  {

	/**
	 * Decides in applySkin between apply and applyDeferred; set through setSkinResources.
	 */
	public SkinResources skinResources;
	public LayoutInflater layoutInflater;

	/**
	 * Entry names of Attr.skin_enable and Attr.skin_ignore, resolved by the first constructor and
	 * shared by every instance; used to read those attributes by name from the res-auto namespace.
	 */
	public static String skinEnableName;
	public static String skinIgnoreName;

	/**
	 * Packages tried in order for tag names without a dot; for example, TextView becomes
	 * android.widget.TextView on the first try.
	 */
	public static final String[] widgetPrefixes = {
			"android.widget.",
			"android.webkit.",
			"android.app."
	};
	/**
	 * Per-style cache of skin_enable: 1 means enabled and -2 disabled, while a missing entry reads
	 * back as -1, meaning not yet checked.
	 */
	public static volatile SparseIntArray styleableCache = new SparseIntArray();

	/**
	 * One-element array so isSkinEnabled can read skin_enable from a style at index 0.
	 */
	public static final int[] skinEnableAttrs = new int[]{Attr.skin_enable};

	public SkinLayoutInflaterDelegate(Context context, LayoutInflater layoutInflater) {
		this.layoutInflater = layoutInflater;
		if(SkinLayoutInflaterDelegate.skinEnableName == null){
			SkinLayoutInflaterDelegate.skinEnableName = context.getResources().getResourceEntryName(Attr.skin_enable);
		}
		if(SkinLayoutInflaterDelegate.skinIgnoreName == null){
			SkinLayoutInflaterDelegate.skinIgnoreName = context.getResources().getResourceEntryName(Attr.skin_ignore);
		}
	}

	@Override
	public SkinResources getSkinResources() {
		return skinResources;
	}

	public void setSkinResources(SkinResources skinResources) {
		this.skinResources = skinResources;
	}

	public LayoutInflater getLayoutInflater() {
		return layoutInflater;
	}

	/**
	 * Returns null, leaving inflation to the default path, unless skin_enable is "true" in XML, or
	 * is absent in XML but true in the view's style; otherwise it builds the view and attaches its
	 * skin.
	 */
	@Override
	public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {

		//当ENABLE为 false 则忽略
		String skinEnableAttr = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", skinEnableName);

		if (!"true".equalsIgnoreCase(skinEnableAttr)) { //不等于 true
			if (skinEnableAttr != null) {//既是设置了 skin_enable，但是不为true
				return null;
			} else {
				//没有设置 skin_enable 时，从 style 中读取
				int styleId = attrs.getStyleAttribute();
				// A style id of 0 means the tag has no style attribute, so the view is not
				// skinned.
				if (styleId == 0 || !isSkinEnabled(context, styleId)) {
					return null;
				}
			}
		}

		View view = createView(layoutInflater, name, attrs);
		if (view == null) {
			return null;
		}
		applySkin(context, attrs, view);

		return view;
	}

	/**
	 * Tag names without a dot are framework views: View itself lives in android.view, and other
	 * names are tried against each widgetPrefixes entry until one inflates. Dotted names are full
	 * class names and go with a null prefix. Any failure yields null, and onCreateView then
	 * returns null too.
	 */
	public static View createView(LayoutInflater layoutInflater, String name, AttributeSet attrs) {
		View view = null;
		try {
			if (-1 == name.indexOf('.')) {
				if ("View".equals(name)) {
					view = tryCreateView(layoutInflater, "android.view.", name, attrs);
				}
				if (view == null) {
					for (String prefix : widgetPrefixes) {
						view = tryCreateView(layoutInflater, prefix, name, attrs);
						if(view != null){
							break;
						}
					}
				}
			} else {
				view = tryCreateView(layoutInflater, null, name, attrs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;

	}

	/**
	 * Turns any exception from LayoutInflater.createView, such as a class missing under this
	 * prefix, into null so the caller can try the next prefix.
	 */
	public static View tryCreateView(LayoutInflater layoutInflater, String prefix, String name, AttributeSet attrs) {
		try {
			return layoutInflater.createView(name, prefix, attrs);
		} catch (Exception e) {
			//ignored
		}
		return null;
	}

	public SkinItem getSkinItem(View v){
		return v == null ? null : findSkinItem(v);
	}


	public abstract SkinItem findSkinItem(View v);

	/**
	 * Storage hooks for subclasses: storeItem runs once when a new item is made, and the iterator
	 * must support remove, which applyAll and cleanupDetached use.
	 */
	public abstract void clearItems();
	public abstract void storeItem(SkinItem skinItem);


	public abstract Iterator<SkinItem> itemIterator();

	public abstract int itemCount();

	/**
	 * Adds the view's skinnable attributes to its existing SkinItem or to a new one. With a style
	 * set, values come through obtainStyledAttributes over SkinAttrRegistry's ids, which merges
	 * XML and style values; otherwise each raw XML attribute is read. Names listed in the
	 * comma-separated skin_ignore value are skipped. A new item is created and stored only when
	 * the applier list is non-empty.
	 */
	public final void applySkin(Context context, AttributeSet attrs, View view) {

		Resources mResources = context.getResources();
		List<SkinAttr> attrItems = null;
		List<BubbleStyleBinder> attrAppliers;

		SkinItem skinItem = getSkinItem(view);
		if(skinItem == null){
			attrAppliers = new LinkedList<>();
		}else{
			attrItems = skinItem.attrs;
			attrAppliers = skinItem.appliers;
		}

		// styledApplied stays false when there is no style or the TypedArray is null, which sends
		// control to the raw XML loop below.
		int styleId = attrs.getStyleAttribute();
		boolean styledApplied = false;
		if (styleId != 0) {
			int[] skinAttrIds = SkinAttrRegistry.getAttrIds();
			TypedArray ta = context.obtainStyledAttributes(attrs, skinAttrIds);
			if(ta != null){
				int indexCount = ta.getIndexCount();
				String skinIgnoreAttrsStyle = ta.getString(SkinAttrRegistry.ignoreIndex);
				String[] ignoreArr = splitCommaList(skinIgnoreAttrsStyle);
				// getIndexCount and getIndex visit only entries that resolved to a value; index is
				// a position in skinAttrIds, so skinAttrIds[index] gives the attribute resource
				// id.
				for(int i = 0; i < indexCount; i++){
					int index = ta.getIndex(i);
					// The ignore list is a control value, not a skinnable attribute.
					if(index == SkinAttrRegistry.ignoreIndex){
						continue;
					}

					if(!ta.hasValue(index))
						continue;

					int attrNameRes = skinAttrIds[index];
					if(attrNameRes == 0 || !shouldApply(attrNameRes, ignoreArr, mResources))
						continue;

					attrItems = addAttrItem(view, attrNameRes, ta.getString(index), ta.getResourceId(index, 0), attrAppliers, attrItems);
				}
				ta.recycle();
				styledApplied = true;
			}
		}
		// 没有可用的 style 时，逐个读取 xml 属性
		if (!styledApplied) {

			String ignoreAttrValue = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", skinIgnoreName);
			String[] ignoreArr = splitCommaList(ignoreAttrValue);
			int numAttrs = attrs.getAttributeCount();
			for (int i = 0; i < numAttrs; i++) {
				int attrNameRes = attrs.getAttributeNameResource(i);

				// A name resource of 0 means the attribute maps to no resource id; skin_enable and
				// skin_ignore are control flags, not skin values.
				if (attrNameRes == 0 || attrNameRes == Attr.skin_enable ||
						attrNameRes == Attr.skin_ignore || !shouldApply(attrNameRes, ignoreArr, mResources))
					continue;

				attrItems = addAttrItem(view, attrNameRes, attrs.getAttributeValue(i), attrs.getAttributeResourceValue(i, 0), attrAppliers, attrItems);
			}
		}

		if (!CollectionUtils.isEmpty(attrAppliers)) {
			if(skinItem == null){
				skinItem = createSkinItemFrom(view, attrAppliers, attrItems);
			}else{
				skinItem.attrs = attrItems;
				skinItem.appliers = attrAppliers;
			}

			// With no skin package applied and no plain attributes, only appliers exist, so their
			// work is deferred; otherwise the item applies at once. Example: a view holding just
			// one BubbleStyleBinder under the built-in skin gets applyDeferred.
			int size = attrItems == null ? 0 : attrItems.size();
			if (!skinResources.isSkinApplied() && size <= 0) {
				skinItem.applyDeferred();
			}else{
				skinItem.apply();
			}
		}
	}

	/**
	 * Builds the attribute through SkinAttrRegistry and files it with addItem, which ignores a
	 * null result.
	 */
	public static List<SkinAttr> addAttrItem(View v, int attrNameRes, String attrValue, int resId, List<BubbleStyleBinder> attrAppliers, List<SkinAttr> attrItems){
		SkinAttr item = SkinAttrRegistry.createAttr(attrNameRes, attrValue, resId, v);
		return addItem(item, attrAppliers, attrItems);
	}

	/**
	 * BubbleStyleBinder entries go to attrAppliers, deferred ones at the end and others at the
	 * front, so immediate appliers come first in list order. Other attributes go to attrItems,
	 * which is created lazily. Returns the possibly new attrItems, which callers must keep.
	 */
	public static List<SkinAttr> addItem(SkinAttr item, List<BubbleStyleBinder> attrAppliers, List<SkinAttr> attrItems){
		if(item != null){
			if(item instanceof BubbleStyleBinder){
				BubbleStyleBinder applier = (BubbleStyleBinder)item;
				if(applier.isDeferred()){
					attrAppliers.add(applier);
				}else{
					attrAppliers.add(0, applier);
				}
			}else{
				if(attrItems == null){
					attrItems = new LinkedList<>();
				}
				attrItems.add(item);
			}
		}
		return attrItems;
	}


	/**
	 * True unless ignoreArr holds the attribute's entry name; for example, ignoreArr {background,
	 * textColor} rejects android:background. A null list allows everything.
	 */
	public static boolean shouldApply(int attrNameRes, String[] ignoreArr, Resources mResources){

		if(ignoreArr != null){
			String attrName = mResources.getResourceEntryName(attrNameRes);
			return !containsString(ignoreArr, attrName);
		}
		return true;
	}


	/**
	 * Makes a new item for v that shares, rather than copies, the given lists, and registers it
	 * through storeItem.
	 */
	public final SkinItem createSkinItemFrom(View v, List<BubbleStyleBinder> attrAppliers, List<SkinAttr> attrItems) {
		SkinItem skinItem = new SkinItem(v, this);
		skinItem.appliers = attrAppliers;
		skinItem.attrs = attrItems;
		storeItem(skinItem);
		return skinItem;
	}

	/**
	 * Appends each entry to v's existing lists or to new ones; entry.attrIndex is passed where
	 * addAttrItem expects a resource id. A null attrEntries on a view with no item leaves the new
	 * item with null lists.
	 */
	public SkinItem createSkinItemFromAttrs(View v, AttrEntry[] attrEntries) {
		List<SkinAttr> attrItems = null;
		List<BubbleStyleBinder> attrAppliers = null;
		SkinItem item = getSkinItem(v);
		if (item != null) {
			attrItems = item.attrs;
			attrAppliers = item.appliers;
		}
		//just add new item
		if (attrEntries != null) {
			if(attrAppliers == null)
				attrAppliers = new LinkedList<>();
			for (AttrEntry entry : attrEntries) {
				attrItems = addAttrItem(v, entry.attrNameId, entry.value, entry.attrIndex, attrAppliers, attrItems);
			}
		}

		if (item == null) {
			item = createSkinItemFrom(v, attrAppliers, attrItems);
		}else{
			item.attrs = attrItems;
			item.appliers = attrAppliers;
		}

		return item;
	}


	/**
	 * Compiled on first use by splitCommaList.
	 */
	public static Pattern commaPattern;

	/**
	 * Null for null or empty input; otherwise the parts between commas, untrimmed, so "a, b" gives
	 * "a" and " b".
	 */
	public static String[] splitCommaList(String s){
		if(!TextUtils.isEmpty(s)){
			if(commaPattern == null){
				commaPattern = Pattern.compile(",");
			}
			return commaPattern.split(s);
		}

		return null;
	}

	/**
	 * Exact, case-sensitive match; theString must not be null.
	 */
	public static boolean containsString(String[] array, String theString){
		for(String s : array){
			if(theString.equals(s)){
				return true;
			}
		}
		return false;
	}


	/**
	 * Undoes each stored item's effect, then empties the store.
	 */
	public void revertAll() {
		if (itemCount() == 0) return;
		Iterator<SkinItem> itemIterator = itemIterator();
		while (itemIterator.hasNext()) {
			SkinItem skinItem = itemIterator.next();
			if (skinItem != null) {
				skinItem.clear();
			}
		}

		clearItems();
	}


	/**
	 * Re-applies every item whose isAvailable is true and removes the rest from the store during
	 * the same pass.
	 */
	public void applyAll() {
		if (itemCount() == 0) return;
		Iterator<SkinItem> itemIterator = itemIterator();
		while (itemIterator.hasNext()) {
			SkinItem skinItem = itemIterator.next();
			if(skinItem.isAvailable()){
				skinItem.apply();
			}else{
				itemIterator.remove();
			}
		}
	}

	/**
	 * Removes items whose view is gone, meaning getView returns null, and clears each one first.
	 */
	public void cleanupDetached(){
		if (itemCount() == 0) return;
		Iterator<SkinItem> itemIterator = itemIterator();
		while (itemIterator.hasNext()) {
			SkinItem skinItem = itemIterator.next();
			if(skinItem != null && skinItem.getView() == null){
				skinItem.clear();
				itemIterator.remove();
			}
		}
	}


	public void setLayoutInflater(LayoutInflater layoutInflater) {
		this.layoutInflater = layoutInflater;
	}

	/**
	 * Looks up styleId in styleableCache; on a miss it reads skin_enable from the style with a
	 * default of false and caches 1 or -2. Example: the first call for a style lacking the flag
	 * stores -2 and returns false, and later calls skip obtainStyledAttributes.
	 */
	public static boolean isSkinEnabled(Context context, int styleId) {
		int result = styleableCache.get(styleId, -1);

		//如果没有缓存，则通过 obtainStyledAttributes 获取 skin_enable属性值
		if (result == -1) {
			TypedArray ta = context.obtainStyledAttributes(styleId, skinEnableAttrs);
			boolean value = ta.getBoolean(0, false);
			ta.recycle();
			//缓存value
			result = value ? 1 : -2;
			styleableCache.put(styleId, result);
		}
		return result == 1;
	}

	/**
	 * The view's skin item with the given entries added (made and stored when the view has none);
	 * with apply true the current skin is put on the view at once.
	 */
	@Override
	public SkinItem createSkinItem(View view, AttrEntry[] fixedItems, boolean apply) {
		SkinItem item = createSkinItemFromAttrs(view, fixedItems);
		if (apply) {
			item.apply();
		}
		return item;
	}
}
