// Stands in for AMap's com.amap.api.location.AMapLocation (navi-3dmap SDK, which gates its location
// client behind a privacy check and AMap's servers): an android.location.Location plus the address
// fields the app reads. AMapLocationClient fills them from Android's Geocoder when one is present;
// an unknown field is "" as in the real SDK. errorCode 0 means a valid fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;

    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String poiName = "";
    private String description = "";
    private String cityCode = "";
    private String adCode = "";
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType = 0;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        locationType = "gps".equals(location.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
    }

    public String getProvince() { return province; }
    public void setProvince(String v) { province = v == null ? "" : v; }
    public String getCity() { return city; }
    public void setCity(String v) { city = v == null ? "" : v; }
    public String getDistrict() { return district; }
    public void setDistrict(String v) { district = v == null ? "" : v; }
    public String getAddress() { return address; }
    public void setAddress(String v) { address = v == null ? "" : v; }
    public String getPoiName() { return poiName; }
    public void setPoiName(String v) { poiName = v == null ? "" : v; }
    public String getDescription() { return description; }
    public void setDescription(String v) { description = v == null ? "" : v; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String v) { cityCode = v == null ? "" : v; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String v) { adCode = v == null ? "" : v; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int v) { errorCode = v; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String v) { errorInfo = v; }
    public int getLocationType() { return locationType; }
    public void setLocationType(int v) { locationType = v; }
}
