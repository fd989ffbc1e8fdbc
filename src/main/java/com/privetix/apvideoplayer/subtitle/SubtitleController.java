package com.privetix.apvideoplayer.subtitle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.apvideoplayer.PlayerResources;
import com.privetix.apvideoplayer.data.SubtitleEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the subtitle line of the current play position in the player's subtitle box.
 */
public class SubtitleController {

    private final TextView subtitleView;
    private List<SubtitleEntry> subtitles = new ArrayList<>();

    public SubtitleController(Context context, FrameLayout subtitleLayout) {
        View box = LayoutInflater.from(context).inflate(PlayerResources.Layout.subtitle_layout, subtitleLayout, true);
        subtitleView = (TextView) box.findViewById(PlayerResources.Id.subtitleView);
    }

    public void setSubtitles(List<SubtitleEntry> subtitles) {
        this.subtitles = subtitles;
    }

    /**
     * Shows the line that covers position (milliseconds), or hides the box between lines.
     */
    public void update(long position) {
        for (SubtitleEntry entry : subtitles) {
            if (entry.text != null && position >= entry.start && position < entry.end) {
                subtitleView.setText(entry.text);
                subtitleView.setVisibility(View.VISIBLE);
                return;
            }
        }
        subtitleView.setVisibility(View.GONE);
    }
}
