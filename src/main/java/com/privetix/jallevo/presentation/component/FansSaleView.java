/*
 * Shows a list of hot-sale entries taken from the list field of the HostApiManager singleton,
 * inside a LoadingDialog that build() creates around this view. build(activity) must run first,
 * because show() and hide() do nothing while the dialog is null. Each show() rebinds the adapter
 * to the singleton's current list, and setSelectPosition forwards the highlighted row to the
 * adapter.
 */
package com.privetix.jallevo.presentation.component;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.api.HostApiManager;
import com.privetix.jallevo.presentation.adapter.HotSaleAdapter;
import com.privetix.protocol.jallevo.data.HotPeople;

import app.core.base.ui.dialog.LoadingDialog;
import app.core.base.widget.popup.listener.OnHidenListener;

public class FansSaleView extends LinearLayout {
    private Context context;
    private LoadingDialog loadingDialog;
    private ImageView closeImage;
    private ListView listView;
    private HotSaleAdapter adapter;
    private HotPeople hotPeople;

    public FansSaleView(Context context) {
        // This delegates to the two-argument constructor, which already inflates the views and
        // creates hotPeople.
        this(context, null);
        this.context = context;

    }

    public FansSaleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initView reads the context field when building the adapter, so the field must be
        // assigned first.
        initView();
        hotPeople = new HotPeople();
    }

    private void initView() {
        View contentView = inflate(getContext(), R.layout.view_hot_people_2, this);
        closeImage = (ImageView) contentView.findViewById(R.id.img_close);
        listView = (ListView) contentView.findViewById(R.id.list_hot_man);
        // The adapter starts with whatever the singleton list holds when the view is constructed.
        adapter = new HotSaleAdapter(context,HostApiManager.getInstance().mHotSaleList);
        listView.setAdapter(adapter);
    }

    public void build(Activity activity) {
        // The dialog closes on the back key or a tap outside, and its width wraps this view.
        // Calling build again replaces the stored dialog reference.
        loadingDialog = new LoadingDialog.Builder()
                .setView(this)
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setHidenByKeyBack(true)
                .setHidenBySpace(true)
                .setOnHidenListener(new OnHidenListener() {
                    @Override
                    public void onHiden() {
                    }
                })
                .build(activity);
    }

    public HotPeople getHotPeople() {
        return hotPeople;
    }

    public ListView getLvHotP(){

        return listView;
    }

    public void hide() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }
    public void setSelectPosition(int i ){
        adapter.setSelectItem(i);
    }

    public void show() {
        if (loadingDialog != null) {
            loadingDialog.show();
            // The data is refreshed only when a dialog exists, and after it is shown.
            adapter.setData(HostApiManager.getInstance().mHotSaleList);
        }
    }


}
