/*
 * Builds a RecyclerView holder for one chat row. It first makes sure the shared ChatMessageState
 * holds a LayoutInflater, then creates the row view, and for most row kinds creates a content item
 * of the configured class and binds it to that view. The row kind is SeqCodec.decodeSeq of the
 * view type: kind 90 gets a bare LinearLayout, and kinds 90 and 10 get no content item. A
 * reflection failure is printed and yields null instead of a holder.
 */
package com.syvitia.android.fenbevo.ui.chat.message.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.ui.chat.BindingProvider;
import com.syvitia.android.fenbevo.ui.chat.bubble.MessageItemBase;
import com.syvitia.android.fenbevo.ui.chat.message.state.ChatMessageState;
import com.syvitia.im.core.module.message.SeqCodec;

public final class MessageViewFactory {
    private int layoutResId;
    private int fallbackLayoutResId;
    /**
     * The class is created through Class.newInstance, so it needs an accessible no-argument
     * constructor; the raw Class passed to the constructor is stored unchecked.
     */
    private Class<MessageItemBase> holderClass;

    public MessageViewFactory(Class holderClass, int layoutRes, int defaultLayoutRes) {
        this.layoutResId = layoutRes;
        this.fallbackLayoutResId = defaultLayoutRes;
        this.holderClass = holderClass;
    }

    public final MessageViewHolder createViewHolder(ViewGroup parent, int viewType, boolean isMine, ChatMessageState state) {
        // The parent's context must be an Activity, or this cast throws ClassCastException.
        final Activity activity = (Activity) parent.getContext();

        // The inflater is made once per state and reused by every later call; an activity that is
        // a BindingProvider supplies the inflater of its binding.
        if (state.inflater == null) {
            if (activity instanceof BindingProvider) {
                state.inflater = ((BindingProvider) activity).getBinding().getLayoutInflater();
            } else {
                state.inflater = LayoutInflater.from(activity);
            }
        }

        LayoutInflater from = state.inflater;
        View view;
        if (SeqCodec.decodeSeq(viewType) == 90) {
            view = new LinearLayout(parent.getContext());
        } else if (isMine || fallbackLayoutResId == -1) {
            view = from.inflate(layoutResId, parent, false);
        } else {
            view = from.inflate(fallbackLayoutResId, parent, false);
        }
        try {
            MessageItemBase item = null;

            final int decodeSeq = SeqCodec.decodeSeq(viewType);
            final boolean isMessage;
            // types 90 and 10 get no content item
            switch (decodeSeq) {
                case 90:
                case 10:
                    isMessage = false;
                    break;
                default:
                    isMessage = true;
            }

            if (isMessage) {
                // Each holder gets its own new item instance, so items never share bound views.
                item = holderClass.newInstance();
                item.bind(activity, view, isMine, state);
            }

            return new MessageViewHolder(view, item);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only after one of the two reflection exceptions above.
        return null;
    }
}
