package com.vk.search.models;

import com.vk.superapp.api.VkRelation;
import com.vk.superapp.api.dto.identity.WebCity;
import com.vk.superapp.api.dto.identity.WebCountry;

/**
 * Filters of a people search. Unset values are null country and city, gender 0 (1 female,
 * 2 male), age bounds 0 and relation NONE. The fields take the short names the Java callers
 * use; the getters give the long names the Kotlin callers read.
 */
public final class VkPeopleSearchParams {

    /** Country. */
    public WebCountry a_4;
    /** City. */
    public WebCity b;
    /** Gender: 0 any, 1 female, 2 male. */
    public int e;
    /** Lower age bound, 0 for none. */
    public int f;
    /** Upper age bound, 0 for none. */
    public int g;
    /** Relation, NONE for any. */
    public VkRelation h = VkRelation.NONE;

    public WebCountry getCountry() {
        return a_4;
    }

    public WebCity getCity() {
        return b;
    }

    public int getGender() {
        return e;
    }

    public int getAgeFrom() {
        return f;
    }

    public int getAgeTo() {
        return g;
    }

    public VkRelation getRelation() {
        return h;
    }

    /** True when no filter is set. */
    public boolean isEmpty() {
        return a_4 == null && b == null && e == 0 && f == 0 && g == 0 && h == VkRelation.NONE;
    }

    /** Same as isEmpty (the short name the search screen calls). */
    public boolean f() {
        return isEmpty();
    }

    /** Clears every filter. */
    public void h() {
        a_4 = null;
        b = null;
        e = 0;
        f = 0;
        g = 0;
        h = VkRelation.NONE;
    }

    /** Same as set (the short name the search screen calls). */
    public void i(VkPeopleSearchParams other) {
        set(other);
    }

    /** Copies every filter of {@code other} into this instance. */
    public void set(VkPeopleSearchParams other) {
        a_4 = other.a_4;
        b = other.b;
        e = other.e;
        f = other.f;
        g = other.g;
        h = other.h;
    }
}
