/*
 * Carries an opened message between screens as Parcelable or Serializable. The Parcelable path
 * writes the whole object with one writeSerializable call and rebuilds it with readSerializable
 * and a cast, so the nested sender, recipient and file types must be Serializable too.
 */
package pe.com.priririo.cubicol.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A message opened for reading: subject, body, senders, recipients and files. */
data class CourierReadView(
    val subject: String? = null,
    val message: String? = null,
    val date: String? = null,
    val de: List<CourierUserMessageView>? = null,
    val para: List<CourierUserMessageView>? = null,
    val attachFiles: List<CourierAttachView>? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        // Exposes CREATOR as a static field, where Android looks for it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<CourierReadView> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as CourierReadView
            override fun newArray(size: Int) = arrayOfNulls<CourierReadView>(size)
        }
    }
}
