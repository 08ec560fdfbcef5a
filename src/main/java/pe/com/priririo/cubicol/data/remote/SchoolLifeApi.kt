package pe.com.priririo.cubicol.data.remote

import confignot.NotificationSettingView
import enrollment.EnrollmentView
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import pe.com.priririo.cubicol.features.ui.school_timetable.TimetableView
import pe.com.priririo.cubicol.model.AttendanceTypeView
import pe.com.priririo.cubicol.model.AttendanceView
import pe.com.priririo.cubicol.model.CreateEventMarkerView
import pe.com.priririo.cubicol.model.IncidenceView
import pe.com.priririo.cubicol.model.MedicalModelView
import pe.com.priririo.cubicol.model.PaymentView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.PublishView
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The school server's calls for calendars, attendance, medical care, incidents, payments and enrollment. */
interface SchoolLifeApi {
    /** The school's posts matching the given fields (GetPublishUseCase: one post by id, or the albums). */
    @GET("api/publishes")
    suspend fun publicationsByQuery(@QueryMap query: Map<String, String>): List<PublishView>

    /** A file the server serves, by its address (relative to the server, or absolute). */
    @Streaming
    @GET
    suspend fun schoolLifeFile(@Url url: String): ResponseBody

    /** The school calendar's days that have publications, each with its publications. */
    @GET("api/calendarEvents")
    suspend fun calendarEvents(@Query("studentCode") studentCode: String, @Query("year") year: String): List<CreateEventMarkerView>

    @GET("api/attendancePeriods")
    suspend fun attendancePeriods(@Query("studentCode") studentCode: String, @Query("year") year: String): List<PeriodView>

    @GET("api/attendanceTypes")
    suspend fun attendanceTypes(): List<AttendanceTypeView>

    /** The student's attendance records of one period. */
    @GET("api/attendance")
    suspend fun attendance(@Query("studentCode") studentCode: String, @Query("period") period: String): List<AttendanceView>

    @GET("api/medical")
    suspend fun medicalRecords(@Query("studentCode") studentCode: String): List<MedicalModelView>

    @GET("api/incidents")
    suspend fun incidents(@Query("studentCode") studentCode: String): List<IncidenceView>

    /** Adds an incident of the student (the incident form's "Registrar"). */
    @FormUrlEncoded
    @POST("api/incidents/add")
    suspend fun addIncident(
        @Field("studentCode") studentCode: String,
        @Field("title") title: String,
        @Field("description") description: String,
        @Field("date") date: String,
        @Field("registeredBy") registeredBy: String
    ): IncidenceView

    @GET("api/payments")
    suspend fun payments(@Query("studentCode") studentCode: String): List<PaymentView>

    /** Sends an invoice document the family attaches to its payments. */
    @Multipart
    @POST("api/upload")
    suspend fun uploadInvoice(
        @Part file: MultipartBody.Part,
        @Part("descriptor") descriptor: RequestBody,
        @Part("studentCode") studentCode: RequestBody
    ): List<Map<String, String>>

    @GET("api/notificationSettings")
    suspend fun notificationSettings(@Query("userCode") userCode: String): List<NotificationSettingView>

    @FormUrlEncoded
    @POST("api/notificationSettings/update")
    suspend fun saveNotificationSetting(@Query("id") id: String, @Field("state") state: String): List<NotificationSettingView>

    @GET("api/enrollments/one")
    suspend fun enrollment(@Query("studentCode") studentCode: String, @Query("year") year: String): EnrollmentView

    /** Stores the family's answer ("S" enrols the student, "N" not) on the enrollment record. */
    @FormUrlEncoded
    @POST("api/enrollments/update")
    suspend fun answerEnrollment(@Query("id") id: String, @Field("answer") answer: String): List<EnrollmentView>

    @GET("api/timetables")
    suspend fun timetables(@Query("studentCode") studentCode: String): List<TimetableView>
}
