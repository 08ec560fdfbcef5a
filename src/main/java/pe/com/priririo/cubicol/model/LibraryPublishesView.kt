/*
 * Lets a book travel between screens as Parcelable or Serializable, and both go through Java
 * serialization: the Parcel holds the serialized object, which is read back with a cast.
 */
package pe.com.priririo.cubicol.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A book of the virtual library. */
data class LibraryPublishesView(
    val publishName: String = "",
    val title: String? = null,
    val text: String? = null,
    val albumUrlPhoto: String? = null,
    val subTypeDesc: String? = null,
    val author: String? = null,
    val year: String? = null,
    val typeBook: String? = null,
    val bookLink: String? = null,
    val finalReviews: Float = 0f,
    val attach: List<AttachFilesView>? = null,
    val sameBooks: ArrayList<LibraryPublishesView>? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    /**
     * sameBooks holds more LibraryPublishesView objects, so the related books, and their own
     * related books, are serialized along with this one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LibraryPublishesView> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as LibraryPublishesView
            override fun newArray(size: Int) = arrayOfNulls<LibraryPublishesView>(size)
        }
    }
}
