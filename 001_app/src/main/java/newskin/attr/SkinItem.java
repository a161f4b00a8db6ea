/*
 * Tracks one view's skin attributes and reapplies them. The view is held weakly, so once it is
 * collected isAvailable turns false and apply or applyDeferred drops all state. appliers holds the
 * binders run on every apply, and attrs holds the attribute list that the inflater delegate
 * maintains. skinHost picks the resource source and falls back to the SkinManager singleton.
 * setAttr, replaceAttr and addBinder change these lists and can apply them at once.
 */
package newskin.attr;

import android.view.View;

import app.skin.callback.SkinResourcesCallback;
import app.skin.core.SkinLayoutInflaterDelegate;
import app.skin.core.SkinManager;
import app.skin.core.SkinResources;
import app.skin.core.SkinResourcesProvider;
import app.skin.util.CollectionUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SkinItem {

    /**
     * Its hash is fixed at construction from the view, so the reference hashes like the view it
     * wraps.
     */
    public HashedWeakRef<View> viewRef;
    public List<BubbleStyleBinder> appliers;
    public List<SkinAttr> attrs;
    public SkinResourcesProvider skinHost;

    public SkinItem(View view, SkinResourcesProvider skinHost) {
        this.skinHost = skinHost;
        setView(view);
    }

    /**
     * Runs only binders whose isDeferred returns true; the base binder returns false, so such
     * binders must override it.
     */
    public void applyDeferred() {
        if (!isAvailable()) {
            clear();
            return;
        }
        View view = getView();
        SkinResources skinResource = getSkinResources();
        if (view != null) {
            if (CollectionUtils.isEmpty(appliers))
                return;
            for (BubbleStyleBinder applier : appliers) {
                if (applier.isDeferred()) {
                    applier.apply(view, attrs, skinResource);
                }
            }
        }
    }

    public void clear() {
        appliers = null;
        attrs = null;
        viewRef = null;
    }

    /**
     * Created lazily so callers adding binders never get null; readers such as apply still check
     * for null or empty.
     */
    public List<BubbleStyleBinder> getAppliers() {
        if (appliers == null) {
            appliers = new LinkedList<>();
        }
        return appliers;
    }

    public HashedWeakRef<View> getViewRef() {
        return viewRef;
    }

    /**
     * Same as replaceAttr with apply, so an attribute with an existing name id replaces the old
     * entries.
     */
    public void addAttr(SkinAttr attr) {
        replaceAttr(attr, true);
    }

    public SkinResources getSkinResources() {
        if (skinHost != null) {
            return skinHost.getSkinResources();
        }
        return SkinManager.getInstance();
    }

    /**
     * Every binder is applied in list order with the same attrs list and resources. The view
     * callback runs after them, even when there are no binders.
     */
    public void apply() {
        if (!isAvailable()) {
            clear();
            return;
        }
        View view = getView();
        SkinResources skinResource = getSkinResources();
        if (view != null) {
            if (!CollectionUtils.isEmpty(appliers)) {
                for (BubbleStyleBinder applier : appliers) {
                    applier.apply(view, attrs, skinResource);
                }
            }
            // 视图实现了SkinResourcesCallback时，通知其资源已就绪
            if (view instanceof SkinResourcesCallback) {
                ((SkinResourcesCallback) view).onResourcesReady(skinResource);
            }
        }
    }

    /**
     * An attribute already tracked under nameId is re-resolved in place by collectAttr; otherwise
     * the inflater delegate builds and adds one. Nothing happens once the view is gone.
     */
    public void setAttr(int nameId, String entryName, int attrValueRefId, boolean apply) {
        SkinAttr attr = findAttr(nameId);

        View view = getView();
        if (view != null) {
            if (attr != null) {
                SkinAttrRegistry.collectAttr(nameId, entryName, attrValueRefId, view, attr);
                if (apply)
                    apply();
            } else {
                attrs = SkinLayoutInflaterDelegate.addAttrItem(view, nameId, entryName, attrValueRefId,
                        getAppliers(), attrs);
                if (apply)
                    apply();
            }
        }
    }

    /**
     * Binders are searched before attrs and the first match wins, so a binder and an attribute
     * sharing a name id resolve to the binder. Returns null once the view is collected.
     */
    public SkinAttr findAttr(int nameId) {
        if (!isAvailable()) {
            return null;
        }
        if (appliers != null) {
            if (!CollectionUtils.isEmpty(appliers)) {
                for (SkinAttr attr : appliers) {
                    if (attr.attrNameId == nameId) {
                        return attr;
                    }
                }
            }
        }
        if (attrs != null) {
            if (!CollectionUtils.isEmpty(attrs)) {
                for (SkinAttr attr : attrs) {
                    if (attr.attrNameId == nameId) {
                        return attr;
                    }
                }
            }
        }
        return null;
    }

    public void setAttrAndApply(int nameId, String entryName, int attrValueRefId) {
        setAttr(nameId, entryName, attrValueRefId, true);
    }

    @SuppressWarnings({"unchecked"})
    public <T extends View> T getView() {
        if (viewRef != null) {
            return (T) viewRef.get();
        }
        return null;
    }


    /**
     * Removes every match for that name id from both lists through their iterators, so duplicates
     * all go without concurrent modification errors.
     */
    public final void removeAttr(int nameId) {
        if (!isAvailable())
            return;
        if (appliers != null) {
            if (!CollectionUtils.isEmpty(appliers)) {
                Iterator<BubbleStyleBinder> it = appliers.iterator();
                while (it.hasNext()) {
                    SkinAttr item = it.next();
                    if (item.attrNameId == nameId) {
                        it.remove();
                    }
                }
            }
        }
        if (attrs != null) {
            if (!CollectionUtils.isEmpty(attrs)) {
                Iterator<SkinAttr> it = attrs.iterator();
                while (it.hasNext()) {
                    SkinAttr item = it.next();
                    if (item.attrNameId == nameId) {
                        it.remove();
                    }
                }
            }
        }
    }

    public boolean isAvailable() {
        return getView() != null;
    }

    /**
     * A null entry name means collectAttr skips the "?" parsing and uses the id as given.
     */
    public void setAttrRef(int nameId, int attrValueRefId, boolean apply) {
        setAttr(nameId, null, attrValueRefId, apply);
    }

    /**
     * A new weak reference replaces the old one each time; the attribute lists are kept.
     */
    public void setView(View view) {
        viewRef = new HashedWeakRef<>(view);
    }

    @Override
    public String toString() {
        View view = getView();
        if (view != null)
            return "SkinItem [view=" + view.getClass().getSimpleName() + ", appliedAttrs=" + appliers + "]";
        else {
            return super.toString();
        }
    }

    public void update(int nameId, int attrValueRefId) {
        setAttrAndApply(nameId, null, attrValueRefId);
    }



    /**
     * A zero name id skips removal, so several such attributes can coexist; with a nonzero id the
     * old entries under that id are removed before the new one is added.
     */
    public void replaceAttr(SkinAttr attr, boolean apply) {
        if (attr != null && getView() != null) {
            int atid = attr.attrNameId;
            if (atid != 0) {
                removeAttr(atid);
            }
            attrs = SkinLayoutInflaterDelegate.addItem(attr, getAppliers(), attrs);
            if (apply)
                apply();
        }

    }


    /**
     * Registers a binder so that each later apply runs it again, and applies it to the view now.
     * A binder of the same class registered before is replaced, so a rebound row keeps one.
     */
    public void addBinder(BubbleStyleBinder binder) {
        List<BubbleStyleBinder> list = getAppliers();
        for (Iterator<BubbleStyleBinder> it = list.iterator(); it.hasNext(); ) {
            // Compares exact classes, so a subclass of a binder type counts as a different binder.
            if (it.next().getClass() == binder.getClass()) {
                it.remove();
            }
        }
        list.add(binder);
        View view = getView();
        if (view != null) {
            binder.apply(view, attrs, getSkinResources());
        }
    }
}
