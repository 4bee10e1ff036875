/*
 * Retrofit interface for speed-test lookups. Test-point requests resolve against baseUrl, while
 * the IP lookups use absolute URLs that override it. uploadFile takes its full target URL on each
 * call and returns a Call, which is the type ProgressRequestBody.setCall needs.
 */
package com.tools.network.master.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.tools.network.master.model.IPModel;
import com.tools.network.master.model.TestPointGroup;
import com.tools.network.master.model.TestPointModel;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SpeedTestApi {

    public static final String baseUrl = "http://www.speedtest.cn/api/";

    @GET("getTestPoints")
    Observable<TestPointGroup> getTestPoints();

    @GET("getTestPoint")
    Observable<TestPointModel> getTestPoint();

    /**
     * An absolute URL in the annotation makes Retrofit ignore baseUrl for this request.
     */
    @GET("http://ip-api.com/json/")
    Observable<IPModel> getIpInfo();

    /**
     * The ip argument is inserted into the path and URL-encoded by Retrofit.
     */
    @GET("http://ip-api.com/json/{ip}")
    Observable<IPModel> getIpInfoByAddress(@Path("ip") String ip);

    @POST
    @Streaming
    @Multipart
    Call<ResponseBody> uploadFile(@Url String url, @Part("description") RequestBody description, @Part MultipartBody.Part file);
}
