/*
 * ClassicsFooter whose no-more-data text is replaced, after super(), by the string given to the
 * constructor.
 */
package com.evnotro.ttscore.view;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 加载更多的底部，没有更多数据时显示指定文字
 */
public class FooterRreshLayout extends ClassicsFooter {

    public FooterRreshLayout(Context context, String noMoreText) {
        super(context);
        mTextNothing = noMoreText;
    }
}
