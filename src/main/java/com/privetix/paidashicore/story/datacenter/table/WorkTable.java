package com.privetix.paidashicore.story.datacenter.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One clip of a work, in the order the rows were written: the clip's kind (1 a video clip,
 * 2 a photo clip, as in MediaItem) and its id in that kind's table (a video clip is a
 * VideoClipVO row).
 */
@DatabaseTable(tableName = "work_clip")
public class WorkTable {
    public static final String WORK_ID = "workId";

    @DatabaseField(generatedId = true)
    int id;
    @DatabaseField(columnName = WORK_ID, index = true)
    int workId;
    @DatabaseField
    int clipType;
    @DatabaseField
    int clipId;

    public WorkTable() {
    }

    public WorkTable(int workId, int clipType, int clipId) {
        this.workId = workId;
        this.clipType = clipType;
        this.clipId = clipId;
    }

    public int getClipType() {
        return clipType;
    }

    public int getClipId() {
        return clipId;
    }
}
