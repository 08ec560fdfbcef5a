package json

import com.google.gson.Gson
import pe.com.priririo.cubicol.model.PushData

/** A notification as the JSON text the screens it opens read from "notifyBundle". */
class PushSerializer {
    fun serialize(push: PushData): String = Gson().toJson(push)
}
