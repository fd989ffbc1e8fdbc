package com.privetix.paidashicore.bean.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.privetix.paidashicore.domain.table.PhotoWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.paidashicore.story.domain.videoheader.VideoHeaderVO;

import java.sql.SQLException;

/**
 * The app's own database (ORMLite): the saved works, their clips and the video clips they use.
 * One helper a process, on the application context.
 */
public class JallevoDbOpenHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "jallevo.db";
    private static final int DATABASE_VERSION = 1;
    private static final Class<?>[] TABLES = {VideoWork.class, PhotoWork.class, WorkTable.class, VideoClipVO.class,
            PhotoClipVO.class, VideoHeaderVO.class};

    private static JallevoDbOpenHelper instance;

    private final Context context;

    private JallevoDbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * The helper of the given context's application; a new application (a new process) gets a
     * new helper.
     */
    public static synchronized JallevoDbOpenHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new JallevoDbOpenHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Could not create the tables", e);
        }
    }

    /**
     * Version 1 is the first schema; there is nothing older to move.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
