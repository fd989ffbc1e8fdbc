package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.WorkEvent;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;

import app.core.base.bus.CommandBus;
import app.core.base.util.StringUtils;

/**
 * The publish page of one work (extra "work", an IWork): its thumbnail and title, and the button
 * that hands it to the publish queue (WorkEvent_publish, with the thumbnail chosen for a video)
 * and closes the page.
 */
public class PublishActivityV3 extends InjectingActivity {
    private IWork work;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        work = getIntent().getParcelableExtra("work");
        if (work == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_publish_v3);
    }

    @Override
    public void afterInjectView(View view) {
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.publish_work_title));
        titleBar.setOnBackCall(new TitleBar.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        ImageView thumbView = (ImageView) view.findViewById(R.id.iv_publish_thumb);
        TextView titleLabel = (TextView) view.findViewById(R.id.tv_publish_title);
        String thumbPath;
        if (work instanceof VideoWork) {
            titleLabel.setText(((VideoWork) work).getTitle());
            thumbPath = ((VideoWork) work).getThumbPath();
        } else {
            titleLabel.setText(((PhotoWork) work).getDetail());
            thumbPath = ((PhotoWork) work).getThumbPath();
        }
        if (!StringUtils.isEmptyOrNull(thumbPath)) {
            ImageLoader.getInstance().displayImage("file://" + thumbPath, thumbView);
        }
        view.findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String thumb = work instanceof VideoWork ? ((VideoWork) work).getDefineThumbPath() : null;
                CommandBus.postCommandEvent(new WorkEvent("WorkEvent_publish", work, thumb));
                finish();
            }
        });
    }
}
