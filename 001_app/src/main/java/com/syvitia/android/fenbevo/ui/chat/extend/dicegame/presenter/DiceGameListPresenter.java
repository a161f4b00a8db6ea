/*
 * Empty presenter delegate that adds no members of its own.
 */
package com.syvitia.android.fenbevo.ui.chat.extend.dicegame.presenter;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;

public final class DiceGameListPresenter extends PresenterDelegate {

}
