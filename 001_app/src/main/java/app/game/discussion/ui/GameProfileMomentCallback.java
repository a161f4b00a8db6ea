package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameProfileUtilActivity;
import com.syvitia.im.core.dao.model.Moment;

import app.game.profile.EmptyGameProfileListener;
import app.error.ErrorMessages;

// Handles moment results on the game profile tool screen
public class GameProfileMomentCallback extends EmptyGameProfileListener {

        private final GameProfileUtilActivity activity;

        public GameProfileMomentCallback(GameProfileUtilActivity activity) {
            this.activity = activity;
        }

        /**
         * The waiting state is cleared before the saved moment is opened with showMomentContent.
         */
        @Override
        public void onMomentSaved(Moment moment, boolean unionCheck, boolean chatCheck) {
            activity.showWaiting(false);
            activity.showMomentContent(moment);
        }

        /**
         * Any update result only clears the waiting state and shows the toast for its code,
         * including 0.
         */
        @Override
        public void onMomentUpdated(int error, String moment, Moment ex) {
            activity.showWaiting(false);
            ErrorMessages.showErrorToast(error);
        }
}
