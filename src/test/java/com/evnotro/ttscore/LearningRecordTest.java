/*
 * Tests the learning record in two places: the record tab inside MainActivity for a student, and
 * the record screen opened from Mine for a staff member. Both read the LineChart through values,
 * which turns the first data set's Y values into whole minutes. Those values and the header
 * figures are compared with totals computed from the server's watch records.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.activity.RecodePractiseActivity;
import com.evnotro.ttscore.activity.SearchStudentRecordActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearningRecordTest extends AppTestBase {

    /**
     * Reads a TextView's text by id under the given root view.
     */
    private static String shown(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The minutes the chart's line shows, one a day. */
    static List<Integer> values(LineChart chart) {
        List<Integer> values = new ArrayList<>();
        // A chart with no data gives an empty list, so a wait for seven values keeps polling until
        // the data is set.
        if (chart.getData() != null) {
            ILineDataSet line = chart.getData().getDataSetByIndex(0);
            for (int i = 0; i < line.getEntryCount(); i++) {
                // The int cast drops any fraction, e.g. 2.9 becomes 2.
                values.add((int) line.getEntryForIndex(i).getY());
            }
        }
        return values;
    }

    @Test
    public void recordTabShowsTodayTotalDaysAndSevenDayChart() {
        storeUser("1001");   // a student: ismr 0, learned today and the two days before
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.img_main_tab2).performClick();
        waitUntil("the chart", () -> main.findViewById(R.id.line_chart) != null
                && values(main.findViewById(R.id.line_chart)).size() == 7);
        LineChart chart = main.findViewById(R.id.line_chart);

        // getRootView gives the window's root, so ids inside the tab's fragment can be found from
        // it.
        View tab = main.findViewById(R.id.tv_record_search_other).getRootView();
        int today = server.secondsToday("1001");
        int total = server.watchRecords("1001").stream().mapToInt(w -> w.seconds).sum();
        // Today's header truncates: 150 seconds shows "2".
        assertEquals("" + today / 60, shown(tab, R.id.tv_today_learn_minute));
        // Total hours appear as a decimal, so they are compared with a 0.1 tolerance.
        assertEquals(total / 3600.0, Double.parseDouble(shown(tab, R.id.tv_today_learn_hour)), 0.1);
        assertEquals("3", shown(tab, R.id.tv_continute_learn_days));
        // Index 6 is the last of seven days and is labelled as today.
        assertEquals("今日", chart.getXAxis().getValueFormatter().getFormattedValue(6));
        // The chart rounds up instead: 150 seconds gives (150 + 59) / 60 = 3, one more than the
        // header's 2.
        assertEquals((today + 59) / 60, (int) values(chart).get(6));
        // A student does not get the search-other entry.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_record_search_other).getVisibility());
    }

    @Test
    public void mineRecordEntryOffersTheSearchToAStaffMember() {
        storeUser("2001");   // OA staff: ismr 1, no learning yet
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.img_main_tab3).performClick();
        waitUntil("the profile", () -> text(main).contains(server.member("2001").nickname));
        main.findViewById(R.id.tv_mine_record).performClick();
        RecodePractiseActivity record = (RecodePractiseActivity) next(main);

        View search = record.findViewById(R.id.tv_record_search_other);
        waitUntil("the record", () -> search.getVisibility() == View.VISIBLE);
        LineChart chart = record.findViewById(R.id.line_chart);
        // The staff member has no learning, so all seven days are zero, yet the left axis still
        // tops out at 4.
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0), values(chart));
        assertEquals(4f, chart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals("0", shown(search.getRootView(), R.id.tv_today_learn_hour));
        search.performClick();
        // The search entry opens SearchStudentRecordActivity.
        assertEquals(SearchStudentRecordActivity.class, next(record).getClass());
    }
}
