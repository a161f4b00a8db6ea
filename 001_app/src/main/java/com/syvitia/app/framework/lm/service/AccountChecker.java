/*
 * Contract for checking an account name and a password, and whether the account is available for a
 * given Activity.
 */
package com.syvitia.app.framework.lm.service;

import android.app.Activity;

public interface AccountChecker {

    boolean isValidName(String name);

    boolean isValidPassword(String password);

    boolean isAvailable(Activity activity);
}
