package com.vk.auth;

import android.os.Parcelable;

/**
 * A registration-funnel element tracked on the screens before an auth activity starts. The
 * elements travel in that activity's intent (DefaultAuthActivity.putTrackingElements), hence
 * parcelable.
 */
public interface RegistrationTrackingElement extends Parcelable {
}
