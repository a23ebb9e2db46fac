/*
 * Tests the agent bill screen that a level 4 agent reaches through the assistant: paging the open
 * bills, confirming one, the empty state after the last one, and adding a bill through the edit
 * screen. Expected counts and fields come from the server's own records through server.bills and
 * server.member, so the checks follow its data. Rows are found by the name they show with
 * DistributorTest.row, which yields null once the row is gone.
 */
package com.evnotro.ttscore;

import static com.evnotro.ttscore.DistributorTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.activity.AgentBillInfoActivity;
import com.evnotro.ttscore.activity.AssistantActivity;
import com.evnotro.ttscore.activity.EditAgentBillActivity;
import com.evnotro.ttscore.server.Model.Bill;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

public class AgentBillTest extends AppTestBase {

    /** An agent of level 4: Main, Mine, the assistant, then its bills entry. */
    private static AgentBillInfoActivity openBills(String agent) {
        // The bills entry is the tv_distributor view; asserting it is shown first makes a member
        // without it fail here rather than on the click.
        AssistantActivity assistant = AssistantTest.openAssistant(agent);
        assertTrue(assistant.findViewById(R.id.tv_distributor).isShown());
        assistant.findViewById(R.id.tv_distributor).performClick();
        return (AgentBillInfoActivity) next(assistant);
    }

    private static long openBillCount() {
        // Only unconfirmed bills count, since the screen lists just these.
        return server.bills("3004").stream().filter(b -> !b.confirmed).count();
    }

    @Test
    public void pagesThroughTheBills() {
        AgentBillInfoActivity screen = openBills("3004");
        RecyclerView list = screen.findViewById(R.id.rv_agent_info);
        long open = openBillCount();
        // The first page holds at most ten rows: with 13 open bills it shows 10, and 13 after one
        // load more.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == Math.min(10, open));
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout_agent_info);
        loadMore(layout);
        // settle also advances the clock, which the refresh layout needs before its footer shows
        // the no more text.
        settle("the last page", () -> list.getAdapter().getItemCount() == open && text(layout).contains("没有更多了"));
    }

    @Test
    public void confirmsABill() {
        AgentBillInfoActivity screen = openBills("3004");
        RecyclerView list = screen.findViewById(R.id.rv_agent_info);
        waitUntil("the bills", () -> list.getAdapter().getItemCount() > 0);
        row(list, "郑晓雯").findViewById(R.id.tv_agent_info_confirm).performClick();

        waitUntil("the answer", () -> "已确认".equals(toastText()));
        waitUntil("the list without it", () -> row(list, "郑晓雯") == null);
        // Confirming must mark bill 801 on the server while leaving member 3006 with 3004 as its
        // proxyid.
        assertTrue(server.bills("3004").stream().anyMatch(b -> b.id.equals("801") && b.confirmed));
        assertEquals("3004", server.member("3006").proxyid);
    }

    @Test
    public void confirmingTheLastBillLeavesTheListEmpty() {
        AgentBillInfoActivity screen = openBills("3007");
        RecyclerView list = screen.findViewById(R.id.rv_agent_info);
        waitUntil("the bill", () -> list.getAdapter().getItemCount() == 1);
        row(list, "邓伟").findViewById(R.id.tv_agent_info_confirm).performClick();

        // Agent 3007 has one bill, so confirming it must show the empty view with an adapter of
        // zero items.
        waitUntil("the empty list", () -> screen.findViewById(R.id.tv_agent_bill_empty).isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void addsABillOnceThePhoneIsRight() {
        AgentBillInfoActivity screen = openBills("3004");
        screen.findViewById(R.id.tv_add_agent_bill).performClick();
        EditAgentBillActivity edit = (EditAgentBillActivity) next(screen);
        // The area field is already filled before anything is typed, and that value is what the
        // saved bill carries as area.
        assertEquals("广东省深圳市", ((TextView) edit.findViewById(R.id.tv_agent_belong_address)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_agent_name)).setText("周楠");
        ((EditText) edit.findViewById(R.id.edit_agent_phone)).setText("1340000020");
        ((EditText) edit.findViewById(R.id.edit_agent_purchase_count)).setText("40");
        ((EditText) edit.findViewById(R.id.edit_agent_address)).setText("福田区彩田路5号");
        edit.findViewById(R.id.tv_agent_confirm).performClick();
        // A ten digit phone is refused at once with a toast, with no wait, so the check runs
        // before any request.
        assertEquals("请输入正确的手机号", toastText());

        ((EditText) edit.findViewById(R.id.edit_agent_phone)).setText("13400000201");
        edit.findViewById(R.id.tv_agent_confirm).performClick();
        // Until the confirm dialog appears the latest dialog may be none or another one, hence the
        // check for its back view.
        waitUntil("the confirm dialog", () -> latestDialog() != null && latestDialog().findViewById(R.id.tv_agent_dialog_back) != null);
        // get() throws if no bill with the corrected phone reached the server.
        Bill bill = server.bills("3004").stream().filter(b -> b.telphone.equals("13400000201")).findFirst().get();
        // The form's name, count, street and prefilled area land in realname, cardsnum, address1
        // and area.
        assertEquals("周楠 40 福田区彩田路5号 广东省深圳市", bill.realname + " " + bill.cardsnum + " " + bill.address1 + " " + bill.area);
        latestDialog().findViewById(R.id.tv_agent_dialog_back).performClick();
        // The dialog's back view closes the edit screen too.
        assertTrue(edit.isFinishing());
    }
}
