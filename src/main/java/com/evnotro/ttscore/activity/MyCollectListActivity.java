/*
 * Screen listing the member's saved course items, with an edit mode for deleting several at once.
 * getCollectListSuccess fills the list. Outside edit mode a tap opens the item in
 * CoursePlayActivity; inside it, taps and the row checkbox set each item's checked flag. The
 * delete bar gathers the checked ids, asks for confirmation and calls deleteCollect, and after its
 * success edit mode ends and the list reloads. isEditMode and the beans' checked flags are the
 * shared state, and setEditMode keeps the button text, delete bar and adapter checkboxes in step
 * with them.
 */
package com.evnotro.ttscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.evnotro.ttscore.BaseImplActivity;
import com.evnotro.ttscore.R;
import com.evnotro.ttscore.adapter.CollectCatalogAdapter;
import com.evnotro.ttscore.listener.OnCustomClickListener;
import com.evnotro.ttscore.listener.OnDialogClickListener;
import com.evnotro.ttscore.mvp.CollectCatalogBean;
import com.evnotro.ttscore.utils.ToolsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：列表，编辑模式下勾选后删除
 */
public class MyCollectListActivity extends BaseImplActivity {
    private TextView tv_collect_back;
    private TextView tv_collect_edit;
    private RecyclerView rv_collect_list;
    private TextView tv_collect_empty;
    private LinearLayout linear_collect_delete;
    private TextView tv_collect_delete;

    private CollectCatalogAdapter collectCatalogAdapter;
    private List<CollectCatalogBean> mCollectList = new ArrayList<>();
    /**
     * Decides whether checkboxes and the delete bar are shown; it changes only through setEditMode
     * so the views stay in step.
     */
    private boolean isEditMode = false;

    @Override
    public int getLayout() {
        return R.layout.activity_my_collect_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_list);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_collect_back = (TextView) findViewById(R.id.tv_collect_back);
        tv_collect_edit = (TextView) findViewById(R.id.tv_collect_edit);
        rv_collect_list = (RecyclerView) findViewById(R.id.rv_collect_list);
        tv_collect_empty = (TextView) findViewById(R.id.tv_collect_empty);
        linear_collect_delete = (LinearLayout) findViewById(R.id.linear_collect_delete);
        tv_collect_delete = (TextView) findViewById(R.id.tv_collect_delete);

        rv_collect_list.setLayoutManager(new LinearLayoutManager(this));
        collectCatalogAdapter = new CollectCatalogAdapter(this, mCollectList, callback);
        rv_collect_list.setAdapter(collectCatalogAdapter);

        tv_collect_empty.setVisibility(View.GONE);
        // Starts outside edit mode with the delete bar hidden.
        setEditMode(false);
    }

    private void initListener() {
        tv_collect_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_collect_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode cannot be entered when there is nothing to edit.
                if (mCollectList.size() == 0) {
                    return;
                }
                setEditMode(!isEditMode);
            }
        });
        tv_collect_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string means nothing is checked, so only a toast appears.
                final String ids = getCheckedIds();
                if (TextUtils.isEmpty(ids)) {
                    showToast("请选择要删除的收藏", Gravity.CENTER);
                    return;
                }
                // The title is hidden because isShowTitle is false; cancel does nothing and leaves
                // the ticks as they are.
                confirmNormalDialog("", "确定删除选中的收藏吗？", "确定", false, new OnDialogClickListener() {
                    @Override
                    public void onDialogClick() {
                        showMsgProgressDialog();
                        mPresenter.deleteCollect(ToolsUtil.getInstance().getMembertoken(), ids);
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
        });
    }

    private void initData() {
        showMsgProgressDialog();
        mPresenter.getCollectList(ToolsUtil.getInstance().getMembertoken());
    }

    private void setEditMode(boolean editMode) {
        isEditMode = editMode;
        // Leaving edit mode unticks every item, so a new edit session starts with nothing ticked.
        if (!editMode) {
            for (CollectCatalogBean bean : mCollectList) {
                bean.setChecked(false);
            }
        }
        collectCatalogAdapter.isShowCheckBox(editMode);
        collectCatalogAdapter.notifyDataSetChanged();
        tv_collect_edit.setText(editMode ? "完成" : "编辑");
        linear_collect_delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    /**
     * 选中收藏的id，逗号分隔
     */
    private String getCheckedIds() {
        // Joins the ids of checked items with commas in list order: if the second and fourth of
        // items with ids 3, 4, 8 and 12 are checked, the result is "4,12", and with none checked
        // it is empty.
        StringBuilder ids = new StringBuilder();
        for (CollectCatalogBean bean : mCollectList) {
            if (bean.isChecked()) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(bean.getId());
            }
        }
        return ids.toString();
    }

    private OnCustomClickListener.OnItemClickCallback callback = new OnCustomClickListener.OnItemClickCallback<CollectCatalogBean>() {
        @Override
        public void onItemClick(int position, CollectCatalogBean bean) {
            // In edit mode a row tap toggles its tick and redraws only that row; otherwise it
            // opens playback for that course resource.
            if (isEditMode) {
                bean.setChecked(!bean.isChecked());
                collectCatalogAdapter.notifyItemChanged(position);
            } else {
                Intent intent = new Intent(MyCollectListActivity.this, CoursePlayActivity.class);
                intent.putExtra("course_id", bean.getCourse_id());
                intent.putExtra("course_resource_id", bean.getCourse_resource_id());
                startActivity(intent);
            }
        }

        @Override
        public void onItemClick(int position, CollectCatalogBean bean, boolean isChecked) {
            // The checkbox overload only records the new state, without a redraw.
            bean.setChecked(isChecked);
        }
    };

    @Override
    public void getCollectListSuccess(List<CollectCatalogBean> collectCatalogs) {
        dismissProgressDialog();
        mCollectList.clear();
        if (collectCatalogs != null) {
            mCollectList.addAll(collectCatalogs);
        }
        // The edit button hides together with the list, so edit mode cannot be reached on an empty
        // list.
        if (mCollectList.size() > 0) {
            tv_collect_empty.setVisibility(View.GONE);
            rv_collect_list.setVisibility(View.VISIBLE);
            tv_collect_edit.setVisibility(View.VISIBLE);
        } else {
            tv_collect_empty.setVisibility(View.VISIBLE);
            rv_collect_list.setVisibility(View.GONE);
            tv_collect_edit.setVisibility(View.GONE);
        }
        // Every load ends outside edit mode, which drops ticks left on items from the previous
        // list.
        setEditMode(false);
    }

    @Override
    public void deleteCollectSuccess(String msg) {
        dismissProgressDialog();
        showToast(TextUtils.isEmpty(msg) ? "删除成功" : msg, Gravity.CENTER);
        setEditMode(false);
        initData();
    }
}
