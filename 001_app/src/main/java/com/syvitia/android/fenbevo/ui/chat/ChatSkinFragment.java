package com.syvitia.android.fenbevo.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.syvitia.android.fenbevo.skin.MeetingSkinManager;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;
import com.syvitia.d.skin.listener.SkinViewProvider;

import app.skin.SkinUtils;
import app.skin.callback.SkinViewFactory;

/**
 * Uses the host activity's skin manager and inflater when the host is a BindingProvider; otherwise
 * the base class behaviour applies.
 */
public class ChatSkinFragment<T extends ActivityPresenter> extends BaseSkinFragment<T> {
    protected MeetingSkinManager binding;
    private LayoutInflater inflater;

    @Override
    public final void onAttach(Context activity) {
        // Set before super.onAttach, so findSkinHost and b() already return the host's objects if
        // the base attach calls them.
        if (activity instanceof BindingProvider) {
            this.binding = ((BindingProvider) activity).getBinding();
            this.inflater = this.binding.getLayoutInflater();
        }
        super.onAttach(activity);
    }

    @Override
    public final SkinViewProvider findSkinHost() {
        return this.binding != null ? this.binding : super.findSkinHost();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Uses the host's skin-wrapped inflater once attached to a BindingProvider, and falls back
        // to the base inflater otherwise. Fragment.getLayoutInflater() hands on to this.
        return this.inflater != null ? this.inflater : super.onGetLayoutInflater(savedInstanceState);
    }

    public final void refreshSkin() {
        // Does nothing when the host was not a BindingProvider.
        if (this.binding != null) {
            this.binding.resetSkin();
        }
    }

    /** Lets the host's skin manager drop the items whose views are gone, as after onDestroyView. */
    public final void refreshView() {
        if (this.binding != null) {
            this.binding.refresh();
        }
    }

    /** The host's skin view factory for the app.skin helpers; null when the host is none. */
    public final SkinViewFactory getSkinViewFactory() {
        return SkinUtils.asSkinContext(getActivity());
    }
}
