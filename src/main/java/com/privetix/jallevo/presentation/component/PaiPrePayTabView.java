/*
 * Renders one selectable tab of the purchase options: a level icon, time and price text, and an
 * optional corner tip icon. It is built by inflating tab_pre_pay and adding the result as its
 * single child. Callers fill it through the setters, and selection is passed on to the two icons.
 */
package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.jallevo.R;

import app.core.base.thread.ThreadUtils;

public class PaiPrePayTabView extends FrameLayout {
    private ImageView vipLevelIcon;
    private TextView vipTimeText;
    private TextView vipMoneyText;
    private ImageView topTipIcon;
    public PaiPrePayTabView(Context context) {
        super(context);
        initView(context);
    }

    public String getVipTime() {
        return vipTimeText.getText().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    /**
     * Does not call super, so only the two icons change selected state. This tab's own state and
     * its text views stay as they were.
     */
    @Override
    public void setSelected(boolean selected) {
        if(selected){
            vipLevelIcon.setSelected(true);
            topTipIcon.setSelected(true);
        }else{
            vipLevelIcon.setSelected(false);
            topTipIcon.setSelected(false);
        }
    }

    public void setTopTip(int drawableRes){
        // Zero means no tip. INVISIBLE keeps the icon's space, so the layout does not shift.
        if(drawableRes == 0){
            topTipIcon.setVisibility(INVISIBLE);
        }else{
            topTipIcon.setBackgroundResource(drawableRes);
            topTipIcon.setVisibility(VISIBLE);
        }
    }
    public void setVipLevel(int backgroundRes){
        vipLevelIcon.setBackgroundResource(backgroundRes);
    }
    public void setVipMoney(final String money){
        // Only this setter routes through ThreadUtils.runOnUiThread. The others update views on
        // the calling thread, so they need the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vipMoneyText.setText(money);
            }
        });

    }
    public void setVipTime(String time){
        vipTimeText.setText(time);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The view is inflated without a parent, so the root's XML layout params are not applied.
        // addView supplies full width and wrapped height instead.
        View vipTabView = layoutInflater.inflate(R.layout.tab_pre_pay, null);
        vipLevelIcon = (ImageView)vipTabView.findViewById(R.id.tv_vip_level);
        vipTimeText = (TextView) vipTabView.findViewById(R.id.tv_vip_time);
        topTipIcon=(ImageView)vipTabView.findViewById(R.id.tv_top_tip);
        vipMoneyText = (TextView) vipTabView.findViewById(R.id.tv_vip_money);
        addView(vipTabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    public PaiPrePayTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaiPrePayTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

}
