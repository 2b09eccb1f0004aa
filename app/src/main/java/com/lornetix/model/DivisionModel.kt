package com.lornetix.model

import top.defaults.view.Division

/**
 * One entry of assets/area.json (Divisions parses and links them): a province (lvl 1), city
 * (lvl 2) or district (lvl 3). The picker shows [name]; parentId 0 marks a top-level entry.
 * Fields are JVM fields so the Division getters below do not clash with property accessors.
 */
class DivisionModel : Division {

    @JvmField
    var id: Int = 0

    @JvmField
    var name: String = ""

    @JvmField
    var lvl: Int = 0

    @JvmField
    var parentId: Int = 0

    @JvmField
    var adCode: String = ""

    /**
     * parent and children stay null until the entries are linked, so getParent and getChildren
     * return null before then.
     */
    @JvmField
    var parent: DivisionModel? = null

    @JvmField
    var children: MutableList<DivisionModel>? = null

    /**
     * getName and getText both return name, so the picker and the list show the same label.
     */
    override fun getName(): String = name

    override fun getText(): String = name

    override fun getParent(): Division? = parent

    override fun getChildren(): List<Division>? = children

    override fun toString(): String = name
}
