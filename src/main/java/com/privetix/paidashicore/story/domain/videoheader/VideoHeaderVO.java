package com.privetix.paidashicore.story.domain.videoheader;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Xml;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.privetix.jallevo.data.local.videoheader.HeadVideoRepository;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * An intro clip handed to the host's story editor as a MediaItem of type 3 (beside video 1 and
 * photo 2): its key, name, video file and length (ms). Works keep theirs in the video_header table.
 */
@DatabaseTable(tableName = "video_header")
public class VideoHeaderVO implements Parcelable {
    public static final int TYPE_HEADER = 3;

    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String primaryKey;
    @DatabaseField
    private String headName;
    @DatabaseField
    private String path;
    @DatabaseField
    private int duration;
    @DatabaseField
    private int type = TYPE_HEADER;

    public VideoHeaderVO() {
    }

    protected VideoHeaderVO(Parcel in) {
        id = in.readInt();
        primaryKey = in.readString();
        headName = in.readString();
        path = in.readString();
        duration = in.readInt();
        type = in.readInt();
    }

    /**
     * Fills this clip from the entry of primaryKey in fileName (a list of downloaded clips in the
     * intro clip folder, such as localHeadVideo.xml). Without such an entry the fields stay as
     * they were.
     */
    public void parse(String fileName, String primaryKey) {
        File file = new File(HeadVideoRepository.getHeadVideoDir(), fileName);
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "utf-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && primaryKey != null
                        && primaryKey.equals(parser.getAttributeValue(null, "primaryKey"))) {
                    this.primaryKey = primaryKey;
                    this.headName = parser.getAttributeValue(null, "headName");
                    this.path = parser.getAttributeValue(null, "path");
                    String length = parser.getAttributeValue(null, "duration");
                    this.duration = length == null ? 0 : Integer.parseInt(length.trim());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPrimaryKey() { return primaryKey; }
    public String getHeadName() { return headName; }
    public String getPath() { return path; }
    public int getDuration() { return duration; }
    public int getType() { return type; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(primaryKey);
        dest.writeString(headName);
        dest.writeString(path);
        dest.writeInt(duration);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<VideoHeaderVO> CREATOR = new Creator<VideoHeaderVO>() {
        @Override public VideoHeaderVO createFromParcel(Parcel in) { return new VideoHeaderVO(in); }
        @Override public VideoHeaderVO[] newArray(int size) { return new VideoHeaderVO[size]; }
    };
}
