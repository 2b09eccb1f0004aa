package com.lornetix.ui.activity

/**
 * 评价乘客的分数（五星制）：行程结束后司机一键好评用满分。
 */
const val SCORE_GOOD: Int = 5
