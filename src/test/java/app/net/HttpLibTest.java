package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.privetix.standin.StandInServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.component.GlobalComponentHolder;
import app.core.base.net.http.JsonHttpCallback;
import app.core.framework.module.network.HttpClient2;
import app.net.json.JsonConverterFactory;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class HttpLibTest {

    interface CommonApi {
        @GET("/common/api/ad")
        Observable<ApiResponse<Map<String, Object>>> splashAd();

        @GET("/vip_promotion/check_active")
        Call<ApiResponse<Map<String, Object>>> promotion();
    }

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
    }

    /** A Retrofit service (Rx by default) reads the envelope's data; an error code comes back as the envelope's code. */
    @Test
    public void retrofitServiceReadsEnvelopeAndErrorCode() throws Exception {
        JsonConverterFactory converter = new JsonConverterFactory(new Gson());
        ApiResponse<Map<String, Object>> ad = new ServiceBuilder().setEndPoint("http://api.example")
                .setOkHttpClient(HttpHelper.getOkHttpClient()).setConverter(converter)
                .create(CommonApi.class).splashAd().blockingFirst();
        assertTrue(ad.isCodeOk());
        assertEquals(0.0, ad.getData().get("splashAdType"));

        ApiResponse<Map<String, Object>> promotion = HttpHelper.create("http://api.example", CommonApi.class, converter)
                .promotion().execute().body();
        assertFalse(promotion.isCodeOk());
        assertEquals(-1, promotion.getCode());
        assertEquals("no active promotion", promotion.getMsg());
        assertTrue(promotion.isEmptyData());
    }

    /** The graph's client keeps the session cookie the server sets and sends it on the next call. */
    @Test
    public void cookiesKeptAcrossCalls() throws Exception {
        GlobalComponentHolder.register(RuntimeEnvironment.getApplication());
        HttpClient2 client = GlobalComponentHolder.getPrivetixGlobalComponent().getAsyncHttpRequestClient();
        client.clearCookies();
        JSONObject before = get(client, "http://portal.example/session/check");
        assertEquals(401, before.getInt("code"));

        String session = get(client, "http://portal.example/session").getJSONObject("data").getString("session");
        JSONObject after = get(client, "http://portal.example/session/check");
        assertEquals(0, after.getInt("code"));
        assertEquals(session, after.getJSONObject("data").getString("session"));
    }

    /** The second engine answers on the UI thread and keeps its session cookie across calls. */
    @Test
    public void netClientAnswersOnUiThreadWithCookies() throws Exception {
        app.net.okhttp2.OkHttpNetClient client = new app.net.okhttp2.OkHttpNetClient(RuntimeEnvironment.getApplication());
        client.clearCookies();
        String session = netGet(client, "http://portal.example/session").getJSONObject("data").getString("session");
        JSONObject check = netGet(client, "http://portal.example/session/check");
        assertEquals(0, check.getInt("code"));
        assertEquals(session, check.getJSONObject("data").getString("session"));
    }

    /** An engine built with no context keeps no cookies, but is made and answers. */
    @Test
    public void engineWithoutContextAnswers() throws Exception {
        final JSONObject[] result = new JSONObject[1];
        new app.net.okhttp2.OkHttpEngine().getSync("http://portal.example/session", new app.net.okhttp2.JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject json) {
                result[0] = json;
            }

            @Override
            public void onFailure(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, result[0].getInt("code"));
    }

    private static JSONObject netGet(app.net.okhttp2.OkHttpNetClient client, String url) throws Exception {
        final JSONObject[] result = new JSONObject[1];
        client.get(url, new app.net.okhttp2.JsonResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject json) {
                assertTrue(android.os.Looper.myLooper() == android.os.Looper.getMainLooper());
                result[0] = json;
            }

            @Override
            public void onFailure(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(25);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    private static JSONObject get(HttpClient2 client, String url) throws Exception {
        final JSONObject[] result = new JSONObject[1];
        client.getSync(url, new JsonHttpCallback() {
            @Override
            protected void onSuccess(JSONObject json) {
                result[0] = json;
            }

            @Override
            protected void onFail(Throwable error, String code, String message) {
                throw new AssertionError(code + " " + message);
            }
        });
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return result[0];
    }
}
