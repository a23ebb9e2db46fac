/*
 * Shows the user's past searches as tappable tags and opens SearchStudentResultActivity for a
 * typed or tapped student number or activation code. The tag adapter is bound once to
 * mHistoryIDsList, and that same list is refilled from Utility's stored records on every onResume.
 * Because of this, a code saved by search() appears as a tag when the user comes back from the
 * result screen. Typed searches are saved before navigating, while tag taps navigate without
 * saving again. The delete icon empties both the in-memory list and the stored history.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.ExamCourseBean;
import com.evnotro.ttscore.utils.Utility;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchStudentRecordActivity extends BaseImplActivity {
    private EditText edit_search_student_content;
    private TextView edit_search_student_search;
    private ImageView img_delete_all_ids;
    private TagFlowLayout flowlayout_search_history;

    /**
     * Built over mHistoryIDsList itself, so changes to that list need only notifyDataChanged
     * rather than a new adapter.
     */
    private TagAdapter<String> tagAdapter;

    private List<ExamCourseBean> mSearchIDsList = new ArrayList<>();
    private List<String> mHistoryIDsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_student_record);
        initView();
        initListener();
    }

    private void initView() {
        edit_search_student_content = findViewById(R.id.edit_search_student_content);
        img_delete_all_ids = findViewById(R.id.img_delete_all_ids);
        flowlayout_search_history = findViewById(R.id.flowlayout_search_history);
        edit_search_student_search = findViewById(R.id.edit_search_student_search);

        // Each tag is a new TextView inflated without attaching it to the flow layout, filled from
        // the shared history list at the given position.
        tagAdapter = new TagAdapter<String>(mHistoryIDsList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.inflate_layout_search_student_item,
                        flowlayout_search_history, false);
                tv.setText(mHistoryIDsList.get(position));
                return tv;
            }
        };
        flowlayout_search_history.setAdapter(tagAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHistoryList();
    }

    private void getHistoryList() {
        // Clearing first keeps repeated resumes from appending the stored records twice; a null
        // result from storage leaves the list empty.
        mHistoryIDsList.clear();
        List<String> dataList = Utility.getSearchRecord(this);
        if (dataList != null) {
            mHistoryIDsList.addAll(dataList);
        }
        if (mHistoryIDsList.size() != 0) {
            notifyTagFlowLayout();
        }
    }

    private void notifyTagFlowLayout() {
        if (tagAdapter != null) {
            tagAdapter.notifyDataChanged();
        }
    }

    private void search() {
        // Input made only of whitespace trims to empty and triggers a toast instead of a search.
        String shareCode = edit_search_student_content.getText().toString().trim();
        if (TextUtils.isEmpty(shareCode)) {
            showToast("请输入您要查找的学号或激活码", Gravity.CENTER);
            return;
        }
        // Saving happens before navigation, so the stored history already holds this code when
        // onResume reloads it.
        Utility.setSearchRecord(this, shareCode);
        searchToResultAct(shareCode);
    }

    private void initListener() {
        edit_search_student_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        edit_search_student_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor carry on with its own handling after the search
                // has started.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    search();
                }
                return false;
            }
        });
        img_delete_all_ids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory list is cleared and redrawn before the stored history is removed,
                // so the tags disappear at once.
                mHistoryIDsList.clear();
                notifyTagFlowLayout();
                Utility.clearHistory(SearchStudentRecordActivity.this);
            }
        });
        flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes mHistoryIDsList, the same list the adapter draws from; the
                // tapped code is also copied into the input box.
                String item = mHistoryIDsList.get(position);
                edit_search_student_content.setText("" + item);
                searchToResultAct(item);
                return false;
            }
        });
    }

    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<ExamCourseBean>() {
        @Override
        public void onItemClick(int pos, ExamCourseBean bean, boolean isMemory) {

        }

        @Override
        public void onItemClick(int pos, ExamCourseBean bean) {

        }
    };

    private void searchToResultAct(String shareCode) {
        // The code is passed under the key "studentID", which SearchStudentResultActivity reads in
        // initData.
        Intent intent = new Intent(this, SearchStudentResultActivity.class);
        intent.putExtra("studentID", shareCode);
        startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_search_student_record;
    }
}
