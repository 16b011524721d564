/*
 * Declares the backend's POST calls for Retrofit. Every call sends a Gson JsonObject body and is
 * parsed into a model from ConfigModel or VpsModel.
 */
package app.network.api

import com.dorrolio.tool.network.model.ConfigModel
import com.dorrolio.tool.network.model.VpsModel
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit suspend endpoints. On the JVM each takes a trailing Continuation and returns Object,
 * because a suspended call can hand back a marker instead of its result.
 */
interface ApiService {
    /**
     * The leading slash resolves against the host root and drops any base URL path. The other
     * paths are appended to the base URL path.
     */
    @POST("/util/new/ipJson")
    suspend fun fetchIpLocation(@Body json: JsonObject): VpsModel.Location

    @POST("client/servers")
    suspend fun uploadServers(@Body json: JsonObject): VpsModel.UploadServersResponse

    @POST("client/useserver")
    suspend fun uploadStatus(@Body json: JsonObject): VpsModel.UploadStatusResponse

    /**
     * The annotation has no path, so the url argument is the target, resolved against the base URL
     * when relative. This lets the credential host differ from the base.
     */
    @POST
    suspend fun fetchCredential(@Url url: String, @Body json: JsonObject): VpsModel.Credential

    @POST("configInfo")
    suspend fun fetchConfig(@Body json: JsonObject): ConfigModel.Response

    @POST("vpslist")
    suspend fun fetchVpsList(@Body json: JsonObject): VpsModel.Response
}
