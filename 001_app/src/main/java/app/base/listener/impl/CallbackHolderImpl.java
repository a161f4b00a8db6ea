/*
 * Activity delegate that keeps a Callback in a public field and turns resume handling off in its
 * constructor.
 */
package app.base.listener.impl;

import app.base.listener.CallbackHolder;
import app.lifecycle.delegate.ActivityDelegateImpl;

public class CallbackHolderImpl extends ActivityDelegateImpl implements CallbackHolder {

    public Callback listener;


    public CallbackHolderImpl(Callback listener) {
        this.listener = listener;

        setResumeEnabled(false);
    }


}
