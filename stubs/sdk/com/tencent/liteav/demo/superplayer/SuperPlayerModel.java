/* Stand-in for Tencent SuperPlayerKit's SuperPlayerModel: what to play. */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerModel {
    /** Address of the video. */
    public String url;
}
