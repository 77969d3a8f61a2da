/*
 * Builds Retrofit services on a freshly configured OkHttp client. createService calls buildClient,
 * which adds CommonParamsInterceptor fed by buildCommonParams, then basic logging, then
 * timingInterceptor, and sets 15-second connect and read timeouts. The base URL comes from BaseUrl
 * by host type. Subclasses can override buildCommonParams to change the parameters handed to each
 * new client.
 */
package app.network.api

import android.annotation.SuppressLint
import app.util.version.DeviceInfo
import app.util.version.NodeFactory
import app.util.version.PreferenceKeys
import app.util.version.VersionInfo
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

abstract class BaseApi {
    fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // 添加日志拦截器，打印请求和响应的基本信息
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        // The map is built once per client, so reqtime is the time buildClient ran, not the time
        // each request is sent.
        builder.addInterceptor(CommonParamsInterceptor(buildCommonParams()))
        builder.addInterceptor(logging)
        // 添加读取并重新封装响应体的拦截器
        builder.addInterceptor(timingInterceptor)
        // 其他设置如超时时间等
        builder.connectTimeout(15, TimeUnit.SECONDS)
        builder.readTimeout(15, TimeUnit.SECONDS)
        return builder.build()
    }

    open fun buildCommonParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["brand"] = DeviceInfo.getManufacturer().lowercase(Locale.getDefault())
        params["reqtime"] = System.currentTimeMillis()
        params["reqAppSource"] = "mfwf"
        // Dots are dropped and the rest is parsed as an integer, so "1.2.3" becomes 123; a name
        // with other non-digit characters throws.
        params["appver"] =  VersionInfo.getAppVersionName().replace(".", "").toInt()
        params["reqimei"] =  NodeFactory.instance().getString("reqimei")
        params["channel"] = PreferenceKeys.getString("cpt_chl") ?: ""
        return params
    }

    @SuppressLint("BinaryOperationInTimber")
    @JvmField
    val timingInterceptor = object : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            // 读取响应体后重新封装，以便后续仍可读取
            val contentType = response.body?.contentType()
            // string() reads the whole body into memory and closes the original, so it is
            // rewrapped with the same content type; a null body stays null.
            val bodyString = response.body?.string()
            return response.newBuilder()
                .body(bodyString?.toResponseBody(contentType))
                .build()
        }
    }

    // 创建 Retrofit 服务的辅助函数
    fun <S> createService(serviceClass: Class<S>, hostType: Int): S {
        val builder = Retrofit.Builder()
        builder.client(buildClient())
        builder.addConverterFactory(GsonConverterFactory.create())
        // Host types other than 1, 3 or 4 make baseUrlFor throw before the service is created.
        builder.baseUrl(BaseUrl.baseUrlFor(hostType))
        return builder.build().create(serviceClass)
    }
}
