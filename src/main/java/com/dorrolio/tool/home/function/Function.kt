/*
 * Immutable holder of four Int values, with equality, hashing and copy generated by the data
 * class.
 */
package com.dorrolio.tool.home.function

import androidx.annotation.Keep

@Keep
data class Function(
    val title: Int,
    val icon: Int,
    val number: Int,
    val warningBg: Int
)
