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

    private static final int[] NAMES = {com.my.mygamesapp.R.string.vk_relation_none, com.my.mygamesapp.R.string.vk_relation_single,
            com.my.mygamesapp.R.string.vk_relation_in_relationship, com.my.mygamesapp.R.string.vk_relation_engaged,
            com.my.mygamesapp.R.string.vk_relation_married, com.my.mygamesapp.R.string.vk_relation_complicated,
            com.my.mygamesapp.R.string.vk_relation_actively_searching, com.my.mygamesapp.R.string.vk_relation_in_love,
            com.my.mygamesapp.R.string.vk_relation_civil_union};

    /** The status's label (a string resource) for a man. */
    public int getMaleName() {
        return NAMES[ordinal()];
    }

    /** The status's label (a string resource) for a woman. */
    public int getFemaleName() {
        return NAMES[ordinal()];
    }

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
