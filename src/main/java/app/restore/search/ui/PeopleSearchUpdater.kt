/*
 * Applies each emitted people-search request to the restore search fragment. It stores the
 * request's params in the fragment's searchParams and builds a subtitle from country, city,
 * gender, age range and relation. It then passes that subtitle to updateStatus, and for enabled
 * requests it also restarts the result list.
 */
package app.restore.search.ui

import app.search.PeopleSearchRequest
import com.my.mygamesapp.R
import com.vk.superapp.api.VkRelation
import com.vk.search.restore.VkRestoreSearchFragment
import com.vk.superapp.api.dto.common.SearchParams
import io.reactivex.rxjava3.functions.Consumer

class PeopleSearchUpdater(
    private val fragment: VkRestoreSearchFragment,
) : Consumer<Any> {

    override fun accept(t: Any) {
        fragment.run {
            val searchParams = fragment.searchParams
            // Any emitted value other than a PeopleSearchRequest throws ClassCastException here.
            searchParams.set((t as PeopleSearchRequest).params)
            val subtitle = with(fragment.requireContext()) {
                // Empty params give a null subtitle.
                if (searchParams.isEmpty()) null
                else {
                    SearchParams.TextJoiner().apply {
                        searchParams.country?.apply { appendRaw(title) }
                        searchParams.city?.apply { appendRaw(title) }
                        // Gender 2 adds the male label and 1 the female label; any other value
                        // adds nothing.
                        when(searchParams.gender) {
                            2 -> appendEscaped(getString(R.string.vk_discover_search_gender_male))
                            1 -> appendEscaped(getString(R.string.vk_discover_search_gender_female))
                            else -> Unit
                        }
                        val from = getString(R.string.vk_from)
                        val to = getString(R.string.vk_to)
                        val ageFrom = searchParams.ageFrom
                        val ageTo = searchParams.ageTo
                        // Zero marks an unset age bound. For example, ageFrom 18 with ageTo 0
                        // appends only the "from" string followed by 18.
                        when {
                            ageFrom != 0 && ageTo != 0 -> appendEscaped("$from $ageFrom $to $ageTo")
                            ageFrom != 0 -> appendEscaped("$from $ageFrom")
                            ageTo != 0 -> appendEscaped("$to $ageTo")
                        }; searchParams.relation.takeIf { it != VkRelation.NONE }
                            ?.apply {
                                // The relation's label follows gender: maleName only for gender 2,
                                // otherwise femaleName.
                                val text = getString(if (searchParams.gender == 2) maleName else femaleName)
                                appendEscaped(text)
                            }
                    }.toString()
                }
            }
            updateStatus(
                info = subtitle,
                empty = searchParams.isEmpty()
            )
            // Only enabled requests clear the adapter and reload pagination; a null
            // paginationHelper skips the reload.
            if ((t as PeopleSearchRequest).enabled) {
                adapter.clear()
                paginationHelper?.reload(false)
            }
        }
    }

}
