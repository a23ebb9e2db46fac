/*
 * Shows an exam-prep page with a rotating banner, two category tabs and two course lists,
 * reloading banners and courses from the inherited presenter on every resume.
 * getPrepareExamListSuccess stores the categories in mLevelList, labels the tabs and sums learned
 * lessons and hours, then setCurChecked and resetRecyleData copy the selected category's courses
 * into the lists backing both adapters. Tapping a course opens CoursePlayActivity when its status
 * is non-zero, otherwise an activation dialog checks phone, code and card and sends them together
 * with the region ToolsUtil holds. The location path requests updates, reverse-geocodes each fix
 * into ToolsUtil and then reopens the activation dialog, and onPause removes those updates.
 * activeExamCourseBean must be set before any activation dialog opens, because the dialog reads
 * it.
 */
package com.evnotro.ttscore.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.activity.CoursePlayActivity;
import com.evnotro.ttscore.adapter.MainExamCourseAdapter;
import com.evnotro.ttscore.adapter.MainExamItemAdapter;
import com.evnotro.ttscore.adapter.MainLabelItemAdapter;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.listener.OnDialogClickListener;
import com.evnotro.ttscore.mvp.ActivateCodeParam;
import com.evnotro.ttscore.mvp.BannerBean;
import com.evnotro.ttscore.mvp.ExamCourseBean;
import com.evnotro.ttscore.mvp.MainCateSubjectBean;
import com.evnotro.ttscore.mvp.MainTypeCourseBean;
import com.evnotro.ttscore.utils.GlideImageLoader;
import com.evnotro.ttscore.utils.Logger;
import com.evnotro.ttscore.utils.ToolsUtil;
import com.evnotro.ttscore.view.TipsDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 */
public class PrepareExamFragment extends BaseImplFragment implements PermissionUtils.SimpleCallback {


    /**
     * Underline indicators for the two tabs; setCurChecked keeps only the one under the selected
     * tab visible.
     */
    private ImageView img_main_alpha_tab1, img_main_alpha_tab2;

    /**
     * Filled from the fragment arguments in onCreate; they stay null when the fragment is built
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    private Banner banner_exam_main;
    private TextView tv_subject_option1, tv_subject_option2;
    private RecyclerView rv_option_minor_list;
    private TextView tv_main_learned_count;
    private TextView tv_main_learned_hours;


    /**
     * Shows mHighSubjectList, which is cleared and refilled in place, so the adapter only sees new
     * data after notifyDataSetChanged.
     */
    private MainExamItemAdapter mainExamItemAdapter;//大专题
    /**
     * Shows mJuniorSubjectList, which is likewise refilled in place and never replaced by a new
     * list.
     */
    private MainExamCourseAdapter mainExamCourseAdapter;//小专题

    private TipsDialog tipsSingleDialog;

    private NestedScrollView nest_main;

    /**
     * Coarse and fine location are requested together; the check in initLocalLocation stops only
     * when both are denied, so either one is enough.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * False until initLocalLocation first runs; the first call performs the runtime permission
     * check and later calls go straight to requesting updates.
     */
    private boolean isCheckPermission;

    /**
     * The course the activation dialog is for, set by the item callback before
     * confirmActivateDialog reads its name and id; the location listener reopens the dialog for
     * this same course.
     */
    private ExamCourseBean activeExamCourseBean;

    private ExamCourseBean itemExamCourseBean;

    /**
     * Categories from the last successful load; index 0 feeds the first tab and index 1 the
     * second.
     */
    private List<MainCateSubjectBean> mLevelList = new ArrayList<>();
    /**
     * Filled by resetRecyleData from the selected category's getCourse1().
     */
    private List<MainTypeCourseBean> mHighSubjectList = new ArrayList<>();
    /**
     * Filled by resetRecyleData from the selected category's getCourse(), when that list is
     * present.
     */
    private List<ExamCourseBean> mJuniorSubjectList = new ArrayList<>();
    private List<BannerBean> mBannerList = new ArrayList<>();
    /**
     * Holds one picture URL per entry of mBannerList, in the same order, and is handed to the
     * banner as its image list.
     */
    private List<String> mImageUrlList = new ArrayList<>();


    public PrepareExamFragment() {

    }

