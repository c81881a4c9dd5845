/*
 * Parcelable holder for a named server group and its item list, written by hand so that the items
 * are flattened into the parcel. The writer stores the name, then the item count, then each item.
 * The creator reads them back in that same order.
 */
package com.talvilin.freeandroid

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Server(var name : String, var server: MutableList<ServerItem>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The count tells createFromParcel how many items to read back. Changing the write order
        // breaks reading.
        parcel.writeInt(server.size)
        server.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Server> {
        override fun createFromParcel(parcel: Parcel): Server {
            val name = parcel.readString()
            val size = parcel.readInt()
            val list = ArrayList<ServerItem>(size)
            for (i in 0 until size) {
                list.add(ServerItem.CREATOR.createFromParcel(parcel))
            }
            // The non-null assertion throws if the parcel yields a null name.
            return Server(name!!, list)
        }

        override fun newArray(size: Int): Array<Server?> {
            return arrayOfNulls(size)
        }
    }
}
