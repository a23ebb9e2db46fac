/*
 * Holds a process-wide mutable flag that stays false until some code assigns it.
 */
package com.evnotro.ttscore.utils;

public class Constant {
    /**
     * 渠道服务器是否免人脸（wwjk 渠道检查的结果）
     */
    public static boolean CHANNEL_SERVER_WITHOUT_CAMERA = false;
}
