/*
 * Declares suspend POST endpoints that Retrofit turns into calls, with paths relative to the base
 * URL chosen by host type. Request bodies and responses go through Gson, and only
 * getProtocolConfig allows a null result.
 */
package app.network.api

import com.app.model.ChannelConfig
import com.data.bean.ConfigInfo
import com.data.bean.Feedback
import com.app.model.ProtocolConfig
import com.base.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface RemoteApi {
    /**
     * 获取协议配置
     */
    @POST("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend fun getProtocolConfig(): BaseResponse<List<ProtocolConfig>>?

    /**
     * 获取配置信息列表
     */
    @POST("ntyyap/agmbrv/configInfo/list.json")
    suspend fun getConfigInfoList(@Body channelRequest: ChannelConfig): BaseResponse<ConfigInfo>

    /**
     * 添加反馈意见
     */
    @POST("ntyyap/agmbrv/feedback/add.json")
    suspend fun addFeedback(@Body feedback: Feedback): BaseResponse<String>



}
