/*
 * Acts as a LayoutInflater factory that builds views marked for skinning, collects their skin
 * attributes into SkinItem records and applies the current skin to them. onCreateView decides
 * whether a view qualifies from skin_enable on the tag or in its style, constructs the view, then
 * resolves each allowed attribute through SkinAttrRegistry; collectHandler sorts the results into
 * handler and plain-attribute lists, and createHolder stores them through the subclass's register.
 * skinResources must be assigned before inflation, as SkinManager.install does. applySkinToAll,
 * releaseAll and removeDetached walk the same subclass storage to reapply, release or prune
 * records.
 */
package com.syvitia.d.skin.resource;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.view.LayoutInflaterFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrRegistry;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.util3.ListUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class SkinInflater
        implements LayoutInflaterFactory, SkinProvider {
    private static Pattern splitter;
    /**
     * These are the entry names of skin_enable and skin_ignore, resolved once and shared by all
     * instances so that raw XML attributes can be read by name.
     */
    private static String skinAttrName;
    private static String ignoreAttrName;
    /**
     * The constructor does not set this field; SkinManager.install assigns it, and onCreateView
     * dereferences it whenever a view gets handlers.
     */
    public SkinResourceAccess skinResources;
    public LayoutInflater inflater;
    private static final int[] skinEnableAttrs = new int[]{R.attr.skin_enable};

    private static final String[] widgetPackages = {"android.widget.", "android.webkit.", "android.app."};

    /**
     * Maps a style resource id to 1 when the style sets skin_enable to true and to -2 otherwise;
     * ids not yet seen read as -1. The cache is shared by every inflater.
     */
    private static volatile SparseIntArray styleCache = new SparseIntArray();

    @Override
    public final SkinResourceAccess getSkinResources() {
        return skinResources;
    }

    public SkinInflater(Context context, LayoutInflater inflater) {
        this.inflater = inflater;

        if (skinAttrName == null) {
            skinAttrName = context.getResources().getResourceEntryName(R.attr.skin_enable);
        }
        if (ignoreAttrName == null) {
            ignoreAttrName = context.getResources().getResourceEntryName(R.attr.skin_ignore);
        }

    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // 检查 view 是否需要皮肤化
        String skinAttr = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", skinAttrName);
        // Returning null makes LayoutInflater create the view itself, without skinning; this
        // happens when skin_enable has a value other than true, when the tag has no style, or when
        // its style does not set skin_enable to true.
        if (!"true".equalsIgnoreCase(skinAttr)) {
            // 只判断自定义属性中，有 true 或者没有此属性的情况
            if (skinAttr != null) {
                return null;
            }

            // 还没有确定，进一步查找 style 中定义的属性
            int styleId = attrs.getStyleAttribute();
            if (styleId == 0) {
                // 没有 style
                return null;
            }

            // 已经缓存？
            int cached = styleCache.get(styleId, -1);
            // For example, the first view using a style with skin_enable false reads that style
            // once and stores -2; later views with the same style skip the TypedArray and return
            // null straight away.
            if (cached == -1) {
                TypedArray a = context.obtainStyledAttributes(styleId, skinEnableAttrs);
                boolean contains = a.getBoolean(0, false);
                a.recycle();

                cached = contains ? 1 : -2;
                styleCache.put(styleId, cached);
            }

            // 没有任何皮肤属性，不处理
            if (cached != 1) {
                return null;
            }

            // 如果到这里，说明 style 中指定了 skin_enable
        }

        // The factory must return the view itself, so it is constructed here; a null result lets
        // LayoutInflater fall back to its own creation.
        View view = createViewByName(inflater, name, attrs);
        if (view == null) {
            return null;
        }

        final Resources res = context.getResources();

        // 查找当前 view 的 SkinItem 和已经应用的 skin attrs，并做其他准备工作
        List<SkinAttrHandler> appliedHandlers;
        List<SkinAttr> appliedAttrs;
        // An existing holder's lists are extended rather than replaced, so the attributes found
        // now are added to those recorded earlier.
        SkinItem holder = getHolder(view);
        if (holder == null) {
            appliedAttrs = null;
            appliedHandlers = new LinkedList<SkinAttrHandler>();
        } else {
            appliedAttrs = holder.appliedAttrs;
            appliedHandlers = holder.appliedHandlers;
        }

        parse:
        {
            int styleId = attrs.getStyleAttribute();
            // With a style, obtainStyledAttributes merges the XML and style values for every
            // registered id, so attributes set only in the style are found too.
            if (styleId != 0) {
                // 使用 R.attr.xxx 的形式
                int[] ids = SkinAttrRegistry.getIds();
                TypedArray a = context.obtainStyledAttributes(attrs, ids);
                if (a != null) {
                    final int indexCount = a.getIndexCount();
                    int index;
                    final String ignore = a.getString(SkinAttrRegistry.ignoreIndex);
                    String[] ignores = splitNames(ignore);

                    for (int i = 0; i < indexCount; i++) {
                        index = a.getIndex(i);
                        if (index == SkinAttrRegistry.ignoreIndex || !a.hasValue(index)) {
                            continue;
                        }
                        int id = ids[index];
                        if (id == 0) {
                            continue;
                        }
                        if (!isAllowedAttr(id, ignores, res)) {
                            continue;
                        }

                        String attrValue = a.getString(index);
                        int refId = a.getResourceId(index, 0);
                        appliedAttrs = collectAttr(view, id, attrValue, refId, appliedHandlers, appliedAttrs);
                    }
                    a.recycle();
                    // Leaving the labelled block skips the raw XML pass, which would otherwise
                    // collect the same attributes a second time.
                    break parse;
                }
            }

            // 没有 style 时，直接遍历 xml 中声明的属性
            String namespace = "http://schemas.android.com/apk/res-auto";
            {
                // This pass is reached without a style, or when no TypedArray came back; it sees
                // only the attributes written on the tag, and it reads skin_ignore as a raw
                // string.
                final String ignore = attrs.getAttributeValue(namespace, ignoreAttrName);
                String[] ignores = splitNames(ignore);

                for (int i = 0, count = attrs.getAttributeCount(); i < count; i++) {
                    int id = attrs.getAttributeNameResource(i);
                    if (id == 0) {
                        continue;
                    }
                    if (id == R.attr.skin_enable || id == R.attr.skin_ignore) {
                        continue;
                    }
                    if (!isAllowedAttr(id, ignores, res)) {
                        continue;
                    }

                    String attrValue = attrs.getAttributeValue(i);
                    int refId = attrs.getAttributeResourceValue(i, 0);
                    appliedAttrs = collectAttr(view, id, attrValue, refId, appliedHandlers, appliedAttrs);
                }
            }
        }

        // Only views with at least one handler get a holder; views that yield only plain
        // attributes are returned without one.
        if (!ListUtils.isEmpty(appliedHandlers)) {
            if (holder == null) {
                holder = createHolder(view, appliedHandlers, appliedAttrs);
            } else {
                holder.appliedAttrs = appliedAttrs;
                holder.appliedHandlers = appliedHandlers;
            }

            // 应用必要的皮肤属性
            final int skinAttrCount = appliedAttrs != null ? appliedAttrs.size() : 0;
            // A full apply is needed when a skin is already active, because the view was just
            // built from the app's own resources; with no skin and no plain attributes, only the
            // dynamic part runs.
            if (this.skinResources.isSkinApplied() || skinAttrCount > 0) {
                // 当前已应用皮肤，或有其他皮肤属性时，立即完整应用
                holder.apply();
            } else {
                // 否则只应用动态部分
                holder.applyDynamic();
            }
        }
        return view;
    }

    /**
     * Returns null when no candidate class can be built. Because createViewWithPrefix turns every
     * failure into null, a bare name such as WebView first fails under android.widget. and then
     * succeeds under android.webkit.; a dotted name, such as a custom widget, is used unchanged
     * with no prefix.
     */
    private static View createViewByName(LayoutInflater inflater, String name, AttributeSet attrs) {
        View view = null;
        try {
            if (-1 == name.indexOf('.')) {
                if ("View".equals(name)) {
                    view = createViewWithPrefix(inflater, "android.view.", name, attrs);
                }
                if (view == null) {
                    String[] packageArray = widgetPackages;
                    for (int i = 0; i < 3; i++) {
                        view = createViewWithPrefix(inflater, packageArray[i], name, attrs);
                        if (view != null) {
                            return view;
                        }
                    }
                    return view;
                }
            } else {
                view = createViewWithPrefix(inflater, null, name, attrs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    /**
     * Wraps LayoutInflater.createView, which prepends the prefix to the name; any failure,
     * including a missing class, is printed and turned into null so the caller can try the next
     * prefix.
     */
    private static View createViewWithPrefix(LayoutInflater inflater, String prefix, String name, AttributeSet attrs) {
        View view = null;
        try {
            view = inflater.createView(name, prefix, attrs);
        } catch (Exception e) {
            e.printStackTrace();
            view = null;
        }
        return view;
    }

    /**
     * Splits a skin_ignore value on commas and returns null for null or empty input. For example,
     * "background,textColor" gives two names; the parts are not trimmed, so "background,
     * textColor" yields " textColor", which matches no entry name.
     */
    private static String[] splitNames(String ignore) {
        String[] ignores = null;
        if (!TextUtils.isEmpty(ignore)) {
            if (splitter == null) {
                splitter = Pattern.compile(",");
            }
            ignores = splitter.split(ignore);
        }
        return ignores;
    }

    /**
     * Resolves one attribute through SkinAttrRegistry and files the result; the returned list must
     * replace the caller's appliedAttrs, because it may have just been created.
     */
    public static List<SkinAttr> collectAttr(View view, int id, String name, int value, List<SkinAttrHandler> appliedHandlers, List<SkinAttr> appliedAttrs) {
        SkinAttr skinAttr = SkinAttrRegistry.resolve(id, name, value, view);
        return collectHandler(skinAttr, appliedHandlers, appliedAttrs);
    }

    /**
     * A null attribute is ignored. Dynamic handlers are appended and non-dynamic ones are inserted
     * at the front, so static A, dynamic B and static C found in that order end up as C, A, B. Any
     * other SkinAttr goes into appliedAttrs, which is created on first use.
     */
    public static List<SkinAttr> collectHandler(SkinAttr skinAttr, List<SkinAttrHandler> appliedHandlers, List<SkinAttr> appliedAttrs) {
        if (skinAttr != null) {
            if (skinAttr instanceof SkinAttrHandler) {
                SkinAttrHandler handler = (SkinAttrHandler) skinAttr;
                if (handler.isDynamic()) {
                    appliedHandlers.add(handler);
                } else {
                    appliedHandlers.add(0, handler);
                }
            } else {
                if (appliedAttrs == null) {
                    appliedAttrs = new LinkedList<>();
                }
                appliedAttrs.add(skinAttr);
            }
        }
        return appliedAttrs;
    }

    /**
     * Returns false only when the attribute's resource entry name exactly equals one of the ignore
     * names; with no ignore list, every attribute is allowed.
     */
    private static boolean isAllowedAttr(int id, String[] ignores, Resources res) {
        boolean flag = true;

        if (ignores != null) {
            String attrName = res.getResourceEntryName(id);
            boolean found = false;
            for (String ignore : ignores) {
                if (attrName.equals(ignore)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Links the lists to a new SkinItem for this inflater and stores it through register, so later
     * findHolder calls for the view return it.
     */
    public final SkinItem createHolder(View view, List<SkinAttrHandler> appliedHandlers,
                                       List<SkinAttr> appliedAttrs) {
        SkinItem holder = new SkinItem(view, this);
        holder.appliedHandlers = appliedHandlers;
        holder.appliedAttrs = appliedAttrs;
        register(holder);
        return holder;
    }

    /**
     * Reapplies the current skin to every stored item and drops, through the iterator, those whose
     * isAvailable is false, so iterator2 must support remove.
     */
    public final void applySkinToAll() {
        if (size() == 0) {
            return;
        }
        Iterator<SkinItem> iterator = iterator2();
        while (iterator.hasNext()) {
            SkinItem item = iterator.next();
            if (item.isAvailable()) {
                item.apply();
            } else {
                iterator.remove();
            }
        }
    }

    public final SkinItem getHolder(View view) {
        return view != null ? findHolder(view) : null;
    }

    public final void releaseAll() {
        if (size() == 0) {
            return;
        }

        Iterator<SkinItem> iterator = iterator2();
        SkinItem holder;
        while (iterator.hasNext()) {
            holder = iterator.next();
            if (holder != null) {
                holder.clear();
            }
        }
        clearViews();
    }

    public final void removeDetached() {
        if (size() == 0) {
            return;
        }

        Iterator<SkinItem> iterator = iterator2();
        SkinItem holder;
        while (iterator.hasNext()) {
            holder = iterator.next();
            if (holder != null && holder.getView() == null) {
                holder.clear();
                iterator.remove();
            }
        }
    }

    protected abstract SkinItem findHolder(View view);

    protected abstract void register(SkinItem holder);

    public abstract int size();

    protected abstract Iterator<SkinItem> iterator2();

    protected abstract void clearViews();

}
