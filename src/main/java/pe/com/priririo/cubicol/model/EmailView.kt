/*
 * Lets a courier message travel in a Bundle as Parcelable or Serializable. Writing to a Parcel
 * serializes the whole object in one call, and reading casts the deserialized object back to
 * EmailView.
 */
package pe.com.priririo.cubicol.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A message of a courier folder (label: 1 inbox, 2 sent, 3 drafts, 4 trash). */
data class EmailView(
    val id: String? = null,
    val label: String? = null,
    val subject: String? = null,
    val message: String? = null,
    val date: String? = null,
    val hour: String? = null,
    val name: String? = null,
    val user: String? = null,
    val urlPhoto: String? = null,
    val read: String? = null,
    val attach: String? = null,
    val folder: String? = null,
    val type: String? = null,
    val borderColor: String = "#1B3F8B"
) : Parcelable, Serializable {

    /**
     * 0 means the content holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        // Exposes CREATOR as a static Java field, which Android needs to rebuild the object from a
        // Parcel.
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailView> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as EmailView
            override fun newArray(size: Int) = arrayOfNulls<EmailView>(size)
        }
    }
}
