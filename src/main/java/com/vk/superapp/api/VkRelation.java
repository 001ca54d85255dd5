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

    /**
     * The status as the search filter shows it: the compact form for the closed spinner, the full
     * one for its list; NONE reads as no filter.
     */
    public String a(android.content.Context context, boolean compact) {
        String[] labels = context.getResources().getStringArray(compact
                ? com.my.mygamesapp.R.array.vk_search_relations_compact : com.my.mygamesapp.R.array.vk_search_relations);
        return labels[ordinal()];
    }
}
