/*
 * Copies each emitted request's params into the fragment's searchParams. It then updates the
 * search view's params icon, passing whether any params are set.
 */
package app.restore.search.ui

import com.vk.internal.core.ui.search.BaseVkSearchView
import com.vk.search.restore.VkRestoreSearchFragment
import app.search.PeopleSearchRequest
import io.reactivex.rxjava3.functions.Consumer

class SearchViewUpdater(
    private val fragment: VkRestoreSearchFragment,
    private val searchView: BaseVkSearchView,
) : Consumer<Any> {

    override fun accept(t: Any) {
        fragment.run {
            searchParams.set((t as PeopleSearchRequest).params)
            this@SearchViewUpdater.searchView.updateParamsIcon(true, !searchParams.isEmpty())
        }
    }

}
