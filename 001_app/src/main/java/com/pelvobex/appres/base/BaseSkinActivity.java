/*
 * Wires the activity into the skin system: createTitleBarModel wraps the layout inflater through
 * SkinManager, and the inflater and skin item methods forward to that model. After creation and on
 * each skin change, the window background and status bar are re-evaluated against the current
 * theme.
 */
package com.pelvobex.appres.base;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.lifecycle.delegate.ActivityDelegate;
import app.skin.callback.SkinViewFactory;
import app.skin.core.SkinLayoutInflaterDelegate;
import app.skin.core.SkinManager;
import app.skin.core.SkinResources;
import app.ui.util.ViewUtils;
import com.syvitia.app.framework.lm.skin.SkinInflaterHolder;
import core.app.res.ColorRes;
import newskin.attr.AttrEntry;
import newskin.attr.SkinItem;
import ui.statusbar.StatusBarUtil;

public class BaseSkinActivity<T extends ActivityDelegate> extends BaseActivity<T>
        implements SkinViewFactory, SkinInflaterHolder
{
    @Override
    public SkinLayoutInflaterDelegate createTitleBarModel()
    {
        return SkinManager.injectInflater(this.getLayoutInflater());
    }

    @Override
    public boolean isStatusBarEnabled()
    {
        return true;
    }

    @Override
    public LayoutInflater getInflater()
    {
        return titleBarModel.getLayoutInflater();
    }

    @Override
    public void setInflater(LayoutInflater inflater)
    {
        titleBarModel.setLayoutInflater(inflater);
    }

    @Override
    public void onSkinChanged()
    {
        // Re-applies the status bar and window colours from the new skin after the base class has
        // handled the change.
        super.onSkinChanged();
        updateStatusBar();
        applyWindowBackground(false);
    }

    @Override
    public SkinItem findSkinItem(View view)
    {
        return titleBarModel.findSkinItem(view);
    }

    @Override
    public SkinItem createSkinItem(View view, AttrEntry[] attrs, boolean isDelegated)
    {
        return titleBarModel.createSkinItem(view, attrs, isDelegated);
    }

    public SkinResources getSkinManager()
    {
        return titleBarModel.getSkinResources();
    }

    /**
     * Reads the theme's windowBackground as a colour, with 0 when it is absent. If it differs from
     * the app background colour, the status bar becomes transparent. Otherwise the decor view
     * takes skin colour c1, and the status bar icons turn dark when the skin's status bar colour
     * is light.
     */
    public final void applyWindowBackground(boolean first)
    {
        final int[] Ints = {android.R.attr.windowBackground};
        TypedArray typedArray = this.obtainStyledAttributes(Ints);
        int color = typedArray.getColor(0, 0);
        // The typed array must be recycled after the read and before any return.
        typedArray.recycle();
        if (color != this.getResources().getColor(ColorRes.background))
        {
            ViewUtils.setStatusBarColorRes(this, this.getWindow(), ColorRes.transparent);
        } else
        {
            View decorView = this.getWindow().getDecorView();
            SkinResources skinManager = this.getSkinManager();
            // With no skin resources yet, the decor view and status bar icons keep their current
            // look.
            if (skinManager != null)
            {
                int colors = skinManager.getColor(ColorRes.c1);

                decorView.setBackgroundColor(colors);
                int themColor = skinManager.getColor(getStatusBarColor());
                final boolean statusBarFlag = StatusBarUtil.isLightColor(themColor);
                StatusBarUtil.applyDarkIcons(this.getWindow(), statusBarFlag);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The skin delegate is put on the inflater before the subclass inflates its layout.
        getPostStatus();
        initTitleBarStyle();
        applyWindowBackground(true);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Leaves the skin manager's listener list, so skin changes stop reaching this destroyed
        // activity.
        SkinManager.getInstance().removeSkinChangeListener(this);
    }
}
