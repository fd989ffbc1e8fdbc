/*
 * Builds and sends the account requests: tag registration, automatic login, messaging-token fetch,
 * phone binding and lookup, account binding, login confirmation and SMS codes. Most methods put an
 * encrypted copy of the stored access token and its key id into the params. They also sign a
 * separate map of raw values plus the app version through SignUtils.getSignSortByKey. Header pairs
 * from buildTagParams carry encrypted values such as the tag held in AppSession. requestToRegister
 * and the login calls write the tag and token to AppSession, and the later calls read them there,
 * so they send whatever was stored last.
 */
package app.account.api;

import android.content.Context;
import android.text.TextUtils;

import app.core.framework.net.http.RequestHandle;
import app.account.response.CallbackObserver;
import app.account.response.ResponseParser;
import app.account.response.ResultCallback;
import app.account.session.AppSession;
import app.account.util.CryptoUtils;
import app.common.util.tools.DeviceInfo;
import app.account.util.SignUtils;

import com.privetix.basiclibrary.constants.UrlConstants;
import com.privetix.basiclibrary.entity.UserLoginEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.framework.module.network.HttpClient2;
import lib.net.http.HttpHeader;
import app.core.base.net.http.RequestParams;
import lib.net.http.header.NameValueHeader;
import lib.util.crypto.Md5Utils;

/**
 * Inherits context and the three-argument commonGet from ApiClient, so every request here gets the
 * common parameters and scheduling added there.
 */
public class AccountApi extends ApiClient {
    public AccountApi(Context context, HttpClient2 httpClient2) {
        super(context, httpClient2);
    }

    /**
     * Two chained GETs: the first trades the encrypted taginfo for a tag, and the second registers
     * with that tag. The raw response string is emitted only when it holds access-token data,
     * after the token is saved.
     */
    public Observable<String> requestToRegister(String taginfo, String source, String serviceId, String signStr) {
        RequestParams params = this.createParams();
        params.put("type", source);
        params.put("serviceId", serviceId);
        params.put("signStr", signStr);
        // This same list is extended inside flatMap, so the second request sends the taginfo pair
        // followed by the tag pair.
        List<HttpHeader> headers = this.buildTagParams("apatdc", "apadky", taginfo);
        return this.commonGet(UrlConstants.getInstance().GET_TAG_TO_LOGIN, headers, params)
                .flatMap((String s) -> {
                    // The tag is read as a plain string; an empty or missing tag stops here,
                    // before the second request is built.
                    String tag = ResponseParser.getData(s, String.class);
                    if (TextUtils.isEmpty(tag)) {
                        return null;
                    }
                    // Stored before the second request so that later calls reading getTag send
                    // this tag.
                    AppSession.getInstance().setTag(tag);
                    RequestParams params1 = this.createParams();
                    params1.put("serviceId", serviceId);
                    String model = DeviceInfo.getPhoneModel();
                    // registerModel repeats the caller's source, which was sent as type in the
                    // first request.
                    params1.put("registerModel", source);
                    // URL-encoded for the query only; the sign map below takes the raw model, so
                    // the signature covers the unencoded value.
                    params1.put("phoneModel", URLEncoder.encode(model));
                    Map<String, String> signMap = new HashMap<>();
                    signMap.put("serviceId", serviceId);
                    // versionCode is signed but is not put into params1 in this method.
                    signMap.put("versionCode", AppSession.getInstance().getAppVersion());
                    signMap.put("registerModel", source);
                    signMap.put("phoneModel", model);
                    // The signature covers serviceId, versionCode, registerModel and phoneModel;
                    // key ordering happens inside SignUtils.
                    String sign = SignUtils.getSignSortByKey(signMap, true);
                    params1.put("signStr", sign);
                    // The tag pair uses its own getTableKey lookup, and its key id travels next to
                    // it.
                    headers.addAll(buildTagParams("apatg", "apatky", tag));
                    return this.commonGet(UrlConstants.getInstance().GET_TAG_TO_REGISTER, headers, params1)
                            .map((String loginStr) -> {
                                UserLoginEntity loginEntity = ResponseParser.getData(loginStr, UserLoginEntity.class);
                                // The token is saved only when both the entity and its token data
                                // parse; the raw string, not the entity, is emitted.
                                if (loginEntity != null && loginEntity.accessTokenData != null) {
                                    AppSession.getInstance().setAccessToken(loginEntity.accessTokenData.accessToken);
                                    return loginStr;
                                }
                                return null;
                            });
                });
    }

