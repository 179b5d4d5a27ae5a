/*
 * Registers one listener for updates from the GPS and network providers of the platform
 * LocationManager, but only when fine or coarse location permission is held. Updates arrive on the
 * main looper. Their only effect is clearing PublicSwitch.isPositionFirst, and the Location itself
 * is not kept. stopLocation removes that same listener from every provider, so start and stop must
 * be called on the same instance.
 */
package com.ixriren.healthcare.wjk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.ixriren.healthcare.wjk.PublicSwitch;

/**
 * 定位客户端：Android 的 LocationManager。
 */
public class LocationClient {
    /**
     * This and MIN_DISTANCE_M are the minimum time (10 s) and distance (10 m) between updates
     * passed to requestLocationUpdates.
     */
    private static final long MIN_TIME_MS = 10000;
    private static final float MIN_DISTANCE_M = 10;

    private Context context;
    private LocationManager locationManager;

    private LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Any fix from either provider clears the flag.
            PublicSwitch.isPositionFirst = false;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        // The application context is kept so that the instance does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 开始定位：有定位权限时向 GPS 和网络定位请求更新。
     */
    public void startLocation() {
        if (!hasPermission()) {
            L.e("LocationClient: no location permission");
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Providers the device lacks are skipped, because requestLocationUpdates throws
            // IllegalArgumentException for an unknown provider.
            if (locationManager.getAllProviders().contains(provider)) {
                try {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener,
                            Looper.getMainLooper());
                } catch (SecurityException e) {
                    L.e("LocationClient: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        locationManager.removeUpdates(listener);
    }

    private boolean hasPermission() {
        // Either permission is enough to try both providers.
        return granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean granted(String permission) {
        // The app's own pid and uid are passed, so this checks permissions granted to this app.
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
