package com.pelvobex.appres.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import shared.framework.base.core.ui.presenter.Presenter;
import shared.framework.skin.engine.callback.PostStatus;

public class BaseSkinFragment<T extends Presenter> extends BaseFragment<T>
{
    public PostStatus skinProvider;

    public PostStatus getSkinProvider()
    {
        return this.skinProvider;
    }

    /**
     * Returns the host context as PostStatus. It returns null when the context does not implement
     * it, and also when the context is null.
     */
    public PostStatus findSkinHost()
    {
        PostStatus skinProvider;
        try
        {
            skinProvider = (PostStatus) this.getContext();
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
    public LayoutInflater r(Bundle savedInstanceState)
    {
        return this.getActivity().getLayoutInflater();
    }
}
