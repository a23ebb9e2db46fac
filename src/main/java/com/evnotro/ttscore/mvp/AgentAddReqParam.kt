package com.evnotro.ttscore.mvp

/**
 * 添加上级服务商
 *
 */
data class AgentAddReqParam constructor(
        val proxyid: String        //上级服务商ID
)
