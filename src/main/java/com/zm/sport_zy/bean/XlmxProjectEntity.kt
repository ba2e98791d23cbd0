/*
 * One plan: deadline text, title, optional remark, and a mutable ischeck flag. Data-class equality
 * compares all four, which the tests rely on.
 */
package com.zm.sport_zy.bean

data class XlmxProjectEntity(val time: String, val title: String, val remark: String = "", var ischeck: Boolean = false)
