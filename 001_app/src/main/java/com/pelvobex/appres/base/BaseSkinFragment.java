package com.pelvobex.appres.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.lifecycle.delegate.ActivityDelegate;
import app.skin.callback.SkinViewFactory;

public class BaseSkinFragment<T extends ActivityDelegate> extends BaseFragment<T>
{
    public SkinViewFactory skinProvider;

    public SkinViewFactory getSkinProvider()
    {
        return this.skinProvider;
    }

    /**
     * Returns the host context as SkinViewFactory. It returns null when the context does not implement
     * it, and also when the context is null.
     */
    public SkinViewFactory findSkinHost()
    {
        SkinViewFactory skinProvider;
        try
        {
            skinProvider = (SkinViewFactory) this.getContext();
        } catch (ClassCastException ex)
        {
            skinProvider = null;
        }
        return skinProvider;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Resolved again on every attach, so it follows the current host.
        this.skinProvider = findSkinHost();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        return this.getActivity().getLayoutInflater();
    }
}
