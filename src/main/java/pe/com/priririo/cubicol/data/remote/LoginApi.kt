package pe.com.priririo.cubicol.data.remote

import login.LoginAccount
import pe.com.priririo.cubicol.model.LoginSonView
import pe.com.priririo.cubicol.model.MenuOptionView
import pe.com.priririo.cubicol.model.RightUserMenuView
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The school server's calls for sign-in, session, notifications, menus and settings. */
interface LoginApi {
    /** The account of a Google e-mail (HTTP 404 when the school does not know it). */
    @POST("api/login/one")
    suspend fun login(@Query("email") email: String): LoginAccount

    @GET("api/users/one")
    suspend fun user(@Query("id") id: String): LoginAccount

    /** The user menu of a kind of user (entry ids are navigation destinations). */
    @GET("api/menus")
    suspend fun menus(@Query("userType") userType: String): List<RightUserMenuView>

    /** A family's children. */
    @GET("api/children")
    suspend fun children(@Query("familyCode") familyCode: String): List<LoginSonView>

    @GET("api/courierFolders")
    suspend fun courierFolders(): List<MenuOptionView>
}
