/*
 * Rebuilds GameRoomScoreInfo instances from a Parcel through their Parcel constructor, and
 * allocates empty typed arrays of the requested size for Parcelable unmarshalling.
 */
package app.gameroom.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomScoreInfo;

public final class GameRoomScoreInfoCreator implements Parcelable.Creator<GameRoomScoreInfo> {

    @Override
    public GameRoomScoreInfo createFromParcel(final Parcel parcel) {
        return new GameRoomScoreInfo(parcel);
    }

    @Override
    public GameRoomScoreInfo[] newArray(final int size) {
        return new GameRoomScoreInfo[size];
    }
}
