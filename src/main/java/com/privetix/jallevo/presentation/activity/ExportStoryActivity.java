package com.privetix.jallevo.presentation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevo.androidapp.utils.utils.DurationFormatter;
import com.privetix.jallevo.R;
import com.privetix.jallevo.domain.ShareEntity;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.domain.table.VideoWork;

import javax.inject.Inject;

import app.core.base.util.FileUtils;
import app.core.base.util.StringUtils;

/**
 * The story editor's export screen: the exported work (extra "work", a VideoWork) with its
 * thumbnail, title and length, and where it goes on: publishing (the publish page; a user who is
 * not logged in logs in first) or sharing its video (the share screen).
 */
public class ExportStoryActivity extends InjectingActivity {
    @Inject
    UserInfo account;

    private VideoWork work;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        work = getIntent().getParcelableExtra("work");
        if (work == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_export_story);
    }

    @Override
    public void onInject(Object component) {
        activityComponent.inject(this);
    }

    @Override
    public void afterInjectView(View view) {
        TitleBar titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        titleBar.setTitle(getString(R.string.export_story_title));
        titleBar.setOnBackCall(new TitleBar.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        ((TextView) view.findViewById(R.id.tv_export_title)).setText(work.getTitle());
        ((TextView) view.findViewById(R.id.tv_export_duration)).setText(DurationFormatter.fromDuration(work.getDuration()));
        if (!StringUtils.isEmptyOrNull(work.getThumbPath())) {
            Glide.with(this).load(work.getThumbPath()).into((ImageView) view.findViewById(R.id.iv_export_thumb));
        }
        view.findViewById(R.id.btn_export_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!account.isLogined()) {
                    startActivity(new Intent(ExportStoryActivity.this, LoginActivity.class));
                    return;
                }
                Intent publish = new Intent(ExportStoryActivity.this, PublishActivityV3.class);
                publish.putExtra("work", work);
                startActivity(publish);
                finish();
            }
        });
        view.findViewById(R.id.btn_export_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareEntity share = new ShareEntity();
                share.type = "video";
                share.title = work.getTitle();
                share.videoPath = work.getPath();
                share.photoPath = work.getThumbPath();
                share.targetUrl = FileUtils.readRawJsonTextFile(ExportStoryActivity.this, R.raw.share_config).optString("targetUrl");
                Intent intent = new Intent(ExportStoryActivity.this, ShareActivity.class);
                intent.putExtra("shareEntity", share);
                startActivity(intent);
            }
        });
    }
}
