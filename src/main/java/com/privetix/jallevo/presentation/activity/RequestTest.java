/*
 * Builds an HTTP service for a GET logout endpoint on a fixed base URL, using a shared OkHttp
 * client, and calls its RxJava variant. The request runs on the io scheduler and its result is
 * observed on the Android main thread.
 */
package com.privetix.jallevo.presentation.activity;

import app.net.ApiResponse;
import app.net.HttpHelper;
import app.net.ServiceBuilder;

import com.privetix.jallevo.model.LogoutResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.http.GET;

public class RequestTest {

    static String baseUrl = "http://service.example";
    private ApiResponse<LogoutResult> response=null;

    public void logoutAccount(){
        ServiceBuilder builder = new ServiceBuilder();
        // A new service is built on each call.
        LogoutAccount service = builder.setEndPoint(baseUrl)
                .setOkHttpClient(HttpHelper.getOkHttpClient()).create(LogoutAccount.class);
        service.getLogoutAccount2().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver<ApiResponse<LogoutResult>>() {
                    @Override
                    public void onNext(ApiResponse<LogoutResult> response) {
                         LogoutResult result = response.getData();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both methods target the same endpoint: one returns a Retrofit Call, the other an RxJava
     * Observable of the same response type.
     */
    interface  LogoutAccount{
        @GET("/pc/user/cancellation")
        Call<ApiResponse<LogoutResult>> getLogoutAccount();


        @GET("/pc/user/cancellation")
        io.reactivex.Observable<ApiResponse<LogoutResult>> getLogoutAccount2();

    }
}
