package pe.com.priririo.cubicol.data.remote

import okhttp3.ResponseBody
import pe.com.priririo.cubicol.model.AttendanceAnnualView
import pe.com.priririo.cubicol.model.CategoryCourseView
import pe.com.priririo.cubicol.model.CompetencyView
import pe.com.priririo.cubicol.model.ConductAnnualView
import pe.com.priririo.cubicol.model.LibraryPublishesView
import pe.com.priririo.cubicol.model.LibraryTypeView
import pe.com.priririo.cubicol.model.StatisticsNoteView
import pe.com.priririo.cubicol.model.VirtualExamAttemptView
import pe.com.priririo.cubicol.model.VirtualExamView
import qualification.ReportCardFile
import qualification.ReportCardStatus
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/** The school server's calls for grades, library, exams and files. */
interface GradesApi {
    /** The report card of a student: courses with their period marks and inner courses. */
    @GET("api/reportCourses")
    suspend fun reportCourses(@Query("studentCode") studentCode: String, @Query("year") year: String): List<CategoryCourseView>

    @GET("api/reportConduct")
    suspend fun reportConduct(@Query("studentCode") studentCode: String, @Query("year") year: String): List<ConductAnnualView>

    @GET("api/reportAttendance")
    suspend fun reportAttendance(@Query("studentCode") studentCode: String, @Query("year") year: String): List<AttendanceAnnualView>

    @GET("api/reportStatistics")
    suspend fun reportStatistics(@Query("studentCode") studentCode: String, @Query("year") year: String): List<StatisticsNoteView>

    /** The competencies of a course (an inner course too) in a period ("first".."fourth"; "fifth" = the year). */
    @GET("api/reportCompetencies")
    suspend fun reportCompetencies(
        @Query("studentCode") studentCode: String,
        @Query("course") course: String,
        @Query("period") period: String
    ): List<CompetencyView>

    /** Whether the report card has pending courses and whether its PDF may be downloaded. */
    @GET("api/reportCardStatus/one")
    suspend fun reportCardStatus(@Query("studentCode") studentCode: String, @Query("year") year: String): ReportCardStatus

    /** The report card PDF of a student and period. */
    @GET("api/reportCardFiles/one")
    suspend fun reportCardFile(@Query("studentCode") studentCode: String, @Query("period") period: String): ReportCardFile

    @Streaming
    @GET("files/{name}")
    suspend fun gradesFile(@Path("name") name: String): ResponseBody

    @GET("api/libraryTypes")
    suspend fun libraryTypes(): List<LibraryTypeView>

    @GET("api/libraryBooks")
    suspend fun libraryBooks(): List<LibraryPublishesView>

    /** The courses that have online exams in a period (one row a course); idCourse narrows to one. */
    @GET("api/virtualExams")
    suspend fun virtualExams(@Query("period") period: String, @Query("idCourse") idCourse: String? = null): List<VirtualExamView>

    @GET("api/examAttempts")
    suspend fun examAttempts(
        @Query("studentCode") studentCode: String,
        @Query("period") period: String,
        @Query("idCourse") idCourse: String
    ): List<VirtualExamAttemptView>
}
