// Stand-in for Google's advertising-id service, which the Robolectric device lacks: a shadow of
// the served client (AdvertisingIdClient) whose getAdvertisingIdInfo answers this device's id.
package com.my.mygamesapp;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's advertising id (random for each run), tracking not limited. */
@Implements(AdvertisingIdClient.class)
public class GoogleAdIdStandIn {
    public static final String ID = UUID.randomUUID().toString();

    @Implementation
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        return new AdvertisingIdClient.Info(ID, false);
    }
}
