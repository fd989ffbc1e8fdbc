package com.privetix.paidashicore.domain.table;

import android.content.Context;
import android.os.Parcelable;

/**
 * A saved work: a video made in the editor ({@link VideoWork}, work type 1) or a set of photos
 * ({@link PhotoWork}, work type 2), with its publish state. State 0 is a work that was never
 * queued for publishing; the publish queue sets the other states (PublishManagerActivity shows
 * them) and the progress, and marks a failed upload apart from its state.
 */
public interface IWork extends Parcelable {
    int WORK_TYPE_VIDEO = 1;
    int WORK_TYPE_PHOTO = 2;

    int STATE_LOCAL = 0;
    /** Publish states set by the publish queue: queued, making the upload zip, uploading, stopped by the user, published. */
    int STATE_WAITING = 2;
    int STATE_MAKING = 3;
    int STATE_UPLOADING = 4;
    int STATE_STOPPED = 8;
    int STATE_PUBLISHED = 10;

    int getWorkId();

    int getWorkType();

    int getState();

    /** Upload progress, 0 to 100. */
    int getProgress();

    boolean isStateFailed();

    /** Size of the upload zip in KB, 0 while it is not made. */
    int getZipSize();

    /** When the work was saved, in ms since the epoch. */
    long getDate();

    /** The zip the work is uploaded as, in its own folder under the app's files. */
    String getUploadZipPath(Context context);
}
