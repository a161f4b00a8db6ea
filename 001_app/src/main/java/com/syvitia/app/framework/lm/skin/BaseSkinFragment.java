/*
 * Fragment base that, when attached, keeps its host context as skinHost if that context implements
 * SkinViewProvider, and otherwise null. It inflates its views with the activity's layout inflater.
 */
package com.syvitia.app.framework.lm.skin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseFragment;
import com.syvitia.d.skin.listener.SkinViewProvider;

/**
 * 换肤 Fragment 基类
 */
public class BaseSkinFragment<T extends ActivityPresenter> extends BaseFragment<T> {

    public SkinViewProvider skinHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        skinHost = findSkinHost();
    }

    public SkinViewProvider findSkinHost() {
        SkinViewProvider sprovider = null;
        // A context that is not a provider makes the cast throw ClassCastException; this is caught
        // and skinHost stays null. A null context casts without error and also gives null.
        try {
            sprovider = (SkinViewProvider) getContext();
        } catch (ClassCastException e) {
        }
        return sprovider;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return getActivity().getLayoutInflater();
    }
}
