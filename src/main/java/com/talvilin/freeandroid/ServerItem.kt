/*
 * Holds one server entry, with a display name, a host, an optional measured delay and a selection
 * flag, and lets it cross Android component boundaries through a Parcel.
 */
package com.talvilin.freeandroid

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ServerItem(
    var name: String,
    var host: String,
    var delayTime: Double? = null,
    var isChecked: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(host)
        // A null delay is written as flag 0 with no double after it, and a set delay as flag 1
        // followed by the value, so the reader knows whether a double follows.
        if (delayTime == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            out.writeDouble(delayTime!!)
        }
        out.writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ServerItem> {
        /**
         * Fields must be read in exactly the order writeToParcel wrote them; a null string
         * triggers the !! and throws.
         */
        override fun createFromParcel(parcel: Parcel): ServerItem {
            return ServerItem(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ServerItem?> {
            return arrayOfNulls(size)
        }
    }
}
