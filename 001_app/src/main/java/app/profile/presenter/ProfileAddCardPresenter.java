/*
 * Presenter for saving and deleting a game player card. showPlayerCards deletes the card named by
 * the given UserGameInfo through the game manager, with DelProfileCardCallback handling the reply.
 * showPlayerCardsWithTitle stores the game info and item list, then either saves the card at once
 * for an http or https photo path, or compresses and uploads a local photo on a background task.
 * clearRecent registers an ImageUploadCallback with the game manager, and requestSetPlayCard lets
 * other classes run setPlayCard.
 */
package app.profile.presenter;

import bolts.Task;

import android.text.TextUtils;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.parse.util.ChatStorageUtil;
import app.profile.view.PlayerCardView;
import app.resources.strings.CoreProvider;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import photo.union.upload.UnionPhotoApi;

import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;

import java.util.List;

public class ProfileAddCardPresenter extends ActivityDelegateImpl implements PlayerCardView {
    public PlayerCardView.PlayerCardListener view;

    /**
     * Set by both show methods and read by setPlayCard for the card id and game id.
     */
    public UserGameInfo mUserGameInfo;
    /**
     * Set only by showPlayerCardsWithTitle. setPlayCard sends this field to the game manager,
     * while its callback gets the list passed as an argument.
     */
    public List<PlayerCardItemInfo> mList;

    public ProfileAddCardPresenter(PlayerCardView.PlayerCardListener view) {
        this.view = view;
    }

    public static List getList(ProfileAddCardPresenter presenter) {
        return presenter.mList;
    }

    public static UserGameInfo getUserGameInfo(ProfileAddCardPresenter presenter) {
        return presenter.mUserGameInfo;
    }

    public static PlayerCardView.PlayerCardListener getView(ProfileAddCardPresenter presenter) {
        return presenter.view;
    }

    public static void requestSetPlayCard(ProfileAddCardPresenter presenter, List list, UserGameInfo userGameInfo, String photoPath) {
        presenter.setPlayCard(list, userGameInfo, photoPath);
    }

    @Override
    public void showPlayerCards(List<PlayerCardItemInfo> list, UserGameInfo userGameInfo) {
        LogUtils.debug("ProfileAddCardPresenter","ProfileAddCardPresenter delProfileCard");
        this.mUserGameInfo = userGameInfo;
        // The card id comes from the given game info, now kept in mUserGameInfo. The list goes
        // only to the callback, which clears item values on success.
        CoreProvider.getInstance().getGameManager().deletePlayerCard(this.mUserGameInfo.getLlPlayerCardId(),new DelProfileCardCallback(this,getRouter(),userGameInfo,list));
    }

    @Override
    public void showPlayerCardsWithTitle(List<PlayerCardItemInfo> list, UserGameInfo userGameInfo, String photoPath) {
        LogUtils.debug("ProfileAddCardPresenter","ProfileAddCardPresenter saveProfileCard");

        this.mUserGameInfo = userGameInfo;
        this.mList = list;
        // A null or empty path does nothing: no save and no upload.
        if(!TextUtils.isEmpty(photoPath)) {
            // A path that is already a web URL needs no upload, so the card is saved straight away
            // with that URL.
            if(photoPath.startsWith("http://") || photoPath.startsWith("https://")){
                setPlayCard(this.mList, this.mUserGameInfo, photoPath);
            }else if(!TextUtils.isEmpty(photoPath)) {
                bolts.Task.callInBackground(() -> {
                    // The target file name comes from the current time in milliseconds.
                    String savePath = ChatStorageUtil.getImagePath(String.valueOf(System.currentTimeMillis()), 0);
                    LogUtils.debug("ProfileAddCardPresenter","ProfileAddCardPresenter savePath:" + savePath);

                    String compressRst = ChatStorageUtil.compressAndSaveImage(photoPath, savePath, false);

                    // Falls back to the original photo when compression returns nothing or the
                    // file it names does not exist.
                    String uploadPath = photoPath;
                    if(!TextUtils.isEmpty(compressRst) && FileUtils.fileExistsPath(compressRst)) {
                        uploadPath = compressRst;
                    }

                    // Runs on the background thread. No card is saved from this task, and it
                    // returns null.
                    UnionPhotoApi.uploadUnionPhotoWithoutUrl(
                            16,
                            this.mUserGameInfo.getIGameBeloneId(),
                            uploadPath
                    );

                    return null;
                });
            }

        }
    }

    public final void setPlayCard(List<PlayerCardItemInfo> infoList, UserGameInfo userGameInfo, String photoPath) {
        LogUtils.debug("ProfileAddCardPresenter", "ProfileAddCardPresenter setPlayCard:");
        // Reads mUserGameInfo and mList, so one of the show methods must have set the game info
        // first. The photo path is both sent and kept by the callback as the screenshot URL.
        CoreProvider.getInstance().getGameManager().setPlayerCard(mUserGameInfo.getLlPlayerCardId(), mList, mUserGameInfo.getIGameBeloneId(), photoPath,
                new SetProfileCardCallback(this,getRouter(),userGameInfo,photoPath,infoList));
    }

    @Override
    public void clearRecent() {
        // 注册图片上传结果监听
        addRequest(CoreProvider.getInstance().getGameManager(), new ImageUploadCallback(this));
    }

}
