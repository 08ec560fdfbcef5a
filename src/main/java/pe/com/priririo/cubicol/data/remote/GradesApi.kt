package pe.com.priririo.cubicol.data.remote

/** The school server's calls for grades, library, exams and files. */
interface GradesApi
