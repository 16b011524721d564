/*
 * Serializable data classes describe a configuration response as a tree: Response holds nullable
 * top-level settings and a list of AdConfiguration entries, each carrying an optional list of
 * AdSource entries.
 */
package com.dorrolio.tool.network.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only a namespace for the nested classes; it holds no state and is not Serializable itself.
 */
class ConfigModel {
    @Keep
    data class AdSource(
        val closeSize: Int,
        val placeId: String,
        val type: String,
        val weight: Int
    ) : Serializable

    @Keep
    data class AdConfiguration(
        val adSwitch: Boolean,
        val adSource: List<AdSource>?,
        val adPlace: String
    ) : Serializable

    /**
     * Every field is nullable, so each reader must handle missing values.
     */
    @Keep
    data class Response(
        val startUpPageTime: Int?,
        val pullInterval: Int?,
        val forceTextContent: String?,
        val forceJumpPkg: String?,
        val isForceUpdate: Int?,
        val forceVer: Int?,
        val status: Int?,
        val adCfgs: List<AdConfiguration>?,
        val priorityCountry: String?,
        val firstStartAdShow: Boolean?,
        val extraAdSwitch: Boolean?,
        val shelterShowDelay  : Int?,
        val closeBtnSize: Int?,
        val blacklistPkgName: String?
    ): Serializable
}
