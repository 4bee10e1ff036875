/*
 * Retrofit interface that fetches IP details as JSON, emitted as an RxJava Observable.
 */
package com.tools.network.master.api;

import com.tools.network.master.model.IPModel;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface IpApi {

    public static final String baseUrl = "http://ip-api.com/";

    @GET("json")
    Observable<IPModel> fetchIp();
}
