package pe.com.priririo.cubicol.data.remote

/** The school server's calls for virtual classroom. */
interface ClassroomApi
