package app.modules.services.pay.checkout.screens.confirmation.adapter

import app.anim.recycler.PayMethodItem
import app.ui.checkout.bonus.promo.PromoCode

/** A row of promo codes (each shown by a PromoViewHolder). */
class CarouselPromosModel(val promos: List<PromoCode>) : PayMethodItem

/** A row of bonus actions (each a PayMethodItem shown as its text). */
class BonusesActionsModel(val actions: List<PayMethodItem>) : PayMethodItem
