/* Stand-in for Baidu's liantian LH (prompt sounds of the face screens): the stand-in plays none. */
package com.baidu.liantian.ac;

public final class LH {
    private LH() {
    }

    public static void setSoundEnable(boolean enable) {
    }
}
