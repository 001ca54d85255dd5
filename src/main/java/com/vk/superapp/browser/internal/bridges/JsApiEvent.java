package com.vk.superapp.browser.internal.bridges;

/**
 * Events the native side sends to a mini app's page without a call from it. getName() is the
 * event type the page sees, in the same "RenteLix" naming as the page's method results.
 */
public enum JsApiEvent {
    ACCELEROMETER_CHANGED("RenteLixAccelerometerChanged"),
    GYROSCOPE_CHANGED("RenteLixGyroscopeChanged"),
    DEVICE_MOTION_CHANGED("RenteLixDeviceMotionChanged"),
    ARTICLE_CLOSED("RenteLixArticleClosed"),
    CHANGE_FRAGMENT("RenteLixChangeFragment"),
    FAVORITE_RESULT("RenteLixFavoriteResult"),
    PERMISSION_GRANTED("RenteLixPermissionGranted"),
    VIEW_RESTORE("RenteLixViewRestore");

    private final String name;

    JsApiEvent(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
