package com.vk.auth.enterbirthday

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.Locale

/**
 * A calendar date without time as the date picker reports it: day of month, zero-based month
 * (January is 0) and year.
 */
data class SimpleDate(
    @JvmField val day: Int,
    @JvmField val month: Int,
    @JvmField val year: Int
) : Parcelable {

    /** Orders dates by year, then month, then day, e.g. 5 March 1990 gives 19900205. */
    fun toComparable(): Int = year * 10000 + month * 100 + day

    /** The date as the API takes it, "dd.MM.yyyy" with a one-based month, e.g. "05.03.1990". */
    fun toDateString(): String = String.format(Locale.US, "%02d.%02d.%04d", day, month + 1, year)

    /** Midnight of this date in the device time zone, in epoch milliseconds. */
    fun toMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, month, day)
        return calendar.timeInMillis
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(month)
        parcel.writeInt(year)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleDate> {
            override fun createFromParcel(parcel: Parcel) = SimpleDate(parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<SimpleDate?> = arrayOfNulls(size)
        }
    }
}
