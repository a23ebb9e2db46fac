/*
 * Robolectric tests walk an agent through the distributor screens. They go from the assistant's
 * agent menu for member 3001 into the distributor list, add a distributor by student number,
 * recall cards, rebuild the card screen and assign a card. Each test reaches the list through
 * openDistributors, which waits for a known distributor to load, then finds that distributor's row
 * through row. Results are checked on screen and then against the server object's records. Each
 * test waits for the UI step to finish (a toast or a finishing screen) before it reads the server.
 */
package com.evnotro.ttscore;

import static com.evnotro.ttscore.AssistantTest.rows;
import static com.evnotro.ttscore.AssistantTest.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.activity.AssisantHelperOS;
import com.evnotro.ttscore.activity.AssistantActivity;
import com.evnotro.ttscore.activity.DistributorActivity;
import com.evnotro.ttscore.activity.DistributorCardActivity;
import com.evnotro.ttscore.activity.SearchDistributorActivity;

import org.junit.Test;

import java.time.Duration;

public class DistributorTest extends AppTestBase {

    /** Main, Mine, the assistant, then its agent menu. */
    static AssisantHelperOS openAgentMenu(String memberKey) {
        AssistantActivity assistant = AssistantTest.openAssistant(memberKey);
        // Asserting the entry is shown guards the member's role, because performClick still fires
        // on a hidden view and would let the test go on for a member who should not have the menu.
        assertTrue(assistant.findViewById(R.id.tv_distributor).isShown());
        assistant.findViewById(R.id.tv_distributor).performClick();
        return (AssisantHelperOS) next(assistant);
    }

    private static DistributorActivity openDistributors() {
        AssisantHelperOS menu = openAgentMenu("3001");
        menu.findViewById(R.id.tv_secondary_agent).performClick();
        DistributorActivity screen = (DistributorActivity) next(menu);
        // The list loads after the screen opens, so callers get it only once a known distributor's
        // name is in its text; otherwise row would search an empty recycler.
        waitUntil("the distributors", () -> text(screen).contains("孙助学"));
        return screen;
    }

    /** The row whose text contains `what`, scrolled into view; null if there is none. */
    static View row(RecyclerView list, String what) {
        // Rows exist only once laid out, so each position is scrolled to and the main looper idled
        // 50 ms to bind it; findViewByPosition still gives null for an unbound position, and the
        // first row whose text matches wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && text(row).contains(what)) {
                return row;
            }
        }
        return null;
    }

    private static String cardOf(View row) {
        // (?s) lets . cross line breaks, so the whole multi-line row text is replaced by the
        // digits after the card label, e.g. "孙助学\n卡号：123\n…" gives "123"; a row without the label
        // comes back unchanged.
        return text(row).replaceAll("(?s).*卡号：(\\d+).*", "$1");
    }

    @Test
    public void listsAndAddsADistributor() {
        DistributorActivity screen = openDistributors();
        screen.findViewById(R.id.tv_add_distributor).performClick();
        SearchDistributorActivity search = (SearchDistributorActivity) next(screen);
        EditText number = search.findViewById(R.id.edit_distributor_study_num);
        number.setText("3006");
        search.findViewById(R.id.tv_distributor_search).performClick();
        // A four-digit number is refused with a toast before any search, so the five-digit number
        // below is the first real request.
        assertEquals("请输五位学号", toastText());

        number.setText("30006");
        search.findViewById(R.id.tv_distributor_search).performClick();
        waitUntil("the student", () -> text(search).contains("学号：30006"));
        search.findViewById(R.id.tv_search_to_add).performClick();
        latestDialog().findViewById(R.id.tv_distributor_confirm).performClick();
        // The search screen finishes once the add is answered, so the server check below only runs
        // after the request is done.
        waitUntil("the answer", search::isFinishing);
        assertTrue(server.distributors("3001").stream().anyMatch(d -> d.member.equals("3006")));

        // Robolectric does not pass the result back by itself; receiveResult hands RESULT_OK to
        // the list, which should then reload and show the new distributor.
        shadowOf(screen).receiveResult(search.getIntent(), Activity.RESULT_OK, null);
        waitUntil("the new distributor", () -> text(screen).contains("郑同学"));
    }

    @Test
    public void opensADistributorsCardsAndRecallsTwo() {
        DistributorActivity screen = openDistributors();
        row(screen.findViewById(R.id.rv_distributor_list), "孙助学").findViewById(R.id.tv_check_distributor_card).performClick();
        DistributorCardActivity cards = (DistributorCardActivity) next(screen);
        waitUntil("the activated cards", () -> text(cards).contains("暂无卡号"));

        cards.findViewById(R.id.tv_assistant_no_activate).performClick();
        // Waiting for more than two rows makes the first two children below valid picks.
        waitUntil("the cards to recall", () -> rows(cards) > 2 && cards.findViewById(R.id.tv_assistant_select).isShown());
        cards.findViewById(R.id.tv_assistant_select).performClick();
        ViewGroup list = shownList(cards);
        // The card numbers are read before ticking so they can be looked up on the server after
        // the recall.
        String first = cardOf(list.getChildAt(0)), second = cardOf(list.getChildAt(1));
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        ((View) list.getParent().getParent()).findViewById(R.id.tv_no_activate_confirm).performClick();
        latestDialog().findViewById(R.id.tv_distributor_confirm).performClick();

        // Both the count toast and the first card's absence from the reloaded list are required.
        waitUntil("the recall", () -> "已收回2张卡".equals(toastText()) && !text(shownList(cards)).contains(first));
        assertNull(server.card(first).dagent);
        assertNull(server.card(second).dagent);
    }

    @Test
    public void cardsStayOneTabAfterTheSystemRecreatesTheScreen() {
        DistributorActivity screen = openDistributors();
        row(screen.findViewById(R.id.rv_distributor_list), "孙助学").findViewById(R.id.tv_check_distributor_card).performClick();
        DistributorCardActivity cards = (DistributorCardActivity) next(screen);
        cards.findViewById(R.id.tv_assistant_no_activate).performClick();
        waitUntil("the cards to recall", () -> cards.findViewById(R.id.tv_assistant_select).isShown());

        // recreate destroys and rebuilds the card screen as the system would; after select,
        // exactly one fragment must be visible, so restored fragments must not stack with newly
        // added ones.
        DistributorCardActivity again = controller(cards).recreate().get();
        waitUntil("the select control", () -> again.findViewById(R.id.tv_assistant_select).isShown());
        again.findViewById(R.id.tv_assistant_select).performClick();
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible()).count());
    }

    @Test
    public void assignsACardToADistributor() {
        DistributorActivity screen = openDistributors();
        row(screen.findViewById(R.id.rv_distributor_list), "孙助学").findViewById(R.id.tv_distribution_card).performClick();
        // Another dialog may be latest while the cards load, hence the instanceof check before
        // casting.
        waitUntil("the cards to assign", () -> latestDialog() instanceof AlertDialog && latestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) latestDialog();
        ListView choices = dialog.getListView();
        // The item's string is taken as the card number for the server lookup below.
        String card = choices.getAdapter().getItem(0).toString();
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitUntil("the answer", () -> "已分配1张卡".equals(toastText()));
        // Assigning from the 孙助学 row is expected to set the card's dagent to 3003.
        assertEquals("3003", server.card(card).dagent);
    }
}
