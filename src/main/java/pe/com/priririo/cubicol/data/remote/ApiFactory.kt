package pe.com.priririo.cubicol.data.remote

import config.AppConfig
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The school server's API at the address of the app's setting (AppConfig.getBaseUrl). */
object ApiFactory {
    fun create(config: AppConfig): SchoolApi = Retrofit.Builder()
        .baseUrl(config.getBaseUrl())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SchoolApi::class.java)
}
