/*
 * Activity base that acts as a skin host: it builds a SkinHelper around its own layout inflater
 * through SkinManager and forwards the SkinTheme2 and SkinInflater binding calls to skinManager.
 * After the base skin init runs, it also skins the status bar.
 */
package com.syvitia.android.fenbevo.skin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.android.fenbevo.ui.BaseActivity;
import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.skin.core.api.SkinTheme2;

import app.skin.core.SkinManager;
import newskin.attr.SkinAttr;
import newskin.attr.SkinItem;

public class BaseSkinActivity<T extends LifecycleListener> extends BaseActivity<T> implements SkinInflater, SkinTheme2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSkinConfig();
    }

    /**
     * 自定义 SkinHelper
     *
     * @return {@link SkinHelper}
     */
    @Override
    public SkinHelper createSkinManager() {
        // Builds the helper from the activity's own layout inflater through SkinManager rather
        // than from a plain Context.
        return new SkinHelper(SkinManager.injectInflater(getLayoutInflater()));
    }

    @Override
    public void onSkinInit() {
        super.onSkinInit();

        // The status bar is skinned only after the base init, so it follows whatever skin that
        // step applied.
        applySkinStatusBar();
    }

    @Override
    public final SkinItem applySkinToView(View view, SkinAttr[] excluded, boolean apply) {
        // Final, so no subclass can change how view bindings are made; every call goes straight to
        // skinManager, which must be non-null by then.
        return skinManager.applySkinToView(view, excluded, apply);
    }

    @Override
    public final SkinItem findViewSkin(View view) {
        return skinManager.findViewSkin(view);
    }

    @Override
    public final LayoutInflater getSkinInflater() {
        // The inflater getter and setter also go to skinManager, so changing the inflater here
        // changes the one the helper skins.
        return skinManager.getSkinInflater();
    }

    @Override
    public final void setSkinInflater(LayoutInflater inflater) {
        skinManager.setSkinInflater(inflater);
    }
}
