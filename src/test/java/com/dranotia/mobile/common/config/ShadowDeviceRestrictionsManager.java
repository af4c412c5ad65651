package com.dranotia.mobile.common.config;

import android.content.RestrictionsManager;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowRestrictionsManager;

/**
 * Stand-in for the device's restrictions service: like a device without managed configuration it
 * answers an empty bundle (Robolectric's own shadow answers null) until a test sets one.
 */
@Implements(RestrictionsManager.class)
public class ShadowDeviceRestrictionsManager extends ShadowRestrictionsManager {

    @Implementation
    @Override
    protected Bundle getApplicationRestrictions() {
        Bundle bundle = super.getApplicationRestrictions();
        return bundle != null ? bundle : new Bundle();
    }
}
