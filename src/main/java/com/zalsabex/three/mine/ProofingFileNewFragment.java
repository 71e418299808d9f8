/*
 * Lists the user's mark files with search, pull-to-refresh and paging, and lets one file be
 * selected, renamed or opened as images. Pressing confirm checks storage and camera permissions;
 * on success it asks the view model for the user's account state. That result either starts a
 * background upload for the selected file or shows a dialog offering an account. A finished upload
 * may lower the free-use count and pushes the camera screen with the selected file's coverage id.
 * The view model's LiveData streams drive each step, and the fields registerFlag, count, isApply,
 * fileId and coverageFileId carry state between them.
 */
package com.zalsabex.three.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.navigation.androidx.FragmentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.FileRecordsAdapter;
import com.zalsabex.three.data.KV;
import com.zalsabex.three.envent.NotifyProofingApplyResult;
import com.zalsabex.three.repo.api.ProofingFolderBean;
import com.zalsabex.three.repo.api.ProofingSaveRequestBean;
import com.zalsabex.three.utils.permission.MyPermissionResultListener;
import com.zalsabex.three.utils.permission.PermissionUtil;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the permission listener so PermissionUtil can report the outcome of onSureClick's
 * request through permissionSuccess and permissionFail.
 */
public class ProofingFileNewFragment extends BaseFragment implements MyPermissionResultListener {
    @BindView(R.id.rv_folder)
    RecyclerView recyclerView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.search_input)
    EditText etSearchInput;
    ProofingViewModel proofingViewModel;
    private FileRecordsAdapter adapter;
    private List<ProofingFolderBean.RecordsBean> list = new ArrayList<>();
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * registerFlag, count and isApply start from the arguments and are replaced by the server's
     * values each time the compare-user result arrives.
     */
    private boolean registerFlag;
    private int count;
    /**
     * fileId and coverageFileId are set only by selecting a row, and they are read by the upload
     * and by the upload-success handler.
     */
    private String fileId;
    private String coverageFileId;
    private int isApply;

    public static ProofingFileNewFragment newInstance(boolean registerFlag, int count, int apply) {

        ProofingFileNewFragment fragment = new ProofingFileNewFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putBoolean("registerFlag", registerFlag);
        args.putInt("count", count);
        args.putInt("isApply", apply);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proofing_file, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的唛头文件");
        etSearchInput.setHint("搜索");
        proofingViewModel = ViewModelProviders.of(this).get(ProofingViewModel.class);
        registerFlag = getArguments().getBoolean("registerFlag");
        // Missing values default to 0, which makes an unregistered user go straight to the apply
        // dialog.
        count = getArguments().getInt("count", 0);
        isApply = getArguments().getInt("isApply", 0);
        initAdapter();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Only the keyboard search action triggers a refresh; typing alone does not, and returning
        // true consumes the action.
        etSearchInput.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etSearchInput);
                proofingViewModel.refresh(etSearchInput.getText().toString());
                return true;
            }
            return false;
        }));
    }

    /**
     * Confirming runs authAccount before dismissing; cancel only dismisses.
     */
    private void showApplyDialog() {
        CommDialogUtils.showCommDialog(requireActivity(), R.layout.common_dialog, (view, dialog) -> {
            ((TextView) view.findViewById(R.id.dialog_title)).setText("提示");
            ((TextView) view.findViewById(R.id.dialog_content)).setText(new SpanUtils().append("您的免费试用次数已用完，").setFontSize(ConvertUtils.sp2px(15))
                    .setForegroundColor(getResources().getColor(R.color.color6)).append("立即申请箱易通账号").setFontSize(ConvertUtils.sp2px(15))
                    .setForegroundColor(getResources().getColor(R.color.theme_blue_color))
                    .append("即可继续使用校对工具。").setFontSize(ConvertUtils.sp2px(15))
                    .setForegroundColor(getResources().getColor(R.color.color6)).create());
            ((TextView) view.findViewById(R.id.button_cancel)).setText("取消");
            ((TextView) view.findViewById(R.id.button_confirm)).setText("立即申请");
            view.findViewById(R.id.button_cancel).setOnClickListener(fview -> dialog.dismiss());
            view.findViewById(R.id.button_confirm).setOnClickListener(fview -> {
                authAccount();
                dialog.dismiss();
            });
        }).show();
    }

    /**
     * A registered user only gets a toast. Otherwise isApply picks the target: 1 pushes the result
     * screen with first argument 2, 2 pushes it with 1, and any other value, including the default
     * 0, opens the application form.
     */
    private void authAccount() {
        if (registerFlag) {
            ToastUtils.s(requireContext(), "已开通账号");
        } else {
            if (isApply == 1) {
                requireNavigationFragment().pushFragment(ProofingApplyResultFragment.newInstance(2, "", "", 1));
            } else if (isApply == 2) {
                requireNavigationFragment().pushFragment(ProofingApplyResultFragment.newInstance(1, "", "", 1));
            } else {
                requireNavigationFragment().pushFragment(ProofingApplyFragment.newInstance());
            }
        }
    }

    private void initAdapter() {
        adapter = new FileRecordsAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_empty_layout);
        // Child-click ids must be registered before setOnItemChildClickListener will receive
        // clicks for those views.
        adapter.addChildClickViewIds(R.id.cl_root);
        adapter.addChildClickViewIds(R.id.iv_file_edit);
        adapter.addChildClickViewIds(R.id.tv_img_details);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Tapping a row flips its check and clears every other row, so at most one row is
            // checked. If A is checked and B is tapped, B becomes checked and A cleared; tapping B
            // again leaves none checked.
            if (view.getId() == R.id.cl_root) {
                //选中状态取反
                list.get(position).setCheck(!list.get(position).isCheck());
                for (int i = 0; i < list.size(); i++) {
                    if (position != i) {
                        list.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                //检测是否有条目被选中
                for (ProofingFolderBean.RecordsBean file : list) {
                    if (file.isCheck()) {
                        tvSure.setEnabled(true);
                        fileId = String.valueOf(file.getFileId());
                        coverageFileId = file.getCoverageFileId();
                        return;
                    } else {
                        tvSure.setEnabled(false);
                    }
                }
            } else if (view.getId() == R.id.iv_file_edit) {
                showEditDialog(list.get(position).getFileId(), list.get(position).getName());
            } else if (view.getId() == R.id.tv_img_details) {
                // Opens the image grid for this row's coverage file, with the row name as its
                // title.
                requireNavigationFragment().pushFragment(ProofingFileImgFragment.newInstance(list.get(position).getCoverageFileId(), list.get(position).getName()));
            }
        });
    }

    /**
     * 修改文件名
     *
     * @param fileId
     * @param name
     */
    private void showEditDialog(int fileId, String name) {
        CommDialogUtils.showCommDialog(getActivity(), R.layout.dialog_edit_img_name, (view, dialog) -> {
            EditText tvContent = view.findViewById(R.id.dialog_content);
            // Only the part before the last dot is editable, and the extension is added back on
            // save. For "logo.png" the index is 4, the box shows "logo", and entering "brand"
            // saves "brand.png". For ".cfg" the index is 0 and the whole name is edited as is.
            int suffixIndex = name.lastIndexOf(".");
            if (suffixIndex > 0) {
                tvContent.setText(name.substring(0, suffixIndex));
            } else {
                tvContent.setText(name);
            }
            view.findViewById(R.id.button_cancel).setOnClickListener(fview -> dialog.dismiss());
            view.findViewById(R.id.button_confirm).setOnClickListener(fview -> {
                // The dialog closes before the request is sent; the outcome comes back through
                // editFileNameData.
                dialog.dismiss();
                ProofingSaveRequestBean requestBean = new ProofingSaveRequestBean();
                requestBean.setId(String.valueOf(fileId));
                if (suffixIndex > 0) {
                    String suffix = name.substring(suffixIndex);
                    requestBean.setName(tvContent.getText().toString() + suffix);
                } else {
                    requestBean.setName(tvContent.getText().toString());
                }
                proofingViewModel.editFileName(requestBean);
            });
        }).show();
    }

    @OnClick({R.id.tv_sure})
    public void onSureClick() {
        //检测权限
        String[] params = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA"};
        // Refresh and load-more both reuse the current search text, so paging keeps the active
        // filter.
        PermissionUtil.checkPermission(this, 1002, params);
    }

    private void initData() {
        refreshLayout.setOnRefreshListener(refreshLayout1 -> proofingViewModel.refresh(etSearchInput.getText().toString()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                proofingViewModel.loadMore();
            }
        });
        proofingViewModel.refresh(etSearchInput.getText().toString());
        // Observed with the fragment as owner rather than its view. This stream only ends the
        // refresh and load-more animations and toggles paging; the records themselves come through
        // listAll.
        proofingViewModel.proofingFolderData.observe(this, new Observer<Resource<ProofingFolderBean>>() {
            @Override
            public void onChanged(@Nullable Resource<ProofingFolderBean> resource) {
                switch (resource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Load-more stays enabled only while the view model reports more pages, so
                        // the last page stops further requests.
                        if (proofingViewModel.hasMore()) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                        break;
                    default:
                        hideLoading();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        break;
                }
            }
        });

        // Each SUCCESS replaces the whole list with the view model's records; null data keeps the
        // current rows.
        proofingViewModel.listAll.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    if (resource.data == null) {
                        return;
                    }
                    list.clear();
                    list.addAll(resource.data.getRecords());
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });

        // LiveData replays its latest value to a new observer, so the value present before
        // observing is remembered. Identical instances are skipped, which stops an earlier upload
        // result from pushing the camera screen again when the view is recreated.
        final Object staleMark = proofingViewModel.markLiveData.getValue();
        proofingViewModel.markLiveData.observe(getViewLifecycleOwner(), resource -> {
            if (resource == null || resource == staleMark) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    showLoading("图片上传中...");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (!registerFlag) {
                        // The free count is reduced for unregistered users as soon as the upload
                        // succeeds, even when data is null.
                        proofingViewModel.reduceUsableCount(count);
                    }
                    if (resource.data == null) {
                        return;
                    }
                    // Stores this screen's scene id in a static field of CameraSureFragment before
                    // the camera screen is pushed.
                    CameraSureFragment.backSecenId = getSceneId();
                    // The selected row's coverage id is attached to the upload result so the
                    // camera screen receives both together.
                    resource.data.setCoverageFileId(coverageFileId);
                    requireNavigationFragment().pushFragment(CameraNewFragment.newInstance(resource.data));
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });

        // Same stale-value guard as for markLiveData, so a replayed account result does not reopen
        // the upload or the dialog.
        final Object staleCompareUser = proofingViewModel.compareUserData.getValue();
        proofingViewModel.compareUserData.observe(getViewLifecycleOwner(), resource -> {
            if (resource == null || resource == staleCompareUser) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    showLoading("加载中");
                    break;
                case SUCCESS:
                    hideLoading();
                    if (resource.data == null) {
                        return;
                    }
                    // The server values overwrite the argument values, so authAccount and the
                    // count reduction use the latest state.
                    registerFlag = resource.data.getRegisterFlag();
                    count = resource.data.getCount();
                    isApply = resource.data.getIsApply();
                    // Unregistered with count 3 uploads; registered with count 0 also uploads;
                    // only unregistered with count 0 shows the dialog.
                    if (registerFlag || count != 0) {//已开通账号或者免费次数不为0则上传文件图片
                        uploadFileImg();
                    } else {//未开通账号且剩余次数为0，则申请账号
                        showApplyDialog();
                    }
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });

        // A successful count reduction is announced through EventBus as NotifyProofingApplyResult
        // for any registered subscriber.
        proofingViewModel.reduceUsableCountData.observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    EventBus.getDefault().post(new NotifyProofingApplyResult());
                    break;
                default:
                    break;
            }
        });

        proofingViewModel.editFileNameData.observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    ToastUtils.s(requireContext(), "修改成功");
                    // The list is reloaded with the current search text so the renamed file shows
                    // its new name.
                    proofingViewModel.refresh(etSearchInput.getText().toString());
                    break;
                default:
                    showError(resource.message);
                    break;
            }
        });

    }

    ///////////////// 提交图片 ///////////////////
    private void uploadFileImg() {
        // The multipart fields are built on a new thread, and uploadMarkFile is called from that
        // thread with null as its first argument. beFrom is always "2", fileId is the selected
        // row, and enterpriseId falls back to an empty string.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, RequestBody> map = new HashMap<>();
                    map.put("beFrom", RequestBody.create(null, "2"));
                    map.put("fileId", RequestBody.create(null, fileId));
                    String enterpriseId = KV.get("enterprise_id", "");
                    map.put("enterpriseId", RequestBody.create(null, enterpriseId));
                    proofingViewModel.uploadMarkFile(null, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 reduces the free count, and only for an unregistered user.
        if (requestCode == 1001 && !registerFlag) {
            proofingViewModel.reduceUsableCount(count);
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // The account check starts only after all three permissions are granted for request 1002;
        // its result is handled by the compareUserData observer.
        if (requestCode == 1002) {
            proofingViewModel.getCompareUser();
        }
    }

    @Override
    public void permissionFail(int requestCode) {

    }
}
