package com.privetix.jallevo.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privetix.jallevo.R;
import com.privetix.jallevo.application.Bean.AppShareConfig;
import com.privetix.jallevo.presentation.component.PaiPrePayPagerView;
import com.privetix.jallevo.presentation.component.PaiPrePayTabView;

import account.model.VipAccount;
import app.core.base.util.ToastUtil;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.NetState;
import app.core.framework.module.network.params.RequestParamsFactory;
import dagger.Lazy;

/**
 * The VIP store before V3: the four durations as PaiPrePayTabView tabs over a pager of
 * PaiPrePayPagerView pages (with the sale notes while a VIP sale runs); the six months are
 * selected first, and the buy button takes the selected one to the payment screen, with the order
 * ids and prices of the V3 store.
 */
public class PaiPrePayActivity_2 extends PrivetixPayActivity {

    private static final String[] DURATIONS = {"1个月", "3个月", "6个月", "12个月"};

    VipAccount userManager;
    HttpClient2 httpClient;
    RequestParamsFactory requestParamsFactory;
    Lazy<NetState> stateListenerLazy;

    private final PaiPrePayTabView[] tabs = new PaiPrePayTabView[DURATIONS.length];
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_pay_2);
        getPaiActivitBaseComponent(this).inject(this);

        LinearLayout tabLayout = (LinearLayout) findViewById(R.id.ll_pre_pay_tabs);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i] = new PaiPrePayTabView(this);
            tabs[i].setVipTime(DURATIONS[i]);
            tabs[i].setVipMoney(PaiPrePayActivityV3.PRICES[i]);
            tabs[i].setVipLevel(R.drawable.ic_pre_pay_vip_level);
            tabs[i].setTopTip(AppShareConfig.vipSaleSwitch ? R.drawable.ic_pre_pay_select_tip : 0);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tabs[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        pager = (ViewPager) findViewById(R.id.vp_pre_pay);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return DURATIONS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PaiPrePayPagerView page = new PaiPrePayPagerView(PaiPrePayActivity_2.this);
                page.setBackground(R.color.vip_store_background);
                page.setTopLeft("VIP");
                page.setTopCenter(PaiPrePayActivityV3.SERVICES[position]);
                page.setTopRight(PaiPrePayActivityV3.PRICES[position]);
                page.setContentLeft("去除视频水印\n高清画质录制");
                page.setContentRight("不限时长录制\n长视频上传");
                page.setText(position);
                page.setVisibility(AppShareConfig.vipSaleSwitch);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        pager.setCurrentItem(2, false);
        select(2);

        findViewById(R.id.btn_confirm_choice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy(pager.getCurrentItem());
            }
        });
    }

    private void select(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }

    private void buy(int index) {
        if (!stateListenerLazy.get().isConnected()) {
            ToastUtil.error(this, "网络不可用，请检查网络");
            return;
        }
        Intent intent = new Intent(this, PrivetixPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("accountStr", userManager.getNickname());
        bundle.putString("serviceStr", PaiPrePayActivityV3.SERVICES[index]);
        bundle.putString("priceStr", PaiPrePayActivityV3.PRICES[index]);
        bundle.putString("bid", userManager.getBId());
        bundle.putString("order", "" + PaiPrePayActivityV3.ORDERS[index]);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
