package com.jallevo.mediaoperation.bean.http.material

import android.os.Parcel
import android.os.Parcelable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

/**
 * A downloadable material of the server's lists (music, picture packs, fonts), kept in ObjectBox
 * under the server's [materialId]; what the lists add at run time is not stored.
 */
@Entity
class MaterialBean(
        var strData: String? = null,
        @Id(assignable = true) var materialId: Long = 0,
        var id: Int = 0,
        var name: String = "",
        var description: String? = null,
        var vip: Int = 0,
        var share: Int = 0,
        var price: Double = 0.0,
        var productId: Int = 0,
        var iconUrl: String = "",
        var categoryId: Int = 0,
        var downloadUrl: String = "",
        var contentUrl: String? = null,
        var playUrl: String = "",
        var downloadState: Int = 0,
        var lastTime: Long = 0,
        var type: Int = 0,
        var saveData: String = "",
        @Transient var status: Int = 0,
        @Transient var filePath: String? = null
) : Parcelable {
    @Transient
    var data: MutableList<Data> = mutableListOf()
    @Transient
    var localData: MutableList<Data> = mutableListOf()
    @Transient
    var isCanUse: Boolean = true
    @Transient
    var downloadProgress: Int = 0

    constructor(parcel: Parcel) : this(
            parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readString() ?: "", parcel.readString(),
            parcel.readInt(), parcel.readInt(), parcel.readDouble(), parcel.readInt(), parcel.readString() ?: "",
            parcel.readInt(), parcel.readString() ?: "", parcel.readString(), parcel.readString() ?: "", parcel.readInt(),
            parcel.readLong(), parcel.readInt(), parcel.readString() ?: "") {
        filePath = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(strData)
        parcel.writeLong(materialId)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(vip)
        parcel.writeInt(share)
        parcel.writeDouble(price)
        parcel.writeInt(productId)
        parcel.writeString(iconUrl)
        parcel.writeInt(categoryId)
        parcel.writeString(downloadUrl)
        parcel.writeString(contentUrl)
        parcel.writeString(playUrl)
        parcel.writeInt(downloadState)
        parcel.writeLong(lastTime)
        parcel.writeInt(type)
        parcel.writeString(saveData)
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MaterialBean> {
            override fun createFromParcel(parcel: Parcel) = MaterialBean(parcel)
            override fun newArray(size: Int) = arrayOfNulls<MaterialBean>(size)
        }
    }
}
