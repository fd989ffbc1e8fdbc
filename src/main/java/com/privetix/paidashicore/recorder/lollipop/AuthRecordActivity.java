package com.privetix.paidashicore.recorder.lollipop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.privetix.paidashicore.recorder.application.event.AuthEvent;

import app.core.base.bus.CommandBus;

/**
 * A screen without a view that asks the user's consent to capture the screen (MediaProjection).
 * The answer is kept in {@link RecordState#RECORD_CODE}/{@link RecordState#RECORD_DATA}; when the
 * caller asked for it, an {@link AuthEvent} of type "2" tells it that the answer is there.
 */
public class AuthRecordActivity extends Activity {
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_POST_EVENT = "post_event";
    private static final int REQUEST_CAPTURE = 1;

    /**
     * @param token     names the request (kept in the intent)
     * @param postEvent post AuthEvent("2") once the user has answered
     */
    public static void start(Context context, String token, boolean postEvent) {
        Intent intent = new Intent(context, AuthRecordActivity.class);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra(EXTRA_POST_EVENT, postEvent);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The consent screen is already up; its answer arrives in onActivityResult.
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            onActivityResult(REQUEST_CAPTURE, RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        RecordState.RECORD_CODE = resultCode;
        RecordState.RECORD_DATA = data;
        if (getIntent().getBooleanExtra(EXTRA_POST_EVENT, false)) {
            CommandBus.post(new AuthEvent("2"));
        }
        finish();
    }
}
