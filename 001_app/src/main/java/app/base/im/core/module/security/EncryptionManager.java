package app.base.im.core.module.security;

import app.presenter.PresenterBase;

/**
 * The presenter that CoreFacade.getEncryptionManager hands out; nothing calls a member of its own
 * yet.
 */
public class EncryptionManager extends PresenterBase {
}
