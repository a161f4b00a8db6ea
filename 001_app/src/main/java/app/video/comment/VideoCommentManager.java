package app.video.comment;

import app.presenter.PresenterBase;

/**
 * The presenter that CoreFacade.getLoginManager hands out; nothing calls a member of its own yet.
 */
public class VideoCommentManager extends PresenterBase {
}
