package com.privetix.paidashicore.domain.table;

import android.os.Parcel;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of photos published together, with the text that goes with them. The photos are their
 * file paths, in order.
 */
@DatabaseTable(tableName = "photo_work")
public class PhotoWork extends AbsWork {
    @DatabaseField
    String detail;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    ArrayList<String> photos = new ArrayList<>();

    public PhotoWork() {
    }

    protected PhotoWork(Parcel in) {
        super(in);
        detail = in.readString();
        in.readStringList(photos);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(detail);
        dest.writeStringList(photos);
    }

    @Override
    public int getWorkType() {
        return WORK_TYPE_PHOTO;
    }

    public String getDetail() {
        return detail;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public static final Creator<PhotoWork> CREATOR = new Creator<PhotoWork>() {
        @Override
        public PhotoWork createFromParcel(Parcel in) {
            return new PhotoWork(in);
        }

        @Override
        public PhotoWork[] newArray(int size) {
            return new PhotoWork[size];
        }
    };
}
