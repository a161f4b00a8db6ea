/*
 * Collects the input for one submission, prepares the selected images and sends one of three posts
 * chosen by actionType. Type 1 goes to postAsk, type 2 to postComment and type 3 to postExAsk.
 * updatePoints resets the previous state, compresses the picked images and submits at once if none
 * are left. Otherwise it registers listener and starts an upload for each image. The static
 * accessors let the callback classes reach the image maps and the submit and failure paths. Each
 * type reports to its own view method: onPointsRecorded, onPointsError or onPointsUpdated. The
 * class also stores a topic id and name in shared preferences and maps a language key to its
 * description.
 */
package app.ask;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import app.listener.dummy.DummyListener;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;
import app.ask.reply.view.UserPointsView;

import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.im.core.response.AskPostResponse;
import com.syvitia.android.pelvobex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class AskPostPresenter extends ActivityDelegateImpl implements UserPointsView {
    public String askId;
    /**
     * Chooses the submit method and the view method for errors. Only 1, 2 and 3 lead anywhere.
     */
    public int actionType;
    /**
     * Set to 1 or 0 from the replied argument of updatePoints.
     */
    public long iPrivacyFlag;
    public String content;
    public String remark;
    /**
     * Holds the privacyFlag argument of updatePoints and is passed to postAsk in that position.
     */
    public long rewardPoints;

    /** compressed image path -> original path */
    public Map<String, String> imagePaths = new HashMap<>();
    /**
     * Apart from reset, this class never writes it. It is exposed through getImageStatuses.
     */
    public Map<String, Integer> imageStatuses = new HashMap<>();
    public Map<String, AskImg> updatedImages = new HashMap<>();
    /**
     * Compressed paths in the order they were picked. Its current size is the index prefix of the
     * next compressed file name.
     */
    public Vector<String> imageKeys = new Vector<>();

    /**
     * After updatePoints it holds one element, the reward argument. It is sent only by postAsk.
     */
    public ArrayList<Long> replyIds = new ArrayList<>();
    /**
     * Passed to every submit call. Inside this class it is only cleared.
     */
    public ArrayList<AskImg> images = new ArrayList<>();

    /**
     * Added to the ask repository before any image upload starts.
     */
    public DummyListener listener = new AskImageUploadCallback(this);
    public UserPointsCallback view;

    public AskPostPresenter(UserPointsCallback view) {
        this.view = view;
        // Clears the picker so that a new presenter starts with no selected media.
        MediaPicker.getInstance().clear();
    }

    // Accessors used by the callback classes.
    public static UserPointsCallback getView(AskPostPresenter presenter) {
        return presenter.view;
    }

    public static Map getImagePaths(AskPostPresenter presenter) {
        return presenter.imagePaths;
    }

    public static Map getUpdatedImages(AskPostPresenter presenter) {
        return presenter.updatedImages;
    }

    public static Map getImageStatuses(AskPostPresenter presenter) {
        return presenter.imageStatuses;
    }

    public static void dispatchFailure(AskPostPresenter presenter) {
        presenter.notifyFailure();
    }

    public static Vector getImageKeys(AskPostPresenter presenter) {
        return presenter.imageKeys;
    }

    public static void dispatchSubmit(AskPostPresenter presenter) {
        presenter.submitByType();
    }

    /**
     * Clears the image bookkeeping and the post body for a new submission. askId, actionType,
     * iPrivacyFlag and remark are left alone; updatePoints sets them itself.
     */
    public final void reset() {
        imageKeys.clear();
        imagePaths.clear();
        imageStatuses.clear();
        updatedImages.clear();

        content = "";
        replyIds.clear();
        rewardPoints = 0;
        images.clear();
    }

    /**
     * Reports error -178 through the view method for the current actionType. Any other type
     * reports nothing.
     */
    public final void notifyFailure() {
        if (view == null) {
            return;
        }
        if (actionType == 1) {
            view.onPointsRecorded(-178, askId, iPrivacyFlag, 0);
        } else if (actionType == 3) {
            view.onPointsUpdated(-178);
        } else if (actionType == 2) {
            view.onPointsError(-178);
        }
    }

    /**
     * An unknown actionType does nothing, so no result reaches the view.
     */
    public final void submitByType() {
        if (actionType == 1) {
            submitTypeOne();
        } else if (actionType == 3) {
            submitTypeThree();
        } else if (actionType == 2) {
            submitTypeTwo();
        }
    }

    @Override
    public void updatePoints(int actionType, String askId, String resName, long reward, long privacyFlag, boolean replied, String remark) {
        // Set before reset, because reset does not touch these fields. The not-logged-in path
        // below also needs actionType to pick the error method.
        this.actionType = actionType;
        this.askId = askId;

        this.reset();

        // not logged in: the submit methods report the error
        if (!isUserLoggedIn(false)) {
            // Each submit method checks the login again and reports -65534 to the view method for
            // its type.
            submitByType();
            return;
        }
        // collect the selected images
        for (MediaItem mediaItem : MediaPicker.getInstance().getSelectedItems()) {
            // Picks that are null or have no path are skipped and get no index.
            if (mediaItem == null || TextUtils.isEmpty(mediaItem.path)) {
                continue;
            }
            // The name keeps its leading separator, so "/sdcard/DCIM/a.jpg" gives "/a.jpg", which
            // is prefixed with the pick's index in the cache directory.
            String name = mediaItem.path.substring(mediaItem.path.lastIndexOf(File.separator));
            String key = ChatStorageUtil.compressImage(mediaItem.path, ChatStorageUtil.getImagesCacheDir() + File.separator + imageKeys.size() + "_" + name.substring(1));
            // When compression returns null, the image is dropped without notice, and the post can
            // go out with fewer images than were picked.
            if (key != null) {
                imagePaths.put(key, mediaItem.path);
                imageKeys.add(key);
            }
        }

        // replied true becomes 1 and false becomes 0.
        iPrivacyFlag = replied ? 1 : 0;
        replyIds.add(reward);
        this.rewardPoints = privacyFlag;
        content = resName;
        this.remark = remark;

        // With no images the post is sent at once. Otherwise the listener is added before the
        // first upload starts, so no upload result arrives before it is in place. The submit then
        // depends on the upload callback.
        if (imagePaths.size() == 0) {
            submitByType();
        } else {
            CoreProvider.getInstance().getAskRepository().addListener(listener);
            for (Map.Entry<String, String> entry : imagePaths.entrySet()) {
                String localPath = entry.getKey();
                String path = entry.getValue();
                // Starts one upload per compressed file, giving its compressed path and its
                // original path.
                CoreProvider.getInstance().getAskRepository().sendTopicMessage(localPath, path);
            }
        }
    }

    public static void dispatchSuccess(AskPostPresenter presenter, int errCode, AskPostResponse response) {
        presenter.notifySuccess(errCode, response);
    }

    /**
     * Forwards the response's id, privacy flag and reward points with the error code.
     */
    public final void notifySuccess(int errCode, AskPostResponse response) {
        if (view != null) {
            view.onPointsRecorded(errCode, response.llId, response.iPrivacyFlag, response.iRewardPoints);
        }
    }


    @Override
    public void showPoints(long points, String resName) {
        // Stores the topic id and name under one preference file. apply writes to disk in the
        // background. getPoints and getAvatarUrl read the values back.
        SharedPreferences preferences = getAppContext().getSharedPreferences("ask_topic_pref_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("ask_topic_id_key", points);
        editor.putString("ask_topic_name_key", resName);
        editor.apply();
    }

    @Override
    public String getAvatarUrl() {
        SharedPreferences preferences = getAppContext().getSharedPreferences("ask_topic_pref_name", Context.MODE_PRIVATE);
        // An empty string is returned when no name has been stored.
        return preferences != null ? preferences.getString("ask_topic_name_key", "") : null;
    }

    @Override
    public boolean isLoggedIn() {
        // Returns the account module's blacklist result.
        return CoreProvider.getInstance().getAccountModule().isBlackListed();
    }

    @Override
    public String getNickName() {
        return LanguageUtils.getLanguageKey(getAppContext());
    }

    /**
     * langKey and langDesc are parallel arrays. If language equals langKey[2], the result is
     * langDesc[2]. No match, or an index beyond langDesc, gives "".
     */
    @Override
    public String getPointsDesc(String language) {
        if (TextUtils.isEmpty(language)) {
            return "";
        }

        Resources resources = getAppContext().getResources();
        String[] langDesc = resources.getStringArray(R.array.language_value);
        String[] langKey = resources.getStringArray(R.array.language_key);

        int pos = -1;
        for (int i = 0; i < langKey.length; i++) {
            if (language.equals(langKey[i])) {
                pos = i;
                break;
            }
        }

        return pos >= 0 && pos < langDesc.length ? langDesc[pos] : "";
    }

    @Override
    public long getPoints() {
        SharedPreferences preferences = getAppContext().getSharedPreferences("ask_topic_pref_name", Context.MODE_PRIVATE);
        // 0 is returned when no id has been stored.
        return preferences != null ? preferences.getLong("ask_topic_id_key", 0) : 0;
    }

    @Override
    public void showEmptyState() {
        // Requests the user's points. AskPostPointsCallback handles the result.
        CoreProvider.getInstance().getPointsModule().getUserPoints(new AskPostPointsCallback(this, getRouter()));
    }


    public final void submitTypeOne() {
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onPointsRecorded(-65534, askId, iPrivacyFlag, 0);
            }
            return;
        }
        // Sends privacy flag, rewardPoints, text, images, replyIds and remark. null is passed in
        // the fourth position.
        CoreProvider.getInstance().getAskRepository().postAsk(iPrivacyFlag, rewardPoints, content, null, images, replyIds, remark, new AskPostCallback(this, getRouter()));
    }

    public final void submitTypeTwo() {
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onPointsError(-65534);
            }
            return;
        }
        // Passes fixed values 0L, "" and 2L, with null in two positions. Only askId, privacy flag,
        // content and images come from the stored state.
        CoreProvider.getInstance().getAskRepository().postComment(askId, 0L, "", 2L, iPrivacyFlag, null, null, content, images, new AskCommentCallback(this, getRouter()));
    }

    public final void submitTypeThree() {
        if (!isUserLoggedIn(false)) {
            if (view != null) {
                view.onPointsUpdated(-65534);
            }
            return;
        }
        // Sends no remark or reward. null is passed in the third position.
        CoreProvider.getInstance().getAskRepository().postExAsk(askId, iPrivacyFlag, null, content, images, new AskExPostCallback(this, getRouter()));
    }
}
