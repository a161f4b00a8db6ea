/*
 * Each lifecycle call is wrapped in a PendingAction that carries a numeric stage rank.
 * executeOrDefer runs that action at once if a delegate exists. Otherwise it queues the action,
 * merges any saved-state bundle, and asks the subclass to create the delegate. The callback stores
 * the delegate, replays the queue in the order it was added, then clears the queue and the saved
 * state. onCreateView returns its frame immediately: the delegate's view fills it later, and until
 * then it shows an error message.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.internal.l;

import java.util.LinkedList;

/**
 * Forwards lifecycle calls to a LifecycleDelegate, deferring them until the delegate has been
 * created. Once the delegate exists, the calls are made immediately.
 */
public abstract class b<T extends LifecycleDelegate> {
    /**
     * Null until the callback supplies a delegate; while it is null, every lifecycle call is
     * queued instead of run.
     */
    public T delegate;

    private final c<T> delegateCallback = new c<T>() {
        @Override
        public final void a(T delegate) {
            b.this.delegate = delegate;

            // Run all pending actions now that we have a delegate
            for (PendingAction action : pendingActions) {
                action.execute(b.this.delegate);
            }

            // Clear out all saved methods
            pendingActions.clear();
            savedState = null;
        }
    };

    /**
     * getState ranks the stage each action belongs to: 0 onInflate, 1 onCreate, 2 onCreateView, 5
     * onResume.
     */
    private interface PendingAction {
        void execute(LifecycleDelegate delegate);

        int getState();
    }

    /**
     * Created lazily on the first deferred call.
     */
    LinkedList<PendingAction> pendingActions;

    /**
     * Holds the bundles passed to deferred calls merged together, and is reset to null once the
     * delegate arrives.
     */
    public Bundle savedState;

    /**
     * Called on every deferred call, so it can run several times before the callback delivers a
     * delegate.
     */
    protected abstract void createDelegate(c<T> callback);

    /**
     * Trims only from the tail and stops at the first lower rank. For example, queue ranks [0, 1,
     * 2, 5] with state 2 become [0, 1], while [5, 1] with state 2 is left unchanged.
     */
    public final void discardPendingActions(int state) {
        while (!pendingActions.isEmpty() && pendingActions.getLast().getState() >= state) {
            pendingActions.removeLast();
        }
    }

    private void executeOrDefer(Bundle savedInstanceState, PendingAction action) {
        if (delegate != null) {
            action.execute(delegate);
        } else {
            if (pendingActions == null) {
                pendingActions = new LinkedList<>();
            }
            pendingActions.add(action);

            if (savedInstanceState != null) {
                // The first bundle is cloned so that later putAll calls do not alter the caller's
                // bundle; where keys repeat, later bundles overwrite earlier ones.
                if (savedState == null) {
                    savedState = (Bundle) savedInstanceState.clone();
                } else {
                    savedState.putAll(savedInstanceState);
                }
            }

            // Queuing comes first so that, if the subclass delivers the delegate synchronously,
            // the callback replays this action too.
            createDelegate(delegateCallback);
        }
    }

    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Returned at once so the caller always gets a view, even when the delegate is created
        // later.
        final FrameLayout frameLayout = new FrameLayout(inflater.getContext());

        // Make sure we can save our state and defer it like any other lifecycle method
        executeOrDefer(savedInstanceState, new PendingAction() {
            @Override
            public final void execute(LifecycleDelegate delegate) {
                // Removes the error views added below when this action is replayed after the
                // delegate arrives.
                frameLayout.removeAllViews();
                frameLayout.addView(b.this.delegate.onCreateView(inflater, container, savedInstanceState));
            }

            @Override
            public final int getState() {
                return 2;
            }
        });

        // If the delegate was not created right away, show an error message and,
        // where available, a button to resolve it.
        if (delegate == null) {
            // Checked again after executeOrDefer because createDelegate may already have supplied
            // the delegate.
            Context context = frameLayout.getContext();
            int code = com.google.android.gms.common.c.as(context);
            String message = l.b(context, code, com.google.android.gms.common.c.aB(context));
            String resolution = l.r(context, code);
            LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // -2 is WRAP_CONTENT for both width and height.
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            frameLayout.addView(linearLayout);
            TextView statusTextView = new TextView(frameLayout.getContext());
            statusTextView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            statusTextView.setText(message);
            linearLayout.addView(statusTextView);
            // The button appears only when l.r returns a non-null label for the code.
            if (resolution != null) {
                Button resolutionButton = new Button(context);
                resolutionButton.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                resolutionButton.setText(resolution);
                linearLayout.addView(resolutionButton);
                // The listener captures the same code used to build the message.
                resolutionButton.setOnClickListener(new b$5(context, code));
            }
        }

        return frameLayout;
    }

    public final void onInflate(final Activity activity, final Bundle options, final Bundle savedInstanceState) {
        // Make sure we can save our state and defer it like any other lifecycle method
        executeOrDefer(savedInstanceState, new PendingAction() {
            @Override
            public final void execute(LifecycleDelegate delegate) {
                b.this.delegate.a(activity, options, savedInstanceState);
            }

            @Override
            public final int getState() {
                // Lowest rank, so discardPendingActions removes it only when called with state 0
                // or below.
                return 0;
            }
        });
    }

    public final void onCreate(final Bundle savedInstanceState) {
        executeOrDefer(savedInstanceState, new PendingAction() {
            @Override
            public final void execute(LifecycleDelegate lifecycleDelegate) {
                delegate.onCreate(savedInstanceState);
            }

            @Override
            public final int getState() {
                return 1;
            }
        });
    }

    public final void onResume() {
        // Passes no bundle, so savedState is left untouched.
        executeOrDefer(null, new PendingAction() {
            @Override
            public final void execute(LifecycleDelegate lifecycleDelegate) {
                delegate.onResume();
            }

            @Override
            public final int getState() {
                // Highest rank, so any discardPendingActions call with state 5 or below drops a
                // trailing resume.
                return 5;
            }
        });
    }
}
