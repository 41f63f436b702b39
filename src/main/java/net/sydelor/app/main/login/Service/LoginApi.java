/*
 * Retrofit interface that describes the login-related HTTP calls. Every method takes its URL
 * through @Url, and the RequestParams maps are sent as query parameters, on the POST calls too.
 * LoginService creates it through HttpClient and enqueues each returned Call.
 */
package net.sydelor.app.main.login.Service;

import net.sydelor.app.common.domain.LoginResponse;
import net.sydelor.app.common.domain.ResponseSignUpAgreement;
import net.sydelor.app.common.network.RequestParams;
import net.sydelor.app.common.util.error.ErrorDetails;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

interface LoginApi {

    @Deprecated
    @Headers("Extended-Timeout: 4")
    @POST
    Call<LoginResponse> login(@Url String url, @QueryMap RequestParams postBody);

    @GET
    Call<ResponseBody> getLoginNotice(@Url String url);

    /**
     * The response body is parsed directly into ErrorDetails, which
     * EntryActions.resolveEntryActions reads.
     */
    @GET
    Call<ErrorDetails> checkEntryActions(@Url String url);

    @GET
    Call<ResponseSignUpAgreement> getFirstSignUpAgreement(@Url String url, @QueryMap RequestParams getParams);

    /**
     * Call<Void> means only the status of the response is used, not its body.
     */
    @GET
    Call<Void> sentEmailCode(@Url String resolve);

    @POST
    Call<Void> submitOtp(@Url String url, @QueryMap RequestParams postParams);

    @POST
    Call<ResponseSignUpAgreement> getNextSignUpAgreement(@Url String url, @QueryMap RequestParams params);

}
