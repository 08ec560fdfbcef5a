package news

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import config.AppConfig
import pe.com.priririo.cubicol.model.PushData

/** The notifications last received, kept in the session store so the list shows at once next time. */
class NewsRepository(private val appConfig: AppConfig) {
    private val type = object : TypeToken<List<PushData>>() {}.type

    fun getData(): List<PushData>? =
        appConfig.get(KEY).takeIf { it.isNotEmpty() }?.let { Gson().fromJson<List<PushData>>(it, type) }

    fun save(list: List<PushData>) = appConfig.put(KEY, Gson().toJson(list))

    private companion object {
        const val KEY = "news"
    }
}
