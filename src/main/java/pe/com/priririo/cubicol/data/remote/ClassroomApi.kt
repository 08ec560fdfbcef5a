/*
 * Retrofit interface of the virtual classroom endpoints, with every call a suspend function. Reads
 * are GETs with query parameters. Writes are form-encoded POSTs whose fields come from a map.
 * Updates put the record id in the query and the fields in the body, and answer a list, while adds
 * answer the single created record.
 */
package pe.com.priririo.cubicol.data.remote

import pe.com.priririo.cubicol.domain.entity.classroom.HomeworkEntity
import pe.com.priririo.cubicol.domain.entity.classroom.TeacherProfileEntity
import pe.com.priririo.cubicol.model.AnswerTeacherView
import pe.com.priririo.cubicol.model.AttachFilesView
import pe.com.priririo.cubicol.model.CategoryView
import pe.com.priririo.cubicol.model.CourseView
import pe.com.priririo.cubicol.model.ExerciseView
import pe.com.priririo.cubicol.model.PeriodView
import pe.com.priririo.cubicol.model.RubricView
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The school server's calls for virtual classroom. */
interface ClassroomApi {
    /**
     * Periods are asked for one student code.
     */
    @GET("api/vcPeriods")
    suspend fun vcPeriods(@Query("studentCode") studentCode: String): List<PeriodView>

    /**
     * Retrofit leaves out null query parameters. A call with only studentCode therefore sends just
     * that one, and studentCode itself is dropped when null.
     */
    @GET("api/vcCourses")
    suspend fun vcCourses(
        @Query("studentCode") studentCode: String?,
        @Query("empCod") empCod: String? = null,
        @Query("classroom") classroom: String? = null
    ): List<CourseView>

    /**
     * course is required. period and unit are sent only when not null.
     */
    @GET("api/vcSessions")
    suspend fun vcSessions(
        @Query("course") course: String,
        @Query("period") period: String?,
        @Query("unit") unit: String?
    ): List<CategoryView>

    /**
     * studentCode and course are always sent. period, unit and session each drop out when null.
     */
    @GET("api/vcExercises")
    suspend fun vcExercises(
        @Query("studentCode") studentCode: String,
        @Query("course") course: String,
        @Query("period") period: String?,
        @Query("unit") unit: String?,
        @Query("session") session: String?
    ): List<ExerciseView>

    /**
     * id travels in the URL and each map entry becomes one form field. The answer is a list, not
     * one exercise.
     */
    @FormUrlEncoded
    @POST("api/vcExercises/update")
    suspend fun updateVcExercise(@Query("id") id: String, @FieldMap fields: Map<String, String>): List<ExerciseView>

    /**
     * Homework is asked for one exercise and student together.
     */
    @GET("api/vcHomework")
    suspend fun vcHomework(@Query("exerciseId") exerciseId: String, @Query("studentCode") studentCode: String): List<HomeworkEntity>

    /**
     * Unlike the update calls, the add answers the one homework it created.
     */
    @FormUrlEncoded
    @POST("api/vcHomework/add")
    suspend fun addVcHomework(@FieldMap fields: Map<String, String>): HomeworkEntity

    /**
     * Same shape as updateVcExercise: id in the query, fields in the body, a list back.
     */
    @FormUrlEncoded
    @POST("api/vcHomework/update")
    suspend fun updateVcHomework(@Query("id") id: String, @FieldMap fields: Map<String, String>): List<HomeworkEntity>

    /**
     * Files of a student's homework for one exercise.
     */
    @GET("api/vcHomeworkFiles")
    suspend fun vcHomeworkFiles(@Query("exerciseId") exerciseId: String, @Query("studentCode") studentCode: String): List<AttachFilesView>

    /**
     * Each map entry becomes a form field, and the created file record is returned.
     */
    @FormUrlEncoded
    @POST("api/vcHomeworkFiles/add")
    suspend fun addVcHomeworkFile(@FieldMap fields: Map<String, String>): AttachFilesView

    /**
     * The teacher's answers for one exercise and student.
     */
    @GET("api/vcTeacherAnswers")
    suspend fun vcTeacherAnswers(@Query("exerciseId") exerciseId: String, @Query("studentCode") studentCode: String): List<AnswerTeacherView>

    /**
     * Rubrics depend only on the exercise, with no student code.
     */
    @GET("api/vcRubrics")
    suspend fun vcRubrics(@Query("exerciseId") exerciseId: String): List<RubricView>

    /**
     * Both the employee code and the classroom are required to pick one teacher.
     */
    @GET("api/vcTeachers/one")
    suspend fun vcTeacher(@Query("empCod") empCod: String, @Query("classroom") classroom: String): TeacherProfileEntity
}
