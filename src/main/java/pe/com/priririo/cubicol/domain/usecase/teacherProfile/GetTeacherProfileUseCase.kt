/*
 * Makes two calls one after the other: the teacher's record, then the teacher's courses in that
 * classroom.
 */
package pe.com.priririo.cubicol.domain.usecase.teacherProfile

import pe.com.priririo.cubicol.data.remote.SchoolApi
import pe.com.priririo.cubicol.domain.entity.classroom.TeacherProfileEntity
import pe.com.priririo.cubicol.domain.usecase.UseCase

/** A teacher's profile and the courses the teacher gives in a classroom. */
class GetTeacherProfileUseCase(private val api: SchoolApi) :
    UseCase<TeacherProfileEntity, GetTeacherProfileUseCase.Params>() {

    data class Params(val empCod: String, val classroom: String)

    override suspend fun run(params: Params): TeacherProfileEntity {
        val teacher = api.vcTeacher(params.empCod, params.classroom)
        /**
         * copy replaces whatever courses the first call returned with the list from the second;
         * the first argument is passed as null.
         */
        return teacher.copy(courses = api.vcCourses(null, params.empCod, params.classroom))
    }
}
