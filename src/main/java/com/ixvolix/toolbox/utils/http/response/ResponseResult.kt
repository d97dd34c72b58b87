package com.ixvolix.toolbox.utils.http.response

/**
 * Envelope of every server reply: a result code, its message and the payload.
 */
data class ResponseResult<T>(
    val code: Int,
    val msg: String?,
    val data: T
)
