package com.evnotro.ttscore.face

/**
 * 旧版人脸接口的 token（FaceResponseBean 的 data）
 */
class AccessToken
