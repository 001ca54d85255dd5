// The image controller the identity card's header loads the app's icon with (IdentityHeaderView.a_4),
// under the short names IdentityContextAdapter calls: g = load.
package i.q.v.g.b0

import android.content.Context
import com.vk.core.ui.image.VKBaseImageController
import com.vk.core.ui.image.VKImageController

class d(context: Context) : VKBaseImageController(context) {
    fun g(url: String?, params: VKImageController.ImageParams) = load(url, params)
}
