/*
 * Lists public classes in a RecyclerView. Each time the view is created or the fragment is
 * unhidden, getTrialClassList shows a progress dialog and asks the injected presenter for the
 * public class list. The results arrive through getBannersSuccess, which refills the list shared
 * with TrialClassItemAdapter, or through getBannersFail. Both of those, and
 * getPrepareExamListFail, close the dialog. The item click callback and most other contract
 * callbacks are empty.
 */
package com.evnotro.ttscore.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotro.ttscore.BaseInjectFragment;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.TrialClassItemAdapter;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.mvp.AntiFakeStateBean;
import com.evnotro.ttscore.mvp.BannerBean;
import com.evnotro.ttscore.mvp.LearnCourseBean;
import com.evnotro.ttscore.mvp.MainCateSubjectBean;
import com.evnotro.ttscore.mvp.ManageTeacherBean;
import com.evnotro.ttscore.mvp.MessageNewBean;
import com.evnotro.ttscore.mvp.MyLearnCourseBean;
import com.evnotro.ttscore.mvp.OtherDetailBean;
import com.evnotro.ttscore.mvp.OtherRecordBean;
import com.evnotro.ttscore.mvp.PrepareExamContract;
import com.evnotro.ttscore.mvp.PrepareExamPresenter;
import com.evnotro.ttscore.mvp.StudyMethordBean;
import com.evnotro.ttscore.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TrialClassFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TrialClassFragment extends BaseInjectFragment<PrepareExamPresenter> implements PrepareExamContract.View {
    private final String tag = "PrepareExamFragment";
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Shared with trialClassItemAdapter and updated in place with clear and addAll, so the
     * adapter's reference stays valid.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();
    private TrialClassItemAdapter trialClassItemAdapter;

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private RecyclerView rv_trial_course;
    /**
     * Both overloads are empty, so tapping an item triggers nothing from this fragment.
     */
    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<BannerBean>() {
        @Override
        public void onItemClick(int status, BannerBean courseBean) {

        }

        @Override
        public void onItemClick(int status, BannerBean courseBean, boolean boo_category) {

        }
    };

    public TrialClassFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TrialClassFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static TrialClassFragment newInstance(String param1, String param2) {
        // The two strings are kept in the arguments bundle so they survive recreation, and
        // onCreate reads them back.
        TrialClassFragment fragment = new TrialClassFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        // Sets mPresenter, which initPresenter and every request below dereference.
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initPresenter() {
        // Makes this fragment the target of the presenter's contract callbacks.
        mPresenter.attachView(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance, and both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_main_trial_class, container, false);
    }

    @Override
    public int getLayoutId() {
        // Same layout as onCreateView, so the two must stay in step.
        return R.layout.layout_main_trial_class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // Runs after initView, because the results fill the adapter created there.
        getTrialClassList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, showing the dialog each time.
        if (!hidden){
            getTrialClassList();
        }
    }

    private void getTrialClassList(){
        // Each request opens the dialog. It is closed in getBannersSuccess, getBannersFail or
        // getPrepareExamListFail, whichever the presenter calls.
        showProgressDialog();
        mPresenter.getPublicClasslist(ToolsUtil.getInstance().getMembertoken());
    }


    private void initView(View view) {
        rv_trial_course = view.findViewById(R.id.rv_trial_course);
        // The adapter keeps mBannerList and the callback, so later data changes need only
        // notifyDataSetChanged.
        trialClassItemAdapter = new TrialClassItemAdapter(getActivity(), mBannerList, callback);
        rv_trial_course.setAdapter(trialClassItemAdapter);
    }

    @Override
    public void getPrepareExamListSuccess(List<MainCateSubjectBean> mainCateSubjectBeans) {

    }

    @Override
    public void getPrepareExamListFail() {
        // Only closes the dialog and shows nothing else.
        dismissProgressDialog();
    }

    @Override
    public void getBannersSuccess(List<BannerBean> bannerBeans) {
        dismissProgressDialog();
        // A non-empty result replaces the shown items. A null or empty one keeps the old items and
        // shows a centred toast saying there are no public classes.
        if (bannerBeans != null && bannerBeans.size() > 0) {
            mBannerList.clear();
            mBannerList.addAll(bannerBeans);
            trialClassItemAdapter.notifyDataSetChanged();
        }else {
            showToastGravity("暂无公开课",Gravity.CENTER);
        }
    }

    @Override
    public void getBannersFail(String message) {
        // Closes the dialog and shows the presenter's failure message in a centred toast, keeping
        // the current items.
        dismissProgressDialog();
        showToastGravity(message,Gravity.CENTER);
    }

    @Override
    public void showRequestFail(String message) {

    }

    @Override
    public void getManagerlistSuccess(List<ManageTeacherBean> manageTeacherBeans) {

    }

    @Override
    public void getManagerlistFail() {

    }

    @Override
    public void getManagerStudyPlanSuccess(List<StudyMethordBean> studyMethordBeans) {

    }

    @Override
    public void getManagerStudyPlanFail() {

    }

    @Override
    public void getMemberrecordSuccess(LearnCourseBean data) {

    }

    @Override
    public void getMemberrecordFail() {

    }

    @Override
    public void saveStudyPlanSuccess(String message) {

    }

    @Override
    public void saveStudyPlanFail(String message) {

    }

    @Override
    public void activiteCourseSuccess(String message) {

    }

    @Override
    public void activiteCourseFail(String message) {

    }

    @Override
    public void getMyCourseListSuccess(List<MyLearnCourseBean> courseBeans) {

    }

    @Override
    public void getMyCourseListFail(String message) {

    }

    @Override
    public void searchOtherRecordSuccess(OtherRecordBean otherRecordBean) {

    }

    @Override
    public void getOtherRdDetaillistSuccess(OtherDetailBean otherDetailBeans) {

    }

    @Override
    public void getMsgCountAndNewSuccess(MessageNewBean messageNewBean) {

    }

    @Override
    public void getMsgCountAndNewFail(String message) {

    }

    @Override
    public void showAntiFakeStateSuccess(AntiFakeStateBean antiFakeStateBean) {

    }

}
