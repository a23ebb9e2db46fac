/*
 * Covers looking up another student's learning record. SearchStudentRecordActivity takes a number
 * or code, keeps a search history and opens SearchStudentResultActivity with it as the "studentID"
 * extra. That screen shows the student's stats, a line chart and a course list, and each course
 * opens OtherDetailRecordActivity, which pages through watch records with a SmartRefreshLayout.
 * All data comes from the fake server behind AppTestBase, so expected values follow its fixtures.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.activity.OtherDetailRecordActivity;
import com.evnotro.ttscore.activity.SearchStudentRecordActivity;
import com.evnotro.ttscore.activity.SearchStudentResultActivity;
import com.evnotro.ttscore.mvp.MyLearnCourseBean;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class StudentRecordSearchTest extends AppTestBase {

    /**
     * Fills the search box and taps search, the same two steps a user takes; the activity reads
     * the text only on the click.
     */
    private static void search(SearchStudentRecordActivity screen, String key) {
        ((EditText) screen.findViewById(R.id.edit_search_student_content)).setText(key);
        screen.findViewById(R.id.edit_search_student_search).performClick();
    }

    /**
     * Opens the result screen directly with the "studentID" extra, skipping the search screen when
     * only the result matters.
     */
    private static SearchStudentResultActivity result(String key) {
        return launch(SearchStudentResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchStudentResultActivity.class).putExtra("studentID", key));
    }

    /**
     * Counts the adapter's items rather than the RecyclerView's children, so rows scrolled out of
     * view are still counted.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void findsAStudentByNumberWithStatsChartAndCourses() {
        storeUser("2001");
        SearchStudentRecordActivity screen = launch(SearchStudentRecordActivity.class);
        search(screen, "11101");
        SearchStudentResultActivity found = (SearchStudentResultActivity) next(screen);

        waitUntil("the student", () -> text(found).contains("学号：11101"));
        String shown = text(found);
        // The whole block is matched as one string, so the order of the name, number, three stats,
        // course title, lesson counts and percentage is checked too.
        assertTrue(shown, shown.contains("学员01\n学号：11101\n0\n0\n0.9\n高考数学·函数与导数\n总课时4节 | 已学4节\n100%"));
        LineChart chart = found.findViewById(R.id.line_chart);
        assertEquals(Arrays.asList(5, 6, 6, 6, 6, 6, 0), LearningRecordTest.values(chart));
        // The left axis top is asserted separately because it is set by the screen, not derived
        // only from the seven plotted values.
        assertEquals(8f, chart.getAxisLeft().getAxisMaximum(), 0f);
    }

    @Test
    public void historyKeepsTheLastFiveSearchesAgainAndClears() {
        storeUser("2001");
        ActivityController<SearchStudentRecordActivity> controller =
                Robolectric.buildActivity(SearchStudentRecordActivity.class).setup();
        SearchStudentRecordActivity screen = controller.get();
        // Six searches into a history that keeps five: the oldest, 10001, must drop out and the
        // newest must come first.
        for (String key : new String[]{"10001", "10002", "10003", "20001", "30001", "11101"}) {
            search(screen, key);
            next(screen);
        }
        // The history tags are rebuilt on resume, so a pause and resume stands in for coming back
        // from the result screen.
        controller.pause().resume();   // back from the result screen
        ViewGroup tags = screen.findViewById(R.id.flowlayout_search_history);
        assertEquals("11101\n30001\n20001\n10003\n10002\n", text(tags));

        // Child 2 of "11101, 30001, 20001, ..." is 20001, so the reopened result must show that
        // member's nickname.
        tags.getChildAt(2).performClick();
        SearchStudentResultActivity again = (SearchStudentResultActivity) next(screen);
        waitUntil("the student", () -> text(again).contains(server.member("20001").nickname));

        screen.findViewById(R.id.img_delete_all_ids).performClick();
        assertEquals(0, tags.getChildCount());
        // Checking again after a resume proves the clear reached the stored history, not just the
        // views on screen.
        controller.pause().resume();
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void emptySearchIsCheckedAndAnUnknownNumberGetsTheServersMessage() {
        storeUser("2001");
        SearchStudentRecordActivity screen = launch(SearchStudentRecordActivity.class);
        // A lone space counts as empty: only the prompt toast appears and no activity is started.
        search(screen, " ");
        assertEquals("请输入您要查找的学号或激活码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        // An unknown number still opens the result screen; the server's "not found" message
        // arrives there later as a toast.
        search(screen, "99999");
        next(screen);
        waitUntil("the answer", () -> "未找到该学员".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCourseWithoutLessonsShowsNoProgress() {
        storeUser("3001");
        MyLearnCourseBean course = new MyLearnCourseBean("1101", "c101", "新课程", "新课程", "", "", 0, 0, "");
        OtherDetailRecordActivity detail = launch(OtherDetailRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OtherDetailRecordActivity.class).putExtra("learnCourseBean", course));
        // With 0 lessons in total and 0 learned, the progress must read 0%, and both text views
        // are joined to check them in one assertion.
        assertEquals("总课时0节 | 已学0节\n0%\n", text(detail.findViewById(R.id.tv_my_course_info)) + text(detail.findViewById(R.id.tv_my_course_progress)));
    }

    @Test
    public void courseDetailPagesThroughTheWatchRecordsToTheEnd() {
        storeUser("3001");
        SearchStudentResultActivity found = result("11101");
        RecyclerView courses = found.findViewById(R.id.recyle_main_other_record);
        waitUntil("the course list", () -> courses.getChildCount() == 1);
        courses.getChildAt(0).findViewById(R.id.tv_query_other_detail).performClick();
        OtherDetailRecordActivity detail = (OtherDetailRecordActivity) next(found);

        RecyclerView list = detail.findViewById(R.id.recyle_other_record_detail);
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout_other);
        // Page one holds 10 records and page two the remaining 2, giving 12; a third load finds
        // nothing and only changes the footer.
        waitUntil("page 1", () -> rows(list) == 10);
        loadMore(refresh);
        waitUntil("page 2", () -> rows(list) == 12);
        loadMore(refresh);
        settle("the end", () -> text((View) refresh.getRefreshFooter()).contains("没有更多了"));
        assertEquals(12, rows(list));
        assertTrue(text(list.getChildAt(0)).contains("第4讲 导数的应用"));

        // Runs two seconds of queued main-looper work so the layout is idle again, since
        // autoRefresh only starts, and returns true, from that state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(refresh.autoRefresh());
        // A refresh reloads from page one, so the list drops back from 12 to 10 rows.
        waitUntil("page 1 again", () -> rows(list) == 10);
    }
}
