/*
 * Tests the OA statistics screen for staff member 13900000001. It checks the headline figures, the
 * client bars, the gender pie and the daily lists of activated users, including their paging.
 * Figures are read by stripping every non-digit from a label. The pie's parts are read by
 * reflection from fields of CustomPieChart. openDay opens a day's list and checks its title.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.activity.ActivateUserInfoActivity;
import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.activity.OASystemActivity;
import com.evnotro.ttscore.view.CustomPieChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.LocalDate;

public class OASystemTest extends AppTestBase {

    private static OASystemActivity openOa() {
        MainActivity main = openMine("13900000001");
        // This member sees the OA entry but not the assistant entry.
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_assistant).getVisibility());
        main.findViewById(R.id.tv_mine_oa).performClick();
        OASystemActivity oa = (OASystemActivity) next(main);
        // A nonzero activated count shows the figures have loaded.
        waitUntil("the figures", () -> number(oa, R.id.tv_activate_user_count) > 0);
        return oa;
    }

    private static int number(Activity screen, int id) {
        // Every non-digit is removed, e.g. "Total: 1,250" becomes 1250; a label with no digits
        // makes parseInt throw.
        return Integer.parseInt(text(screen.findViewById(id)).replaceAll("\\D", ""));
    }

    private static int pie(CustomPieChart chart, String part) throws ReflectiveOperationException {
        // getDeclaredField throws if these fields are renamed, so renaming them breaks this test.
        java.lang.reflect.Field f = CustomPieChart.class.getDeclaredField(part);
        f.setAccessible(true);
        return f.getInt(chart);
    }

    private static ActivateUserInfoActivity openDay(OASystemActivity oa, int entry, String title) {
        oa.findViewById(entry).performClick();
        ActivateUserInfoActivity users = (ActivateUserInfoActivity) next(oa);
        assertEquals(title, text(users.findViewById(R.id.tv_day_title)).trim());
        return users;
    }

    private static int rows(ActivateUserInfoActivity users) {
        return ((RecyclerView) users.findViewById(R.id.rv_activae_user)).getAdapter().getItemCount();
    }

    @Test
    public void showsFiguresPieBarsAndYesterdaysUsers() throws ReflectiveOperationException {
        OASystemActivity oa = openOa();
        int registered = number(oa, R.id.tv_register_user_count);
        ProgressBar ios = oa.findViewById(R.id.progress_client_ios), android = oa.findViewById(R.id.progress_client_android);
        // The Android bar's maximum is the registered count, and the two bars' progress adds up to
        // it.
        assertEquals(registered, android.getMax());
        assertEquals(registered, ios.getProgress() + android.getProgress());
        assertTrue(ios.getProgress() > 0 && android.getProgress() > ios.getProgress());
        CustomPieChart chart = oa.findViewById(R.id.custom_pirchart);
        int men = pie(chart, "firstPart"), women = pie(chart, "secondPart");
        assertTrue(men > 0 && women > 0);
        // The three pie parts together account for every registered user.
        assertEquals(registered, men + women + pie(chart, "thirdPart"));
        int today = number(oa, R.id.tv_today_user_count), yesterday = number(oa, R.id.tv_yesterday_user_count);
        assertTrue(number(oa, R.id.tv_cur_month_activate_count) >= today);
        assertTrue(number(oa, R.id.tv_oa_junior_count) > 0 && number(oa, R.id.tv_oa_high_count) > 0);

        ActivateUserInfoActivity users = openDay(oa, R.id.tv_yesterday_to_info, "昨日新增激活量");
        // The seed has three activations yesterday, matching the count in the list below.
        assertEquals(3, yesterday);
        waitUntil("yesterday's users", () -> rows(users) == yesterday);
        RecyclerView list = users.findViewById(R.id.rv_activae_user);
        // The expected date comes from LocalDate.now(), so it follows the run day in yyyy-MM-dd
        // form; the activation time is fixed at 10:00:00.
        assertEquals("李小红\n激活时间：" + LocalDate.now().minusDays(1) + " 10:00:00\n", text(list.getChildAt(0)));
    }

    @Test
    public void todaysUsersLoadPageByPageUntilNoMore() {
        OASystemActivity oa = openOa();
        int today = number(oa, R.id.tv_today_user_count);
        // Between 11 and 20 users today makes exactly two pages of ten.
        assertTrue("two pages", today > 10 && today <= 20);
        ActivateUserInfoActivity users = openDay(oa, R.id.tv_today_to_info, "今日新增激活量");
        SmartRefreshLayout layout = users.findViewById(R.id.refreshLayout_user);
        waitUntil("page 1", () -> rows(users) == 10);

        // The first load brings the rest; the second finds nothing, shows the no-more footer and
        // leaves the count unchanged.
        loadMore(layout);
        waitUntil("page 2", () -> rows(users) == today);
        loadMore(layout);
        settle("the end", () -> text(layout).contains("没有更多了"));
        assertEquals(today, rows(users));

        // A refresh starts again from page one; settle also waits for the refresh to stop.
        layout.autoRefresh();
        settle("page 1 again", () -> rows(users) == 10 && !layout.isRefreshing());
    }
}
