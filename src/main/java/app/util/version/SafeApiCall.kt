/*
 * Runs the given API call and returns its result, turning any thrown Exception into
 * ApiResult.Error.
 */
package app.util.version

import com.network.api.model.ApiResult

suspend fun <T : Any> safeApiCall(apiCall: suspend () -> ApiResult<T>): ApiResult<T> {
    try {
        return apiCall()
    } catch (e: Exception) {
        return ApiResult.Error(e)
    }
}
