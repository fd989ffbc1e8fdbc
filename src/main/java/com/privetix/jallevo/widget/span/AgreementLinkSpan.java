package com.privetix.jallevo.widget.span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.privetix.jallevo.common.utils.UrlOpener;

/**
 * A link to an agreement inside a text: tapping it opens the agreement page. type 1 is the user
 * agreement; requestCode names the page's request.
 */
public class AgreementLinkSpan extends ClickableSpan {

    static final String USER_AGREEMENT_URL = "https://m.portal.example/app/www/templates/mobile/guide/jianji_service.html";

    private final int type;
    private final Context context;
    private final int requestCode;

    public AgreementLinkSpan(int type, Context context, int requestCode) {
        this.type = type;
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View widget) {
        Context target = widget != null ? widget.getContext() : context;
        UrlOpener.openUrl(target, USER_AGREEMENT_URL, "用户协议");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(Color.rgb(0x33, 0x99, 0xFF));
    }
}
