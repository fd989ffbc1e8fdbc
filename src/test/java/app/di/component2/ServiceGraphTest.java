package app.di.component2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.core.data.json.parser.JsonParseManager;
import app.di.module.ActivityModule;
import app.di.module.AppContextModule;
import app.di.module.AppModule;
import app.di.module.HttpClientModule;
import app.image.options.ImageLoadListenerAdapter;
import app.lib.image.manager.ImageManager;

@RunWith(RobolectricTestRunner.class)
public class ServiceGraphTest {

    /** The app graph gives one JSON manager and one image manager, which an activity's graph hands on. */
    @Test
    public void graphGivesJsonAndImageManagers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent appComponent = AppComponentImpl.builder()
                .baseAppModule(new AppModule(app))
                .basePackageContextModule(new AppContextModule(app))
                .networkModule(new HttpClientModule("test-agent"))
                .build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityComponent activityComponent = ActivityComponentImpl.builder()
                .baseActivityModule(new ActivityModule(activity))
                .suitDependedAppComponent(appComponent)
                .build();

        JsonParseManager json = activityComponent.getJsonParseManager();
        assertSame(appComponent.getJsonParseManager(), json);
        assertSame(appComponent.getIJsonParser(), json.getParser());
        Map<?, ?> parsed = json.parse("{\"code\":0,\"msg\":\"ok\"}", Map.class);
        assertEquals("ok", parsed.get("msg"));
        assertEquals("{\"a\":1}", json.toJson(java.util.Collections.singletonMap("a", 1)));

        ImageManager images = activityComponent.getImageManager();
        assertSame(appComponent.getImageManager(), images);
        File png = new File(app.getCacheDir(), "graph.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AtomicReference<Object> result = new AtomicReference<>();
        images.load("file://" + png.getAbsolutePath(), null, new ImageLoadListenerAdapter() {
            @Override
            public void onComplete(String imageUri, View view, Bitmap loadedBitmap) {
                result.set(loadedBitmap);
            }

            @Override
            public void onFail(String imageUri, View view, String failReason) {
                result.set(failReason);
            }
        });
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(result.get()), result.get() instanceof Bitmap);
        assertEquals(8, ((Bitmap) result.get()).getWidth());
        assertNotNull(appComponent.httpClient());
    }
}
