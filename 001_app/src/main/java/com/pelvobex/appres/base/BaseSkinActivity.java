package com.pelvobex.appres.base;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import shared.framework.base.core.ui.presenter.Presenter;
import shared.framework.base.core.util.StatusBarHelper;
import shared.framework.base.core.util.window.SnsNavigator;
import shared.framework.skin.engine.attr.LikeIndicator;
import shared.framework.skin.engine.attr.SkinAttribute;
import shared.framework.skin.engine.callback.PostStatus;
import shared.framework.skin.engine.manager.ImageLoader;
import shared.framework.skin.engine.manager.SkinManager;
import core.app.res.ColorRes;
import shared.resource.app.title.SkinHost;
import shared.resource.app.title.TitleBarModel;

/**
 * Activity base that delegates the inflater and skin lookups to titleBarModel.
 */
public class BaseSkinActivity<T extends Presenter> extends BaseActivity<T>
        implements PostStatus, SkinHost
{
    @Override
    public TitleBarModel createTitleBarModel()
    {
        return TitleBarModel.create(this.getLayoutInflater());
    }

    @Override
    public boolean isTitleBarEnabled()
    {
        return true;
    }

    @Override
    public LayoutInflater getInflater()
    {
        return titleBarModel.getInflater();
    }

    @Override
    public void setInflater(LayoutInflater inflater)
    {
        titleBarModel.setInflater(inflater);
    }

    @Override
    public void onSubscribe()
    {
        super.onSubscribe();
        setStatusBarDefault();
        // Status bar and window background are reapplied in onSubscribe.
        applyWindowBackground(false);
    }

    @Override
    public LikeIndicator getSkinView(View view)
    {
        return titleBarModel.getSkinView(view);
    }

    @Override
    public LikeIndicator getSkinView(View view, SkinAttribute[] attrs, boolean isDelegated)
    {
        return titleBarModel.getSkinView(view, attrs, isDelegated);
    }

    public SkinManager getSkinManager()
    {
        return titleBarModel.getSkinManager();
    }

    /**
     * The first parameter is not read.
     */
    public final void applyWindowBackground(boolean first)
    {
        final int[] Ints = {android.R.attr.windowBackground};
        TypedArray typedArray = this.obtainStyledAttributes(Ints);
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        // If the theme's window background differs from ColorRes.background, only the status bar
        // is made transparent. Otherwise the decor view takes the skin's c1 color, and the status
        // bar style is derived from the theme color.
        if (color != this.getResources().getColor(ColorRes.background))
        {
            StatusBarHelper.apply(this, this.getWindow(), ColorRes.transparent);
        } else
        {
            View decorView = this.getWindow().getDecorView();
            SkinManager skinManager = this.getSkinManager();
            // Without a skin manager, the decor view and status bar are left unchanged.
            if (skinManager != null)
            {
                int colors = skinManager.getColor(ColorRes.c1);

                decorView.setBackgroundColor(colors);
                int themColor = skinManager.getColor(getThemeColor());
                final int statusBarFlag = SnsNavigator.toStatusBarFlag(themColor);
                SnsNavigator.setLightStatusBar(this.getWindow(), statusBarFlag);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The title bar style is read before the background is applied.
        getTitleBarStyle();
        applyWindowBackground(true);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ImageLoader.getInstance().unbind(this);
    }
}
