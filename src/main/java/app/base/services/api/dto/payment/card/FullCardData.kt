package app.base.services.api.dto.payment.card

/** A new card's full data for the pay call: the first commit's VkFullCardData (cvv, expiry, pan, save). */
typealias FullCardData = vk.pay.api.model.VkFullCardData
