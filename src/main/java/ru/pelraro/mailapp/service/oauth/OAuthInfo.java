/*
 * A Parcelable record of a label, an icon bitmap and an integer code. writeToParcel and the Parcel
 * constructor use the same order (label, icon, code) and must keep it for the data to read back
 * correctly.
 */
package ru.pelraro.mailapp.service.oauth;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class OAuthInfo implements Parcelable
{
	public String label;
	public Bitmap icon;
	public int code;

	public OAuthInfo(Parcel in)
	{
		label = in.readString();
		icon = in.readParcelable(Bitmap.class.getClassLoader());
		code = in.readInt();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(label);
		dest.writeParcelable(icon, flags);
		dest.writeInt(code);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<OAuthInfo> CREATOR = new Parcelable.Creator<OAuthInfo>() {
		@Override
		public OAuthInfo createFromParcel(Parcel in) {
			return new OAuthInfo(in);
		}

		@Override
		public OAuthInfo[] newArray(int size) {
			return new OAuthInfo[size];
		}
	};
}
