package com.tools.network.master.api;

import a.ad;
import a.af;
import a.y;

import com.tools.network.master.model.IPModel;
import com.tools.network.master.model.TestPointGroup;
import com.tools.network.master.model.TestPointModel;

import io.a.ab;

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
    ab<TestPointGroup> getTestPoints();

    @GET("getTestPoint")
    ab<TestPointModel> getTestPoint();

    /**
     * Absolute URLs here override baseUrl, so these two calls go to the IP lookup service.
     */
    @GET("http://ip-api.com/json/")
    ab<IPModel> getIpInfo();

    @GET("http://ip-api.com/json/{ip}")
    ab<IPModel> getIpInfoByAddress(@Path("ip") String ip);

    @POST
    @Streaming
    @Multipart
    Call<af> uploadFile(@Url String url, @Part("description") ad description, @Part y.b file);
}
