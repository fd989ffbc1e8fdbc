package app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privetix.standin.StandInServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.core.base.net.http.JsonHttpCallback;
import app.core.framework.module.network.HttpClient2;

@RunWith(RobolectricTestRunner.class)
public class GlobalGraphHttpTest {

    /** The dashboard's idol check, sent by the graph's client, is answered by the stand-in: not an idol. */
    @Test
    public void idolCheckThroughGraphClientReachesStandIn() throws Exception {
        StandInServer.pointHostsHere();
        GlobalComponentHolder.register(RuntimeEnvironment.getApplication());
        HttpClient2 client = GlobalComponentHolder.getPrivetixGlobalComponent().getAsyncHttpRequestClient();

        final AtomicReference<Object> result = new AtomicReference<>();
        final CountDownLatch finished = new CountDownLatch(1);
        client.get("http://api.example/api/idol/distribution/check?ua=mobile", new JsonHttpCallback() {
            @Override
            protected void onSuccess(JSONObject json) {
                result.set(json);
            }

            @Override
            protected void onFail(Throwable error, String code, String message) {
                result.set(code + " " + message);
            }

            @Override
            public void onFinish() {
                finished.countDown();
            }
        });
        assertTrue(finished.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(String.valueOf(result.get()), result.get() instanceof JSONObject);
        JSONObject json = (JSONObject) result.get();
        assertEquals(0, json.getInt("code"));
        assertNotNull(json.getJSONObject("data").getJSONArray("idol"));
        assertEquals(0, json.getJSONObject("data").getJSONArray("idol").length());
    }
}
