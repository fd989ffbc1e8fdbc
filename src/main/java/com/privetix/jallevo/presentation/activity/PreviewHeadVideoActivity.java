package com.privetix.jallevo.presentation.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.privetix.jallevo.R;

/**
 * Plays an intro clip's preview (extra play_path, a file) once, full screen; the end of the clip,
 * a tap or a clip that cannot be played closes it.
 */
public class PreviewHeadVideoActivity extends Activity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_head_video);
        videoView = (VideoView) findViewById(R.id.vv_preview_head);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(PreviewHeadVideoActivity.this, R.string.video_header_cannot_play, Toast.LENGTH_SHORT).show();
                finish();
                return true;
            }
        });
        findViewById(R.id.rl_preview_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setVideoPath(getIntent().getStringExtra("play_path"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }
}
