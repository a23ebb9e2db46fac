/*
 * Drives the course flow from Main's course tab: category tabs and learned count, activating a
 * locked course through a dialog, the face check before playing, watch records and favourites,
 * play across background and system close, a denied camera, and the face screens' shutdown. Before
 * each test the camera is granted and the face SDK and player are switched to licensed; afterwards
 * both switches and FaceCameraStandIn's face are reset, since they are set on the classes and
 * would reach the next test. tapCourse opens whatever a course tap starts, and faceCheck then
 * confirms the notice, runs the face screen to its end and hands its result code to the play
 * screen.
 */
package com.evnotro.ttscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.ui.FaceCameraStandIn;
import com.baidu.idl.face.platform.ui.FaceDistanceLivenessVideoActivity;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.evnotro.ttscore.activity.CoursePlayActivity;
import com.evnotro.ttscore.activity.MainActivity;
import com.evnotro.ttscore.server.Model;
import com.tencent.rtmp.TXLiveBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class CourseTest extends AppTestBase {

    @Before
    public void licensedDevices() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceSDKManager.setLicensedForTest(true);
        TXLiveBase.setLicensedForTest(true);
    }

    @After
    public void unlicensed() {
        FaceSDKManager.setLicensedForTest(false);
        TXLiveBase.setLicensedForTest(false);
        FaceCameraStandIn.setFace(FaceCameraStandIn.defaultFace());
    }

    /** Main's course tab for a stored member, then a tap on the course. */
    static Activity tapCourse(String memberKey, String course) {
        storeUser(memberKey);
        MainActivity main = launch(MainActivity.class);
        // clickText taps the title or the nearest ancestor with a click listener, and the screen
        // started depends on the course state.
        waitUntil("the course list", () -> text(main).contains(course));
        clickText(main.getWindow().getDecorView(), course);
        return next(main);
    }

    /** Confirms the face notice, runs the face screen and hands its result back; returns the result code. */
    static int faceCheck(CoursePlayActivity play) {
        // The face notice must be the latest dialog; its confirm starts the face screen.
        latestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        Activity face = next(play);
        // The face screen finishes by itself, and receiveResult delivers its result code to the
        // play screen as the system would on return.
        waitUntil("the face check", face::isFinishing);
        int result = shadowOf(face).getResultCode();
        shadowOf(play).receiveResult(face.getIntent(), result, null);
        return result;
    }

    @Test
    public void homeShowsCategoriesCoursesAndLearnedLessons() {
        storeUser("13800000001");
        MainActivity main = launch(MainActivity.class);
        waitUntil("the course list", () -> text(main).contains("高考数学·立体几何"));
        assertEquals("高考总复习", ((TextView) main.findViewById(R.id.tv_subject_option1)).getText().toString());
        assertEquals("中考冲刺", ((TextView) main.findViewById(R.id.tv_subject_option2)).getText().toString());
        // The learned count is distinct chapter ids, so three records over two chapters show 2.
        long learned = server.watchRecords("1001").stream().map(w -> w.chapter_id).distinct().count();
        assertEquals(learned + "节", ((TextView) main.findViewById(R.id.tv_main_learned_count)).getText().toString());

        main.findViewById(R.id.tv_subject_option2).performClick();
        waitUntil("the second tab", () -> text(main).contains("中考数学"));
        // The second tab's list replaces the first's rather than adding to it.
        assertTrue(!text(main).contains("高考数学·立体几何"));
    }

    @Test
    public void activatesALockedCourseWithCodeCardAndMobile() {
        String course = "高考数学·立体几何";
        storeUser("13700000006");
        MainActivity main = launch(MainActivity.class);
        waitUntil("the course list", () -> text(main).contains(course));
        clickText(main.getWindow().getDecorView(), course);
        // The mobile field gets the same key the member was stored with.
        activate("PWSM2UYY", "630001", "13700000006");

        waitUntil("the activation", () -> "激活成功".equals(toastText()));
        // After the dialog closes and the list reloads, the same tap must open the play screen
        // instead of the activation dialog.
        assertTrue(server.activatedCourses("3006").contains("c102"));
        waitUntil("the list reloaded", () -> !latestDialog().isShowing());
        clickText(main.getWindow().getDecorView(), course);
        assertEquals(CoursePlayActivity.class, next(main).getClass());
    }

    @Test
    public void activationChecksItsFieldsAndRefusesAUsedCode() {
        storeUser("13700000005");
        MainActivity main = launch(MainActivity.class);
        waitUntil("the course list", () -> text(main).contains("高考物理·力学专题"));
        clickText(main.getWindow().getDecorView(), "高考物理·力学专题");
        activate("", "610001", "13700000005");
        // An empty code is refused at once, with no request.
        assertEquals("请输入激活码", toastText());

        clickText(main.getWindow().getDecorView(), "高考物理·力学专题");
        activate("H748SR5W", "610001", "13700000005");
        // Only a change of toast is awaited; the proof of refusal is that the course stays off
        // member 3005's list.
        waitUntil("the server's refusal", () -> !"请输入激活码".equals(toastText()));
        assertTrue(!server.activatedCourses("3005").contains("c103"));
    }

    /**
     * Fills the activation dialog, which must be the latest dialog.
     */
    private static void activate(String code, String card, String mobile) {
        android.app.Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edit_main_learn_state)).setText(code);
        ((EditText) dialog.findViewById(R.id.edit_main_card_num)).setText(card);
        ((EditText) dialog.findViewById(R.id.edit_main_phone_num)).setText(mobile);
        dialog.findViewById(R.id.tv_activate_confirm).performClick();
    }

    @Test
    public void faceCheckThenPlayRecordsAndGoesOnToTheNextChapter() {
        String course = "高考数学·函数与导数";
        CoursePlayActivity play = (CoursePlayActivity) tapCourse("13800000002", course);
        // -1 is Activity.RESULT_OK, and a passed check registers the member's face on the server.
        assertEquals(-1, faceCheck(play));
        assertTrue(server.faceRegistered("1002"));
        waitUntil("the chapter list", () -> text(play).contains(course + "、 第2讲 函数的单调性"));
        int before = server.watchRecords("1002").size();

        clickText(play.getWindow().getDecorView(), course + "、 第2讲 函数的单调性");
        // Advancing the clock 61 seconds plays the chapter out: the record keeps 60 seconds and
        // the title moves to the third lesson.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        waitUntil("the watch record", () -> server.watchRecords("1002").size() > before);
        // Index before is the first record added after the tap.
        Model.WatchRecord record = server.watchRecords("1002").get(before);
        assertEquals("r1012", record.chapter_id);
        assertEquals(60, record.seconds);
        assertEquals(course + " 第3讲 导数的计算", ((TextView) play.findViewById(R.id.tv_playing_catalog_name)).getText().toString());
    }

    @Test
    public void starMarksAndUnmarksTheLessonWhilePlaying() {
        String course = "高考数学·立体几何";
        CoursePlayActivity play = (CoursePlayActivity) tapCourse("13600000102", course);
        assertEquals(-1, faceCheck(play));
        waitUntil("the chapter list", () -> text(play).contains(course + "、 "));

        ImageView star = play.findViewById(R.id.img_catalog_collect_state);
        star.performClick();   // tapped again only once the star shows the favourite
        // Both the server's favourite and the star's icon must change before the second tap.
        waitUntil("the favourite", () -> server.favourites("1102").size() == 1
                && shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.icon_yes_collect);
        star.performClick();
        waitUntil("the favourite removed", () -> server.favourites("1102").isEmpty());
    }

    @Test
    public void anotherFaceIsRefusedOnTheNextVisit() {
        String course = "高考数学·函数与导数";
        assertEquals(-1, faceCheck((CoursePlayActivity) tapCourse("13600000101", course)));

        // A face other than the registered one returns 276 with a toast and writes no face log.
        FaceCameraStandIn.setFace("someone else".getBytes());
        CoursePlayActivity play = (CoursePlayActivity) tapCourse("13600000101", course);
        assertEquals(276, faceCheck(play));
        assertEquals("未查找到人脸，请重试", toastText());
        assertEquals(0, server.faceLogCount("1101"));

        play.findViewById(R.id.img_catalog_collect_state).performClick();   // no chapter list to mark
        // With no chapter list the star does nothing on the server.
        assertTrue(server.favourites("1101").isEmpty());
    }

    @Test
    public void playGoesOnAfterTheBackgroundAndIsKeptWhenTheScreenCloses() {
        String course = "高考数学·函数与导数";
        CoursePlayActivity play = (CoursePlayActivity) tapCourse("13600000107", course);
        assertEquals(-1, faceCheck(play));
        waitUntil("the chapter list", () -> text(play).contains(course + "、 第2讲 函数的单调性"));
        clickText(play.getWindow().getDecorView(), course + "、 第2讲 函数的单调性");
        play.onStartFullScreenPlay();   // the player's full-screen button
        // Pausing, saving state and stopping is what the home key does to the screen; restart and
        // resume bring it back.
        controller(play).pause().saveInstanceState(new Bundle()).stop();   // the home key
        controller(play).restart().resume();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Play must have gone on across the background, reaching the third lesson after 61
        // seconds.
        waitUntil("the next chapter", () -> ((TextView) play.findViewById(R.id.tv_playing_catalog_name)).getText()
                .toString().equals(course + " 第3讲 导数的计算"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Twenty more seconds, then destroy without the back key; the screen must still send a 20
        // second record for chapter r1013.
        controller(play).pause().stop().destroy();   // closed by the system, not by the back key
        waitUntil("the watch of the third chapter", () -> server.watchRecords("1107").stream()
                .anyMatch(w -> w.chapter_id.equals("r1013") && w.seconds == 20));
    }

    @Test
    public void aUserWhoDeniedTheCameraIsAskedAgain() {
        Utils.init(RuntimeEnvironment.getApplication());   // utilcode keeps the first test's Application
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CoursePlayActivity play = (CoursePlayActivity) tapCourse("13800000001", "高考数学·函数与导数");
        // With the rationale flag set, the app treats the camera as denied before.
        shadowOf(play.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        latestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        assertEquals("请授予应用相机权限,否则无法进行观看课程", toastText());
        shadowOf(Looper.getMainLooper()).idle();
        // utilcode starts its permission screen from the Application, so the intent is taken from
        // there.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity asking = launch(UtilsTransActivity.class, ask);   // utilcode's permission screen
        assertEquals(Manifest.permission.CAMERA, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theDistanceFaceScreenStopsDrawingOnceClosed() {
        FaceDistanceLivenessVideoActivity screen = launch(FaceDistanceLivenessVideoActivity.class);
        controller(screen).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After destroy and one idle second nothing may remain scheduled on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void returnAfterAFaceTimeoutLeavesTheFaceScreen() {
        // With no face the face screen times out; settle runs the clock until its dialog with the
        // return button appears, and tapping it must finish the face screen.
        FaceCameraStandIn.setFace(null);
        CoursePlayActivity play = (CoursePlayActivity) tapCourse("13800000001", "高考数学·函数与导数");
        latestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        Activity face = next(play);
        settle("the timeout dialog", () -> text(latestDialog().getWindow().getDecorView()).contains("返回"));
        clickText(latestDialog().getWindow().getDecorView(), "返回");
        assertTrue(face.isFinishing());
    }
}
