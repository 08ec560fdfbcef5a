/*
 * Retrofit interface of the mail and forum endpoints. Messages, contacts, attachments and forum
 * comments are read with GETs whose filters go in the query. They are written with form-encoded
 * POSTs built from field maps. A file goes up as a multipart request with its name as a second
 * part, and comes down as a streamed raw body.
 */
package pe.com.priririo.cubicol.data.remote

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import pe.com.priririo.cubicol.domain.entity.courier.CourierAttachEntity
import pe.com.priririo.cubicol.domain.entity.courier.CourierMessageEntity
import pe.com.priririo.cubicol.domain.entity.courier.ForumAttachEntity
import pe.com.priririo.cubicol.domain.entity.courier.ForumCommentEntity
import pe.com.priririo.cubicol.domain.entity.courier.UploadEntity
import pe.com.priririo.cubicol.model.CourierContactsView
import pe.com.priririo.cubicol.model.EmailView
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming

/** The school server's calls for mail (courier) and forum. */
interface CourierApi {
    /** The messages of a user; [label] (1 inbox, 2 sent, 3 drafts, 4 trash) or all of them when null. */
    @GET("api/courierMessages")
    suspend fun courierMessages(@Query("userId") userId: String, @Query("label") label: String?): List<EmailView>

    /**
     * One message by its id.
     */
    @GET("api/courierMessages/one")
    suspend fun courierMessage(@Query("id") id: String): CourierMessageEntity

    /**
     * Each map entry becomes one form field, and the created message is returned.
     */
    @FormUrlEncoded
    @POST("api/courierMessages/add")
    suspend fun addCourierMessage(@FieldMap fields: Map<String, String>): CourierMessageEntity

    /**
     * id goes in the URL and the fields in the body, and the answer is a list.
     */
    @FormUrlEncoded
    @POST("api/courierMessages/update")
    suspend fun updateCourierMessage(@Query("id") id: String, @FieldMap fields: Map<String, String>): List<CourierMessageEntity>

    /**
     * Either parameter is left out of the request when null.
     */
    @GET("api/courierContacts")
    suspend fun courierContacts(@Query("userCode") userCode: String?, @Query("period") period: String?): List<CourierContactsView>

    /**
     * Each map entry becomes one query parameter, so the caller decides which filters are sent.
     */
    @GET("api/courierAttachments")
    suspend fun courierAttachments(@QueryMap filter: Map<String, String>): List<CourierAttachEntity>

    /**
     * The created attachment record is returned.
     */
    @FormUrlEncoded
    @POST("api/courierAttachments/add")
    suspend fun addCourierAttachment(@FieldMap fields: Map<String, String>): CourierAttachEntity

    /**
     * The POST carries only the id query and no body. The raw answer must be closed by the caller.
     */
    @POST("api/courierAttachments/delete")
    suspend fun deleteCourierAttachment(@Query("id") id: String): ResponseBody

    /** Stores a file on the server (under its name); [name] says which file the part is. */
    @Multipart
    @POST("api/upload/one")
    suspend fun uploadFile(@Part file: MultipartBody.Part, @Part("name") name: RequestBody): UploadEntity

    /**
     * With Streaming the body is not read into memory first. The caller reads the stream and must
     * close it.
     */
    @Streaming
    @GET("files/{name}")
    suspend fun downloadFile(@Path("name") name: String): ResponseBody

    /** The comments of a forum (an exercise's publication) of one classroom and course. */
    @GET("api/forumComments")
    suspend fun forumComments(@QueryMap filter: Map<String, String>): List<ForumCommentEntity>

    /**
     * The created comment is returned.
     */
    @FormUrlEncoded
    @POST("api/forumComments/add")
    suspend fun addForumComment(@FieldMap fields: Map<String, String>): ForumCommentEntity

    /**
     * Attachments of one forum publication.
     */
    @GET("api/forumAttachments")
    suspend fun forumAttachments(@Query("publishId") publishId: String): List<ForumAttachEntity>

    /**
     * Form fields from the map; the created attachment is returned.
     */
    @FormUrlEncoded
    @POST("api/forumAttachments/add")
    suspend fun addForumAttachment(@FieldMap fields: Map<String, String>): ForumAttachEntity
}
