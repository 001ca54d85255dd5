/*
 * Carries the leaderboard sheet's data (the game, its rows and the user's score) through a Parcel.
 * The app object is flattened field by field and rebuilt with its constructor, so createFromParcel
 * must read in exactly the order writeToParcel writes. Only the written fields survive the round
 * trip: the five constructor flags and leaderboardType do, but hasProfileButton, needsShortcut,
 * o_3 and P come back at their defaults.
 */
package com.vk.superapp.api.dto.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the leaderboard sheet (VkLeaderboardFragment) shows: the game, its leaderboard rows and the
 * score the user has just reached.
 */
public final class WebLeaderboardData implements Parcelable {
    public final WebApiApplication app;
    public final List<WebGameLeaderboard> leaderboards;
    public final int userScore;

    public WebLeaderboardData(WebApiApplication app, List<WebGameLeaderboard> leaderboards, int userScore) {
        this.app = app;
        this.leaderboards = leaderboards;
        this.userScore = userScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The app goes by its fields (WebApiApplication is no Parcelable), then the rows and the score. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(app.id);
        parcel.writeString(app.title);
        parcel.writeParcelable(app.icon, flags);
        parcel.writeString(app.webViewUrl);
        parcel.writeString(app.trackCode);
        parcel.writeLong(app.groupId);
        // The order matches the constructor's last five parameters, which createFromParcel passes
        // on by index.
        parcel.writeBooleanArray(new boolean[] {app.isAppInRealClosedGroup, app.isFavorite, app.addedToProfile, app.isPlain, app.isGame});
        parcel.writeInt(app.leaderboardType);
        parcel.writeTypedList(leaderboards);
        parcel.writeInt(userScore);
    }

    public static final Creator<WebLeaderboardData> CREATOR = new Creator<WebLeaderboardData>() {
        @Override
        public WebLeaderboardData createFromParcel(Parcel parcel) {
            long id = parcel.readLong();
            String title = parcel.readString();
            WebPhoto icon = parcel.readParcelable(WebPhoto.class.getClassLoader());
            String url = parcel.readString();
            String trackCode = parcel.readString();
            long groupId = parcel.readLong();
            // The array must have length 5, because Parcel.readBooleanArray fails when the stored
            // length differs from the array passed in.
            boolean[] flags = new boolean[5];
            parcel.readBooleanArray(flags);
            WebApiApplication app = new WebApiApplication(id, title, icon, url, trackCode, groupId, flags[0], flags[1], flags[2], flags[3], flags[4]);
            // The constructor takes no leaderboard type, so it is set afterwards; the constructor
            // itself refills a_4, b, n and t from the id, title and track code.
            app.leaderboardType = parcel.readInt();
            List<WebGameLeaderboard> rows = new ArrayList<>();
            parcel.readTypedList(rows, WebGameLeaderboard.CREATOR);
            return new WebLeaderboardData(app, rows, parcel.readInt());
        }

        @Override
        public WebLeaderboardData[] newArray(int size) {
            return new WebLeaderboardData[size];
        }
    };
}
