/*
 * Answers the AccountChecker questions by class identity: whether an activity is a
 * LoadingActivity, and whether a class name equals the fully qualified name of LoginActivity or of
 * PreLoginActivity.
 */
package com.syvitia.android.fenbevo.ui.common;

import android.app.Activity;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;
import com.syvitia.android.fenbevo.ui.main.LoadingActivity;
import com.syvitia.app.framework.lm.service.AccountChecker;

public final class CommonNavigator$1 implements AccountChecker
{

    @Override
    public final boolean isAvailable(Activity activity)
    {
        return activity instanceof LoadingActivity;
    }

    @Override
    public final boolean isValidName(String className)
    {
        // Calling equals on the known name means a null className simply yields false.
        return LoginActivity.class.getName().equals(className);
    }

    @Override
    public final boolean isValidPassword(String className)
    {
        return PreLoginActivity.class.getName().equals(className);
    }
}
