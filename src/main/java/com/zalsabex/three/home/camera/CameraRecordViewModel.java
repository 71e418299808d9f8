/*
 * Loads the camera upload record list page by page and turns it into one growing list for display.
 * Changing currentPage makes result fetch that page from HomeRepository. listAll watches result: a
 * successful page 1 resets the stored records, and each later page is appended to them. Each
 * page's records are also flattened into mItems, one row per product or one row per record that
 * has no products. refresh, loadMore and hasMore drive paging from the server's total count.
 */
package com.zalsabex.three.home.camera;

import androidx.annotation.Keep;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.api.MultiTypeListCameraRecordBean;
import com.zalsabex.three.repo.api.OrderPhotoRecordBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class CameraRecordViewModel extends ViewModel {
    /**
     * Total record count from the most recent successful response; totalPage and hasMore use it.
     */
    private int totalCount;
    /**
     * Starts at 1, so the first observer of result triggers a page 1 load.
     */
    public MutableLiveData<Integer> currentPage = new MutableLiveData<>(1);
    public MediatorLiveData<Resource<OrderPhotoRecordBean>> listAll = new MediatorLiveData<>();
    /**
     * Emits the raw response of the latest requested page; switchMap drops the response of a page
     * that has been replaced by a newer request.
     */
    public final LiveData<Resource<OrderPhotoRecordBean>> result;

    /**
     * Flattened rows built by getItems, kept across pages until page 1 loads again.
     */
    public Items mItems = new Items();
    /**
     * Records from every loaded page, in load order; it replaces the data's list so observers of
     * listAll see all pages, not just the last one.
     */
    List<OrderPhotoRecordBean.ListBean> list = new ArrayList<>();


    @Keep
    public CameraRecordViewModel() {
        this(Injection.instance().getHomeRepository());
    }

    public CameraRecordViewModel(HomeRepository repository) {
        this.result = Transformations.switchMap(
                currentPage,
                new Function<Integer, LiveData<Resource<OrderPhotoRecordBean>>>() {
                    @Override
                    public LiveData<Resource<OrderPhotoRecordBean>> apply(Integer integer) {
                        // Reads the page from currentPage rather than from the mapped argument;
                        // both carry the value that triggered this call.
                        return repository.orderPhotoRecord(currentPage.getValue());
                    }
                });

        listAll.addSource(result, listResource -> {

            if (listResource.status == Status.SUCCESS && listResource.data != null) {
                totalCount = listResource.data.getTotalCount();
                // Page 1 means a refresh, so both accumulators are emptied before the new records
                // go in.
                if (currentPage.getValue() == 1) {
                    list.clear();
                    mItems.clear();
                }
                if (listResource.data.getList() != null) {
                    list.addAll(listResource.data.getList());
                    getItems(listResource.data.getList());
                }
                // Swaps the page's own list for the accumulated one; after page 2 of 10 per page,
                // the data holds up to 20 records.
                listResource.data.setList(list);

                listAll.setValue(new Resource<>(listResource.status, listResource.data, listResource.message));
            } else {
                // Any status other than SUCCESS, or a success with no data, passes through with
                // the data set to null.
                listAll.setValue(new Resource<>(listResource.status, null, listResource.message));
            }
        });
    }

    /**
     * Appends rows to mItems for the given page only. A record with a product list adds every
     * product, and only the first one is marked to show the record time under a fixed label
     * prefix. A record without products becomes a single MultiTypeListCameraRecordBean built from
     * its file paths, with type, id, time, status, file type and status text copied over.
     */
    private void getItems(List<OrderPhotoRecordBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getOrderPhotoProductList() != null) {
                if (list.get(i).getOrderPhotoProductList() != null) {
                    for (int j = 0; j < list.get(i).getOrderPhotoProductList().size(); j++) {
                        if (j == 0) {
                            list.get(i).getOrderPhotoProductList().get(j).isShowTime = true;
                            list.get(i).getOrderPhotoProductList().get(j).time = "上传时间：" + list.get(i).getRecordTime();
                        }
                        mItems.add(list.get(i).getOrderPhotoProductList().get(j));

                    }
                }
            } else {
                MultiTypeListCameraRecordBean multiTypeListCameraRecordBean = new MultiTypeListCameraRecordBean(list.get(i).getFilePaths());
                multiTypeListCameraRecordBean.type = list.get(i).type;
                multiTypeListCameraRecordBean.recordId = list.get(i).getRecordId();
                multiTypeListCameraRecordBean.recordTime = list.get(i).getRecordTime();
                multiTypeListCameraRecordBean.status = list.get(i).getStatus();
                multiTypeListCameraRecordBean.fileType = list.get(i).fileType;
                multiTypeListCameraRecordBean.statusDesc = list.get(i).getStatusDesc();
                mItems.add(multiTypeListCameraRecordBean);
            }

        }

    }

    private void setCurrentPage(int page) {
        currentPage.setValue(page);
    }

    /**
     * Setting page 1 triggers a new fetch, and its success clears the accumulated lists.
     */
    public void refresh() {
        setCurrentPage(1);
    }

    public void loadMore() {
        // Moves to the next page, which triggers a fetch whose records are appended.
        setCurrentPage(currentPage() + 1);
    }

    public boolean hasMore() {
        // With 25 records there are 3 pages, so this is true on pages 1 and 2. With no records it
        // is false from the start.
        return currentPage() < totalPage();
    }

    public int totalPage() {
        // Rounds up at 10 records per page: 25 gives 2 plus 1, so 3 pages; 30 gives 3 pages; 0
        // gives 0 pages.
        return totalCount % 10 == 0 ? totalCount / 10 : totalCount / 10 + 1;
    }

    public int currentPage() {
        return currentPage.getValue();
    }


}
