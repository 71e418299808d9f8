/*
 * Shows the images of one file as a three-column grid and opens a full-screen preview when an
 * image is tapped. The file id and display name arrive through the arguments set by newInstance
 * and are read once the activity exists. initAdapter runs before initData so the adapter is ready
 * when the observer delivers data. The grid adapter and the click handler share one list, which
 * the view model's SUCCESS result refills.
 */
package com.zalsabex.three.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.navigation.androidx.FragmentHelper;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.ProofingFolderBean;
import com.zalsabex.three.utils.GlideEngine;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 查看实物图
 */
public class ProofingFileImgFragment extends BaseFragment {
    @BindView(R.id.rv_folder)
    RecyclerView recyclerView;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    private ProofingViewModel proofingViewModel;
    private RecyclerViewAdapter adapter;
    /**
     * One list instance is handed to the adapter and also read by the click handler, so it is
     * mutated in place and never reassigned.
     */
    private List<ProofingFolderBean.RecordsBean> list = new ArrayList<>();
    private String coverageFileId;
    private String fileName;

    /**
     * Both values are stored in the arguments bundle so they survive fragment recreation, and
     * onActivityCreated reads them back by the same keys.
     */
    public static ProofingFileImgFragment newInstance(String coverageFileId, String fileName) {

        ProofingFileImgFragment fragment = new ProofingFileImgFragment();
        Bundle args = FragmentHelper.getArguments(fragment);
        args.putString("coverageFileId", coverageFileId);
        args.putString("fileName", fileName);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_proofing_file_img, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("查看实物图");
        // The view model is scoped to this fragment, so leaving the screen drops its pending image
        // data.
        proofingViewModel = ViewModelProviders.of(this).get(ProofingViewModel.class);
        // getArguments is assumed non-null here, which holds only when the fragment was built
        // through newInstance.
        coverageFileId = getArguments().getString("coverageFileId");
        fileName = getArguments().getString("fileName");
        tvFileName.setText(fileName);
        initAdapter();
        initData();
    }

    private void initAdapter() {
        adapter = new RecyclerViewAdapter(list);
        // Three columns per row: a list of 7 records fills rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        recyclerView.setAdapter(adapter);
        // The empty layout shows while the list has no records, including before the first result
        // arrives.
        adapter.setEmptyView(R.layout.common_empty_center);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The preview list is rebuilt from every record on each tap, so the tapped adapter
                // position indexes the same image in the preview.
                List<LocalMedia> localMedia = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia media = new LocalMedia();
                    // Each record holds a relative path, and the same base prefix is added here
                    // and in convert so the preview and the thumbnail load the same address.
                    media.setPath("https://files.example/" + list.get(i).getFileUrl());
                    localMedia.add(media);
                }
                PictureSelector.create(requireActivity())
                        .themeStyle(R.style.picture_default_style).isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, localMedia);
            }
        });
    }

    private void initData() {
        // The request is started before observing; a value set meanwhile is still delivered,
        // because LiveData hands its latest value to a newly added observer.
        proofingViewModel.getProofingImg(coverageFileId);
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // cannot touch released views.
        proofingViewModel.proofingImgData.observe(getViewLifecycleOwner(), new Observer<Resource<ProofingFolderBean>>() {
            @Override
            public void onChanged(@Nullable Resource<ProofingFolderBean> resource) {
                // resource is dereferenced without a null check, so the view model is expected
                // never to post null.
                switch (resource.status) {
                    case LOADING:
                        showLoading("加载中...");
                        break;
                    case SUCCESS:
                        hideLoading();
                        // With no data the grid keeps whatever it showed before; only the loading
                        // indicator is cleared.
                        if (resource.data == null) {
                            return;
                        }
                        // Each SUCCESS emission replaces the records already shown.
                        list.clear();
                        list.addAll(resource.data.getRecords());
                        adapter.notifyDataSetChanged();
                        break;
                    // Every status other than LOADING and SUCCESS only hides the loading indicator
                    // and leaves the grid unchanged.
                    default:
                        hideLoading();
                        break;
                }
            }
        });
    }

    class RecyclerViewAdapter extends BaseQuickAdapter<ProofingFolderBean.RecordsBean, BaseViewHolder> {
        public RecyclerViewAdapter(List<ProofingFolderBean.RecordsBean> list) {
            super(R.layout.item_recycleview_file_records_img, list);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, ProofingFolderBean.RecordsBean item) {
            // Loads each record's image with Glide into the cell's iv_img view, using the same
            // prefixed path as the preview.
            Glide.with(getContext()).load("https://files.example/" + item.getFileUrl()).into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}
