package com.privetix.jallevo.presentation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;

import com.privetix.jallevo.R;

import app.core.base.utils.ClickGuard;

/**
 * The tools tab of DashboardActivityV2: the editor's single tools that the create tab does not
 * show. Each opens AddMaterialActivity in its mode ("edit_activity"); the tools that work on
 * video alone pass "only_video". Mosaic ("single_mosaic") has no tile: its graph names a
 * MosaicFragment that the first commit does not hold.
 */
public class ToolFragment extends InjectingFragment {

    /** edit_activity, name, only_video. */
    private static final Object[][] TOOLS = {
            {"single_reverse", R.string.tool_reverse, true},
            {"single_speed", R.string.tool_speed, true},
            {"single_mirror", R.string.tool_mirror, false},
            {"single_rotate", R.string.tool_rotate, false},
            {"single_compress", R.string.tool_compress, false},
            {"single_pip", R.string.tool_pip, false},
            {"single_audio_effect", R.string.tool_audio_effect, false},
            {"single_audio_export", R.string.tool_audio_export, false},
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tool, container, false);
    }

    @Override
    public void onInject(Object componentAware) {
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    public void onInjectView(View containerView) {
        GridLayout grid = (GridLayout) containerView.findViewById(R.id.gl_tools);
        for (final Object[] tool : TOOLS) {
            TextView tile = (TextView) getActivity().getLayoutInflater().inflate(R.layout.item_tool_tile, grid, false);
            tile.setText((Integer) tool[1]);
            tile.setTag(tool[0]);
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
                    intent.putExtra("edit_activity", (String) tool[0]);
                    if ((Boolean) tool[2]) {
                        intent.putExtra("only_video", true);
                    }
                    getActivity().startActivity(intent);
                }
            });
            grid.addView(tile);
        }
    }
}
