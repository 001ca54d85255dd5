package com.vk.search.models;

import com.vk.superapp.api.VkRelation;
import com.vk.superapp.api.dto.identity.WebCity;
import com.vk.superapp.api.dto.identity.WebCountry;

/**
 * Filters of a people search. Unset values are null country and city, gender 0 (1 female,
 * 2 male), age bounds 0 and relation NONE.
 */
public final class VkPeopleSearchParams {

    public WebCountry country;
    public WebCity city;
    public int gender;
    public int ageFrom;
    public int ageTo;
    public VkRelation relation = VkRelation.NONE;

    /** True when no filter is set. */
    public boolean isEmpty() {
        return country == null && city == null && gender == 0 && ageFrom == 0 && ageTo == 0
            && relation == VkRelation.NONE;
    }

    /** Copies every filter of {@code other} into this instance. */
    public void set(VkPeopleSearchParams other) {
        country = other.country;
        city = other.city;
        gender = other.gender;
        ageFrom = other.ageFrom;
        ageTo = other.ageTo;
        relation = other.relation;
    }
}
