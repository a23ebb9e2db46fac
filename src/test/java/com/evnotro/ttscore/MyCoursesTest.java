/*
 * Tests two screens opened from Mine. The first is the activated courses screen, which shows each
 * course's progress and switches its lesson list when another course is picked. The second is the
 * favourites list, which deletes ticked items in edit mode. openFromMine opens Main's Mine tab and
 * taps one entry. The favourite tests count the server's list before and after, then wait first
 * for the server and then for the adapter to reload.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.activity.MyActiveCourseActivity;
import com.evnotro.ttscore.activity.MyCollectListActivity;

import org.junit.Test;

public class MyCoursesTest extends AppTestBase {

    /** Main's Mine tab for a stored member, once its profile has loaded, then one of its entries. */
    static Activity openFromMine(String memberKey, int entry) {
        MainActivity main = openMine(memberKey);
        main.findViewById(entry).performClick();
        return next(main);
    }

    @Test
    public void myCoursesListsActivatedCoursesAndTheirLearnedLessons() {
        MyActiveCourseActivity screen = (MyActiveCourseActivity) openFromMine("13800000001", R.id.cst_mine_course);
        // The lessons load after the courses, so the test waits on a lesson title rather than a
        // course name.
        waitUntil("the lessons", () -> text(screen).contains("第2讲 函数的单调性"));
        String shown = text(screen);
        // Passing the screen text as the message prints it when the check fails.
        assertTrue(shown, shown.contains("高考数学·函数与导数") && shown.contains("中考数学·代数基础"));
        assertTrue(shown, shown.contains("已学习66%") && shown.contains("已学习50%"));

        // Tapping the other course's title should switch the lesson list and its progress.
        clickText(screen.getWindow().getDecorView(), "中考数学·代数基础");
        waitUntil("the other course's lessons", () -> text(screen).contains("第1讲 一元二次方程"));
        assertTrue(text(screen).contains("已学习75%"));
    }

    @Test
    public void myFavouritesDeletesTheSelectedOnes() {
        MyCollectListActivity screen = (MyCollectListActivity) openFromMine("13800000001", R.id.cst_mine_collect);
        // The starting count comes from the server, so the test does not depend on how many
        // favourites are seeded.
        int before = server.favourites("1001").size();
        waitUntil("the favourites", () -> screen.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_collect_list)
                .getAdapter().getItemCount() == before);

        screen.findViewById(R.id.tv_collect_edit).performClick();
        // In edit mode, tapping the first row ticks it instead of opening it.
        screen.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_collect_list).getChildAt(0).performClick();
        screen.findViewById(R.id.tv_collect_delete).performClick();
        latestDialog().findViewById(R.id.btn_exist_confirm).performClick();

        // The server is checked first; the second wait then needs the list to show the same count.
        waitUntil("the deletion", () -> server.favourites("1001").size() == before - 1);
        waitUntil("the list reloaded", () -> screen.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_collect_list)
                .getAdapter().getItemCount() == before - 1);
    }

    @Test
    public void aTickedFavouriteStaysTickedAfterScrolling() {
        MyCollectListActivity screen = (MyCollectListActivity) openFromMine("13600000103", R.id.cst_mine_collect);
        RecyclerView list = screen.findViewById(R.id.rv_collect_list);
        int before = server.favourites("1103").size();
        waitUntil("the favourites", () -> list.getAdapter().getItemCount() == before);
        screen.findViewById(R.id.tv_collect_edit).performClick();
        // Scrolling to the end and back rebinds the rows, so the tick must stay with the item and
        // not with the recycled view.
        list.getChildAt(0).performClick();
        list.scrollBy(0, 10000);   // to the end and back, so rows are used again
        list.scrollBy(0, -10000);
        screen.findViewById(R.id.tv_collect_delete).performClick();
        latestDialog().findViewById(R.id.btn_exist_confirm).performClick();

        // Exactly one fewer favourite shows the tick survived: a lost tick deletes nothing, and a
        // tick copied onto a reused row deletes two.
        waitUntil("the deletion", () -> server.favourites("1103").size() == before - 1);
    }
}
