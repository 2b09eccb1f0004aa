/*
 * Holds web page addresses as mutable properties. Those containing %s are templates that callers
 * must fill in placeholder order, for example with String.format. The rest are complete strings
 * built from Caches during object initialization, and they stay fixed unless reassigned.
 */
package com.lornetix.ui.activity

import com.lornetix.util.Caches

object H5Config {

    var DRIVER_AUTH =
        "https://web.taxi.example/#/pages/index/list?userId=%s&tenantId=1&phoneType=2&accessToken=%s&isShow=%s"
    var DRIVER_IN_AUTH =
        "https://web.taxi.example/#/pages/join/succus?userId=%s&tenantId=1&phoneType=2&accessToken=%s&isShow=%s"
    var HELP_EXPLAIN_H5 =
        "https://web.taxi.example/#/pages/question/index?id=%s&userType=1&tenantId=1&accessToken=%s"

    // The following URLs take the token cached when this object is first loaded
    var AGREEMENT_H5 =
        "https://web.taxi.example/#/pages/agreement/index?userType=1&agreementType=2&tenantId=1&accessToken=${Caches.getAccessToken()}"
    var USER_H5 =
        "https://web.taxi.example/#/pages/agreement/index?userType=1&agreementType=1&tenantId=1&accessToken=${Caches.getAccessToken()}"
    var AGREEMENT2_H5 =
        "https://web.taxi.example/#/pages/agreement/index?userType=1&agreementType=1&tenantId=1&accessToken=${Caches.getAccessToken()}"
    /**
     * If getDriverInfo returns null, the safe call yields null, and the template inserts the
     * literal text null as businessId.
     */
    var AGREEMENT_LIST_H5 =
        "https://web.taxi.example/#/pages/agreement/agreelist?userType=1&tenantId=1&businessId=${Caches.getDriverInfo()?.driverBusinessType}&accessToken=${Caches.getAccessToken()}"
    /**
     * Three placeholders, filled in order: orderId, businessId, then accessToken.
     */
    var PRICE_DETAIL_H5 =
        "https://web.taxi.example/#/pages/rule/index?orderId=%s&userType=1&businessId=%s&accessToken=%s"
}
