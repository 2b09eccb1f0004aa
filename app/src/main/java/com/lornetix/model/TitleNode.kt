/*
 * Tree node for a node-based adapter; its childNode is the given subList, which may be null.
 */
package com.lornetix.model

import com.chad.library.adapter.base.entity.node.BaseNode

class TitleNode(private val subList: MutableList<BaseNode>?, val title: String) : BaseNode() {

    override val childNode: MutableList<BaseNode>?
        get() = subList
}
