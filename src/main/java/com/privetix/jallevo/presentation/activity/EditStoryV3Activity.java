package com.privetix.jallevo.presentation.activity;

import android.os.Bundle;

import com.privetix.jallevo.R;
import com.privetix.jallevo.binding.ActivityEditStoryV3Binding;
import com.privetix.jallevo.presentation.titlebar.TitleBar;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.domain.mediaclip.MediaItem;

import java.util.ArrayList;

import javax.inject.Inject;

import app.core.framework.module.network.HttpClient2;

/**
 * The old story editor. It opens either a saved work (extras "work", a VideoWork, with "isWork"
 * true; from the works list) or new clips (extra "mediaItems", MediaItems; from the intro clips).
 * It shows its layout with the work's title, or the app's, in the title bar; the editing itself
 * comes with the full editor.
 */
public class EditStoryV3Activity extends InjectingActivity {
    @Inject
    UserInfo account;
    @Inject
    HttpClient2 httpClient;

    ActivityEditStoryV3Binding binding;

    /** The saved work being edited, when isWork. */
    VideoWork work;
    boolean isWork;
    /** The clips a new story starts from, or null. */
    ArrayList<MediaItem> mediaItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isWork = getIntent().getBooleanExtra("isWork", false);
        work = getIntent().getParcelableExtra("work");
        mediaItems = getIntent().getParcelableArrayListExtra("mediaItems");

        binding = ActivityEditStoryV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topTitleBar.setTitle(isWork && work != null ? work.getTitle() : getString(R.string.app_name));
        binding.topTitleBar.setOnBackCall(new TitleBar.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void onInject(Object component) {
        activityComponent.inject(this);
    }
}
