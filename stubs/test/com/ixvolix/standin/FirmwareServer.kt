// Stand-in for the firmware server at BuildConfig.SERVER_URL (JOBS.md "Other stand-ins"): lists and serves the .bin files of a folder over HTTP on 127.0.0.1.
package com.ixvolix.standin

import com.alibaba.fastjson.JSON
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections

/**
 * GET /api/firmwares answers `{"code", "msg", "data": [firmware…]}`, one entry per .bin file of
 * [folder] named `<mode>_v<major>.<minor>.<revision>.bin`; GET /api/firmwares/{filename} streams
 * that file. [requests] logs every path asked for. Point the app at [url], then [stop].
 */
class FirmwareServer(val folder: File) {
    /** Result code of the list reply (0 = OK). */
    var code = 0
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/api/firmwares") { exchange -> exchange.use { answer(it) } }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        requests += path
        val name = path.removePrefix("/api/firmwares").removePrefix("/")
        if (name.isEmpty()) {
            send(exchange, 200, "application/json", JSON.toJSONString(mapOf("code" to code, "msg" to "", "data" to firmwares())).toByteArray())
        } else {
            val file = File(folder, name)
            if (file.parentFile == folder && file.isFile) send(exchange, 200, "application/octet-stream", file.readBytes())
            else send(exchange, 404, "text/plain", "not found".toByteArray())
        }
    }

    private fun firmwares() = folder.listFiles { f -> f.isFile && f.name.endsWith(".bin") }.orEmpty().sortedBy { it.name }.map { f ->
        val match = Regex("(.*)_v(\\d+)\\.(\\d+)\\.(\\d+)").matchEntire(f.nameWithoutExtension)
        val (mode, major, minor, revision) = match?.destructured?.toList() ?: listOf("", "0", "0", "0")
        mapOf("name" to f.nameWithoutExtension, "version" to "v$major.$minor.$revision", "filename" to f.name, "mode" to mode,
            "major" to major.toInt(), "minor" to minor.toInt(), "revision" to revision.toInt())
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
