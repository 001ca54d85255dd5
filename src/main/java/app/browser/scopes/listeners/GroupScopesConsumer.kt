/*
 * Uses a loaded group to prepare a scopes prompt titled with the group's name. It creates the
 * presenter's pending ScopesController on first use, or retitles the existing one, and then loads
 * the requested scopes into it.
 */
package app.browser.scopes.listeners

import app.browser.bridge.handlers.ErrorCallback
import app.browser.title.GroupAccessTitle
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.group.WebGroup
import com.vk.superapp.browser.internal.ui.scopes.ScopesController
import io.reactivex.rxjava3.functions.Consumer

class GroupScopesConsumer(
  private val presenter: ScopesHolder,
  private val app: WebApiApplication,
  private val scopesList: List<String>,
  private val callback: ErrorCallback
) : Consumer<WebGroup> {

  override fun accept(webGroup: WebGroup) {
    val controller: ScopesController? = presenter.pendingController
    // An existing controller is reused, and its title must be a GroupAccessTitle for the cast
    // below.
    if (controller == null) {
      presenter.pendingController =
        ScopesController(presenter.context, app, GroupAccessTitle(webGroup!!.name))
    } else {
      (controller.accessTitle as GroupAccessTitle).groupNameForTitle = webGroup!!.name
    }
    presenter.pendingController?.load(presenter.context, scopesList, callback)
  }
}
