/*
 * Comment callback that ignores every comment passed to it.
 */
package com.lornetix.ui.activity

import com.lornetix.model.CommentModel

/**
 * 评价回调的空实现
 */
internal object NoOpCommentCallback : (CommentModel) -> Unit {
    override fun invoke(comment: CommentModel) {}
}
