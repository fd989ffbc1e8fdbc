package com.privetix.jallevo.presentation.recorderbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privetix.jallevo.R;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.recorder.application.event.RecorderEvent;
import com.privetix.protocol.jallevo.data.RecorderStatus;

import app.core.base.bus.CommandBus;

/**
 * The big recorder bar: its record button starts, pauses and resumes the recording, its stop
 * button stops and saves it, its fold button goes back to the small bar.
 */
public class BigRecorderBar {
    private View view;
    private TextView recordButton;

    /** The recorder's state, as the bar shows it. */
    public RecorderStatus getCurrentStatus() {
        return RecorderManager.getInstance().getStatus();
    }

    /** The stop button: asks the recorder to stop and save the recording. */
    public void toStop() {
        CommandBus.postCommandEvent(new RecorderEvent("ScreenRecorderEvent_stop", 0));
    }

    /** The record button: start when nothing records, else pause or resume. */
    public void toRecord() {
        RecorderManager recorder = RecorderManager.getInstance();
        switch (recorder.getStatus()) {
            case RECORDING:
                recorder.pauseRecord();
                break;
            case PAUSED:
                recorder.resumeRecord();
                break;
            default:
                recorder.startRecord();
        }
        updateView();
    }

    View getView(Context context) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.recorder_bar_big, null);
            recordButton = (TextView) view.findViewById(R.id.bar_big_record);
            recordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toRecord();
                }
            });
            view.findViewById(R.id.bar_big_stop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toStop();
                }
            });
            view.findViewById(R.id.bar_big_fold).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommandBus.post(new RecorderBarEventInternal(RecorderBarEventInternal.SHOW_SMALL));
                }
            });
        }
        updateView();
        return view;
    }

    /** Drops the view (a new one is made for the next context). */
    void reset() {
        view = null;
        recordButton = null;
    }

    /** Shows on the record button what it does next. */
    void updateView() {
        if (recordButton == null) {
            return;
        }
        switch (getCurrentStatus()) {
            case RECORDING:
                recordButton.setText(R.string.recorder_bar_pause);
                break;
            case PAUSED:
                recordButton.setText(R.string.recorder_bar_resume);
                break;
            default:
                recordButton.setText(R.string.recorder_bar_record);
        }
    }
}
