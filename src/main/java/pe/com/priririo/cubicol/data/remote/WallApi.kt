package pe.com.priririo.cubicol.data.remote

import okhttp3.ResponseBody
import pe.com.priririo.cubicol.model.PublishView
import pe.com.priririo.cubicol.model.PushData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/** The school server's calls for the wall, gallery and downloads of posts. */
interface WallApi {
    /** The posts of the school wall ("M": every kind of post but the gallery's albums). */
    @GET("api/publishes")
    suspend fun wall(@Query("type") type: String = "M"): List<PublishView>

    /** The notifications of a user. */
    @GET("api/notifications")
    suspend fun notifications(@Query("userId") userId: String): List<PushData>

    /** A file attached to a post. */
    @Streaming
    @GET("files/{name}")
    suspend fun wallFile(@Path("name") name: String): ResponseBody
}
