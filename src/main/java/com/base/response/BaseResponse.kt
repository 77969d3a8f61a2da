package com.base.response

/**
 * The backend's answer: a status [code], its message and the payload.
 */
data class BaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
