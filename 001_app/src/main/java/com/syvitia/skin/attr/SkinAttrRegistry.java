/*
 * Maps attribute name ids to providers and resolves a raw attribute value on a view into a
 * SkinAttr. Regular providers in attrs are tried first, and fallbackAttrs, holding the ignore
 * provider, is used when none exists. resolveInto follows theme attribute references to a concrete
 * resource, drops static values that cannot be skinned, and either fills a given record or creates
 * one through the provider. getIds exposes every registered key and records where the ignore
 * attribute sits.
 */
package com.syvitia.skin.attr;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.d.skin.attr.view.BackgroundAttrHandler;
import com.syvitia.d.skin.attr.view.DividerAttrHandler;
import com.syvitia.d.skin.attr.view.IgnoreAttrFactory;
import com.syvitia.d.skin.attr.view.ImageSrcAttrHandler;
import com.syvitia.d.skin.attr.view.ListSelectorAttrHandler;
import com.syvitia.d.skin.attr.view.TextColorAttrHandler;

/**
 * 属性注册与匹配.
 */
public final class SkinAttrRegistry {

    /**
     * Filled at class load and by later register calls; a second provider for the same id replaces
     * the first.
     */
    private static SparseArray<SkinAttrProvider> attrs = new SparseArray<SkinAttrProvider>();
    private static SparseArray<SkinAttrProvider> fallbackAttrs = new SparseArray<SkinAttrProvider>();

    /**
     * Rebuilt when the total provider count changes; replacing a provider under an existing id
     * keeps the keys, so the cache stays valid.
     */
    private static int[] idCache;
    /**
     * Set by getIds to the position of R.attr.skin_ignore in the returned array; stays 0 until
     * getIds has run.
     */
    public static int ignoreIndex;

    static {
        register(new BackgroundAttrHandler.Factory());
        register(new TextColorAttrHandler.Factory());
        register(new ListSelectorAttrHandler.Factory());
        register(new DividerAttrHandler.Factory());
        register(new ImageSrcAttrHandler.Factory());

        // fallback
        SkinAttrProvider ignore = new IgnoreAttrFactory(); // ignore
        fallbackAttrs.put(ignore.getAttrId(), ignore);
    }

    public static int[] getIds() {
        int spCount = attrs.size();
        int fallbackSize = fallbackAttrs.size();
        int count = spCount + fallbackSize;
        if (idCache == null || count != idCache.length) {
            idCache = new int[count];
            // Example: 5 regular providers and 1 fallback give 6 ids, the regular keys at 0 to 4
            // in SparseArray key order and the ignore key at 5, so ignoreIndex becomes 5.
            for (int i = 0; i < spCount; i++) {
                idCache[i] = attrs.keyAt(i);
            }
            for (int i = 0; i < fallbackSize; i++) {
                int key = fallbackAttrs.keyAt(i);
                if (key == R.attr.skin_ignore) {
                    ignoreIndex = spCount + i;
                }
                idCache[spCount + i] = key;
            }
        }
        return idCache;
    }

    /**
     * 注册一个属性Provider.
     *
     * @param provider 属性Provider
     */
    public static void register(SkinAttrProvider provider) {
        attrs.put(provider.getAttrId(), provider);
    }

    /**
     * 解析属性及创建SkinAttr.
     *
     * @param attrNameId    属性名ID
     * @param attrValueName 属性值名称
     * @param attrValueRefId 属性值Ref
     * @param currentView   当前属性所在的view
     * @return SkinAttr
     */
    public static SkinAttr resolve(int attrNameId, String attrValueName, int attrValueRefId, View currentView) {
        return resolveInto(attrNameId, attrValueName, attrValueRefId, currentView, null);
    }

    /**
     * 解析属性及创建SkinAttr.
     *
     * @param attrNameId    属性名ID
     * @param attrValueName 属性值名称
     * @param attrValueRefId 属性值Ref
     * @param currentView   当前属性所在的view
     * @param outInfo       属性值信息
     * @return SkinAttr
     */
    public static SkinAttr resolveInto(int attrNameId, String attrValueName, int attrValueRefId, View currentView, SkinAttr outInfo) {
        SkinAttrProvider provider = attrs.get(attrNameId);
        // A regular provider makes the attribute static unless it reports dynamic; a fallback
        // provider leaves isStaticAttr false, so it skips the android-resource and zero-id filters
        // below.
        boolean isStaticAttr = false;
        if (provider != null) {
            isStaticAttr = !provider.isDynamic();
        } else {
            provider = fallbackAttrs.get(attrNameId);
        }

        if (provider != null && provider.matches(currentView)) {
            Resources res = currentView.getResources();
            // A theme reference with no resolved id, such as "?123", takes the number after '?' as
            // the id, here 123; a non-numeric suffix makes parseInt throw.
            if (attrValueRefId == 0 && !TextUtils.isEmpty(attrValueName) && attrValueName.charAt(0) == '?') {
                attrValueRefId = Integer.parseInt(attrValueName.substring(1));
            }

            // 排除静态属性android内部属性值
            if (isStaticAttr && attrValueRefId != 0 && isAndroidResource(attrValueRefId, res)) {
                return outInfo;
            }

            String attrValueType = null;
            if (attrValueRefId != 0) {
                attrValueType = getResourceType(attrValueRefId, res);
                // An attr-typed id is a theme attribute: the current theme resolves it to the
                // resource it points at, whose type then replaces "attr"; if the theme lacks it,
                // the id becomes 0.
                if ("attr".equalsIgnoreCase(attrValueType)) {
                    // 从主题获取真正的属性值类型
                    TypedValue typedValue = new TypedValue();
                    Resources.Theme theme = currentView.getContext().getTheme();
                    if (theme.resolveAttribute(attrValueRefId, typedValue, true)) {
                        attrValueRefId = typedValue.resourceId;

                        // 排除静态属性android内部属性值
                        if (isStaticAttr && attrValueRefId != 0 && isAndroidResource(attrValueRefId, res)) {
                            return outInfo;
                        }

                        attrValueType = getResourceType(attrValueRefId, res);
                    } else {
                        attrValueRefId = 0;
                    }
                }
            }

            // 静态属性如果不能获取属性值则抛弃
            if (isStaticAttr && attrValueRefId == 0) {
                return outInfo;
            }

            // An existing record gets only its value fields rewritten and keeps its attrNameId; a
            // new record from the provider gets every field, including the name id.
            if (outInfo != null) {
                outInfo.attrValueRefId = attrValueRefId;
                outInfo.attrValueName = attrValueName;
                outInfo.attrValueType = attrValueType;
            } else {
                outInfo = provider.createAttr();
                outInfo.attrNameId = attrNameId;
                outInfo.attrValueName = attrValueName;
                outInfo.attrValueRefId = attrValueRefId;
                outInfo.attrValueType = attrValueType;
            }
        }

        // Null when no provider exists or the provider rejects the view, unless a record was
        // passed in, which is then returned as it was.
        return outInfo;
    }

    /**
     * An unknown id prints the stack trace and counts as not from the android package.
     */
    private static boolean isAndroidResource(int id, Resources res) {
        boolean isAndroidResource = false;
        try {
            isAndroidResource = "android".equals(res.getResourcePackageName(id));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return isAndroidResource;
    }

    /**
     * An unknown id yields a null type, which resolveInto then stores as the record's type.
     */
    private static String getResourceType(int id, Resources res) {
        String type = null;
        try {
            type = res.getResourceTypeName(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return type;
    }
}
