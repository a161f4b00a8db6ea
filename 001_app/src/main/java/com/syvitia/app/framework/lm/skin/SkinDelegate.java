/*
 * Wraps a SkinInflater (skinContext), which holds the layout inflater, the skin resources and the
 * SkinItem holder for each view; the delegate creates, finds and re-applies those holders. The
 * Context constructor builds a MapSkinInflater over that context's inflater and the global
 * SkinManager resources; the other constructor takes a ready SkinInflater. refresh calls
 * releaseAll and apply calls applySkinToAll. The refresh, apply and resource methods do nothing,
 * or return null, when skinContext is null, but createSkin, findSkin, getInflater and setInflater
 * dereference it directly.
 */
package com.syvitia.app.framework.lm.skin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrConstants;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.MapSkinInflater;
import com.syvitia.d.skin.resource.SkinInflater;
import com.syvitia.d.skin.resource.SkinManager;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.LinkedList;
import java.util.List;

/**
 * 设置换肤逻辑委托类
 */
public class SkinDelegate implements SkinInflaterHolder, SkinViewProvider {

    protected SkinInflater skinContext;

    public SkinDelegate(Context context) {
        this.skinContext = new MapSkinInflater(context, LayoutInflater.from(context));
        this.skinContext.skinResources = SkinManager.getInstance();
    }

    public SkinDelegate(SkinInflater context) {
        this.skinContext = context;
    }

    public final LayoutInflater getLayoutInflater() {
        return skinContext != null ? skinContext.inflater : null;
    }

    public void refresh() {
        if (skinContext != null) {
            skinContext.releaseAll();
        }
    }

    public void applySkin() {
        apply();
    }

    protected final void apply() {
        if (skinContext != null) {
            skinContext.applySkinToAll();
        }
    }

    public final SkinResourceAccess getSkinResources() {
        return this.skinContext != null ? this.skinContext.skinResources : null;
    }

    public final void setSkinConfig(SkinResourceAccess skinResources) {
        if (skinContext != null) {
            this.skinContext.skinResources = skinResources;
        }
    }

    /**
     * Reuses the view's existing holder and its attribute and handler lists when there is one;
     * otherwise a holder is created from whatever was gathered, which may be null lists.
     */
    @Override
    public final SkinItem createSkin(View view, SkinAttrConstants[] defaultAttrs, boolean autoApply) {
        SkinItem holder = skinContext.getHolder(view);
        List<SkinAttr> appliedAttrs = null;
        List<SkinAttrHandler> appliedHandlers = null;

        if (holder != null) {
            appliedAttrs = holder.appliedAttrs;
            appliedHandlers = holder.appliedHandlers;
        }

        // The handler list is allocated only when default attrs are given, so a null defaultAttrs
        // leaves both lists as the holder already had them, or null for a new view.
        if (defaultAttrs != null) {
            if (appliedHandlers == null) {
                appliedHandlers = new LinkedList<SkinAttrHandler>();
            }

            for (SkinAttrConstants attr : defaultAttrs) {
                appliedAttrs = SkinInflater
                        .collectAttr(view, 0, null, 0, appliedHandlers, appliedAttrs);
            }
        }

        if (holder == null) {
            holder = skinContext.createHolder(view, appliedHandlers, appliedAttrs);
        } else {
            // The lists are written back because collectAttr returns the attrs list to use, which
            // can be a new list when the holder had none.
            holder.appliedAttrs = appliedAttrs;
            holder.appliedHandlers = appliedHandlers;
        }

        // createHolder's result is checked for null; a null holder is not applied and is returned
        // as it is.
        if (autoApply && holder != null) {
            holder.apply();
        }

        return holder;
    }

    @Override
    public final SkinItem findSkin(View view) {
        return this.skinContext.getHolder(view);
    }

    @Override
    public final LayoutInflater getInflater() {
        return this.skinContext.inflater;
    }

    @Override
    public final void setInflater(LayoutInflater layoutInflater) {
        this.skinContext.inflater = layoutInflater;
    }
}
