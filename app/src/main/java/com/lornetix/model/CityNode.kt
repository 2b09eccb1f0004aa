/*
 * Wraps a RouteCity as an expandable adapter tree node that starts collapsed.
 */
package com.lornetix.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class CityNode(override val childNode: MutableList<BaseNode>?, val city: RouteCity) : BaseExpandNode() {

    /**
     * These fields are read from city once, at construction, and then keep those values until they
     * are reassigned.
     */
    var cityName: String? = city.city
    var point: String? = city.point
    var pinyin: String? = city.pinYin
    var cityCode: String? = city.cityCode
    var adCode: String? = city.adCode
    var keyword: String? = city.name

    init {
        // Every new node starts collapsed, whatever children it holds.
        isExpanded = false
    }

    override fun toString(): String {
        return "cityName: $cityName, point: $point, pinyin: $pinyin, cityCode: $cityCode, keyword: $keyword"
    }

}
