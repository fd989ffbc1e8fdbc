/*
 * Picks an enabled location provider at construction and publishes that provider's last known fix
 * through the static lastLocation field. DownloadAd and InterstitialAd read that field to add
 * latitude and longitude to click info. Only the cached fix is read; this class registers for no
 * updates.
 */
package cn.ellenor.adsdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.text.TextUtils;

import java.util.List;

import cn.ellenor.os.model.Geo;
import cn.ellenor.os.util.Logger2;

public class LocateTarget {

    private static final String TAG = "LocateTarget";

    private LocationManager locationManager;
    private Context context;
    private String provider;
    private LocationListener listener = null;
    private boolean started = false;
    /**
     * Replaced on each construction that reaches getLastKnownLocation, with whatever Geo.parse
     * returns.
     */
    public static Geo lastLocation;

    public LocateTarget(Context context) {
        this.context = context;
        try {
            // Any failure here, such as a permission error, is caught and logged, and lastLocation
            // keeps its previous value.
            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);
            // GPS is preferred when fine location permission is granted. Otherwise network is used
            // if it is an enabled provider.
            if (providers.contains(LocationManager.GPS_PROVIDER)
                    && context.getPackageManager().checkPermission(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                provider = LocationManager.GPS_PROVIDER;
                Logger2.debug("GPS_PROVIDER");
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                // 如果没有GPS模块的话，再检查网络模块
                provider = LocationManager.NETWORK_PROVIDER;
                Logger2.debug("NETWORK_PROVIDER");
            } else {
                // With neither provider enabled, lastLocation also keeps its previous value.
                Logger2.error("no location provider is available!!");
                return;
            }

            if (!TextUtils.isEmpty(provider)) {
                // Coarse location permission is checked before asking the provider for its last
                // location; GPS was chosen above only with fine location permission.
                if (context.getPackageManager().checkPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {

                    lastLocation = Geo.parse(
                            locationManager.getLastKnownLocation(provider),
                            provider);

                    if (lastLocation != null) {
                        Logger2.debug(lastLocation.toString());
                    }
                }
            }

        } catch (Exception e) {
            Logger2.error("error: " + e.getMessage());
        }
    }
}
