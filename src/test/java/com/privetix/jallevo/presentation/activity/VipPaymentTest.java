package com.privetix.jallevo.presentation.activity;

import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import androidapp.jallevo.com.workmodel.TestMedia;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.Bean.AppShareConfig;
import com.privetix.jallevo.application.Bean.CoinsPayInfo;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.paysdk.PaySdk;
import com.privetix.protocol.jallevo.event.VipEvent;
import com.privetix.standin.StandInServer;

import app.core.base.bus.CommandBus;
import app.core.base.utils.ClickGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The VIP store, its payment and the result screens, from the VIP tile. */
@RunWith(RobolectricTestRunner.class)
public class VipPaymentTest {
    private Application app;
    private final List<String> accountEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
        TestMedia.forgetFileProviderRoots();
        app = RuntimeEnvironment.getApplication();
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -ClickGuard.MIN_INTERVAL_MS);
        CommandBus.register(this);
    }

    @After
    public void tearDown() throws Exception {
        CommandBus.unregister(this);
        setBillingPaid(false);
        AppShareConfig.guoqingType = false;
    }

    public void onEvent(AccountEvent event) {
        accountEvents.add(event.getType());
    }

    /** Test code alone turns the billing stand-ins (payment SDK and pay centre) to paid. */
    private static void setBillingPaid(boolean paid) throws Exception {
        Field sdk = PaySdk.class.getDeclaredField("paid");
        sdk.setAccessible(true);
        sdk.setBoolean(null, paid);
        Field centre = Class.forName("com.privetix.standin.PayStandIn").getDeclaredField("paid");
        centre.setAccessible(true);
        centre.setBoolean(null, paid);
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent order(String price, String order) {
        Bundle extras = new Bundle();
        extras.putString("accountStr", "tester");
        extras.putString("serviceStr", "开通移动视频剪辑VIP六个月");
        extras.putString("priceStr", price);
        extras.putString("bid", "1001");
        extras.putString("order", order);
        return new Intent(RuntimeEnvironment.getApplication(), PrivetixPayActivity.class).putExtras(extras);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void vipTileStorePlanReachesPaymentWithItsPriceAndOrder() {
        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        dashboard.findViewById(R.id.iv_dash_vip).performClick();
        PaiPrePayActivityV3 store = Robolectric.buildActivity(PaiPrePayActivityV3.class, next()).setup().get();
        // Six months are offered first; the user picks one month.
        assertEquals("立即开通 ¥54元", text(store, R.id.tv_play_now));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) store.findViewById(R.id.fl_pre_pay_select)).getChildAt(0);
        tabs.getChildAt(0).performClick();
        store.findViewById(R.id.tv_play_now).performClick();
        Intent pay = next();
        assertEquals(PrivetixPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("¥15元", pay.getStringExtra("priceStr"));
        assertEquals("600", pay.getStringExtra("order"));
    }

    @Test
    public void hostVipCodesOpenTheStoreAtTheirPlanAndThePrivileges() {
        CommandBus.post(new VipEvent("7"));
        PaiPrePayActivityV3 store = Robolectric.buildActivity(PaiPrePayActivityV3.class, next()).setup().get();
        assertEquals("立即开通 ¥96元", text(store, R.id.tv_play_now));

        CommandBus.post(new VipEvent("2"));
        Intent privileges = next();
        assertEquals(PaiVipPrivilegeDetailActivity.class.getName(), privileges.getComponent().getClassName());
        PaiVipPrivilegeDetailActivity detail = Robolectric.buildActivity(PaiVipPrivilegeDetailActivity.class, privileges).setup().get();
        detail.findViewById(R.id.btn_open_vip).performClick();
        assertEquals(PaiPrePayActivityV3.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void olderStoresSellTheirPlansWithPricesAndOrderIds() {
        PaiPrePayActivity store = Robolectric.buildActivity(PaiPrePayActivity.class).setup().get();
        assertEquals("¥39元", text(store, R.id.tv_cost));
        store.findViewById(R.id.tv_cost_a_year).performClick();
        assertEquals("¥96元", text(store, R.id.tv_cost));
        store.findViewById(R.id.btn_confirm_choice).performClick();
        Intent pay = next();
        assertEquals(PrivetixPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("¥96元", pay.getStringExtra("priceStr"));
        assertEquals("开通移动视频剪辑VIP一年", pay.getStringExtra("serviceStr"));
        assertEquals("603", pay.getStringExtra("order"));

        PaiPrePayActivity_2 store2 = Robolectric.buildActivity(PaiPrePayActivity_2.class).setup().get();
        store2.findViewById(R.id.btn_confirm_choice).performClick();
        pay = next();
        assertEquals("¥54元", pay.getStringExtra("priceStr"));
        assertEquals("602", pay.getStringExtra("order"));
    }

    @Test
    public void unpaidOrderShowsTheFailedResult() {
        PrivetixPayActivity pay = Robolectric.buildActivity(PrivetixPayActivity.class, order("¥54元", "602")).setup().get();
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        Intent result = next();
        assertEquals(PaiPayResultActivity.class.getName(), result.getComponent().getClassName());
        PaiPayResultActivity screen = Robolectric.buildActivity(PaiPayResultActivity.class, result).setup().get();
        assertEquals("支付失败", text(screen, R.id.tv_pay_result_flag));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_pay_success_tips).getVisibility());
        screen.findViewById(R.id.btn_choice).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void coinPaymentEndsUnpaid() throws Exception {
        PrivetixPayActivity pay = Robolectric.buildActivity(PrivetixPayActivity.class, order("¥54元", "602")).setup().get();
        pay.findViewById(R.id.rb_pay_coins).performClick();
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent coins = next();
        CoinsPayInfo info = (CoinsPayInfo) coins.getSerializableExtra("info");
        assertEquals("54", info.getPayMoney());
        // The pay centre's balance is 0 coins: too little, the pay button stays off.
        PriveTixCoinsPayActivity screen = Robolectric.buildActivity(PriveTixCoinsPayActivity.class, coins).setup().get();
        assertFalse(screen.findViewById(R.id.btn_confirm_choice).isEnabled());

        // With enough coins the payment is sent, and the pay centre answers unpaid.
        screen = Robolectric.buildActivity(PriveTixCoinsPayActivity.class, withBalance(coins, "100")).setup().get();
        screen.findViewById(R.id.btn_confirm_choice).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        PaiPayResultActivity result = Robolectric.buildActivity(PaiPayResultActivity.class, next()).setup().get();
        assertEquals("支付失败", text(result, R.id.tv_pay_result_flag));
        assertEquals("重新支付", text(result, R.id.btn_choice));
    }

    private static Intent withBalance(Intent coins, String money) {
        Gson gson = new Gson();
        com.google.gson.JsonObject json = gson.toJsonTree(coins.getSerializableExtra("info")).getAsJsonObject();
        json.addProperty("money", money);
        return new Intent(coins).putExtra("info", gson.fromJson(json, CoinsPayInfo.class));
    }

    @Test
    public void paidCoinPaymentShowsPaidAndRefreshesTheVipStatus() throws Exception {
        setBillingPaid(true);
        PrivetixPayActivity pay = Robolectric.buildActivity(PrivetixPayActivity.class, order("¥54元", "602")).setup().get();
        pay.findViewById(R.id.rb_pay_coins).performClick();
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        PriveTixCoinsPayActivity coins = Robolectric.buildActivity(PriveTixCoinsPayActivity.class, withBalance(next(), "60")).setup().get();
        coins.findViewById(R.id.btn_confirm_choice).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        PaiPayResultActivity result = Robolectric.buildActivity(PaiPayResultActivity.class, next()).setup().get();
        assertEquals("支付成功", text(result, R.id.tv_pay_result_flag));
        assertEquals("星影币", text(result, R.id.tv_pay_result_type));
        assertEquals("54星影币", text(result, R.id.tv_pay_result_price));

        result.findViewById(R.id.btn_choice).performClick();
        assertTrue(pay.isFinishing() && coins.isFinishing() && result.isFinishing());
        assertTrue(accountEvents.contains("vip_level_refresh_event"));
    }

    @Test
    public void paidOrderInThePromotionOpensTheRedPacketAndOffersThePartnerApp() throws Exception {
        setBillingPaid(true);
        AppShareConfig.guoqingType = true;
        PrivetixPayActivity pay = Robolectric.buildActivity(PrivetixPayActivity.class, order("¥54元", "602")).setup().get();
        pay.findViewById(R.id.btn_pay_confirm).performClick();
        Intent result = next();
        assertEquals(PaiPayResultActivityWithLuckyMoney.class.getName(), result.getComponent().getClassName());
        PaiPayResultActivityWithLuckyMoney screen = Robolectric.buildActivity(PaiPayResultActivityWithLuckyMoney.class, result).setup().get();

        screen.findViewById(R.id.btn_split).performClick();
        Button money = screen.findViewById(R.id.btn_money_count);
        waitFor(() -> money.getVisibility() == View.VISIBLE);
        assertEquals("5元", money.getText().toString());

        TextView remark = screen.findViewById(R.id.tv_remark);
        ClickableSpan[] more = ((Spanned) remark.getText()).getSpans(0, remark.length(), ClickableSpan.class);
        more[0].onClick(remark);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        screen.findViewById(R.id.btn_choice).performClick();
        assertTrue(pay.isFinishing() && screen.isFinishing());
        assertTrue(accountEvents.contains("vip_level_refresh_event"));
    }
}
