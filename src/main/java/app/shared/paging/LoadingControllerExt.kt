package app.shared.paging

import app.lists.PaginatedViewExtKt
import app.lists.paging.LoadingController
import com.vk.lists.RecyclerPaginatedView

/**
 * Binds a loading controller built from the builder to the paginated view: the first page loads
 * after the builder's reloadOnBindDelay, the next pages as the list scrolls.
 */
fun createLoadingController(builder: LoadingController.Builder, view: RecyclerPaginatedView): LoadingController {
    builder.delayStartRefreshMs = builder.reloadOnBindDelay
    return PaginatedViewExtKt.bindPaginatedDelegate(builder, view)
}
