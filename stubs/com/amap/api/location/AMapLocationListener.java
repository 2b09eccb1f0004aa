// Stands in for AMap's com.amap.api.location.AMapLocationListener (Java, so overrides may declare the
// parameter nullable or not, as with the real SDK).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
