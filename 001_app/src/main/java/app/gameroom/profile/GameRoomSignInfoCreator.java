/*
 * Rebuilds GameRoomSignInfo instances from a Parcel through their Parcel constructor, and
 * allocates empty typed arrays of the requested size for Parcelable unmarshalling.
 */
package app.gameroom.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvitia.android.fenbevo.ui.gameroom.profile.GameRoomSignInfo;

public final class GameRoomSignInfoCreator implements Parcelable.Creator<GameRoomSignInfo> {

    @Override
    public GameRoomSignInfo createFromParcel(final Parcel parcel) {
        return new GameRoomSignInfo(parcel);
    }

    @Override
    public GameRoomSignInfo[] newArray(final int size) {
        return new GameRoomSignInfo[size];
    }
}
