// The rows of the identity card's lists (IdentityContextAdapter, IdentityAdapter), under the short
// names those adapters call: each row is its view type (a layout id, or the header's 3) and what it shows.
package i.q.v.h.b.g.c.d

import com.my.mygamesapp.R
import com.vk.superapp.api.dto.app.WebApiApplication
import com.vk.superapp.api.dto.identity.WebIdentityCard

/** A row of an identity list: a is its view type. */
open class b(@JvmField val a: Int)

/** The card's header: the app that asks (b). The type is the adapter's VIEW_TYPE_HEADER. */
class a(@JvmField val b: WebApiApplication) : i.q.v.h.b.g.c.d.b(3)

/** A requested type (b) with no card yet: its "add" row. */
class c(@JvmField val b: String) : i.q.v.h.b.g.c.d.b(R.layout.vk_add_identity_card_item)

/** A stored card (b) among the cards of its type. */
class e(@JvmField val b: WebIdentityCard) : i.q.v.h.b.g.c.d.b(R.layout.vk_identity_item)

/** A requested type's chosen card (b) on the card. */
class g_2(@JvmField val b: WebIdentityCard) : i.q.v.h.b.g.c.d.b(R.layout.vk_identity_card_item)
