package com.privetix.jallevo.presentation.activity;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import com.privetix.jallevo.R;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a saved work (extra "workId"): its video clips one after the other, in landscape when
 * "isLandScreen". Tapping the picture closes the preview.
 */
public class PreviewStoryActivity extends InjectingActivity {
    private static final String TAG = "PreviewStoryActivity";

    private final List<String> clipPaths = new ArrayList<>();
    private int clipIndex;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getIntent().getBooleanExtra("isLandScreen", false)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int workId = getIntent().getIntExtra("workId", -1);
        try {
            for (WorkTable clip : StoryWorkCenter.getInstance().getWorkClipItems(workId)) {
                if (clip.getClipType() == 1) {
                    VideoClipVO video = StoryAssetCenter.getInstance().getVideoById(clip.getClipId());
                    if (video != null) {
                        clipPaths.add(video.getPath());
                    }
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "Could not read the work's clips", e);
        }
        setContentView(R.layout.activity_preview_story);
    }

    @Override
    public void afterInjectView(View view) {
        videoView = (VideoView) view.findViewById(R.id.video_view);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (clipIndex + 1 < clipPaths.size()) {
                    clipIndex++;
                    playClip();
                }
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view.findViewById(R.id.tv_preview_empty).setVisibility(clipPaths.isEmpty() ? View.VISIBLE : View.GONE);
        if (!clipPaths.isEmpty()) {
            playClip();
        }
    }

    private void playClip() {
        videoView.setVideoPath(clipPaths.get(clipIndex));
        videoView.start();
    }
}
