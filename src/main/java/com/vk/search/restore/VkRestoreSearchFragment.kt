/*
 * A fragment for searching people by a text query plus filter parameters; tapping a result puts
 * the chosen user's id into the activity result and finishes the activity. Results are paged by a
 * LoadingController with this fragment as its Loader: loadFirstPage and loadPage build a users API
 * request from query, accessToken and searchParams, and load subscribes to it. Events travel
 * through the shared PublishSubjectHolder.ANY subject. The fragment posts PeopleSearchRequest
 * events and listens to filtered streams through consumer classes that receive the fragment
 * itself. Subscriptions from onCreate and page loads last until onDestroy; view subscriptions last
 * until onDestroyView.
 */
package com.vk.search.restore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.ui.drawable.AttrResTalkBackDrawable
import app.shared.base.ext.addTo
import app.shared.base.ext.fadeIn
import app.rx.view.PublishSubjectHolder
import app.lists.paging.LoadingController
import app.shared.paging.createLoadingController
import app.search.PeopleSearchRequest
import app.restore.search.ui.PageLoadConsumer
import app.restore.search.ui.PeopleSearchUpdater
import app.restore.search.ui.ItemTextMapper
import app.lists.paging.ResultsAdapter
import app.restore.search.ui.ScrollIdleListener
import app.restore.search.ui.SearchQueryConsumer
import app.restore.search.ui.SearchResultFilter
import app.restore.search.ui.FooterItemFilter
import app.restore.search.ui.SearchViewResetConsumer
import app.restore.search.ui.SearchViewUpdater
import app.restore.search.ui.UserListAdapter
import app.restore.search.ui.SearchResultFilterAlt
import app.shared.superapp.api.dto.paging.PaginationList
import app.superapp.bridge.ServiceLocator as SuperappContainer
import app.ui.theme.ThemeUtils
import app.animation.ViewAnimationState
import app.ui.utils.KeyboardUtils
import app.shared.ui.views.findClickableView
import app.shared.ui.views.findView
import com.my.mygamesapp.R
import com.vk.core.util.Screen
import com.vk.internal.core.ui.search.BaseVkSearchView
import com.vk.lists.AbstractPaginatedView
import com.vk.lists.RecyclerPaginatedView
import com.vk.search.VkSearchParamsDialogSheet
import com.vk.search.models.VkPeopleSearchParams
import com.vk.search.view.VkPeopleSearchParamsView
import com.vk.superapp.api.VkGender
import com.vk.superapp.api.VkRelation
import com.vk.superapp.api.dto.user.WebUserShortInfo
import com.vk.superapp.core.utils.WebLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class VkRestoreSearchFragment : Fragment(), LoadingController.Loader<PaginationList<WebUserShortInfo>> {

    var searchView: BaseVkSearchView? = null
    /** The results list, under the name the Java consumers read (W). */
    @JvmField var W: RecyclerPaginatedView? = null
    /** The results adapter, under the name the Java consumers read (h0). */
    @JvmField var h0: ResultsAdapter<*, *>? = null
    /** The loading controller, under the name the Java consumers read (i0). */
    @JvmField var i0: LoadingController? = null
    /** The latest page load, under the name the Java consumers read (j0). */
    @JvmField var j0: Disposable? = null
    /** The query, under the name the Java consumers read (k0). */
    @JvmField var k0: String = ""
    /** The results adapter, as PeopleSearchUpdater calls it. */
    val adapter: ResultsAdapter<*, *> get() = h0!!
    var paginatedView: RecyclerPaginatedView? by this::W
    var resultsAdapter: ResultsAdapter<*, *>? by this::h0
    var paginationHelper: LoadingController? by this::i0
    var paramsContainer: View? = null
    var subtitleView: TextView? = null
    var observeDisposable: Disposable? by this::j0
    var fadeHelper: ViewAnimationState? = null
    var query: String by this::k0
    val searchParams = VkPeopleSearchParams()
    val disposables = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()

    /**
     * Set in onCreate from the "accessToken" argument, falling back to an empty string; read by
     * loadPage for every request.
     */
    lateinit var accessToken: String

    var paramsView: VkPeopleSearchParamsView? = null

    companion object {
        const val defaultOffset = 0

        /**
         * Each call builds a fresh VkPeopleSearchParams, hands it the fragment's searchParams
         * through i(), and shows the sheet with the fragment's childFragmentManager. paramsView
         * then points at the newest sheet's view so onActivityResult can reach it.
         */
        fun openSearchParamsSheet(restoreSearchFragment: VkRestoreSearchFragment) {
            restoreSearchFragment.searchView?.w()

            val model = VkPeopleSearchParams().also { it.i(restoreSearchFragment.searchParams) }
            val childView = VkPeopleSearchParamsView(model, restoreSearchFragment)
            VkSearchParamsDialogSheet(restoreSearchFragment.requireActivity(), childView)
                .bottomSheet
                .m3(null, restoreSearchFragment.childFragmentManager)

            restoreSearchFragment.paramsView = childView
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        accessToken = arguments?.getString("accessToken", "") ?: ""

        // Lives until onDestroy, so results keep reaching PeopleSearchUpdater while the view is
        // being recreated.
        PublishSubjectHolder.ANY
            .asObservable()
            .filter(SearchResultFilter.INSTANCE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PeopleSearchUpdater(this))
            .addTo(disposables)

        // Back handling has three cases. If searchParams.f() is false, h() is called on the params
        // and a request is posted, with false when a non-empty query was also cleared and true
        // when the query was already empty. If f() is true but a query exists, only the query is
        // cleared. Only when f() is true and the query is empty does the activity's own back
        // handling run.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                var needFinish = true

                if (!searchParams.f()) {
                    searchParams.h()
                    if (!searchView?.getQuery().isNullOrEmpty()) {
                        searchView?.setQuery("")
                        PublishSubjectHolder.ANY.subject.onNext(PeopleSearchRequest(searchParams, false))
                    } else {
                        PublishSubjectHolder.ANY.subject.onNext(PeopleSearchRequest(searchParams, true))
                    }
                    needFinish = false
                } else if (!searchView?.getQuery().isNullOrEmpty()) {
                    searchView?.setQuery("")
                    needFinish = false
                }

                if (needFinish) {
                    // Disabling first keeps the re-dispatched back press from reaching this
                    // callback again and looping.
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.vk_recover_search, container, false)

        paginatedView = (v.findView(R.id.rv_search) as RecyclerPaginatedView)
            .apply {
                setLayoutManagerFromBuilder(
                    AbstractPaginatedView.c(AbstractPaginatedView.LayoutType.LINEAR, this)
                )

                setAdapter(UserListAdapter(::handleUserProfileClick).also { resultsAdapter = it })

                // The 8dp top and bottom padding, together with clipToPadding false, lets rows
                // scroll through the padding; updateStatus changes the bottom padding to 64dp
                // while the parameters bar is shown.
                recyclerView.setPadding(0, Screen.dp(8), 0, Screen.dp(8))
                recyclerView?.clipToPadding = false

                recyclerView?.addOnScrollListener(ScrollIdleListener())
            }

        // Pages hold 30 items, and a reload waits 300 ms after binding.
        paginationHelper = createLoadingController(
            LoadingController.Builder(this).apply {
                pageSize = 30
                reloadOnBindDelay = 300L
            },
            paginatedView!!
        )

        // Query text goes through x(200L, true), is mapped on the main thread and handed to
        // SearchQueryConsumer, which receives this fragment.
        searchView = (v.findView(R.id.search) as BaseVkSearchView)
            .also { searchToolBar ->
                searchToolBar
                    .x(200L, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(ItemTextMapper.INSTANCE)
                    .subscribe(SearchQueryConsumer(this))
                    .addTo(viewDisposables)

                searchToolBar.setVoiceInputEnabled(true)
                searchToolBar.setSecondaryActionListener {
                    openSearchParamsSheet(this)
                }

                // Tinted only when a theme attribute is given
                val talkBackDrawable = AttrResTalkBackDrawable(
                    R.drawable.vk_icon_filter_24,
                    R.string.vk_talkback_ic_search_params,
                    0
                )
                val imageView = searchToolBar.u
                if (talkBackDrawable.tintResId != 0) {
                    ThemeUtils.setTintedImage(imageView, talkBackDrawable.drawableRes, talkBackDrawable.tintResId)
                } else {
                    imageView.setImageResource(talkBackDrawable.drawableRes)
                }
                imageView.contentDescription = imageView.context.getString(talkBackDrawable.contentDescriptionRes)
                searchToolBar.u.fadeIn()

                // Only the right padding of w changes, to 128dp; the other three are kept.
                searchToolBar.w
                    .setPadding(
                        searchToolBar.w.paddingLeft,
                        searchToolBar.w.paddingTop,
                        Screen.dp(128),
                        searchToolBar.w.paddingBottom
                    )
                searchToolBar.y(true, !searchParams.f())
                KeyboardUtils.showKeyboard(searchToolBar.w)

                searchToolBar.setOnBackClickListener { activity?.onBackPressed() }

                // These subscriptions hold searchToolBar, so they go in viewDisposables and end
                // with the view.
                PublishSubjectHolder.ANY
                    .asObservable()
                    .filter(FooterItemFilter.INSTANCE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchViewResetConsumer(searchToolBar))
                    .addTo(viewDisposables)

                PublishSubjectHolder.ANY
                    .asObservable()
                    .filter(SearchResultFilterAlt.INSTANCE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SearchViewUpdater(this, searchToolBar))
                    .addTo(viewDisposables)
            }

        // The bottom bar and the toolbar's secondary action open the same sheet.
        paramsContainer = v.findClickableView(R.id.ll_bottom_parameters_container) {
            openSearchParamsSheet(this)
        }

        // Calls h() on searchParams, posts a request with true, and hides the parameters bar
        // through updateStatus(null, true).
        v.findClickableView(R.id.iv_close) {
            searchParams.h()
            PublishSubjectHolder.ANY.subject.onNext(PeopleSearchRequest(searchParams, true))
            updateStatus(null, true)
        }

        subtitleView = v.findView(R.id.tv_subtitle) as TextView?

        paramsContainer?.visibility = View.GONE
        // The container starts as GONE; fadeHelper shows and hides it later.
        fadeHelper = ViewAnimationState(paramsContainer)

        // ADJUST_NOTHING keeps the window from resizing when the keyboard is opened by the call
        // above.
        activity?.let { it.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) }

        return v
    }

    override fun onDestroy() {
        // Subscriptions from onCreate and page loads live until here; those from onCreateView
        // end at onDestroyView.
        disposables.dispose()

        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A local copy lets the null check smart-cast the mutable property.
        val paramsView = paramsView
        // Result of the city picker
        if (paramsView != null && requestCode == 747 && resultCode == Activity.RESULT_OK) {
            paramsView.a(data?.getParcelableExtra("city"))
        }
    }

    override fun onDestroyView() {
        // clear() rather than dispose() leaves the composite usable when onCreateView runs again.
        viewDisposables.clear()
        searchView = null

        super.onDestroyView()
    }

    /**
     * Each page subscription is stored in observeDisposable (j0) and added to disposables, so it
     * ends at onDestroy.
     */
    override fun load(observable: Observable<PaginationList<WebUserShortInfo>>, refreshing: Boolean, helper: LoadingController) {
        observeDisposable =
            observable
                .subscribe(PageLoadConsumer(refreshing, this, helper)) { WebLogger.e(it) }
                .also { it.addTo(disposables) }
    }

    /**
     * currentCount is not used; the first page always starts at offset 0.
     */
    override fun loadFirstPage(helper: LoadingController, currentCount: Boolean): Observable<PaginationList<WebUserShortInfo>> {
        return loadPage(defaultOffset, helper)
    }

    /**
     * With empty true the bar is hidden and the bottom padding returns to 8dp. Otherwise info
     * becomes the subtitle, the bar fades in, and the bottom padding grows to 64dp so the last
     * rows are not hidden under it.
     */
    fun updateStatus(info: String?, empty: Boolean) {
        if (empty) {
            fadeHelper?.hide()
            paginatedView?.recyclerView?.setPadding(0, Screen.dp(8), 0, Screen.dp(8))
        } else {
            subtitleView?.text = info

            fadeHelper?.show()
            paginatedView?.recyclerView?.setPadding(0, Screen.dp(8), 0, Screen.dp(64))
        }
    }

    override fun loadPage(offset: Int, helper: LoadingController): Observable<PaginationList<WebUserShortInfo>> {
        val usersService = SuperappContainer.getApi().users
        val token = accessToken

        // Picks the first VkGender whose code equals searchParams.e, else UNDEFINED. Relation
        // works the same way on id, falling back to NONE. The page size comes from
        // helper.currentHolder.count.
        val gender = VkGender.values().firstOrNull { it.code == searchParams.e } ?: VkGender.UNDEFINED
        val relation = VkRelation.values().firstOrNull { it.id == searchParams.h.id } ?: VkRelation.NONE

        return usersService.getSimpleUserSearch(
            token,
            query,
            helper.currentHolder.count,
            offset,
            searchParams.a_4,
            searchParams.b,
            gender,
            searchParams.f,
            searchParams.g,
            relation
        )
    }

    /**
     * Returns the result as RESULT_OK with a "user_id" extra, then finishes the host activity.
     */
    private fun handleUserProfileClick(userSearchInfo: WebUserShortInfo) {
        Intent()
            .putExtra("user_id", userSearchInfo.id)
            .also { intent -> requireActivity().setResult(Activity.RESULT_OK, intent) }

        requireActivity().finish()
    }
}
