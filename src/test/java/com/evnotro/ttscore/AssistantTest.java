/*
 * Tests the assistant's card screen: the total and activated counts, card lists per tab with
 * paging, search by six digit card number, and copying an unactivated card. Each tab is a
 * fragment; shownList takes the list of the first fragment that has a view and is not hidden, and
 * rows gives -1 when there is none, so waits on rows keep polling until a tab is up. Expected
 * counts come from server.cards for the member, where a card counts as activated when used()
 * holds.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.activity.AssistantActivity;
import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.server.Model.Card;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;

public class AssistantTest extends AppTestBase {

    /** Main, the Mine tab once its profile has loaded, then its assistant entry. */
    static AssistantActivity openAssistant(String memberKey) {
        // AgentBillTest uses this as well, to reach its bills entry.
        MainActivity main = openMine(memberKey);
        main.findViewById(R.id.tv_mine_assistant).performClick();
        return (AssistantActivity) next(main);
    }

    /** The card list of the tab shown. */
    static RecyclerView shownList(FragmentActivity screen) {
        // Hidden tabs keep their views, so visibility, not mere presence, picks the shown one.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && !f.isHidden()) {
                return f.getView().findViewById(R.id.rv_assistant_list);
            }
        }
        return null;
    }

    static int rows(FragmentActivity screen) {
        RecyclerView list = shownList(screen);
        // -1 tells no tab apart from a tab with an empty list.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void search(AssistantActivity screen, String cardNum) {
        EditText edit = screen.findViewById(R.id.edit_assistant_card_num);
        edit.setText(cardNum);
        // The search runs on the keyboard's search action, not on a button, so this call is what
        // triggers it.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void showsCountsAndFindsACardInItsTab() {
        AssistantActivity screen = openAssistant("3001");
        List<Card> cards = server.cards("3001");
        long used = cards.stream().filter(Card::used).count();
        TextView all = screen.findViewById(R.id.tv_assistant_all_card);
        // The total must equal every card of the member, and the activated count must equal the
        // used ones.
        waitUntil("the counts", () -> all.getText().toString().equals("" + cards.size()));
        assertEquals("" + used, ((TextView) screen.findViewById(R.id.tv_assistant_activated_count)).getText().toString());
        waitUntil("the first page", () -> rows(screen) > 0);

        // An activated card is matched by its card number but recognised in its row by its voucher
        // number.
        Card active = cards.stream().filter(Card::used).findFirst().get();
        search(screen, active.card_num);
        waitUntil("the activated card", () -> rows(screen) == 1 && text(shownList(screen)).contains(active.voucher_no));
        // The list's parent is the SmartRefreshLayout; a further load after a search must keep one
        // row and show the no more footer.
        loadMore((SmartRefreshLayout) shownList(screen).getParent());   // a search answers in one page
        settle("the end of the results", () -> text((View) shownList(screen).getParent()).contains("没有更多了"));
        assertEquals(1, rows(screen));

        Card idle = cards.stream().filter(c -> !c.used()).findFirst().get();
        search(screen, idle.card_num);
        // An unactivated row shows the card number after its label instead of a voucher number.
        waitUntil("the unactivated card", () -> rows(screen) == 1 && text(shownList(screen)).contains("卡号：" + idle.card_num));
    }

    @Test
    public void pagesActivatedCardsAndCopiesAnUnactivatedOne() {
        AssistantActivity screen = openAssistant("3001");
        int activated = (int) server.cards("3001").stream().filter(Card::used).count();
        // With 12 activated cards the first page shows 10 and one load more brings 12.
        waitUntil("the first page", () -> rows(screen) == Math.min(10, activated));
        SmartRefreshLayout layout = (SmartRefreshLayout) shownList(screen).getParent();
        loadMore(layout);
        settle("the last page", () -> rows(screen) == activated && text(layout).contains("没有更多了"));

        // This switches to the unactivated tab, whose rows carry a copy button.
        screen.findViewById(R.id.tv_assistant_no_activate).performClick();
        waitUntil("the unactivated cards", () -> rows(screen) > 0 && text(shownList(screen)).contains("复制"));
        RecyclerView list = shownList(screen);
        // The first line of the first row is the label followed by the card number, and the
        // clipboard must hold exactly what follows the label.
        String first = text(list.getChildAt(0)).split("\n")[0];
        list.getChildAt(0).findViewById(R.id.tv_assistant_card_copy).performClick();
        assertEquals("激活码已复制", toastText());
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, "卡号：" + clip.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void asksForACardNumberAndShowsTheServersAnswer() {
        AssistantActivity screen = openAssistant("3001");
        // An empty number is refused locally, so the toast is checked with no wait; a six digit
        // number goes to the server and only its refusal arrives later.
        search(screen, "");
        assertEquals("请输入六位卡号", toastText());
        search(screen, "619999");
        waitUntil("the answer", () -> "该卡号不存在".equals(toastText()));
    }
}
