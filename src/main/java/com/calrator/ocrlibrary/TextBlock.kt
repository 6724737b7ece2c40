/*
 * Carries one recognized text region: its box points and score, the chosen angle index with its
 * score, the recognized string with per-character scores, and several time values. @Parcelize
 * generates the Parcelable code, so a block can be put into a Bundle or Intent.
 */
package com.calrator.ocrlibrary

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TextBlock(
    val boxPoint: ArrayList<Point>,
    var boxScore: Float,
    val angleIndex: Int,
    val angleScore: Float,
    val angleTime: Double,
    val text: String,
    val charScores: FloatArray,
    val crnnTime: Double,
    val blockTime: Double
) : Parcelable {

    /**
     * Written by hand because a data class's generated equals compares FloatArray by reference.
     * Here charScores is compared element by element, so two blocks holding equal scores in
     * separate arrays are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TextBlock

        if (boxPoint != other.boxPoint) return false
        if (boxScore != other.boxScore) return false
        if (angleIndex != other.angleIndex) return false
        if (angleScore != other.angleScore) return false
        if (angleTime != other.angleTime) return false
        if (text != other.text) return false
        if (!charScores.contentEquals(other.charScores)) return false
        if (crnnTime != other.crnnTime) return false
        if (blockTime != other.blockTime) return false

        return true
    }

    /**
     * Mirrors equals by using contentHashCode for charScores, so equal blocks hash equally.
     * Because boxScore is a var, changing it after the block is stored in a HashSet or HashMap key
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = boxPoint.hashCode()
        result = 31 * result + boxScore.hashCode()
        result = 31 * result + angleIndex
        result = 31 * result + angleScore.hashCode()
        result = 31 * result + angleTime.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + charScores.contentHashCode()
        result = 31 * result + crnnTime.hashCode()
        result = 31 * result + blockTime.hashCode()
        return result
    }
}
