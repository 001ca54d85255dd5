package com.vk.superapp.welleza.checkout.feature.confirmation.base.bonuses

import app.ui.checkout.bonus.ReceiptModel
import app.anim.recycler.PayMethodItem

/**
 * Возвращает [Boolean]: является ли [PayMethodItem] элементом [ReceiptModel].
 * Используется при переключении дропдауна с бонусами.
 */
val BonusesDropdownSwitchedFilter: (PayMethodItem) -> Boolean = { it is ReceiptModel }
