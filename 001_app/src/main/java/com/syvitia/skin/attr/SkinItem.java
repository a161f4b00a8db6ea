/*
 * Tracks one view through a weak reference, along with the skin handlers and attribute records
 * collected for it, and reapplies them on demand. updateAttr and addAttr edit the two lists,
 * leaving collection to SkinInflater and value resolution to SkinAttrRegistry, then may call
 * apply. apply runs every handler against the view with resources from the item's provider or the
 * global SkinManager; applyDynamic runs just the dynamic ones. Once the view has been collected,
 * either call clears the item.
 */
package com.syvitia.skin.attr;

import android.view.View;

import com.syvitia.d.skin.resource.SkinInflater;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.d.skin.resource.SkinProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;
import com.syvitia.util3.ListUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 属性扫描实体.
 *
 */
public final class SkinItem {

    public SkinViewRef<View> viewRef;
    /**
     * Handlers run by apply; created lazily by getAppliedHandlers and reset to null by clear.
     */
    public List<SkinAttrHandler> appliedHandlers;
    /**
     * Records passed to every handler; replaced by the list SkinInflater returns on each
     * collection.
     */
    public List<SkinAttr> appliedAttrs;
    /**
     * May be null, in which case getSkinResources uses the SkinManager singleton.
     */
    private SkinProvider skinProvider;

    public SkinItem(View view, SkinProvider skinProvider) {
        this.skinProvider = skinProvider;
        viewRef = new SkinViewRef<View>(view);
    }

    public boolean isAvailable() {
        return getView() != null;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView() {
        return viewRef != null ? (T) viewRef.get() : null;
    }

    private List<SkinAttrHandler> getAppliedHandlers() {
        if (appliedHandlers == null) {
            appliedHandlers = new LinkedList<SkinAttrHandler>();
        }
        return appliedHandlers;
    }

    private void updateAttr(int attrNameId, String attrValueName, int attrValueRefId, boolean apply) {
        SkinAttr attrInfo = null;

        // The label lets the first match end both searches; handlers are searched before plain
        // records, so a handler with the same name id wins.
        handlerLoop:
        if (isAvailable()) {
            // 先在已应用的处理器中查找
            if (!ListUtils.isEmpty(appliedHandlers)) {
                for (SkinAttrHandler handler : appliedHandlers) {
                    if (handler.attrNameId == attrNameId) {
                        attrInfo = handler;
                        break handlerLoop;
                    }
                }
            }

            if (!ListUtils.isEmpty(appliedAttrs)) {
                for (SkinAttr attr : appliedAttrs) {
                    if (attr.attrNameId == attrNameId) {
                        attrInfo = attr;
                        break handlerLoop;
                    }
                }
            }
        }

        View view = getView();
        if (view != null) {
            if (attrInfo != null) {
                // 更新属性值
                SkinAttrRegistry.resolveInto(attrNameId, null, attrValueRefId, view, attrInfo);
                if (apply) {
                    apply();
                }
            } else {
                // 收集处理属性
                appliedAttrs = SkinInflater.collectAttr(view, attrNameId, null, attrValueRefId, getAppliedHandlers(), appliedAttrs);
                if (apply) {
                    apply();
                }
            }
        }

    }

    public void setAttrIdentify(int attrId, int identifyId, boolean apply) {
        updateAttr(attrId, null, identifyId, apply);
    }

    public void update(int attrNameId, int attrValueRefId) {
        updateAttr(attrNameId, null, attrValueRefId, true);
    }

    public void addAttr(SkinAttr attr, boolean apply) {
        if (getView() != null) {
            // 删除已存在的同名属性
            if (attr.attrNameId != 0) {
                int attrNameId = attr.attrNameId;
                if (isAvailable()) {
                    if (!ListUtils.isEmpty(appliedHandlers)) {
                        Iterator<SkinAttrHandler> iterator = appliedHandlers.iterator();
                        while (iterator.hasNext()) {
                            SkinAttr a = iterator.next();
                            if (a.attrNameId == attrNameId) {
                                iterator.remove();
                            }
                        }
                    }

                    if (!ListUtils.isEmpty(appliedAttrs)) {
                        Iterator<SkinAttr> iterator = appliedAttrs.iterator();
                        while (iterator.hasNext()) {
                            SkinAttr a = iterator.next();
                            if (a.attrNameId == attrNameId) {
                                iterator.remove();
                            }
                        }

                    }
                }
            }

            // 添加属性
            appliedAttrs = SkinInflater.collectHandler(attr, getAppliedHandlers(), appliedAttrs);
            if (apply) {
                apply();
            }
        }
    }

    public void apply() {
        if (!isAvailable()) {
            clear();
        } else {
            View view = getView();
            SkinResourceAccess access = getSkinResources();
            // Each handler receives the full record list, not just its own attribute.
            if (view != null && !ListUtils.isEmpty(appliedHandlers)) {
                for (SkinAttrHandler handler : appliedHandlers) {
                    handler.apply(view, appliedAttrs, access);
                }
            }
        }
    }

    public void applyDynamic() {
        if (!isAvailable()) {
            clear();
        } else {
            View view = getView();
            SkinResourceAccess access = getSkinResources();
            if (view != null && !ListUtils.isEmpty(appliedHandlers)) {
                for (SkinAttrHandler handler : appliedHandlers) {
                    if (handler.isDynamic()) {
                        handler.apply(view, appliedAttrs, access);
                    }
                }
            }
        }
    }

    public SkinResourceAccess getSkinResources() {
        return skinProvider != null ? skinProvider.getSkinResources() : SkinManager.getInstance();
    }

    /**
     * With the view reference gone, isAvailable is false, so later updates and adds do nothing.
     */
    public void clear() {
        appliedHandlers = null;
        appliedAttrs = null;
        viewRef = null;
    }

    @Override
    public String toString() {
        View view = getView();
        if (view == null) {
            return super.toString();
        }
        // The handler list is printed under the appliedAttrs label.
        return "SkinItem [view=" + view.getClass().getSimpleName() + ", appliedAttrs=" + appliedHandlers + "]";
    }
}
