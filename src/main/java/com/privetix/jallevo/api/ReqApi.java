/*
 * Declares Retrofit service definitions: two base address constants and SendUms, whose getUms
 * sends a GET with five query parameters and fixed headers and returns an RxJava Observable of
 * ApiResponse.
 */
package com.privetix.jallevo.api;

import app.net.ApiResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ReqApi {
    String ENDPOINT_DA_SHI = "http://api.example";
    String ENDPOINT_USER_CENTER = "http://usercenter.example";

    interface SendUms{
        /**
         * Every call sends the three header values from the annotation, and Retrofit omits any
         * query parameter passed as null.
         */
        @GET("/mobile/sdk/sendUms")
        @Headers({
                "User-Agent:sampleapp/Android/sampleapp/sampleapp/v(1)",
                "apatg:API_TOKEN_PLACEHOLDER",
                "apaky:API_KEY_PLACEHOLDER",
        })
        Observable<ApiResponse> getUms(
                @Query("type") String type,
                @Query("mobile") String mobile,
                @Query("authKey") String authKey,
                @Query("serviceId") String serviceId,
                @Query("signStr") String signStr
        );
    }
}
