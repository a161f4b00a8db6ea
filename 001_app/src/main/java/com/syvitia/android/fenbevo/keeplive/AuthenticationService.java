/*
 * Exposes an account authenticator to Android's AccountManager. When the service is bound with the
 * authenticator action, it returns the binder of a lazily created AccountAuthenticator. Only
 * adding an account is supported: the authenticator answers with an intent for the login screen or
 * the main screen, depending on whether the core account module reports that login is required.
 * Every other authenticator operation returns null. onCreate builds the authenticator early so
 * that onBind normally finds it ready.
 */
package com.syvitia.android.fenbevo.keeplive;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;

import app.resources.strings.CoreProvider;
import com.syvitia.im.core.CoreModuleHolder;

/**
 * 
 * Service to handle Account authentication. It instantiates the authenticator
 * and returns its IBinder.
 * 
 */
public class AuthenticationService extends Service {
  /**
   * Created at most once per service instance by getAuthenticator and then reused for every bind.
   */
  public AccountAuthenticator authenticator = null;

  /**
   * Lazy creation without locking. Its callers here are onCreate and onBind, which Android runs on
   * the main thread.
   */
  public final AccountAuthenticator getAuthenticator() {
    if (authenticator == null)
      authenticator = new AccountAuthenticator(this);

    return authenticator;
  }

  @Override
  public IBinder onBind(Intent intent) {
    Log.d("AuthenticationService", "AuthenticationService::onBind()");

    IBinder result = null;

    // A bind with any other action gets a null binder, so only AccountManager's authenticator bind
    // is served.
    if (intent.getAction().equals(android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT))
      result = getAuthenticator().getIBinder();
    return result;
  }

  @Override
  public void onCreate() {
    Log.d("AuthenticationService", "AuthenticationService::onCreate()");

    getAuthenticator();
  }

  private class AccountAuthenticator extends AbstractAccountAuthenticator {
    public final Context context;

    public AccountAuthenticator(Context context) {
      super(context);
      this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response,
                             String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
      Intent intent = null;
      // LoginActivity is chosen when the account module reports that login is required; otherwise
      // MainActivity is chosen.
      if (CoreProvider.getInstance().getAccountModule().isLoginRequired()) {
        intent = new Intent(context, LoginActivity.class);
      } else {
        intent = new Intent(context, MainActivity.class);
      }

      // The response object travels with the intent so the launched activity can report the
      // outcome of the add request back to AccountManager.
      intent.putExtra(android.accounts.AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

      Bundle result = new Bundle();
      // A bundle carrying KEY_INTENT tells AccountManager to start that intent, rather than
      // treating the account as already added.
      result.putParcelable(android.accounts.AccountManager.KEY_INTENT, intent);
      return result;
    }

    /**
     * This override and those below it return null, so these AccountManager requests get no result
     * from this authenticator.
     */
    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                     Account account, Bundle options) {
      return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response,
                                 String accountType) {
      return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response,
                               Account account, String authTokenType, Bundle options) {
      return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
      return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response,
                              Account account, String[] features) {
      return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response,
                                    Account account, String authTokenType, Bundle options) {
      return null;
    }
  }
}
