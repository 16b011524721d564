/*
 * Data classes for the payloads of a VPS service: login credentials, a location lookup, a server
 * list with a certificate URL and version, single server entries, and two upload replies. @Keep
 * stops code shrinkers from removing or renaming these classes.
 */
package com.dorrolio.tool.network.model

import androidx.annotation.Keep
import java.io.Serializable

object VpsModel {

    @Keep
    data class Credential(
        var status: Int,
        var ovpn: String,
        var password: String,
        var strongswan: String,
        var username: String,
        var remoteId: String,
        var message: String
    ):Serializable

    @Keep
    data class Location(
        var city: String,
        var country_long: String,
        var country_short: String?,
        var region: String,
        var ip: String?,
        var result: Boolean
        )

    /**
     * Serializing a Response also writes its two Server lists, so it works only while Server stays
     * Serializable.
     */
    @Keep
    data class Response(
        var message: String,
        var servers: List<Server>,
        var cert_url: String,
        var cert_ver: Int,
        var pro_servers: List<Server>,
        var status: Int
    ):Serializable

    /**
     * Only selected has a default, so it can be left out when building a Server; ping may be null.
     */
    @Keep
    data class Server(
        var alisa_name: String,
        var country: String,
        var load: Float,
        var city: String,
        var group_name: String,
        var country_name: String,
        var host: String,
        var icon: String,
        var oports: String,
        var tports: String,
        var ping: Float?,
        var osType: Int,
        var selected: Boolean = false
    ) : Serializable

    /**
     * Unlike the classes above, these two upload replies use read-only properties and are not
     * Serializable.
     */
    @Keep
    data class UploadServersResponse(
        val message: String,
        val status: Int
    )

    @Keep
    data class UploadStatusResponse(
        val message: String,
        val status: Int
    )
}
