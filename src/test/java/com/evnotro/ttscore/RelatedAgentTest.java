/*
 * Tests the related-agents list, opened from the agent menu for member 3001 via
 * DistributorTest.openAgentMenu. The test waits for a known agent, loads one more page and then
 * waits for the no-more footer. The newline after the name requires the whole name to end a line.
 */
package com.evnotro.ttscore;


import com.evnotro.ttscore.activity.AssisantHelperOS;
import com.evnotro.ttscore.activity.RelatedAgentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class RelatedAgentTest extends AppTestBase {

    @Test
    public void listsRelatedAgentsToTheEnd() {
        AssisantHelperOS menu = DistributorTest.openAgentMenu("3001");
        menu.findViewById(R.id.tv_related_agent).performClick();
        RelatedAgentActivity screen = (RelatedAgentActivity) next(menu);
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout_psycholo_order);
        waitUntil("the agents", () -> text(layout).contains("孙助学\n"));
        loadMore(layout);
        settle("the end of the list", () -> text(layout).contains("没有更多了"));
    }
}
