package app.network.api;

import b.h.e.r_2;

import com.dorrolio.tool.network.model.ConfigModel$Response;
import com.dorrolio.tool.network.model.VpsModel$Credential;
import com.dorrolio.tool.network.model.VpsModel$Location;
import com.dorrolio.tool.network.model.VpsModel$Response;
import com.dorrolio.tool.network.model.VpsModel$UploadServersResponse;
import com.dorrolio.tool.network.model.VpsModel$UploadStatusResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit suspend endpoints taking a Continuation. Each returns Object because a suspended call
 * can hand back a marker instead of its result.
 */
public interface ApiService {
    /**
     * The leading slash resolves against the host root and drops any base URL path. The other
     * paths are appended to the base URL path.
     */
    @POST("/util/new/ipJson")
    Object fetchIpLocation(@Body r_2 json, Continuation<? super VpsModel$Location> cont);

    @POST("client/servers")
    Object uploadServers(@Body r_2 json, Continuation<? super VpsModel$UploadServersResponse> cont);

    @POST("client/useserver")
    Object uploadStatus(@Body r_2 json, Continuation<? super VpsModel$UploadStatusResponse> cont);

    @POST
    Object fetchCredential(@Url String url, @Body r_2 json, Continuation<? super VpsModel$Credential> cont);

    @POST("configInfo")
    Object fetchConfig(@Body r_2 json, Continuation<? super ConfigModel$Response> cont);

    @POST("vpslist")
    Object fetchVpsList(@Body r_2 json, Continuation<? super VpsModel$Response> cont);
}
