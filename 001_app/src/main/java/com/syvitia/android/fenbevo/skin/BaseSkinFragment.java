/*
 * Fragment base that, when attached, looks up its context as a SkinTheme2 host and inflates its
 * layouts with the inflater of getBaseActivity(). Its views then go through the same inflater that
 * the activity skins.
 */
package com.syvitia.android.fenbevo.skin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.syvitia.android.fenbevo.ui.BaseFragment;
import com.syvitia.android.fenbevo.ui.base.LifecycleListener;
import com.syvitia.skin.core.api.SkinTheme2;

public class BaseSkinFragment<T extends LifecycleListener> extends BaseFragment<T> {
    public SkinTheme2 skinHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        skinHelper = findSkinHost();
    }

    public SkinTheme2 findSkinHost() {
        SkinTheme2 skinHost = null;
        try {
            // A context that does not implement SkinTheme2 makes this cast throw; the exception is
            // swallowed, so skinHelper can be null after attach.
            skinHost = (SkinTheme2) getContext();
        } catch (ClassCastException err) {
            // ignored exception
        }

        return skinHost;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return getBaseActivity().getLayoutInflater();
    }
}
