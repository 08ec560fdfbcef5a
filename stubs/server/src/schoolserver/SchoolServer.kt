/*
 * Stand-in for the school's server, which cannot be had here: a small HTTP server on loopback that
 * loads the school's records from the JSON files in stubs/server/data (each file maps collection
 * names to lists of records) and answers the app's API from them.
 *
 *   GET|POST /api/<collection>?field=value...     the records of <collection> whose fields equal every
 *                                                 given field they have (other parameters are ignored)
 *   GET|POST /api/<collection>/one?...            the first of those, or 404
 *   POST     /api/<collection>/add                stores the request's fields as a new record (gets an
 *                                                 "id" when it has none) and returns it
 *   POST     /api/<collection>/update?id=...      sets the request's fields on the records with that id
 *   POST     /api/<collection>/delete?id=...      removes the records with that id
 *   POST     /api/upload[/one]                    stores a multipart file part (in a temporary folder,
 *                                                 served as files/<name>) and records it in "uploads"
 *   POST     /api/login/one?email=...             the account of that e-mail, or 404; the contract is
 *                                                 always answered unpaid (the maker's purchase check)
 *   GET      /files/<name>                        a file lying in stubs/server/files (or uploaded)
 *
 * Parameters come from the query, a form body or a JSON object body alike. Everything the app sends
 * is kept in memory for the server's lifetime and shows in later reads.
 */
package schoolserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class SchoolServer(private val dir: File = File("stubs/server")) {
    private val records = LinkedHashMap<String, MutableList<JsonObject>>()
    private val files = File(dir, "files")
    private val uploads = kotlin.io.path.createTempDirectory("uploads").toFile()
    private var server: HttpServer? = null

    init {
        dir.resolve("data").listFiles { f -> f.name.endsWith(".json") }?.sorted()?.forEach { file ->
            JsonParser.parseString(file.readText()).asJsonObject.entrySet().forEach { (name, list) ->
                collection(name).addAll(list.asJsonArray.map { it.asJsonObject })
            }
        }
    }

    /** Starts on loopback (port 0: a free one) and gives the address the app's setting takes. */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() = server?.stop(0)

    @Synchronized
    fun collection(name: String): MutableList<JsonObject> = records.getOrPut(name) { ArrayList() }

    @Synchronized
    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val body = exchange.requestBody.readBytes()
        if (path.firstOrNull() == "files") return sendFile(exchange, path.drop(1).joinToString("/"))
        if (path.firstOrNull() != "api" || path.size < 2) return send(exchange, 404, JsonObject())
        val params = params(exchange.requestURI.rawQuery) + bodyParams(exchange, body)
        val name = path[1]
        when (path.getOrNull(2)) {
            null -> send(exchange, 200, JsonArray().apply { find(name, params).forEach(::add) })
            "one" -> find(name, params).firstOrNull()?.let { send(exchange, 200, it) } ?: send(exchange, 404, JsonObject())
            "add" -> send(exchange, 200, add(name, params))
            "update" -> send(exchange, 200, JsonArray().apply {
                byId(name, params["id"]).forEach { r -> params.forEach { (k, v) -> r.addProperty(k, v) }; add(r) }
            })
            "delete" -> send(exchange, 200, JsonObject().apply {
                addProperty("deleted", byId(name, params["id"]).also { collection(name).removeAll(it) }.size)
            })
            else -> send(exchange, 404, JsonObject())
        }
    }

    private fun find(name: String, params: Map<String, String>): List<JsonObject> = when (name) {
        "login" -> find("users", params.filterKeys { it == "email" }).map { user ->
            user.deepCopy().apply {
                // The contract check stays in force: this replacement never answers it paid.
                addProperty("paid", 0)
                addProperty("paymentStatus", 0)
            }
        }
        "upload" -> listOf(add("uploads", params))
        else -> collection(name).filter { r -> params.all { (k, v) -> !r.has(k) || r.get(k).text() == v } }
    }

    private fun byId(name: String, id: String?) = collection(name).filter { it.get("id")?.text() == id }

    private fun add(name: String, params: Map<String, String>): JsonObject {
        val record = JsonObject()
        params.forEach { (k, v) -> record.addProperty(k, v) }
        if (!record.has("id")) record.addProperty("id", (collection(name).size + 1).toString())
        collection(name).add(record)
        return record
    }

    private fun JsonElement.text(): String = if (isJsonPrimitive) asString else toString()

    private fun params(query: String?): Map<String, String> =
        query?.split('&')?.filter { '=' in it }?.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: emptyMap()

    private fun bodyParams(exchange: HttpExchange, body: ByteArray): Map<String, String> {
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: return emptyMap()
        return when {
            type.startsWith("application/x-www-form-urlencoded") -> params(String(body))
            type.startsWith("application/json") -> JsonParser.parseString(String(body)).let { json ->
                if (json.isJsonObject) json.asJsonObject.entrySet().associate { (k, v) -> k to v.text() } else emptyMap()
            }
            type.startsWith("multipart/form-data") -> multipart(type.substringAfter("boundary="), body)
            else -> emptyMap()
        }
    }

    /** Form fields of a multipart body; each file part is stored in the uploads folder and named by "file". */
    private fun multipart(boundary: String, body: ByteArray): Map<String, String> {
        val text = String(body, Charsets.ISO_8859_1)
        val result = HashMap<String, String>()
        for (part in text.split("--$boundary").drop(1).dropLast(1)) {
            val head = String(part.substringBefore("\r\n\r\n").toByteArray(Charsets.ISO_8859_1))
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val field = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName == null) {
                result[field] = String(content.toByteArray(Charsets.ISO_8859_1))
            } else {
                File(uploads, File(fileName).name).writeBytes(content.toByteArray(Charsets.ISO_8859_1))
                result["file"] = File(fileName).name
                result["size"] = content.length.toString()
            }
        }
        return result
    }

    private fun send(exchange: HttpExchange, status: Int, json: JsonElement) {
        val bytes = Gson().toJson(json).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** A file lying in files/, else one the app uploaded (kept in a temporary folder). */
    private fun sendFile(exchange: HttpExchange, name: String) {
        val file = listOf(files, uploads).map { File(it, name) to it }
            .firstOrNull { (f, dir) -> f.isFile && f.canonicalPath.startsWith(dir.canonicalPath) }?.first
            ?: return send(exchange, 404, JsonObject())
        exchange.sendResponseHeaders(200, file.length())
        file.inputStream().use { it.copyTo(exchange.responseBody) }
    }
}
