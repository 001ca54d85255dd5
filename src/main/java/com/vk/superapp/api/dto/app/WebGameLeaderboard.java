package com.vk.superapp.api.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.dto.common.id.UserId;
import com.vk.superapp.api.dto.user.WebUserShortInfo;

/**
 * One row of a game's leaderboard (apps.getLeaderboard): the player, the profile when the server
 * gave one, the score (points, or the level reached), the place from 1, and whether the game counts
 * points (else levels).
 */
public final class WebGameLeaderboard implements Parcelable {
    public final UserId userId;
    public final WebUserShortInfo user;
    public final int score;
    public final int place;
    public final boolean isPointsGame;

    public WebGameLeaderboard(UserId userId, WebUserShortInfo user, int score, int place, boolean isPointsGame) {
        this.userId = userId;
        this.user = user;
        this.score = score;
        this.place = place;
        this.isPointsGame = isPointsGame;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(userId, flags);
        parcel.writeParcelable(user, flags);
        parcel.writeInt(score);
        parcel.writeInt(place);
        parcel.writeInt(isPointsGame ? 1 : 0);
    }

    public static final Creator<WebGameLeaderboard> CREATOR = new Creator<WebGameLeaderboard>() {
        @Override
        public WebGameLeaderboard createFromParcel(Parcel parcel) {
            return new WebGameLeaderboard(parcel.readParcelable(UserId.class.getClassLoader()),
                    parcel.readParcelable(WebUserShortInfo.class.getClassLoader()), parcel.readInt(), parcel.readInt(), parcel.readInt() == 1);
        }

        @Override
        public WebGameLeaderboard[] newArray(int size) {
            return new WebGameLeaderboard[size];
        }
    };
}
