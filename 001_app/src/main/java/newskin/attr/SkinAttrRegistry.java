/*
 * Maps attribute ids to factories and turns a parsed attribute value into a SkinAttr. Registered
 * factories live in one SparseArray and ignore factories in another. getAttrIds flattens both key
 * sets into a cached array and records the ignore id's position in ignoreIndex. collectAttr picks
 * a factory and checks the view. It then resolves "?"-prefixed and theme-attribute references to a
 * concrete resource id and skips platform resources for non-deferred factories before creating or
 * updating the attribute.
 */
package newskin.attr;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import app.resources3.Attr;
import app.skin.lib.newskin.attr.impl.BackgroundBinder.BackgroundFactory;
import app.skin.lib.newskin.attr.impl.DividerBinder.DividerFactory;
import app.skin.lib.newskin.attr.impl.IgnoreFactory;
import app.skin.lib.newskin.attr.impl.ImageSrcBinder.ImageSrcFactory;
import app.skin.lib.newskin.attr.impl.ListSelectorBinder.ListSelectorFactory;
import app.skin.lib.newskin.attr.impl.TextColorBinder.TextColorFactory;

/**
 * 实现的功能是：皮肤属性 注册
 */
public class SkinAttrRegistry {

    public static int[] attrIds;
    public static SparseArray<SkinAttrFactory> factories = new SparseArray<>();
    public static SparseArray<SkinAttrFactory> ignoreFactories = new SparseArray<>();
    public static int ignoreIndex;
    //注册多个AttrFactory
    static {
        // Registration order does not affect lookup, since SparseArray keeps its keys sorted; a
        // factory with a duplicate attribute id replaces the earlier one.
        registerFactory(new BackgroundFactory());
        registerFactory(new ListSelectorFactory());
        registerFactory(new DividerFactory());
        registerFactory(new ImageSrcFactory());
        registerFactory(new TextColorFactory());
        registerIgnoreFactory(new IgnoreFactory());
    }

    public static int[] getAttrIds() {
        int nF = factories.size();
        int nI = ignoreFactories.size();
        int n = nF + nI;
        // Rebuilt only when the total count differs from the cached length; re-registering an
        // existing id keeps the count and the cache. Example: five factories and one ignore
        // factory give six ids, with the ignore id at index 5.
        if (attrIds == null || n != attrIds.length) {
            attrIds = new int[n];
            int i = 0;
            for (; i < nF; ++i) {
                attrIds[i] = factories.keyAt(i);
            }
            for (; i < n; ++i) {
                int key = ignoreFactories.keyAt(i - nF);
                if (key == Attr.skin_ignore) {
                    ignoreIndex = i;
                }
                attrIds[i] = key;
            }
        }
        return attrIds;
    }

    public static void registerIgnoreFactory(SkinAttrFactory factory) {
        ignoreFactories.put(factory.getAttrId(), factory);
    }

    public static void registerFactory(SkinAttrFactory factory) {
        factories.put(factory.getAttrId(), factory);
    }


    public static SkinAttr createAttr(int attrNameId, String entryName, int value, View view) {
        return collectAttr(attrNameId, entryName, value, view, null);
    }


    /**
     * Returns true only when the id belongs to the platform package; an unknown id logs the
     * exception and returns false.
     */
    public static boolean isAndroidResource(int resId, Resources res) {
        try {
            if ("android".equals(res.getResourcePackageName(resId))) {
                return true;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A non-null attr is updated in place and returned. Whenever the value is skipped, the attr
     * that was passed in comes back unchanged, which is null for a fresh lookup.
     */
    public static SkinAttr collectAttr(int nameId, String entryName, int value, View view, SkinAttr attr) {
        SkinAttrFactory f = factories.get(nameId);
        boolean ignoreAndroid = false;
        if (f != null) {
            // Registered non-deferred factories skip platform resources; ignore factories never
            // do.
            ignoreAndroid = !f.isDeferred();
        } else {
            f = ignoreFactories.get(nameId);
        }

        if (f != null && f.acceptsView(view)) {

            Resources res = view.getResources();
            // 以"?"开头的属性引用，从名称中解析出资源id
            if (value == 0 && !TextUtils.isEmpty(entryName) && entryName.charAt(0) == '?') {
                // The text after the question mark must be a decimal id or parseInt throws; for
                // example "?123" gives 123.
                value = Integer.parseInt(entryName.substring(1));
            }

            if (ignoreAndroid) {
                if (value != 0) {
                    if (isAndroidResource(value, res)) {
                        return attr;
                    }
                }
            }

            String rt = null;
            if (value != 0) {
                rt = getResourceType(value, res);
                // A theme attribute is resolved against the view's theme, following references to
                // a final resource id. That id is checked again against platform resources and its
                // type name is read anew. If the theme lacks the attribute, value becomes 0.
                if ("attr".equalsIgnoreCase(rt)) {
                    TypedValue typedvalue = new TypedValue();
                    if (view.getContext().getTheme()
                            .resolveAttribute(value, typedvalue, true)) {
                        value = typedvalue.resourceId;
                        if (ignoreAndroid) {
                            if (value != 0) {
                                if (isAndroidResource(value, res)) {
                                    return attr;
                                }
                            }
                        }
                        rt = getResourceType(value, res);
                    } else {
                        value = 0;
                    }
                }
            }

            // 忽略系统资源时，未解析出资源id则不生成属性
            if (!ignoreAndroid || value != 0) {
                // An existing attribute keeps its name id, and only its reference, name and type
                // change; a zero value gets here only when ignoreAndroid is false.
                if (attr != null) {
                    attr.attrValueRefId = value;
                    attr.attrName = entryName;
                    attr.attrValueType = rt;
                } else {
                    attr = f.newAttr(nameId, value, entryName, rt);
                }
            }

        }

        return attr;
    }


    /**
     * Returns a type name such as drawable, color or attr, or null when the id is unknown.
     */
    public static String getResourceType(int resId, Resources res) {
        String entryTypeName = null;
        try {
            entryTypeName = res.getResourceTypeName(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return entryTypeName;
    }
}