    /**
     * Arguments stored in the Bundle survive fragment recreation and are read back in onCreate.
     */
    public static PrepareExamFragment newInstance(String param1, String param2) {
        PrepareExamFragment fragment = new PrepareExamFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private MainLabelItemAdapter mainLabelItemAdapter;
    private int currentType = 0;
    /**
     * Selected tab, 0 or 1; set by setCurChecked and by the label click listener.
     */
    private int currentSelectPos = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_main_prepare_exam, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, since initListener attaches click listeners to the text views
        // that initView looks up.
        initView(view);
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_main_prepare_exam;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means a course activated elsewhere, or a return from the
        // player, shows its current status.
        getPrepareExamList();
    }


    @Override
    public void onPause() {
        super.onPause();
        // locationManager stays null until initLocalLocation has run; removing updates here stops
        // the listener from reopening the activation dialog while the page is paused.
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void getPrepareExamList() {
        // The progress dialog is dismissed by getPrepareExamListSuccess or getPrepareExamListFail;
        // the banner callback does not dismiss it.
        showProgressDialog();
        mPresenter.getBanners();
        mPresenter.getPrepareExamList(ToolsUtil.getInstance().getMembertoken());
    }

    private RecyclerView rv_option_list;

    private void initView(View view) {
        banner_exam_main = view.findViewById(R.id.banner_exam_main);

        nest_main = (NestedScrollView) view.findViewById(R.id.nest_main);

        tv_subject_option1 = (TextView) view.findViewById(R.id.tv_subject_option1);
        tv_subject_option2 = (TextView) view.findViewById(R.id.tv_subject_option2);
        rv_option_list = (RecyclerView) view.findViewById(R.id.rv_option_list);
        rv_option_minor_list = (RecyclerView) view.findViewById(R.id.rv_option_minor_list);

        img_main_alpha_tab1 = (ImageView) view.findViewById(R.id.img_main_alpha_tab1);
        img_main_alpha_tab2 = (ImageView) view.findViewById(R.id.img_main_alpha_tab2);

        tv_main_learned_count = (TextView) view.findViewById(R.id.tv_main_learned_count);
        tv_main_learned_hours = (TextView) view.findViewById(R.id.tv_main_learned_hours);

        // Both adapters share one callback, so a tap in either list goes through the same
        // play-or-activate decision.
        mainExamItemAdapter = new MainExamItemAdapter(getActivity(), mHighSubjectList, callback);
        rv_option_list.setAdapter(mainExamItemAdapter);

        mainExamCourseAdapter = new MainExamCourseAdapter(getActivity(), mJuniorSubjectList, callback);
        rv_option_minor_list.setAdapter(mainExamCourseAdapter);


    }

    private void initListener() {
        tv_subject_option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurChecked(R.id.tv_subject_option1);
            }
        });

        tv_subject_option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurChecked(R.id.tv_subject_option2);
            }
        });
    }

    /**
     * Gives the chosen tab a bold 20sp style and the other a normal 18sp style, swaps the
     * indicators, scrolls to the top and rebuilds the lists for tab index 0 or 1; any other id
     * changes nothing.
     */
    private void setCurChecked(int id) {
        switch (id) {
            case R.id.tv_subject_option1:
                tv_subject_option1.setTypeface(Typeface.DEFAULT_BOLD);
                tv_subject_option1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tv_subject_option1.setTextColor(Color.parseColor("#0D1209"));

                tv_subject_option2.setTypeface(Typeface.DEFAULT);
                tv_subject_option2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_subject_option2.setTextColor(Color.parseColor("#7C9182"));

                img_main_alpha_tab1.setVisibility(View.VISIBLE);
                img_main_alpha_tab2.setVisibility(View.GONE);

                currentSelectPos = 0;

                // Scrolling to the top makes the new tab's lists start from their first item.
                nest_main.scrollTo(0, 0);
                resetRecyleData(0);
                break;
            case R.id.tv_subject_option2:
                currentSelectPos = 1;

                tv_subject_option2.setTypeface(Typeface.DEFAULT_BOLD);
                tv_subject_option2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tv_subject_option2.setTextColor(Color.parseColor("#0D1209"));

                tv_subject_option1.setTypeface(Typeface.DEFAULT);
                tv_subject_option1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                tv_subject_option1.setTextColor(Color.parseColor("#7C9182"));

                img_main_alpha_tab2.setVisibility(View.VISIBLE);
                img_main_alpha_tab1.setVisibility(View.GONE);

                currentSelectPos = 1;

                nest_main.scrollTo(0, 0);
                resetRecyleData(1);
                break;
            default:
                break;
        }
    }

    private final String tag = PrepareExamFragment.class.getSimpleName();


    /**
     * For the two-argument tap, course_status 0 opens the activation dialog, while any other
     * value, for example 1, starts CoursePlayActivity with the course id and resource id.
     */
    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<ExamCourseBean>() {
        @Override
        public void onItemClick(int position, ExamCourseBean bean) {
            if (bean.getCourse_status() != 0) {
                Intent intent = new Intent(getActivity(), CoursePlayActivity.class);
                intent.putExtra("course_id", bean.getCourse_id());
                intent.putExtra("course_resource_id", bean.getCourse_resource_id());
                startActivity(intent);
            } else {
                activeExamCourseBean = bean;
                checkIfActive();
            }

        }

        @Override
        public void onItemClick(int position, ExamCourseBean bean, boolean isOpen) {
            activeExamCourseBean = bean;
            checkIfActive();
        }
    };


    /**
     * Opens the dialog straight away; the region fields sent later come from whatever ToolsUtil
     * holds at that moment.
     */
    private void checkIfActive() {
        confirmActivateDialog();
    }

    /**
     * When a rationale is due it only shows a toast. Otherwise, on API 23 and above, missing
     * permissions are requested through PermissionUtils, which calls back onGranted or onDenied;
     * below API 23 permissions are granted at install, so location starts directly.
     */
    private void checkPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            showToastGravity("请授予应用位置权限,否则无法激活课程!!!!!", Gravity.CENTER);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!PermissionUtils.isGranted(permissions)) {
                    PermissionUtils.permission(permissions)
                            .callback(this)
                            .request();
                } else {
                    initLocalLocation();
                }
            } else {
                initLocalLocation();
            }
        }
    }

    /**
     * Builds a fresh dialog on every call and needs activeExamCourseBean to be non-null, because
     * it reads the course name and id from it.
     */
    private void confirmActivateDialog() {
        TipsDialog tipsSingleDialog = TipsDialog.createTipsDialog(getActivity(), R.layout.inflate_layout_activate_course);
        TextView tvCourseName = tipsSingleDialog.findViewById(R.id.tv_pop_course_name);
        EditText edit_main_learn_state = tipsSingleDialog.findViewById(R.id.edit_main_learn_state);
        EditText edit_main_card_num = tipsSingleDialog.findViewById(R.id.edit_main_card_num);
        EditText edit_main_phone_num = tipsSingleDialog.findViewById(R.id.edit_main_phone_num);
        TextView tvConfirm = tipsSingleDialog.findViewById(R.id.tv_activate_confirm);

        // Appending an empty string turns the value into a String for setText.
        tvCourseName.setText(activeExamCourseBean.getCourse_name() + "");

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so after a validation toast the user has to
                // reopen it and type again.
                tipsSingleDialog.dismiss();
                String codeString = edit_main_learn_state.getText().toString().trim();
                String mobileNum = edit_main_phone_num.getText().toString().trim();
                String cardNum = edit_main_card_num.getText().toString().trim();
                // Checks run in order: phone empty, phone format, code empty, card empty. The
                // first failure shows a toast and returns; for example, a valid phone with an
                // empty code sends no request.
                if (TextUtils.isEmpty(mobileNum)) {
                    showToastGravity("请输入手机号", Gravity.CENTER);
                    return;
                }
                if (!RegexUtils.isMobileSimple(mobileNum)) {
                    showToastGravity("请输入正确的手机号", Gravity.CENTER);
                    return;
                }

                if (TextUtils.isEmpty(codeString)) {
                    showToastGravity("请输入激活码");
                    return;
                }

                if (TextUtils.isEmpty(cardNum)) {
                    showToastGravity("请输入卡号");
                    return;
                }

                // activiteCourseFail dismisses this dialog; on success getPrepareExamList shows it
                // again and the list callback dismisses it.
                showProgressDialog();
                // Sends the member token, the province, city and district names and district code
                // from ToolsUtil, and an ActivateCodeParam built from the code, course id, card
                // and phone.
                mPresenter.activiteCourse(ToolsUtil.getInstance().getMembertoken(),
                        ToolsUtil.getInstance().getProvinceName(),
                        ToolsUtil.getInstance().getCityName(),
                        ToolsUtil.getInstance().getDistrictName(),
                        ToolsUtil.getInstance().getDistrictCode(),
                        new ActivateCodeParam(codeString, activeExamCourseBean.getCourse_id(), cardNum, mobileNum));
            }
        });

        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }

    @Override
    public void getPrepareExamListSuccess(List<MainCateSubjectBean> bean) {
        dismissProgressDialog();
        if (mHighSubjectList.size() > 0) {
            mHighSubjectList.clear();
        }
        if (mLevelList.size() > 0) {
            mLevelList.clear();
        }
        if (bean != null && bean.size() > 0) {
            mLevelList.addAll(bean);
            // With only one category the tab labels keep their previous text, while the first tab
            // still shows that category's courses.
            if (mLevelList.size() > 1) {
                tv_subject_option1.setText(mLevelList.get(0).getCate_name());
                tv_subject_option2.setText(mLevelList.get(1).getCate_name());
            }
            //计算总学习时长
            int allCount = 0;
            float totalHours = 0;
            // For example, two categories with course counts 3 and 5 and times 1.5 and 2.0 show
            // "8节" and "3.5h"; a float total such as 3 prints as "3.0h".
            for (int i = 0; i < bean.size(); i++) {
                allCount += bean.get(i).getMembercoursecount();
                totalHours += bean.get(i).getTotaltime();
            }
            tv_main_learned_count.setText(allCount + "节");
            tv_main_learned_hours.setText(totalHours + "h");
        }
        // Always returns to the first tab after a reload, so a second-tab selection is reset on
        // each resume.
        setCurChecked(R.id.tv_subject_option1);
    }

    /**
     * Empties both backing lists and refills them from category index; when that index has no
     * category, the adapters are just refreshed to show empty lists.
     */
    private void resetRecyleData(int index) {
        if (mHighSubjectList.size() > 0) {
            mHighSubjectList.clear();
        }

        if (mJuniorSubjectList.size() > 0) {
            mJuniorSubjectList.clear();
        }

        // no category loaded for this tab
        if (index >= mLevelList.size()) {
            mainExamItemAdapter.notifyDataSetChanged();
            mainExamCourseAdapter.notifyDataSetChanged();
            return;
        }

        // getCourse1() must return a non-null list here because addAll rejects null, whereas
        // getCourse() is checked before it is used.
        mHighSubjectList.addAll(mLevelList.get(index).getCourse1());
        if (mLevelList.get(index).getCourse() != null && mLevelList.get(index).getCourse().size() > 0)
            mJuniorSubjectList.addAll(mLevelList.get(index).getCourse());
        if (mJuniorSubjectList.size() > 0) {
            String cateName = mLevelList.get(index).getCate_name();
        }

        // Both adapters need notifying because their lists were modified in place.
        mainExamItemAdapter.notifyDataSetChanged();
        mainExamCourseAdapter.notifyDataSetChanged();
    }


    @Override
    public void getPrepareExamListFail() {
        // Only closes the progress dialog, so both lists keep whatever they showed before.
        dismissProgressDialog();
    }

    @Override
    public void activiteCourseSuccess(String course_id) {
        showToastGravity("激活成功");
        getPrepareExamList();
    }

    @Override
    public void activiteCourseFail(String data) {
        dismissProgressDialog();
        // Shows the failure text passed back by the presenter as a long toast.
        showLongToastGravity(data);
    }

    @Override
    public void getBannersSuccess(List<BannerBean> bean) {
        mBannerList.clear();
        mImageUrlList.clear();
        mBannerList.addAll(bean);
        if (mBannerList.size() > 0) {
            for (int i = 0; i < mBannerList.size(); i++) {
                mImageUrlList.add(mBannerList.get(i).getPic());
            }
            banner_exam_main.setImages(mImageUrlList)
                    .setImageLoader(new GlideImageLoader())
                    .setDelayTime(5000)
                    .start();
        }
    }


    private LocationManager locationManager;

    /**
     * On the first call, if both fine and coarse location are denied, it asks the system for them
     * and returns with isCheckPermission already true, so the next call skips the check and
     * requests updates directly.
     */
    private void initLocalLocation() {
        if (!isCheckPermission) {
            isCheckPermission = true;
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), permissions, 0x127);
                return;
            }
            showProgressDialog();
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            //获取定位服务提供商
            List<String> allProviders = locationManager.getProviders(true);
            if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                Logger.loge("TAG", "location:NETWORK_PROVIDER");
                //通过服务器网络推断
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 0, listener);
            } else if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
                //通过GPS网络推断
                Logger.loge("TAG", "location:GPS_PROVIDER");
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 0, listener);
            }
        } else {
            // Later calls repeat the same provider choice without checking permissions again.
            showProgressDialog();
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            List<String> allProviders = locationManager.getProviders(true);
            if (allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                Logger.loge("TAG", "location:NETWORK_PROVIDER");
                //通过服务器网络推断
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 0, listener);
            } else if (allProviders.contains(LocationManager.GPS_PROVIDER)) {
                //通过GPS网络推断
                Logger.loge("TAG", "location:GPS_PROVIDER");
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 0, listener);
            }
        }

    }

    /**
     * 设置监听
     */
    LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Logger.loge("TAG", "location:onLocationChanged");
            if (location != null) {
                double lon = location.getLongitude();//经度
                double lat = location.getLatitude();//纬度
                Logger.loge("TAG", "longitude = " + lon);
                Logger.loge("TAG", "latitude = " + lat);
                try {
                    //可以通过经纬度获取地址
                    Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                    // Asks for a single result and uses only the first address; lookup failures
                    // such as an IOException are caught below.
                    List<Address> gc = geocoder.getFromLocation(lat, lon, 1);
                    if (gc != null && gc.size() > 0) {
                        Address mAddress = gc.get(0);
                        Logger.loge("地理位置", mAddress.getAdminArea() + "|" + mAddress.getLocality() + "|" + mAddress.getPostalCode() + "|" + mAddress.getCountryName() + "|" + mAddress.getCountryCode() + "|" + mAddress.getSubLocality() + "|" + mAddress.getPostalCode() + "|" + mAddress.getCountryCode() + "|" + mAddress.getFeatureName());
                        // The activation request later reads its province, city and district
                        // values from ToolsUtil.
                        ToolsUtil.getInstance().setLocalAddress(mAddress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dismissProgressDialog();
                    confirmActivateDialog();
                }
            } else {
                // With no fix, the progress dialog closes, and the system location settings open
                // only when location mode is off.
                dismissProgressDialog();
                if (!isLocationEnabled()) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            Logger.loge("TAG", "location:onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String s) {
            Logger.loge("TAG", "location:onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String s) {
            Logger.loge("TAG", "location:onProviderDisabled");
        }
    };

    /**
     * Offers a dialog whose confirm button opens this app's details page in system settings so
     * location can be granted by hand; cancel does nothing.
     */
    private void goSetPermission() {
        confirmNormalDialog("温馨提示", "您需要开通定位权限进行激活", "去开启", true, new OnDialogClickListener() {
            @Override
            public void onDialogClick() {
                Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // NEW_TASK starts the settings page in its own task.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                mIntent.setData(uri);
                startActivity(mIntent);
            }

            @Override
            public void onDialogCancel() {

            }
        });
    }

    /**
     * A label tap records the position as the selected tab, highlights it in mainLabelItemAdapter
     * and scrolls to the top; the other two overloads do nothing.
     */
    private OnCustomClickListener.OnItemClick mOnItemClick = new OnCustomClickListener.OnItemClick<MainCateSubjectBean>() {
        @Override
        public void onItemClick(int position, MainCateSubjectBean bean) {
            currentSelectPos = position;
            mainLabelItemAdapter.setSelectedPos(position);
            mainLabelItemAdapter.notifyDataSetChanged();
            nest_main.scrollTo(0, 0);
        }

        @Override
        public void onItemClick(int position, int subPosition, MainCateSubjectBean bean) {

        }

        @Override
        public void onItemClick(int position, MainCateSubjectBean bean, boolean action) {

        }


    };

    /**
     * 判断定位开关是否打开
     *
     * @return true:定位开关开启 false：定位开关关闭
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    @Override
    public void onGranted() {
        initLocalLocation();
    }

    @Override
    public void onDenied() {
        // The toast appears only when no rationale is due after a denial, which happens when the
        // user has asked not to be prompted again.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            showToastGravity("请授予应用位置权限,否则无法激活课程");
        }
    }
}
