// Stands in for the navi-3dmap SDK's resource class com.amap.api.navi.R: the one id the app reaches
// into AMapNaviView with (the guidance info panel). AMapNaviView gives its info panel this id.
package com.amap.api.navi;

public final class R {
    private R() {}

    public static final class id {
        private id() {}

        public static final int navi_sdk_info_expand_port = android.view.View.generateViewId();
    }
}
