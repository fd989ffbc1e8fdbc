package com.privetix.jallevo.presentation.fragment;

import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.EditMessageActivity;
import com.privetix.jallevo.presentation.activity.LoginActivity;
import com.privetix.jallevo.presentation.activity.WebViewActivity;
import com.privetix.standin.StandInServer;

import account.model.VipAccount;
import app.core.base.utils.ClickGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** My space: the profile, VIP badge and remote works of the signed-in user; sign-in for the others. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceTest {
    private VipAccount account;

    @Before
    public void pointHostsHere() throws Exception {
        StandInServer.pointHostsHere();
        account = JallevoAppManager.getInstance().getJallevoAddonComponent().getPrivetixAccount();
        // The clock restarts with each test; the double-tap guard's last accepted tap must not carry over.
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -ClickGuard.MIN_INTERVAL_MS);
    }

    @After
    public void logOut() {
        account.onLogout();
    }

    private static Activity show(MySpaceFragment space) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(host);
        box.setId(View.generateViewId());
        host.setContentView(box);
        host.getFragmentManager().beginTransaction().add(box.getId(), space).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void aSignedInUserSeesTheirProfileBadgeAndWorks() throws Exception {
        // The account store holds the user as a login leaves it: silver VIP.
        account.onLogin("10086", "u10086", "小明", null, 1, 12, 30, System.currentTimeMillis() + 86_400_000L);
        Activity host = show(new MySpaceFragment());
        RecyclerView works = (RecyclerView) host.findViewById(R.id.rv_works);
        waitFor(() -> works.getAdapter().getItemCount() == 2);

        assertEquals("小明", ((TextView) host.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("白银VIP", ((TextView) host.findViewById(R.id.tv_open_vip)).getText().toString());
        assertEquals("数量:2个", ((TextView) host.findViewById(R.id.tv_work_nums)).getText().toString());
        assertEquals(View.VISIBLE, works.getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.ll_no_login).getVisibility());

        // A work opens its page in the app's web screen.
        works.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        works.layout(0, 0, 720, 1280);
        works.getChildAt(1).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.video.example/mobile/video_10086_2.html", page.getStringExtra(WebViewActivity.EXTRA_URL));

        // The profile line leads to the idols and the fans pages.
        TextView profile = (TextView) host.findViewById(R.id.tv_profile);
        ClickableSpan[] links = ((Spanned) profile.getText()).getSpans(0, profile.length(), ClickableSpan.class);
        links[0].onClick(profile);
        assertEquals("http://m.video.example/mobile/home_action-relation_bid-10086.html",
                shadowOf(host).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));
        links[1].onClick(profile);
        assertEquals("http://m.video.example/mobile/home_action-relation_bid-10086.html#fans",
                shadowOf(host).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));
        // The avatar opens the profile editor.
        host.findViewById(R.id.civ_avatar).performClick();
        assertEquals(EditMessageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedOutUserIsAskedToLogIn() {
        Activity host = show(new MySpaceFragment());
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals("开通VIP", ((TextView) host.findViewById(R.id.tv_open_vip)).getText().toString());
        host.findViewById(R.id.tv_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
