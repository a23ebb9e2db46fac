/*
 * Screen with two linked lists: the member's activated courses in a horizontal row, and below it
 * the learned lessons of the one selected course. getUserActiveCourseSuccess fills the course row
 * and selects the first course. selectCourse marks one course checked, clears the lesson list and
 * asks the presenter for that course's learned lessons, which getCourseLearnedListSuccess fills
 * in. curCoursePos links the two lists, with -1 meaning no course is selected. Tapping a lesson
 * opens CoursePlayActivity for it, and requestFailed closes the progress dialog and shows any
 * error message.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.MainLearnItemAdapter;
import com.evnotro.ttscore.adapter.MainLearnSubjectItemAdapter;
import com.evnotro.ttscore.listener.OnItemClickCallback;
import com.evnotro.ttscore.mvp.CourseLearnedDetailBean;
import com.evnotro.ttscore.mvp.CourseLearnedParam;
import com.evnotro.ttscore.mvp.UserActiveCourseBean;
import com.evnotro.ttscore.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程：已激活的课程 + 所选课程的已学课时
 */
public class MyActiveCourseActivity extends BaseImplActivity {
    private TextView tv_active_course_back;
    private RecyclerView rv_active_course_subject;
    private RecyclerView rv_active_course_learned;
    private TextView tv_active_course_empty;
    private TextView tv_course_learned_empty;

    private MainLearnSubjectItemAdapter subjectItemAdapter;
    private MainLearnItemAdapter learnItemAdapter;
    private List<UserActiveCourseBean> mCourseList = new ArrayList<>();
    private List<CourseLearnedDetailBean> mLearnedList = new ArrayList<>();
    /**
     * Index into mCourseList of the selected course, or -1; reset whenever the course list is
     * reloaded.
     */
    private int curCoursePos = -1;

    @Override
    public int getLayout() {
        return R.layout.activity_my_active_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_active_course);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_active_course_back = (TextView) findViewById(R.id.tv_active_course_back);
        rv_active_course_subject = (RecyclerView) findViewById(R.id.rv_active_course_subject);
        rv_active_course_learned = (RecyclerView) findViewById(R.id.rv_active_course_learned);
        tv_active_course_empty = (TextView) findViewById(R.id.tv_active_course_empty);
        tv_course_learned_empty = (TextView) findViewById(R.id.tv_course_learned_empty);

        rv_active_course_subject.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subjectItemAdapter = new MainLearnSubjectItemAdapter(this, mCourseList, subjectCallback);
        rv_active_course_subject.setAdapter(subjectItemAdapter);

        rv_active_course_learned.setLayoutManager(new LinearLayoutManager(this));
        learnItemAdapter = new MainLearnItemAdapter(this, mLearnedList, learnedCallback);
        rv_active_course_learned.setAdapter(learnItemAdapter);

        tv_active_course_empty.setVisibility(View.GONE);
        tv_course_learned_empty.setVisibility(View.GONE);
    }

    private void initListener() {
        tv_active_course_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        showMsgProgressDialog();
        mPresenter.getUserActiveCourse(ToolsUtil.getInstance().getMembertoken());
    }

    /**
     * 选中课程并加载其已学课时
     */
    private void selectCourse(int position) {
        // Out-of-range positions are ignored, and with an empty list that covers every position.
        if (position < 0 || position >= mCourseList.size()) {
            return;
        }
        curCoursePos = position;
        // Exactly one course is marked checked, so the row adapter highlights only the selection.
        for (int i = 0; i < mCourseList.size(); i++) {
            mCourseList.get(i).setChecked(i == position);
        }
        subjectItemAdapter.notifyDataSetChanged();
        // The old course's lessons are cleared before the request so they do not appear under the
        // new selection while it loads.
        mLearnedList.clear();
        learnItemAdapter.notifyDataSetChanged();
        tv_course_learned_empty.setVisibility(View.GONE);
        showMsgProgressDialog();
        mPresenter.getCourseLearnedList(ToolsUtil.getInstance().getMembertoken(),
                new CourseLearnedParam(mCourseList.get(position).getCourse_id()));
    }

    private OnItemClickCallback subjectCallback = new OnItemClickCallback() {
        @Override
        public void onItemClick(int position) {
            // Tapping the already selected course sends no new request.
            if (position != curCoursePos) {
                selectCourse(position);
            }
        }
    };

    private OnItemClickCallback learnedCallback = new OnItemClickCallback() {
        @Override
        public void onItemClick(int position) {
            // Guards against a tap arriving for a row that is no longer in the list.
            if (position < 0 || position >= mLearnedList.size()) {
                return;
            }
            CourseLearnedDetailBean bean = mLearnedList.get(position);
            Intent intent = new Intent(MyActiveCourseActivity.this, CoursePlayActivity.class);
            intent.putExtra("course_id", bean.getCourse_id());
            intent.putExtra("course_resource_id", bean.getCourse_resource_id());
            startActivity(intent);
        }
    };

    @Override
    public void getUserActiveCourseSuccess(List<UserActiveCourseBean> courseBeanList) {
        dismissProgressDialog();
        mCourseList.clear();
        if (courseBeanList != null) {
            mCourseList.addAll(courseBeanList);
        }
        // The old index is discarded because positions now refer to the new list.
        curCoursePos = -1;
        subjectItemAdapter.notifyDataSetChanged();
        mLearnedList.clear();
        learnItemAdapter.notifyDataSetChanged();
        // With courses, the first is selected at once, which starts its lesson request. Without
        // courses, both lists and the lesson empty text are hidden and only the course empty text
        // shows.
        if (mCourseList.size() > 0) {
            tv_active_course_empty.setVisibility(View.GONE);
            rv_active_course_subject.setVisibility(View.VISIBLE);
            rv_active_course_learned.setVisibility(View.VISIBLE);
            selectCourse(0);
        } else {
            tv_active_course_empty.setVisibility(View.VISIBLE);
            rv_active_course_subject.setVisibility(View.GONE);
            rv_active_course_learned.setVisibility(View.GONE);
            tv_course_learned_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCourseLearnedListSuccess(List<CourseLearnedDetailBean> courseLearnedDetailList) {
        dismissProgressDialog();
        // A lesson list that arrives while no course is selected, for example after an empty
        // reload, is dropped.
        if (curCoursePos < 0 || curCoursePos >= mCourseList.size()) {
            return;
        }
        mLearnedList.clear();
        if (courseLearnedDetailList != null) {
            mLearnedList.addAll(courseLearnedDetailList);
        }
        learnItemAdapter.notifyDataSetChanged();
        if (mLearnedList.size() > 0) {
            tv_course_learned_empty.setVisibility(View.GONE);
            rv_active_course_learned.setVisibility(View.VISIBLE);
        } else {
            tv_course_learned_empty.setVisibility(View.VISIBLE);
            rv_active_course_learned.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFailed(String message) {
        dismissProgressDialog();
        // An empty message only closes the dialog, with no toast.
        if (!TextUtils.isEmpty(message)) {
            showToast(message, Gravity.CENTER);
        }
    }
}
