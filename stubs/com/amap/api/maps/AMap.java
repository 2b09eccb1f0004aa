// Stands in for AMap's com.amap.api.maps.AMap (navi-3dmap SDK, whose renderer is an Android-ARM native
// library): the map model behind a MapView. It keeps what the app puts on it (markers, polylines,
// tile overlays, camera, zoom limits, UI settings, listeners) for MapView to draw and a test to read.
// Camera moves apply at once (no animation) and report onCameraChange then onCameraChangeFinish.
// "My location" reads the app's LocationSource, or else an AMapLocationClient stand-in, which reads
// android.location.LocationManager.
package com.amap.api.maps;

import android.location.Location;
import android.util.DisplayMetrics;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener { void onMapLoaded(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnMyLocationChangeListener { void onMyLocationChange(Location location); }
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }
    public interface CancelableCallback { void onFinish(); void onCancel(); }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private final List<OnMapLoadedListener> mapLoadedListeners = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
    private OnMyLocationChangeListener myLocationChangeListener;
    // AMap's default camera: Tian'anmen, Beijing, zoom 10.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private float minZoomLevel = 3f;
    private float maxZoomLevel = 20f;
    private boolean buildingsShown = true;
    private boolean loaded = false;
    private int centerX = -1;
    private int centerY = -1;

    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled = false;
    private LocationSource locationSource;
    private AMapLocationClient ownLocationClient;
    private Location myLocation;
    private boolean hadLocationFix = false;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }

    // ---- load ----
    public void addOnMapLoadedListener(OnMapLoadedListener listener) { mapLoadedListeners.add(listener); }

    /** True once MapView has reported the map as loaded (one main-loop turn after onCreate). */
    public boolean isLoaded() { return loaded; }

    void notifyLoaded() {
        if (loaded) return;
        loaded = true;
        for (OnMapLoadedListener l : new ArrayList<>(mapLoadedListeners)) l.onMapLoaded();
    }

    // ---- camera ----
    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) { applyCamera(update); }

    /**
     * Applies the move at once with no animation, and fires onCameraChange then
     * onCameraChangeFinish back to back inside this call. The SDK's animateCamera moves the camera
     * over time and reports changes while it moves.
     */
    public void animateCamera(CameraUpdate update) { applyCamera(update); }

    /**
     * durationMs is ignored and onFinish runs before this returns, so onCancel is never called. In
     * the SDK the move lasts about durationMs, onFinish follows its end, and onCancel follows an
     * interrupted move.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        applyCamera(update);
        if (callback != null) callback.onFinish();
    }

    private void applyCamera(CameraUpdate update) {
        if (update == null) return;
        int w = view.getWidth();
        int h = view.getHeight();
        if (w <= 0 || h <= 0) {
            // Not laid out yet: the map is assumed to fill the screen.
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;
        }
        CameraPosition next = update.applyTo(camera, w, h, minZoomLevel, maxZoomLevel);
        if (next == null) return;
        camera = next;
        for (OnCameraChangeListener l : new ArrayList<>(cameraChangeListeners)) l.onCameraChange(camera);
        for (OnCameraChangeListener l : new ArrayList<>(cameraChangeListeners)) l.onCameraChangeFinish(camera);
        invalidate();
    }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListeners.add(listener); }

    public float getMaxZoomLevel() { return maxZoomLevel; }
    public void setMaxZoomLevel(float zoom) { maxZoomLevel = zoom; clampZoom(); }
    public float getMinZoomLevel() { return minZoomLevel; }
    public void setMinZoomLevel(float zoom) { minZoomLevel = zoom; clampZoom(); }

    private void clampZoom() {
        float z = Math.max(minZoomLevel, Math.min(maxZoomLevel, camera.getZoom()));
        if (z != camera.getZoom()) camera = new CameraPosition(camera.getTarget(), z, camera.getTilt(), camera.getBearing());
    }

    /** Screen point (pixels) at which the camera target is shown; by default the view's centre. */
    public void setPointToCenter(int x, int y) { centerX = x; centerY = y; invalidate(); }
    int getCenterX() { return centerX >= 0 ? centerX : view.getWidth() / 2; }
    int getCenterY() { return centerY >= 0 ? centerY : view.getHeight() / 2; }

    public void showBuildings(boolean show) { buildingsShown = show; }
    public boolean isBuildingsShown() { return buildingsShown; }

    // ---- overlays ----
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, this);
        polylines.add(polyline);
        invalidate();
        return polyline;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, this);
        tileOverlays.add(overlay);
        invalidate();
        return overlay;
    }

    /** Markers on the map (the real SDK's name for this list). */
    public List<Marker> getMapScreenMarkers() { return new ArrayList<>(markers); }
    /** Stand-in accessor: polylines on the map. */
    public List<Polyline> getPolylines() { return new ArrayList<>(polylines); }
    /** Stand-in accessor: tile overlays (heatmaps) on the map. */
    public List<TileOverlay> getTileOverlays() { return new ArrayList<>(tileOverlays); }

    /** Removes every marker, polyline and tile overlay; the my-location dot stays. */
    public void clear() {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Polyline p : new ArrayList<>(polylines)) p.remove();
        for (TileOverlay t : new ArrayList<>(tileOverlays)) t.remove();
    }

    /** Called by Marker, Polyline and TileOverlay when they are removed. */
    public void removeOverlay(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        tileOverlays.remove(overlay);
        invalidate();
    }

    public void addOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListeners.add(listener); }

    /** A tap on a clickable marker: listeners are asked in turn until one consumes it. */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || !marker.isClickable()) return false;
        for (OnMarkerClickListener l : new ArrayList<>(markerClickListeners)) {
            if (l.onMarkerClick(marker)) return true;
        }
        return false;
    }

    public void invalidate() { view.postInvalidate(); }

    // ---- my location ----
    public MyLocationStyle getMyLocationStyle() { return myLocationStyle; }
    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; invalidate(); }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) { myLocationChangeListener = listener; }

    public Location getMyLocation() { return myLocation; }

    public LocationSource getLocationSource() { return locationSource; }

    public void setLocationSource(LocationSource source) {
        boolean wasOn = myLocationEnabled;
        if (wasOn) stopMyLocation();
        locationSource = source;
        if (wasOn) startMyLocation();
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (enabled) startMyLocation(); else stopMyLocation();
        invalidate();
    }

    private void startMyLocation() {
        if (locationSource != null) {
            locationSource.activate(this::onMyLocation);
        } else {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(myLocationStyle.getInterval());
            ownLocationClient = new AMapLocationClient(view.getContext());
            ownLocationClient.setLocationOption(option);
            ownLocationClient.setLocationListener(this::onMyLocation);
            ownLocationClient.startLocation();
        }
    }

    private void stopMyLocation() {
        if (locationSource != null) locationSource.deactivate();
        if (ownLocationClient != null) {
            ownLocationClient.onDestroy();
            ownLocationClient = null;
        }
    }

    private void onMyLocation(Location location) {
        if (location == null || !myLocationEnabled) return;
        myLocation = location;
        boolean first = !hadLocationFix;
        hadLocationFix = true;
        int type = myLocationStyle.getMyLocationType();
        // The MAP_ROTATE and LOCATION_ROTATE types only recentre the camera here, because bearing
        // is never changed and the dot is not turned. The SDK rotates the map or the location icon
        // with the device's heading.
        boolean follow = type == MyLocationStyle.LOCATION_TYPE_FOLLOW
                || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
                || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE;
        if (follow || (first && type == MyLocationStyle.LOCATION_TYPE_LOCATE)) {
            applyCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        invalidate();
        if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
    }

    void onDestroy() {
        if (myLocationEnabled) stopMyLocation();
        myLocationEnabled = false;
    }
}
