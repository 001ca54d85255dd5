package com.vk.superapp.api;

/**
 * Relationship status of a user, with the number the API uses for it (0 is none given).
 */
public enum VkRelation {
    NONE(0),
    SINGLE(1),
    IN_RELATIONSHIP(2),
    ENGAGED(3),
    MARRIED(4),
    COMPLICATED(5),
    ACTIVELY_SEARCHING(6),
    IN_LOVE(7),
    CIVIL_UNION(8);

    public final int id;

    VkRelation(int id) {
        this.id = id;
    }
}
