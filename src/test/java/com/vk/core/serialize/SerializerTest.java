/*
 * Checks that parcelable models and the Serializer wrapper survive writing to an android Parcel,
 * rewinding it and reading it back under Robolectric. The first test sends a nested model with a
 * null month through its own CREATOR. The second writes a list with a null element, a null list
 * and a trailing string, then reads them back in the same order. The trailing string proves that
 * each read leaves the parcel at the start of the next value.
 */
package com.vk.core.serialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.vk.superapp.api.dto.identity.WebCountry;
import com.vk.superapp.core.api.models.SignUpIncompleteBirthday;
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SerializerTest {

    @Test
    public void nestedObjectRoundTripsThroughParcel() {
        SignUpIncompleteFieldsModel model = new SignUpIncompleteFieldsModel(new SignUpIncompleteBirthday(12, null, 1990));
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds the parcel to its start, because writing left the position at the end and a read
        // from there would find no data.
        parcel.setDataPosition(0);
        SignUpIncompleteFieldsModel read = SignUpIncompleteFieldsModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(model, read);
        assertNull(read.birthday.month);
        assertEquals(Integer.valueOf(1990), read.birthday.year);
    }

    @Test
    public void listAndNullListRoundTrip() {
        // The middle null element and the nulls inside the second country test that both a null
        // list entry and null fields round-trip.
        List<WebCountry> countries = Arrays.asList(new WebCountry(1, "A", "a", "r", true), null, new WebCountry(7, "B", null, null, false));
        Parcel parcel = Parcel.obtain();
        Serializer out = Serializer.of(parcel);
        out.writeList(countries);
        // A null list is written as its own value, so it must read back as null rather than as an
        // empty list.
        out.writeList(null);
        out.writeString("end");
        parcel.setDataPosition(0);
        // A fresh Serializer over the same parcel reads from the rewound position, in the same
        // order as the writes.
        Serializer in = Serializer.of(parcel);
        ArrayList<WebCountry> read = in.readArrayList(WebCountry.class.getClassLoader());
        ArrayList<WebCountry> none = in.readArrayList(WebCountry.class.getClassLoader());
        String tail = in.readString();
        parcel.recycle();
        assertEquals(countries, read);
        assertEquals("B", read.get(2).title);
        assertNull(none);
        // Reading "end" shows that neither list read consumed too much or too little of the
        // parcel.
        assertEquals("end", tail);
    }
}
