/*
 * Tests the violation records screen reached from Main's Mine tab: the member's two records in
 * order, then the link to the ban reason screen and its back button.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.activity.AgainstRuleActivity;
import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.activity.MyForbiddenActivity;

import org.junit.Test;

import java.time.LocalDate;

public class AgainstRuleTest extends AppTestBase {

    /**
     * openMine stores the member and waits for the profile, so the violations entry exists before
     * it is tapped; next() waits for the intent the tap starts and opens that screen.
     */
    private static AgainstRuleActivity openViolations(String memberKey) {
        MainActivity main = openMine(memberKey);
        main.findViewById(R.id.tv_mine_against).performClick();
        return (AgainstRuleActivity) next(main);
    }

    @Test
    public void listsTheMembersViolationsAndOpensTheBanReason() {
        AgainstRuleActivity rules = openViolations("13800000001");
        RecyclerView list = rules.findViewById(R.id.recyle_against_rule_record);
        // The records load on another thread, so waitUntil idles the main looper until both rows
        // are bound.
        waitUntil("the records", () -> list.getChildCount() == 2);
        String first = text(list.getChildAt(0)), second = text(list.getChildAt(1));
        // text() ends each TextView with a newline, so a row reads name, content and date, one per
        // line; the dates are counted back from today, two and six days.
        assertEquals("张小明\n      学习过程中人脸核验未通过，本次学习时长不计入记录。\n" + LocalDate.now().minusDays(2) + "\n", first);
        assertTrue(second.contains("检测到账号在多台设备同时登录学习") && second.contains("" + LocalDate.now().minusDays(6)));

        rules.findViewById(R.id.tv_forbidder_reason).performClick();
        MyForbiddenActivity reason = (MyForbiddenActivity) next(rules);
        assertTrue(text(reason).contains("封号原因"));
        // The back view finishes the reason screen itself rather than starting another.
        reason.findViewById(R.id.tv_forbidden_back).performClick();
        assertTrue(reason.isFinishing());
    }
}
