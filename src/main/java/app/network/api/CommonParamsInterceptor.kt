package app.network.api

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Attaches [params] to every request.
 */
class CommonParamsInterceptor(private val params: Map<String, Any>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // As query parameters: the POST bodies are JSON, so the URL carries them and bodies stay intact.
        val url = request.url.newBuilder()
        // Appends rather than replaces, so a key already in the URL appears twice. Values are sent
        // as their toString().
        params.forEach { (key, value) -> url.addQueryParameter(key, value.toString()) }
        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
