package cn.ellenor.os.module;

import android.content.Context;
import android.text.TextUtils;

import cn.ellenor.adsdk.AdConstants;
import cn.ellenor.adsdk.AdSdkCore;
import cn.ellenor.adsdk.LocateTarget;
import cn.ellenor.os.model.BidRequest;
import cn.ellenor.os.model.BidResponse;
import cn.ellenor.os.model.ClickInfo;
import cn.ellenor.os.model.Geo;
import cn.ellenor.os.model.HttpCallback;
import cn.ellenor.os.util.AppUtils;
import cn.ellenor.os.util.HashUtils;
import cn.ellenor.os.util.MacroUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK网络请求HTTP操作类
 */
public class NetworkApi {

    public static void attachLocation(ClickInfo info, String url) {
        Geo location = LocateTarget.lastLocation;
        if (location != null) {
            info.setLat(location.getLat());
            info.setLon(LocateTarget.lastLocation.getLon());
        }
        MacroUtils.replaceClickMacros(url, info);
    }

    public static void sendApiRequest(Context context, String API, ResultCallback<BidResponse> callback, long l, String str) {
        try {
            BidRequest bidrequest = BidRequest.newRequest(context);
            String s3 = bidrequest.toJSON().toString();
            AppUtils.logEvent(99, API, s3);
            String s4 = str;
            if (TextUtils.isEmpty(s4)) {
                s4 = AdSdkCore.app_secret;
            }
            HashMap hashmap = new HashMap();
            hashmap.put("kg_sign", AdSdkCore.app_sign);
            hashmap.put("kg_ai", AdSdkCore.app_id);
            hashmap.put("kg_sv", String.valueOf(AdConstants.getSdkVersion()));
            hashmap.put("kg_t", HashUtils.md5Text(s4 + s3));
            hashmap.put("kg_c", AdSdkCore.getChannel() == null ? "" : AdSdkCore.getChannel());
            String loclasecret = s4;
            postJsonWithTimeout(API, s3, hashmap, new HttpCallback() {
                @Override
                public void onResponse(HttpURLConnection httpURLConnection, String response) {
                    try {
                        if (httpURLConnection.getResponseCode() != 200) {
                            callback.onError(2002);
                            return;
                        }
                    } catch (IOException ioexception) {
                        AppUtils.logException(ioexception, 100, new Object[0]);
                        callback.onError(2003);
                        return;
                    }
                    try {
                        if (TextUtils.isEmpty(response)) {
                            callback.onError(2002);
                            return;
                        }
                    } catch (Exception e) {
                        AppUtils.logCode(501, API);
                        AppUtils.logException(e, 100, new Object[0]);
                    }
                    AppUtils.logEvent(502, response);
                    String responseSign = httpURLConnection.getHeaderField("kg_t");
                    AppUtils.logEvent(503, responseSign);
                    boolean hassign = true;
                    if (TextUtils.isEmpty(responseSign))
                    {
                        hassign = false;
                        AppUtils.logEvent(504, new Object[0]);
                    }
                    String sign = null;
                    if(hassign)
                    {
                        sign = HashUtils.md5Text(loclasecret + response);
                        AppUtils.logEvent(505, sign);
                    }
                    try {
                        if (hassign && !sign.equals(responseSign)) {
                            callback.onError(2000); //signature check error
                            AppUtils.logEvent(507);
                            return;
                        }
                        if(hassign)
                        {
                            AppUtils.logEvent(506);
                        }
                        BidResponse bidresponse;
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            bidresponse = BidResponse.parse(jsonobject);
                        } catch (JSONException jsonexception) {
                            AppUtils.logException(jsonexception, 100, new Object[0]);
                            callback.onError(2001);//parse response error
                            return;
                        }
                        if (bidresponse.getNbr() == 0) {
                            callback.onSuccess(bidresponse);
                        } else {
                            callback.onError(bidresponse.getNbr());
                        }
                    } catch (Exception e) {
                        AppUtils.logCode(501, API);
                        AppUtils.logException(e, 100, new Object[0]);
                    }
                }
            }, l);
            return;
        } catch (Exception e) {
            callback.onError(2003);
            AppUtils.logCode(501, API);
            AppUtils.logException(e, 100, new Object[0]);
        }
    }

    public static boolean isSuccessCode(JSONObject jsonResponse) {
        String msgCode = NetworkApi.getMsgCode(jsonResponse);
        return "0".equals(msgCode);
    }

    public static String getMsgCode(JSONObject jsonResponse) {
        String msgCode = null;
        try {
            if (jsonResponse.has("msg")) {
                JSONObject msgObj = jsonResponse.getJSONObject("msg");
                if (msgObj.has("code")) {
                    msgCode = msgObj.getString("code");
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e, 100, new Object[0]);
        }
        return msgCode;
    }

    public static String getMsgText(JSONObject jsonResponse) {
        String msgText = null;
        try {
            if (jsonResponse.has("msg")) {
                JSONObject msgObj = jsonResponse.getJSONObject("msg");
                if (msgObj.has("txt")) {
                    msgText = msgObj.getString("txt");
                }
            }
        } catch (Exception e) {
            AppUtils.logException(e, 100, new Object[0]);
        }
        return msgText;
    }

    public static void sendRequest(Context context, String API, ResultCallback<BidResponse> listener, long timeout) {
        NetworkApi.sendApiRequest(context, API, listener, timeout, null);
    }

    public static void pingUrls(String[] trackUrls, ClickInfo info) {
        NetworkApi.pingUrlsWithParams(0,0,trackUrls, info, null);
    }

    public static void pingUrlsWithParams(final int downX, final int downY, final String[] trackUrls, final ClickInfo info, final ResultCallback<Void> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < trackUrls.length; ++i) {
                    try {

                        final String finalUrl = trackUrls[i].contains(MacroUtils.downXToken) || trackUrls[i].contains(MacroUtils.downYToken)
                        ? MacroUtils.replaceAllMacros(trackUrls[i], info, downX, downY)
                                : MacroUtils.replaceClickMacros(trackUrls[i], info);
                         NetworkApi.httpGetWithListener(finalUrl, new HttpCallback() {
                           @Override
                           public void onResponse(HttpURLConnection conn, String responseBody) {
                               try {
                                   if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                       AppUtils.logEvent(516, finalUrl);
                                   } else {
                                       AppUtils.logEvent(517, finalUrl);
                                   }
                               } catch (Exception e) {
                                   AppUtils.logException(e, 100, new Object[0]);
                               }

                           }
                       });
                    } catch (Exception e) {
                        AppUtils.logException(e, 100, new Object[0]);
                    }
                }

                if(listener != null) {
                    listener.onSuccess(null);
                }

            }
        }).start();
    }

    public static void pingUrlsWithToken(final String[] urls, final String token) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                for(int i = 0; i < urls.length; ++i) {
                    try {
                        final String finalUrl = MacroUtils.replaceClickId(urls[i], token);
                        NetworkApi.httpGetWithListener(finalUrl, new HttpCallback() {
                            @Override
                            public void onResponse(HttpURLConnection conn, String responseBody) {
                                try {
                                    if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                        AppUtils.logEvent(516, finalUrl);
                                    } else {
                                        AppUtils.logEvent(517, finalUrl);
                                    }
                                } catch (Exception e) {
                                    AppUtils.logException(e, 100, new Object[0]);
                                }

                            }
                        });
                    } catch (Exception e) {
                        AppUtils.logException(e, 100, new Object[0]);
                    }
                }

            }
        })).start();
    }

    public static String fetchResponse(String url, ClickInfo info) {
        try {
            final String finalUrl = MacroUtils.replaceEncodedClickParams(url, info);
            AppUtils.logEvent(518, info.toString());
            return NetworkApi.httpGetWithListener(finalUrl, new HttpCallback() {
                String result = null;

                @Override
                public void onResponse(HttpURLConnection conn, String responseBody) {
                    try {
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            this.result = responseBody;
                        } else {
                            AppUtils.logEvent(517, finalUrl);
                        }
                    } catch (Exception e) {
                        AppUtils.logException(e, 100, new Object[0]);
                    }

                }
            });
        } catch (Exception e) {
            AppUtils.logException(e, 100, new Object[0]);
            return null;
        }
    }

    public static void requestInBackground(final Context appContext, final String API, final ResultCallback<BidResponse> listener, final long timeout, final String appSecret) {
        if(!AdSdkCore.initiated) {
            if(listener != null) {
                listener.onError(2006);
            }
        } else {
            (new Thread() {
                @Override
                public void run() {
                    NetworkApi.sendApiRequest(appContext, String.format(AdSdkCore.api_host_url, API), listener, timeout < 3000L?3000L: timeout, appSecret);
                }
            }).start();
        }

    }

    public static String postBody(String url, String body) throws Exception {
        if(body == null) {
            body = "";
        }

        return NetworkApi.postJson(url, body);
    }

    public static String postForm(String url, Map<String, String> paramMap) throws Exception {
        List<String> paramList = new ArrayList<>();
        if(paramMap != null) {
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                paramList.add(String.format("%s=%s", entry.getKey(), entry.getValue()));
            }
        }

        String body = TextUtils.join("&", paramList);
        return NetworkApi.httpPost(url, null, body, null, null);
    }

    public static String postJsonWithTimeout(String url, String body, Map<String, String> headers, HttpCallback listener, long timeoutMs) throws Exception {
        return NetworkApi.httpPostWithTimeout(url, "application/json; charset=utf-8", body, headers, listener, timeoutMs);
    }

    public static String postJsonWithListener(String url, String body, Map<String, String> headers, HttpCallback listener) throws Exception {
        return NetworkApi.httpPost(url, "application/json; charset=utf-8", body, headers, listener);
    }

    public static String postJson(String url, String body)throws Exception {
        return NetworkApi.httpPost(url, "application/json; charset=utf-8", body, null, null);
    }

    public static String postJsonWithHeaders(String url, String body, Map<String, String> headers) throws Exception {
        if(body == null) {
            body = "";
        }

        return NetworkApi.postJsonWithListener(url, body, headers, null);
    }

    public static String httpPost(String url, String contentType, String body, Map<String, String> headers,
                                  HttpCallback listener) throws Exception {
        return NetworkApi.httpPostWithTimeout(url, contentType, body, headers, listener, 10000L);
    }

    public static String httpPostWithTimeout(String url, String contentType, String body, Map<String, String> headers,
                                             HttpCallback listener, long timeoutMs) throws Exception {
        StringBuffer result = new StringBuffer();
        HttpURLConnection conn = null;
        PrintWriter out = null;
        InputStreamReader rd = null;

        try {
            conn = (HttpURLConnection)(new URL(url)).openConnection();
            conn.setConnectTimeout((int)timeoutMs);
            conn.setReadTimeout((int)timeoutMs);
            conn.setRequestProperty("Content-Type", TextUtils.isEmpty(contentType)?"application/x-www-form-urlencoded":contentType);
            conn.setRequestProperty("accept", "*/*");
            String ua = AdSdkCore.ua();
            if (!TextUtils.isEmpty(ua))
                conn.setRequestProperty("User-Agent", ua);
            if (headers != null)
                for (Map.Entry<String, String> header : headers.entrySet())
                    conn.addRequestProperty(header.getKey(), header.getValue());
            conn.setDoOutput(true);
            conn.setDoInput(true);
            out = new PrintWriter(conn.getOutputStream());
            out.print(body);
            out.flush();
            rd = new InputStreamReader(conn.getInputStream());
            char[] cbuf = new char[1024];
            int readSize;
            while ((readSize = rd.read(cbuf, 0, cbuf.length)) >= 0)
                result.append(cbuf, 0, readSize);
            if (listener != null)
                listener.onResponse(conn, result.toString());
            return result.toString();
        } finally {
            try {
                if (out != null)
                    out.close();
                if (rd != null)
                    rd.close();
            } catch (IOException ex) {
                AppUtils.logException(ex, 100, new Object[0]);
            }
        }
    }
    
    public static String httpGet(String url) throws Exception {
        return NetworkApi.httpGetWithListener(url, (HttpCallback)null);
    }

    public static String httpGetWithListener(String url, HttpCallback listener) throws Exception {
        HttpURLConnection conn = (HttpURLConnection)(new URL(url)).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        String charset = "utf-8";
        conn.setRequestProperty("Accept-Charset", charset);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String ua = AdSdkCore.ua();
        if(!TextUtils.isEmpty(ua)) {
            conn.addRequestProperty("User-Agent", ua);
        }

        StringBuffer result = new StringBuffer();
        char[] responseBuffer = new char[1024];

        if(conn.getResponseCode() >= 300) {
            throw new Exception("HTTP Request is not success, Response code is " + conn.getResponseCode());
        }

        InputStream inputStream = null;
        InputStreamReader inputSreamReader = null;

        try {
            inputStream = conn.getInputStream();
            inputSreamReader = new InputStreamReader(inputStream, charset);
            int readSize = 0;

            while((readSize =  inputSreamReader.read(responseBuffer, 0, responseBuffer.length)) >= 0) {
                result.append(responseBuffer, 0, readSize);
            }

            if(listener != null) {
                listener.onResponse(conn, result.toString());
            }
        } finally {
            if(inputSreamReader != null) {
                inputSreamReader.close();
            }

            if(inputStream != null) {
                inputStream.close();
            }

        }

        return result.toString();
    }

    public static void downloadFile(String fileUrl, File localFile) throws Exception {
        HttpURLConnection conn = (HttpURLConnection)(new URL(fileUrl)).openConnection();
        conn.setConnectTimeout(5000);
        BufferedInputStream inputStream = new BufferedInputStream(conn.getInputStream());
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(localFile);
            byte[] responseBuffer = new byte[1024];

            while(true) {
                int readSize = inputStream.read(responseBuffer);
                if(readSize == -1) {
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    return;
                }

                outputStream.write(responseBuffer, 0, readSize);
            }
        } finally {
            try {
                if(outputStream != null) {
                    outputStream.close();
                }
            } finally {
                inputStream.close();
            }
        }
    }

    public abstract static class ResultCallback<T> {
        public ResultCallback() {
        }

        public void onSuccess(T result) {
        }

        public void onError(int nbr) {
            AppUtils.logCode(508, nbr);
        }

        public boolean shouldRetry() {
            return true;
        }
    }
}
