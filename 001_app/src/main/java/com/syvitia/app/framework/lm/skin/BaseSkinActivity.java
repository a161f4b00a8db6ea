/*
 * Activity base that gives its views and fragments skin support: it builds a SkinDelegate around
 * the layout inflater returned by SkinManager.install, and forwards skin creation, lookup and
 * inflater access to the skin field. Other code reaches that delegate by finding this activity as
 * its SkinViewProvider. onCreate calls getSkin after super.onCreate. onBeforePreInitJob calls
 * refreshSkin after its super call.
 */
package com.syvitia.app.framework.lm.skin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.skin.attr.SkinAttrConstants;
import com.syvitia.skin.attr.SkinItem;
import com.syvitia.d.skin.listener.SkinViewProvider;
import com.syvitia.d.skin.resource.SkinManager;

public class BaseSkinActivity<T extends ActivityPresenter> extends BaseActivity<T> implements SkinInflaterHolder, SkinViewProvider {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSkin();
    }

    @Override
    public SkinDelegate createSkin() {
        return new SkinDelegate(SkinManager.install(getLayoutInflater()));
    }

    @Override
    public void onBeforePreInitJob() {
        super.onBeforePreInitJob();
        refreshSkin();
    }

    /**
     * Each forwarding method dereferences skin directly, so calling it before skin is set throws
     * NullPointerException.
     */
    @Override
    public final SkinItem createSkin(View view, SkinAttrConstants[] defaultAttrs, boolean autoApply) {
        return this.skin.createSkin(view, defaultAttrs, autoApply);
    }

    @Override
    public final SkinItem findSkin(View view) {
        return this.skin.findSkin(view);
    }

    @Override
    public final LayoutInflater getInflater() {
        return this.skin.getInflater();
    }

    @Override
    public final void setInflater(LayoutInflater layoutInflater) {
        this.skin.setInflater(layoutInflater);
    }
}
