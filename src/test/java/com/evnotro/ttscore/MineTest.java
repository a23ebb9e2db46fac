/*
 * Tests the Mine tab for a stored member and a stored agent, plus one run after the system
 * recreates MainActivity. It checks the profile text, the member badge, which entries are visible,
 * copying the student number, and which activity each entry starts. click only reads the intent
 * the entry started, so just the target class is checked, not the opened screen.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.evnotro.ttscore.activity.AssistantActivity;
import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.activity.MyActiveCourseActivity;
import com.evnotro.ttscore.activity.MyCollectListActivity;
import com.evnotro.ttscore.activity.RecodePractiseActivity;

import org.junit.Test;

public class MineTest extends AppTestBase {

    private static Intent click(MainActivity main, int entry) {
        main.findViewById(entry).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each click is
        // matched with its own intent.
        return shadowOf(main).getNextStartedActivity();
    }

    private static int badge(MainActivity main) {
        // Drawables cannot be compared directly; Robolectric records the resource id each drawable
        // was made from, which is compared with the badge ids.
        return shadowOf(((ImageView) main.findViewById(R.id.img_member_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheProfileCopiesTheStudentNumberAndOpensEntries() {
        MainActivity main = openMine("13800000001");
        assertEquals("学号：10001", text(main.findViewById(R.id.tv_mine_studentID)).trim());
        assertEquals(R.drawable.icon_yes_member, badge(main));
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_oa).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_assistant).getVisibility());

        main.findViewById(R.id.tv_click_to_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare number, without the label shown on screen.
        assertEquals("10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("学号已复制", toastText());

        assertEquals(RecodePractiseActivity.class.getName(), click(main, R.id.tv_mine_record).getComponent().getClassName());
        assertEquals(MyActiveCourseActivity.class.getName(), click(main, R.id.cst_mine_course).getComponent().getClassName());
        assertEquals(MyCollectListActivity.class.getName(), click(main, R.id.cst_mine_collect).getComponent().getClassName());
    }

    @Test
    public void afterTheSystemRecreatesMainOneTabIsShown() {
        MainActivity main = controller(openMine("13800000001")).recreate().get();
        main.findViewById(R.id.img_main_tab3).performClick();
        // Idling runs the fragment transactions started by the tab click before the visible
        // fragments are counted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long shown = main.getSupportFragmentManager().getFragments().stream().filter(f -> f.isVisible()).count();
        // Exactly one visible fragment means those restored after recreation do not sit on top of
        // the newly shown one.
        assertEquals(1, shown);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_setting).getVisibility());
    }

    @Test
    public void anAgentSeesTheAssistantEntryButNotOa() {
        MainActivity main = openMine("13700000001");
        assertEquals(R.drawable.icon_no_member, badge(main));
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_oa).getVisibility());

        // For the agent, the assistant entry is present and opens AssistantActivity.
        assertEquals(AssistantActivity.class.getName(), click(main, R.id.tv_mine_assistant).getComponent().getClassName());
    }
}
