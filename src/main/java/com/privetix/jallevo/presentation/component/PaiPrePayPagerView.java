/*
 * Lays out one page of a membership purchase pager. The constructors inflate viewpager_vip_content
 * into this FrameLayout and cache its text and layout children, and the public setters fill them
 * in. Content shows either as a left/right pair or, after setContentCenter, as one centred block.
 * Which promotion blocks appear depends on the vipSale flag passed to setVisibility and on the
 * static switches in AppShareConfig, read at call time. setText picks the promotion label from a
 * pay type index.
 */
package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.application.Bean.AppShareConfig;

public class PaiPrePayPagerView extends FrameLayout {
    LinearLayout vipBgLayout;
    TextView topLeftText;
    TextView topCenterText;
    TextView topRightText;

    RelativeLayout contentLeftLayout;
    RelativeLayout contentRightLayout;
    RelativeLayout contentCenterLayout;

    TextView contentLeftText;
    TextView contentRightText;
    TextView contentCenterText;

    LinearLayout guoqingLayout;
    LinearLayout saleLayout;
    TextView saleMessText;
    Context context;

    public PaiPrePayPagerView(Context context) {
        super(context);
        this.context=context;
        initViews(context);
    }
    /**
     * This overload takes a resource id and changes only the inner background layout, not this
     * view's own background.
     */
    public void setBackground(int res){
        vipBgLayout.setBackgroundResource(res);
    }
    /**
     * Showing the centre hides both side areas. setContentLeft and setContentRight only set text
     * and do not bring the sides back.
     */
    public void setContentCenter(String value){
        contentCenterText.setText(value);
        contentCenterLayout.setVisibility(View.VISIBLE);
        contentRightLayout.setVisibility(View.GONE);
        contentLeftLayout.setVisibility(View.GONE);

    }
    public void setContentLeft(String value){
        contentLeftText.setText(value);
    }
    public void setContentRight(String value){
        contentRightText.setText(value);
    }
    public void setText(int payType){
        String str=getSaleText(payType);
        saleMessText.setText(str);
    }
    public void  setTopCenter(String value){
        topCenterText.setText(value);
    }
    public void setTopLeft(String value){
        topLeftText.setText(value);
    }
    public void setTopRight(String value){
        topRightText.setText(value);
    }
    /**
     * This boolean overload is unrelated to View.setVisibility(int). With vipSale true, the sale
     * block shows and the holiday block follows guoqingType. With false, the sale block hides and
     * the holiday block follows vipSaleSwitch instead.
     */
    public void setVisibility(boolean vipSale){
        if(vipSale){
            guoqingLayout.setVisibility(AppShareConfig.guoqingType?View.VISIBLE:View.GONE);
            saleLayout.setVisibility(View.VISIBLE);
        }else{
            guoqingLayout.setVisibility(AppShareConfig.vipSaleSwitch?View.VISIBLE:View.GONE);
            saleLayout.setVisibility(View.GONE);
        }
    }

    public PaiPrePayPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initViews(context);
    }

    public PaiPrePayPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initViews(context);
    }
    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout and returns this view. Lookups through
        // topTipView and plain findViewById therefore search the same tree.
        View topTipView = layoutInflater.inflate(R.layout.viewpager_vip_content, this);
        vipBgLayout = (LinearLayout)findViewById(R.id.ll_vip_bg);
        topLeftText=(TextView)topTipView.findViewById(R.id.tv_top_left);
        topCenterText=(TextView)topTipView.findViewById(R.id.tv_top_center);
        topRightText=(TextView)topTipView.findViewById(R.id.tv_top_right);

        contentLeftLayout=(RelativeLayout)topTipView.findViewById(R.id.rl_content_area_left);
        contentRightLayout=(RelativeLayout)topTipView.findViewById(R.id.rl_content_area_right);
        contentCenterLayout=(RelativeLayout)topTipView.findViewById(R.id.rl_content_area_center);


        contentLeftText=(TextView)topTipView.findViewById(R.id.tv_content_left);
        contentRightText=(TextView)topTipView.findViewById(R.id.tv_content_right);
        contentCenterText=(TextView)topTipView.findViewById(R.id.tv_content_center);
        guoqingLayout =(LinearLayout)findViewById(R.id.rl_guoqing_huodong);
        saleLayout=(LinearLayout)findViewById(R.id.ll_sale);
        saleMessText=(TextView)findViewById(R.id.tv_sale_mess);

    }
    /**
     * Indexes 0, 1 and 2 append a one-month, three-month or half-year suffix to vip_sale. Index 3
     * picks one of two full strings by vipSaleSwitch. Any other value yields an empty string,
     * which clears the sale text. Example: setText(1) shows vip_sale followed by the three-month
     * suffix.
     */
    private String getSaleText(int count){
        String str="";
        switch (count){
            case 0:
                str=getResources().getString(R.string.vip_sale)+"一个月";
                break;
            case 1:
                str=getResources().getString(R.string.vip_sale)+"三个月";
                break;
            case 2:
                str=getResources().getString(R.string.vip_sale)+"半年";
                break;
            case 3:
                if(AppShareConfig.vipSaleSwitch){
                    str=getResources().getString(R.string.vip_one_year_one);
                }else {
                    str=getResources().getString(R.string.vip_one_year);
                }

                break;

        }
        return str;
    }

}
