/*
 * Shows the user's proofing files in a searchable, pageable list and runs the proofing flow for
 * the one row the user selects. Selecting a row stores its file URL and name and enables the
 * confirm button. Confirming asks the view model for the user's account status; that result either
 * opens an apply dialog or loads the image, turns and scales it to screen width, saves it and
 * uploads it. The uploaded path goes into an encrypted request, and the URL in the reply goes to a
 * screen started for a result. Returning from it calls reduceUsableCount for unregistered users,
 * and that success is posted on the event bus.
 */
package com.zalsabex.three.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;
import com.navigation.androidx.FragmentHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.adapter.FileRecordsAdapter;
import com.zalsabex.three.envent.NotifyProofingApplyResult;
import com.zalsabex.three.home.camera.CameraUploadViewModel;
import com.zalsabex.three.order.CommViewPagerAdapter;
import com.zalsabex.three.repo.api.CompareUserBean;
import com.zalsabex.three.repo.api.ImageRequest;
import com.zalsabex.three.repo.api.ImageRequestBean;
import com.zalsabex.three.repo.api.ProofingBean;
import com.zalsabex.three.repo.api.ProofingFolderBean;
import com.zalsabex.three.repo.api.ProofingSaveRequestBean;
import com.zalsabex.three.utils.AesUtil;
import com.zalsabex.three.utils.ScreenshotUtils;
import com.zalsabex.three.utils.Utils;
import com.zalsabex.three.utils.ViewAddAtLocationUtils;
import com.zalsabex.three.view.CommDialogUtils;
import com.zalsabex.three.vo.Event;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProofingFileFragment extends BaseFragment {
    @BindView(R.id.search_input)
    EditText etSearchInput;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rv_folder)
    RecyclerView recyclerView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
 /**
  * Scoped to this fragment and shared by the list, search, rename, account-check, image request
  * and count-reduction steps.
  */
 ProofingViewModel proofingViewModel;
    private FileRecordsAdapter adapter;
    /**
     * Rows shown by the adapter, refilled in place on each list result; the isCheck flag on these
     * beans is the single-selection state the confirm button depends on.
     */
    private List<ProofingFolderBean.RecordsBean> list = new ArrayList<>();

    /**
     * Tab titles for initViewPage, one per pager page in the same order as its fragment list.
     */
    private String[] tabText = {"唛头文件", "实物照片"};

    /**
     * Full file URL and display name of the selected row, set by the row click handler and read
     * later by uploadFileImg and by the intent that starts the result screen.
     */
    private String path;
    private String name;

    private CameraUploadViewModel mViewModel;

    /**
     * These three start from the fragment arguments and are replaced by each successful account
     * check, so authAccount and onActivityResult always read the latest server values.
     */
    private boolean registerFlag;
    private int count;
    private int isApply;

    /**
     * The bundle keys written here must match the keys read back in onActivityCreated, which
     * defaults both ints to 0 when they are absent.
     */
    public static ProofingFileFragment newInstance(boolean registerFlag, int count, int isApply) {
        ProofingFileFragment proofingFileFragment = new ProofingFileFragment();
        Bundle args = FragmentHelper.getArguments(proofingFileFragment);
        args.putBoolean("registerFlag", registerFlag);
        args.putInt("count", count);
        args.putInt("isApply", isApply);

        proofingFileFragment.setArguments(args);
        return proofingFileFragment;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proofing_file, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("我的唛头文件");
        etSearchInput.setHint("搜索");
        // Both view models must exist before initAdapter, initData and initEvent run, since those
        // register observers on them and call them.
        proofingViewModel = ViewModelProviders.of(this).get(ProofingViewModel.class);
mViewModel = ViewModelProviders.of(this).get(CameraUploadViewModel.class);
        registerFlag =  getArguments().getBoolean("registerFlag");
        count =  getArguments().getInt("count",0);
        isApply =  getArguments().getInt("isApply",0);
        initAdapter();
        initData();
        initEvent();
    }

    private void initEvent() {
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a query; the current text, which may
                // be empty, replaces the list from the first page.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    hideKeyboard(etSearchInput);
                    proofingViewModel.refresh(etSearchInput.getText().toString());
                    // Returning true consumes the search action, while any other action returns
                    // false and keeps its default handling.
                    return true;

                }
                return false;
            }
        });
    }
    @OnClick(R.id.tv_sure)
    public void onSureClick(){
        // The button only starts the account check; what happens next is decided by the
        // compareUserData observer in initData.
        proofingViewModel.getCompareUser();
    }

    private void uploadFileImg(String path){

        // Loads the selected file from its full URL, and the callback then does all the work on
        // the loaded drawable, ending in an upload through the camera view model.
        Glide.with(this).load(path)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            Bitmap findImgSource = ((BitmapDrawable) resource).getBitmap();

                        int width = findImgSource.getWidth();
                        int height = findImgSource.getHeight();

                        // A landscape image is turned upright: for a 2000x1000 source, width
                        // becomes 1000 and height 2000, swapped to match the bitmap after its
                        // 90-degree turn.
                        if (width > height) {//大于正常比例 需旋转
                            width = findImgSource.getHeight();
                            height = findImgSource.getWidth();
                            findImgSource = Utils.rotateImage(90, findImgSource);
                        }

                        int wScreen = ViewAddAtLocationUtils.getWindowWidth(getActivity());
                        // This reduces to wScreen / width, the same factor as wScaleTo, so the
                        // image keeps its aspect ratio; with width 1000, height 2000 and a 1080
                        // screen, both factors are 1.08 and the result is 1080x2160.
                        float hScaleTo = (float) height / width * wScreen / height;
                        float wScaleTo = (float) wScreen / width;

                        Matrix matrix = new Matrix();
                        matrix.postScale(wScaleTo, hScaleTo);

                        Bitmap bmpTemp = Bitmap.createBitmap(findImgSource, 0, 0, width, height, matrix, true);//创建缩放后的图片
                        // The scaled copy is saved first and its saved path, not the original URL,
                        // is what gets uploaded; the uploadPath observer picks up the result.
                        String outResultPath = ScreenshotUtils.saveImageToGallery(getActivity(), bmpTemp);

                        mViewModel.submitPicClicked(outResultPath);

                    }
                });
    }

    /**
     * Opened only when the account check reports an unregistered user with a count of 0. Confirm
     * runs authAccount before dismissing; cancel only dismisses.
     */
    private void showApplyDialog(){
        CommDialogUtils.showCommDialog(requireActivity(), R.layout.common_dialog,
                (view, dialog) -> {
                    TextView tvTitle=view.findViewById(R.id.dialog_title);
                    tvTitle.setText("提示");
                    TextView tvContent=view.findViewById(R.id.dialog_content);
                    tvContent.setText(new SpanUtils()
                            .append("您的免费试用次数已用完，")
                            .setFontSize(ConvertUtils.sp2px(15))
                            .setForegroundColor(getResources().getColor(R.color.color6))
                            .append("立即申请箱易通账号")
                            .setFontSize(ConvertUtils.sp2px(15))
                            .setForegroundColor(getResources().getColor(R.color.theme_blue_color))
                            .append("即可继续使用校对工具。")
                            .setFontSize(ConvertUtils.sp2px(15))
                            .setForegroundColor(getResources().getColor(R.color.color6))
                            .create());
                    TextView buttonCancel = view.findViewById(R.id.button_cancel);
                    buttonCancel.setText("取消");
                    TextView buttonConfirm = view.findViewById(R.id.button_confirm);
                    buttonConfirm.setText("立即申请");
                    view.findViewById(R.id.button_cancel).setOnClickListener(v -> dialog.dismiss());
                    view.findViewById(R.id.button_confirm).setOnClickListener(v -> {
                        authAccount();
                        dialog.dismiss();
                    });

                })
                .show();
    }

    /**
     * Registered users only get a toast. Otherwise isApply picks the screen: 1 pushes the result
     * screen with mode 2, 2 pushes it with mode 1, and any other value opens the apply form.
     */
    private void authAccount() {
        if (registerFlag){
            //已开通账号
            ToastUtils.s(requireContext(),"已开通账号");
        }else {
            if (isApply==1){
                requireNavigationFragment().pushFragment(ProofingApplyResultFragment.newInstance(2,"","",1));
            }else if (isApply==2){
                requireNavigationFragment().pushFragment(ProofingApplyResultFragment.newInstance(1,"","",1));
            }else {
                requireNavigationFragment().pushFragment(ProofingApplyFragment.newInstance());
            }
        }

    }

    private void initAdapter() {
        adapter = new FileRecordsAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_empty_layout);
        // These three child views are the only ones that trigger the click listener below; the
        // branches dispatch on the tapped view's id.
        adapter.addChildClickViewIds(R.id.cl_root, R.id.iv_file_edit,R.id.tv_img_details);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cl_root){
                // Tapping toggles the row and then clears every other row, so at most one row is
                // checked; tapping the checked row leaves none checked.
                list.get(position).setCheck(!list.get(position).isCheck());
                for (int i=0;i<list.size();i++){
                    if (position!=i){
                        list.get(i).setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // The first checked row enables the button, stores its URL and name, and returns.
                // If no row is checked, every pass disables the button, and path and name keep
                // their old values behind the disabled button.
                for (ProofingFolderBean.RecordsBean bean:list){
                    if (bean.isCheck()){
                        tvSure.setEnabled(true);
                        path="https://files.example/"+bean.getFileUrl();
                        name=bean.getName();
                        return;
                    }else {
                        tvSure.setEnabled(false);
                    }
                }

            }else if (view.getId()==R.id.iv_file_edit){
                // The rename dialog receives the row's id and current name; the result arrives
                // through editFileNameData.
                showEditDialog(list.get(position).getFileId(),list.get(position).getName());

            }else if (view.getId()==R.id.tv_img_details){

                // Opens the image detail screen using the row's coverage file id, not its file id.
                requireNavigationFragment().pushFragment(
                        ProofingFileImgFragment.newInstance(list.get(position).getCoverageFileId(),list.get(position).getName()));
            }
        });
    }

    private void showEditDialog(int fileId,String fileName) {
        CommDialogUtils.showCommDialog(getActivity(), R.layout.dialog_edit_img_name,
                (view, dialog) -> {
                    EditText dialogContent = view.findViewById(R.id.dialog_content);
                    // A dot after the first character marks an extension, which is hidden while
                    // editing: "box.pdf" gives lastIndex 3 and shows "box". A name such as
                    // ".hidden" gives lastIndex 0 and is shown whole.
                    int lastIndex = fileName.lastIndexOf(".");
                    if (lastIndex>0) {
                        dialogContent.setText(fileName.substring(0, lastIndex));
                    }else {
                        dialogContent.setText(fileName);

                    }
                    view.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.button_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ProofingSaveRequestBean bean = new ProofingSaveRequestBean();
                            bean.setId(String.valueOf(fileId));
                            // The hidden extension is added back to the typed text: editing "box"
                            // to "crate" saves "crate.pdf". Without an extension, the text is
                            // saved exactly as typed.
                            if (lastIndex>0){
                                String substring = fileName.substring(lastIndex);
                                bean.setName(dialogContent.getText().toString()+substring);
                            }else {
                                bean.setName(dialogContent.getText().toString());
                            }
                            proofingViewModel.editFileName(bean);

                        }
                    });
                })
                .show();
    }

    /**
     * Wires pull-to-refresh and load-more, runs the first load and registers the result
     * observers with this fragment as lifecycle owner; the image and account-check observers use
     * the view's lifecycle and skip the value already held when they are registered.
     */
    private void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                proofingViewModel.refresh(etSearchInput.getText().toString());
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                proofingViewModel.loadMore();
            }
        });

        // The first load uses the search box text, which is the hint-only empty field at this
        // point, so the full list is fetched.
        proofingViewModel.refresh(etSearchInput.getText().toString());

        proofingViewModel.proofingFolderData.observe(this, new Observer<Resource<ProofingFolderBean>>() {
            @Override
            public void onChanged(Resource<ProofingFolderBean> proofingFolderBeanResource) {
                switch (proofingFolderBeanResource.status) {
                    case LOADING:
                        break;
                    case SUCCESS:
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // Load-more stays enabled only while the view model reports more pages,
                        // and every non-loading result stops both refresh and load-more
                        // animations.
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

        // Each successful result replaces the whole row list, so earlier selections are dropped; a
        // result with null data leaves the current rows untouched.
        proofingViewModel.listAll.observe(this, bean -> {
            switch (bean.status) {
                case LOADING:
                    break;
                case SUCCESS:

                    if (bean.data != null) {
                        list.clear();
                        list.addAll(bean.data.getRecords());
                        adapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    showError(bean.message);
                    break;
            }
        });

        mViewModel.uploadPath.observe(this, new Observer<Event<Resource<String>>>() {
            @Override
            public void onChanged(Event<Resource<String>> stringResource) {
                // The wrapped content is acted on only when it is non-null, so a skipped event
                // shows no loading and makes no request.
                Resource resource = stringResource.getContentIfNotHandled();

                if (resource != null) {

                    switch (resource.status) {
                        case LOADING:
                            showLoading("正在上传图片...");
                            break;
                        case SUCCESS:
                            // The uploaded file's path is turned into the encrypted image request.
                            getProofingImg((String) resource.data);
                            break;
                        default:
                            showError(resource.message);
                            break;
                    }
                }
            }
        });

        // The held value is compared by reference, so only a new Resource object set after
        // registration starts the result screen; an equal but new object is still handled.
        final Resource<ProofingBean> staleProofing = proofingViewModel.proofingLiveData.getValue();
        proofingViewModel.proofingLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<ProofingBean>>() {
            @Override
            public void onChanged(Resource<ProofingBean> proofingBeanResource) {

                if (proofingBeanResource != null && proofingBeanResource != staleProofing) {

                    switch (proofingBeanResource.status) {
                        case LOADING:
                            break;
                        case SUCCESS:
                            hideLoading();
                            if (proofingBeanResource.data != null) {

                                // The URL from the reply and the selected row's name are passed
                                // along, and request code 1001 is the one onActivityResult checks.
                                Intent intent = new Intent(getActivity(), CameraFragment.class);
                                intent.putExtra("path", proofingBeanResource.data.getUrl());
                                intent.putExtra("name", name);
                                startActivityForResult(intent, 1001);
                            }


                            break;
                        default:
                            showError(proofingBeanResource.message);
                            break;
                    }
                }
            }
        });

        // As with the image result, a value held before registration is skipped, so a rebuilt view
        // does not reopen the dialog or upload again.
        final Resource<CompareUserBean> staleCompareUser = proofingViewModel.compareUserData.getValue();
        proofingViewModel.compareUserData.observe(getViewLifecycleOwner(), new Observer<Resource<CompareUserBean>>() {
            @Override
            public void onChanged(Resource<CompareUserBean> compareUserBeanResource) {
                if (compareUserBeanResource != null && compareUserBeanResource != staleCompareUser) {

                    switch (compareUserBeanResource.status) {
                        case LOADING:
                            showLoading("加载中");
                            break;
                        case SUCCESS:
                            hideLoading();
                            if (compareUserBeanResource.data != null) {
                                // The server values replace the fields before the branch, so
                                // authAccount and onActivityResult see them. For example,
                                // registerFlag false and count 0 shows the apply dialog, while
                                // count 3 or any registered user goes on to upload the selected
                                // image.
                                registerFlag=compareUserBeanResource.data.getRegisterFlag();
                                count=compareUserBeanResource.data.getCount();
                                isApply=compareUserBeanResource.data.getIsApply();
                                if (!registerFlag&&count==0){
                                    showApplyDialog();
                                }else {
                                    uploadFileImg(path);

                                }

                            }


                            break;
                        default:
                            showError(compareUserBeanResource.message);
                            break;
                    }
                }
            }
        });
        proofingViewModel.reduceUsableCountData.observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource != null) {
                    switch (stringResource.status) {
                        case LOADING:
                            break;
                        case SUCCESS:
                            // A successful count reduction is only broadcast; no list or field
                            // here is updated.
                            EventBus.getDefault().post(new NotifyProofingApplyResult());
                            break;
                        default:

                            break;
                    }
                }
            }
        });
        proofingViewModel.editFileNameData.observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> stringResource) {
                if (stringResource != null) {
                    switch (stringResource.status) {
                        case LOADING:
                            break;
                        case SUCCESS:
                            ToastUtils.s(requireContext(),"修改成功");
                            // After a rename, the list is reloaded from the first page with the
                            // current search text, so the new name appears.
                            proofingViewModel.refresh(etSearchInput.getText().toString());
                            break;
                        default:
                            showError(stringResource.message);
                            break;
                    }
                }
            }
        });
    }

    /**
     * An empty or null URL sends nothing. Otherwise the request is built, serialized with Gson,
     * encrypted, and sent only if encryption succeeds.
     */
    private void getProofingImg(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The first ten digits of the current millisecond time give the time in seconds while
            // that value has 13 digits; for example, 1234567890123 becomes "1234567890".
            String timestamp = String.valueOf(new Date().getTime()).substring(0, 10);
            ImageRequest imageRequest = new ImageRequest();
            // The once id is the key constant followed by the same seconds string that is sent as
            // the timestamp.
            imageRequest.setOnceid(AesUtil.secret_key + timestamp);
            imageRequest.setTimestamp(timestamp);

            ImageRequest.Data data = new ImageRequest.Data();
            data.setUrl("https://images.example/" + url);
            imageRequest.setData(data);
            String imageRequestString = new Gson().toJson(imageRequest);
            // The variable stays null when encryption throws, and the null check below then skips
            // the request.
            String s = null;
            try {
                s = AesUtil.encrypt(imageRequestString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (s != null) {
                ImageRequestBean imageRequestBean = new ImageRequestBean();
                imageRequestBean.setData(s);
                proofingViewModel.getProofingImg(imageRequestBean);

            }
        }
    }

    /**
     * Two item fragments, for pages 0 and 1, are bound to the tab layout, with titles taken from
     * tabText in order.
     */
    private void initViewPage() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ProofingFileItemFragment.newInstance(0));
        fragmentList.add(ProofingFileItemFragment.newInstance(1));

        CommViewPagerAdapter adapter = new CommViewPagerAdapter(getChildFragmentManager(), tabText, fragmentList);
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // The offscreen limit equals the page count, so both pages stay alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result screen started with 1001 is handled, whatever its result code.
        // Registered users return early, and others send the count from the last account check.
        if (requestCode==1001){
            if (registerFlag){
                return;
            }
            proofingViewModel.reduceUsableCount(count);
        }
    }
}
