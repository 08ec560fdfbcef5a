package pe.com.priririo.cubicol.data.remote

/**
 * The school server's API, one Retrofit service. Its calls are grouped by area in the interfaces it
 * joins (paths are relative to the server address: "api/<collection>", see stubs/server).
 */
interface SchoolApi : LoginApi, CourierApi, ClassroomApi, WallApi, SchoolLifeApi, GradesApi
