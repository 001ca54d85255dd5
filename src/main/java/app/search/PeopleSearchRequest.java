/*
 * Immutable pair of people-search parameters and an enabled flag. Note the constructor order:
 * params first, flag second.
 */
package app.search;

import com.vk.search.models.VkPeopleSearchParams;

public final class PeopleSearchRequest {
    public final boolean enabled;
    public final VkPeopleSearchParams params;

    public PeopleSearchRequest(VkPeopleSearchParams vkPeopleSearchParams, boolean z2) {
        this.params = vkPeopleSearchParams;
        this.enabled = z2;
    }
}
