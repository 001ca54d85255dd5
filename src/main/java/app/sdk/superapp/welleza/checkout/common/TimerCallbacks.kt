package app.sdk.superapp.welleza.checkout.common

/** Marks a checkout screen that runs a countdown (a close timer or a resend timer). */
interface TimerCallbacks
