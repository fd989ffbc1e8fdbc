package com.privetix.jallevo.presentation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.jallevo.binding.ActivityPrePay3Binding;
import com.privetix.jallevo.binding.ViewpagerVipContentBinding;
import com.privetix.jallevo.pay.PrePayTab;

import account.model.VipAccount;
import app.core.base.util.ToastUtil;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import dagger.Lazy;

/**
 * The VIP store: four durations as tabs over a pager of the VIP privileges; the buy button takes the
 * selected one to the payment screen. Extra "index" (1 to 4) picks the first tab shown; without it
 * the third (six months) is selected.
 */
public class PaiPrePayActivityV3 extends PrivetixPayActivity {

    /** Order ids of one, three, six and twelve months (as in PaiPrePayActivity). */
    static final int[] ORDERS = {600, 604, 602, 603};
    static final String[] PRICES = {"¥15元", "¥39元", "¥54元", "¥96元"};
    static final String[] SERVICES = {"开通移动视频剪辑VIP一个月", "开通移动视频剪辑VIP三个月",
            "开通移动视频剪辑VIP六个月", "开通移动视频剪辑VIP一年"};
    private static final String[] LEVELS = {"铁牌VIP", "铜牌VIP", "银牌VIP", "金牌VIP"};

    VipAccount userSession;
    HttpClient2 httpClient;
    RequestParamsFactory requestFactory;
    Lazy<NetState> lazyPayListener;

    private ActivityPrePay3Binding binding;
    private PrePayTab prePayTab;

    public static void startVipActivity(Activity activity, int index) {
        Intent intent = new Intent(activity, PaiPrePayActivityV3.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPaiActivitBaseComponent(this).inject(this);
        binding = ActivityPrePay3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        showAccount();

        prePayTab = new PrePayTab(this, binding);
        binding.flPrePaySelect.addView(prePayTab);
        for (int i = 0; i < PRICES.length; i++) {
            prePayTab.updatePrice(i, PRICES[i]);
        }
        binding.vpPrePayPrerogativeInfo.setAdapter(new PrerogativeAdapter());
        binding.vpPrePayPrerogativeInfo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                prePayTab.selected(position);
                showBuyButton(position);
            }
        });
        prePayTab.setCallback(new PrePayTab.OnTabSelectedListener() {
            @Override
            public void selected(int index) {
                binding.vpPrePayPrerogativeInfo.setCurrentItem(index);
                showBuyButton(index);
            }
        });

        int index = getIntent().getIntExtra("index", 0);
        int tab = index >= 1 && index <= ORDERS.length ? index - 1 : 2;
        prePayTab.selected(tab);
        binding.vpPrePayPrerogativeInfo.setCurrentItem(tab, false);
        showBuyButton(tab);

        binding.tvPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy(prePayTab.getSelectedIndex());
            }
        });
    }

    private void showAccount() {
        if (userSession.isLogined()) {
            binding.tvName.setText(userSession.getNickname());
            binding.tvState.setText(userSession.getVipStatus() == 1 ? "VIP会员" : "未开通VIP");
        } else {
            binding.tvName.setText("未登录");
            binding.tvState.setText("未开通VIP");
        }
    }

    private void showBuyButton(int index) {
        binding.tvPlayNow.setText("立即开通 " + PRICES[index]);
    }

    /** Takes the selected duration to the payment screen; it needs a network connection. */
    private void buy(int index) {
        if (!lazyPayListener.get().isConnected()) {
            ToastUtil.error(this, "网络不可用，请检查网络");
            return;
        }
        Intent intent = new Intent(this, PrivetixPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("accountStr", userSession.getNickname());
        bundle.putString("serviceStr", SERVICES[index]);
        bundle.putString("priceStr", PRICES[index]);
        bundle.putString("bid", userSession.getBId());
        bundle.putString("order", "" + ORDERS[index]);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** One page of privileges per tab. */
    private class PrerogativeAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return ORDERS.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ViewpagerVipContentBinding page = ViewpagerVipContentBinding.inflate(getLayoutInflater(), container, true);
            page.tvContentTitle1.setText(SERVICES[position]);
            page.tvContentTitle2.setText("VIP特权");
            page.tvContentLeft.setText("去除视频水印\n高清画质录制");
            page.tvContentRight.setText("不限时长录制\n长视频上传");
            page.tvVipLevel.setText(LEVELS[0]);
            page.tvVipLevel2.setText(LEVELS[1]);
            page.tvVipLevel3.setText(LEVELS[2]);
            page.tvVipLevel4.setText(LEVELS[3]);
            return page.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
