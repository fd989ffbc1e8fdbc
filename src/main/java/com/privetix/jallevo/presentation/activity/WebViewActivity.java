package com.privetix.jallevo.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.fragment.WebViewFragment;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.privetix.paidashicore.bean.UserInfo;

import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;

/**
 * Shows the web page of the extra "url" in a WebViewFragment under the title bar. The bar shows
 * the extra "title", or the page's own title when none is given; back goes back in the page's
 * history first.
 */
public class WebViewActivity extends InjectingActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    UserInfo account;
    HttpClient2 httpClient;
    RequestParamsFactory requestParamsFactory;

    private TitleBar titleBar;
    private WebViewFragment webViewFragment;

    public static Intent intent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (title != null) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        return intent;
    }

    @Override
    public void onInject(Object component) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void onInjectView(View view) {
        titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        titleBar.setOnBackCall(new TitleBar.OnBackListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }
        });
    }

    @Override
    public void afterInjectView(View view) {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        webViewFragment = WebViewFragment.newInstance(getIntent().getStringExtra(EXTRA_URL));
        getFragmentManager().beginTransaction().replace(R.id.fl_web_container, webViewFragment).commit();
    }

    /**
     * The page told its title.
     */
    public void onPageTitle(String title) {
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void onBackPressed() {
        if (webViewFragment != null && webViewFragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