    /**
     * Logs in again with the stored access token, encrypted with the table key's value and sent
     * with that entry's key. Both the taginfo and the stored-tag header pairs are attached. The
     * returned handle is the observer that hands the parsed entity to resultCallback.
     */
    public RequestHandle requestToAutoLogin(String taginfo, String source, String serviceId, ResultCallback<UserLoginEntity> resultCallback) {
        RequestParams params = this.createParams();
        params.put("loginModel", source);
        params.put("serviceId", serviceId);
        Map<String, String> authMap = CryptoUtils.getTableKey(this.context);
        // checkToken and authKey come from the same table lookup, so the key id matches the value
        // used to encrypt.
        String token = CryptoUtils.encrypt(AppSession.getInstance().getAccessToken(), authMap.get("value"));
        String md5Key = authMap.get("key");
        // Encoded only in params; the sign map holds the raw encrypted token.
        params.put("checkToken", URLEncoder.encode(token));
        params.put("authKey", md5Key);
        // Uses getSystemModel, whereas requestToRegister and confirmLogin use getPhoneModel.
        String model = DeviceInfo.getSystemModel();
        params.put("phoneModel", URLEncoder.encode(model));
        Map<String, String> signMap = new HashMap<>();
        signMap.put("loginModel", source);
        signMap.put("serviceId", serviceId);
        signMap.put("versionCode", AppSession.getInstance().getAppVersion());
        signMap.put("checkToken", token);
        signMap.put("authKey", md5Key);
        signMap.put("phoneModel", model);
        String sign = SignUtils.getSignSortByKey(signMap, true);
        params.put("signStr", sign);
        List<HttpHeader> headers = this.buildTagParams("apatdc", "apadky", taginfo);
        // The tag comes from AppSession, so it is the one stored by the last requestToRegister.
        headers.addAll(buildTagParams("apatg", "apatky", AppSession.getInstance().getTag()));
        CallbackObserver<UserLoginEntity> callbackObserver = new CallbackObserver<>(resultCallback);
        // observeOn comes before map, so parsing and storing the new token happen on the main
        // thread before the callback runs.
        this.commonGet(UrlConstants.getInstance().GET_TAG_TO_AUTOLOGIN, headers, params)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, UserLoginEntity>() {
                    @Override
                    public UserLoginEntity apply(String response) throws Exception {
                        UserLoginEntity loginEntity = (UserLoginEntity) ResponseParser.getData(response, UserLoginEntity.class);
                        if (loginEntity != null && loginEntity.accessTokenData != null) {
                            // Replaces the stored token with the returned one, which later
                            // createAuthMap calls then encrypt.
                            AppSession.getInstance().setAccessToken(loginEntity.accessTokenData.accessToken);
                            return loginEntity;
                        } else {
                            return null;
                        }
                    }
                }).subscribe(callbackObserver);
        return callbackObserver;
    }

    /**
     * Same authentication and header pairs as requestToAutoLogin, but there is no phone model in
     * params or signature. The stored access token is not changed here.
     */
    public RequestHandle getImToken(String taginfo, String type, String serviceId, ResultCallback<UserLoginEntity> resultCallback) {
        RequestParams params = this.createParams();
        params.put("type", type);
        params.put("serviceId", serviceId);
        Map authMap = CryptoUtils.getTableKey(this.context);
        String token = CryptoUtils.encrypt(AppSession.getInstance().getAccessToken(), (String) authMap.get("value"));
        String authKey = (String) authMap.get("key");
        params.put("checkToken", URLEncoder.encode(token));
        params.put("authKey", authKey);
        HashMap signMap = new HashMap();
        signMap.put("type", type);
        signMap.put("serviceId", serviceId);
        signMap.put("versionCode", AppSession.getInstance().getAppVersion());
        signMap.put("checkToken", token);
        signMap.put("authKey", authKey);
        String sign = SignUtils.getSignSortByKey(signMap, true);
        params.put("signStr", sign);
        List headers = this.buildTagParams("apatdc", "apadky", taginfo);
        headers.addAll(this.buildTagParams("apatg", "apatky", AppSession.getInstance().getTag()));
        CallbackObserver callbackObserver = new CallbackObserver(resultCallback);
        this.commonGet(UrlConstants.getInstance().LIEYOU_GET_IM_TOKEN, headers, params).observeOn(AndroidSchedulers.mainThread()).map(new Function<String, UserLoginEntity>() {
            @Override
            public UserLoginEntity apply(String response) throws Exception {
                UserLoginEntity loginEntity = (UserLoginEntity) ResponseParser.getData(response, UserLoginEntity.class);
                // The entity goes on to the callback only when its itk field is set.
                return loginEntity != null && loginEntity.itk != null ? loginEntity : null;
            }
        }).subscribe(callbackObserver);
        return callbackObserver;
    }

    /**
     * Sends mobile and umsCode with the encrypted token; only the stored-tag header pair is
     * attached, not a taginfo pair.
     */
    public Observable<String> findAccountBack(String mobile, int umsCode, int option, String extra, String serviceId) {
        RequestParams params = this.createParams();
        params.put("serviceId", serviceId);
        // Sent and signed as its decimal string, for example 4821 becomes "4821".
        params.put("umsCode", String.valueOf(umsCode));
        params.put("mobile", mobile);
        // One createAuthMap call supplies both values, so the token and key id stay paired.
        Map authMap = this.createAuthMap();
        String token = (String) authMap.get("checkToken");
        params.put("checkToken", URLEncoder.encode(token));
        params.put("authKey", authMap.get("authKey"));
        HashMap signMap = new HashMap();
        signMap.put("serviceId", serviceId);
        signMap.put("versionCode", AppSession.getInstance().getAppVersion());
        signMap.put("checkToken", token);
        signMap.put("authKey", authMap.get("authKey"));
        signMap.put("umsCode", String.valueOf(umsCode));
        signMap.put("mobile", mobile);
        String sign = SignUtils.getSignSortByKey(signMap, true);
        params.put("signStr", sign);
        List headers = this.buildTagParams("apatg", "apatky", AppSession.getInstance().getTag());
        return this.commonGet(UrlConstants.getInstance().LIEYOU_FIND_ACCOUNT_BACK, headers, params);
    }

    /**
     * Same signed, token-authenticated pattern with mobile as the only extra field; the raw
     * response string is returned for the caller to parse.
     */
    public Observable<String> checkBindPhone(String mobile, String serviceId) {
        RequestParams params = this.createParams();
        params.put("serviceId", serviceId);
        params.put("mobile", mobile);
        Map authMap = this.createAuthMap();
        String token = (String) authMap.get("checkToken");
        params.put("checkToken", URLEncoder.encode(token));
        params.put("authKey", authMap.get("authKey"));
        HashMap signMap = new HashMap();
        signMap.put("serviceId", serviceId);
        signMap.put("versionCode", AppSession.getInstance().getAppVersion());
        signMap.put("checkToken", token);
        signMap.put("authKey", authMap.get("authKey"));
        signMap.put("mobile", mobile);
        String sign = SignUtils.getSignSortByKey(signMap, true);
        params.put("signStr", sign);
        List headers = this.buildTagParams("apatg", "apatky", AppSession.getInstance().getTag());
        return this.commonGet(UrlConstants.getInstance().LIEYOU_CHECK_BIND_PHONE, headers, params);
    }

    /**
     * Sends the same fields and signature as findAccountBack; only the endpoint differs.
     */
    public Observable<String> bindPhoneNum(String mobile, int umsCode, String serviceId) {
        RequestParams params = this.createParams();
        params.put("serviceId", serviceId);
        params.put("umsCode", String.valueOf(umsCode));
        params.put("mobile", mobile);
        Map authMap = this.createAuthMap();
        String token = (String) authMap.get("checkToken");
        params.put("checkToken", URLEncoder.encode(token));
        params.put("authKey", authMap.get("authKey"));
        HashMap signMap = new HashMap();
        signMap.put("serviceId", serviceId);
        signMap.put("versionCode", AppSession.getInstance().getAppVersion());
        signMap.put("checkToken", token);
        signMap.put("authKey", authMap.get("authKey"));
        signMap.put("umsCode", String.valueOf(umsCode));
        signMap.put("mobile", mobile);
        String sign = SignUtils.getSignSortByKey(signMap, true);
        params.put("signStr", sign);
        List headers = this.buildTagParams("apatg", "apatky", AppSession.getInstance().getTag());
        return this.commonGet(UrlConstants.getInstance().LIEYOU_BIND_PHONE, headers, params);
    }

    /**
     * Links another account by name and password; only the MD5 digest of the password is sent and
     * signed.
     */
    public Observable<String> bindPrivetixAccount(String account, String password, String serviceId) {
        RequestParams params = this.createParams();
        params.put("serviceId", serviceId);
        Map authMap = this.createAuthMap();
        String token = (String) authMap.get("checkToken");
        params.put("checkToken", URLEncoder.encode(token));
        params.put("authKey", authMap.get("authKey"));
        params.put("account", account);
        // The digest is computed here and again for the sign map; both calls take the same input,
        // so params and signature carry the same digest.
        params.put("password", Md5Utils.getMD5(password));
        HashMap signMap = new HashMap();
        signMap.put("serviceId", serviceId);
        signMap.put("versionCode", AppSession.getInstance().getAppVersion());
        signMap.put("checkToken", token);
        signMap.put("authKey", authMap.get("authKey"));
        signMap.put("account", account);
        signMap.put("password", Md5Utils.getMD5(password));
        String sign = SignUtils.getSignSortByKey(signMap, true);
        params.put("signStr", sign);
        List headers = this.buildTagParams("apatg", "apatky", AppSession.getInstance().getTag());
        return this.commonGet(UrlConstants.getInstance().LIEYOU_BIND_PRIVETIX_ACCOUNT, headers, params);
    }

    /**
     * Lookup with no extra fields: the signature covers only serviceId, versionCode, checkToken
     * and authKey.
     */
    public Observable<String> getLieyouBindInfo(String serviceId) {
        RequestParams params = this.createParams();
        params.put("serviceId", serviceId);
        Map authMap = this.createAuthMap();
        String token = (String) authMap.get("checkToken");
        params.put("checkToken", URLEncoder.encode(token));
        params.put("authKey", authMap.get("authKey"));
        HashMap signMap = new HashMap();
        signMap.put("serviceId", serviceId);
        signMap.put("versionCode", AppSession.getInstance().getAppVersion());
        signMap.put("checkToken", token);
        signMap.put("authKey", authMap.get("authKey"));
        String sign = SignUtils.getSignSortByKey(signMap, true);
        params.put("signStr", sign);
        List headers = this.buildTagParams("apatg", "apatky", AppSession.getInstance().getTag());
        return this.commonGet(UrlConstants.getInstance().LIEYOU_GET_BIND_ACCOUNT_INFO, headers, params);
    }

    /**
     * Same fields and signing as getLieyouBindInfo; only the endpoint differs.
     */
    public Observable<String> getBindPhoneInfo(String serviceId) {
        RequestParams params = this.createParams();
        params.put("serviceId", serviceId);
        Map authMap = this.createAuthMap();
        String token = (String) authMap.get("checkToken");
        params.put("checkToken", URLEncoder.encode(token));
        params.put("authKey", authMap.get("authKey"));
        HashMap signMap = new HashMap();
        signMap.put("serviceId", serviceId);
        signMap.put("versionCode", AppSession.getInstance().getAppVersion());
        signMap.put("checkToken", token);
        signMap.put("authKey", authMap.get("authKey"));
        String sign = SignUtils.getSignSortByKey(signMap, true);
        params.put("signStr", sign);
        List headers = this.buildTagParams("apatg", "apatky", AppSession.getInstance().getTag());
        return this.commonGet(UrlConstants.getInstance().LIEYOU_GET_BIND_PHONE_INFO, headers, params);
    }

    /**
     * Attaches three header pairs: the stored tag, the caller's taginfo and cryptInfo. The
     * response then passes through TokenSaveFunction, which stores any returned token and emits
     * the string unchanged.
     */
    public Observable<String> confirmLogin(String taginfo, String serviceId, String cryptInfo) {
        RequestParams params = this.createParams();
        params.put("serviceId", serviceId);
        Map authMap = this.createAuthMap();
        String model = DeviceInfo.getPhoneModel();
        String token = (String) authMap.get("checkToken");
        params.put("checkToken", URLEncoder.encode(token));
        params.put("phoneModel", URLEncoder.encode(model));
        params.put("authKey", authMap.get("authKey"));
        HashMap signMap = new HashMap();
        signMap.put("serviceId", serviceId);
        signMap.put("versionCode", AppSession.getInstance().getAppVersion());
        signMap.put("checkToken", token);
        signMap.put("phoneModel", model);
        signMap.put("authKey", authMap.get("authKey"));
        String sign = SignUtils.getSignSortByKey(signMap, true);
        params.put("signStr", sign);
        List headers = this.buildTagParams("apatg", "apatky", AppSession.getInstance().getTag());
        headers.addAll(this.buildTagParams("apatdc", "apadky", taginfo));
        // Each pair has its own getTableKey lookup, and its key id header sits beside it.
        headers.addAll(this.buildTagParams("apabCry", "apabCryKy", cryptInfo));
        return this.commonGet(UrlConstants.getInstance().LIEYOU_CONFIRM_LOGIN, headers, params)
                .map(TokenSaveFunction.INSTANCE);
    }

    public Observable<String> sendVerificationCodeSMS(int type, String mobile, String serviceId) {
        RequestParams params = this.createParams();
        params.put("serviceId", serviceId);
        // type goes into params as an int but into the sign map as its string, for example 2 and
        // "2".
        params.put("type", type);
        params.put("mobile", mobile);
        Map authMap = this.createAuthMap();
        String token = (String) authMap.get("checkToken");
        params.put("checkToken", URLEncoder.encode(token));
        params.put("authKey", authMap.get("authKey"));
        HashMap signMap = new HashMap();
        signMap.put("serviceId", serviceId);
        signMap.put("versionCode", AppSession.getInstance().getAppVersion());
        signMap.put("checkToken", token);
        signMap.put("authKey", authMap.get("authKey"));
        signMap.put("type", String.valueOf(type));
        signMap.put("mobile", mobile);
        String sign = SignUtils.getSignSortByKey(signMap, true);
        params.put("signStr", sign);
        List headers = this.buildTagParams("apatg", "apatky", AppSession.getInstance().getTag());
        return this.commonGet(UrlConstants.getInstance().LIEYOU_SEND_UMS, headers, params);
    }

    /**
     * Returns the encrypted access token ("checkToken") and the id of the key used ("authKey").
     */
    private Map<String, String> createAuthMap() {
        HashMap authMap = new HashMap();
        Map tableKey = CryptoUtils.getTableKey(this.context);
        // The token is read when this method is called, so a token stored by a login that has just
        // finished is the one encrypted.
        String token = CryptoUtils.encrypt(AppSession.getInstance().getAccessToken(), (String) tableKey.get("value"));
        String authKey = (String) tableKey.get("key");
        authMap.put("checkToken", token);
        authMap.put("authKey", authKey);
        return authMap;
    }

    /**
     * Encrypts the value with the table key and returns it together with the key id as two headers.
     */
    private List<HttpHeader> buildTagParams(String valueName, String keyName, String value) {
        // Each call does a new table lookup; the key id returned with it is what lets the value be
        // paired with its key.
        Map tableKey = CryptoUtils.getTableKey(this.context);
        String encrypted = CryptoUtils.encrypt(value, (String) tableKey.get("value"));
        String key = (String) tableKey.get("key");
        // A new mutable list is returned, which callers extend with addAll to combine several
        // pairs.
        ArrayList headers = new ArrayList();
        // The encrypted value header comes first and the key id header second.
        headers.add(new NameValueHeader(valueName, encrypted));
        headers.add(new NameValueHeader(keyName, key));
        return headers;
    }
}
