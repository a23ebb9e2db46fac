package com.evnotro.ttscore.face

/**
 * 旧版人脸接口的核验 token（FaceResponseBean2 的 data）
 */
class VerifyToken
