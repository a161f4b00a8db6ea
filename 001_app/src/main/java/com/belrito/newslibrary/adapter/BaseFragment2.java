/*
 * Fragment base that collects Rx subscriptions through addSubscription and unsubscribes all of
 * them in onDestroyView.
 */
package com.belrito.newslibrary.adapter;

import android.support.v4.app.Fragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseFragment2 extends Fragment {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    protected final void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        subscriptions.unsubscribe();
        // A fresh container is needed because an unsubscribed CompositeSubscription immediately
        // unsubscribes anything added to it later.
        subscriptions = new CompositeSubscription();
    }
}
