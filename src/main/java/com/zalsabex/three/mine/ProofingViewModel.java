/*
 * Exposes the proofing screen's server calls as LiveData. Each public method writes a request
 * value into a private trigger, and a switchMap built in the constructor reacts by asking
 * MineRepository for a new resource stream, which observers of the matching public field receive.
 * The folder list is paged in steps of 20: loaded records accumulate in list, and listAll
 * republishes the merged result after each successful page. currentPage, totalPage and hasMore
 * derive paging state from list and totalCount. The search key is read at request time, so refresh
 * stores it before changing the page.
 */
package com.zalsabex.three.mine;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.CompareUserBean;
import com.zalsabex.three.repo.api.ImageRequestBean;
import com.zalsabex.three.repo.api.ProofingApplyBean;
import com.zalsabex.three.repo.api.ProofingApplyRequestBean;
import com.zalsabex.three.repo.api.ProofingBean;
import com.zalsabex.three.repo.api.ProofingFolderBean;
import com.zalsabex.three.repo.api.ProofingSaveRequestBean;
import com.zalsabex.three.repo.api.ServiceTelBean;
import com.zalsabex.three.repo.api.UploadProofingBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProofingViewModel extends ViewModel {
    /**
     * The constructor replaces each of these initial instances with a switchMap result, so
     * observers only ever see the replaced streams.
     */
    public LiveData<Resource<ProofingBean>> proofingLiveData = new MutableLiveData<>();
    public LiveData<Resource<ProofingBean>> markLiveData = new MutableLiveData<>();
    public LiveData<Resource<List<ServiceTelBean>>> serviceTelData = new MutableLiveData<>();
    public LiveData<Resource<CompareUserBean>> compareUserData = new MutableLiveData<>();
    public LiveData<Resource<UploadProofingBean>> uploadProofingFileData = new MutableLiveData<>();
    public LiveData<Resource<UploadProofingBean>> uploadCoverageFileData = new MutableLiveData<>();
    public LiveData<Resource<ProofingApplyBean>> proofingApplyData = new MutableLiveData<>();
    public LiveData<Resource<String>> saveFileData = new MutableLiveData<>();
    public LiveData<Resource<String>> reduceUsableCountData = new MutableLiveData<>();
    public LiveData<Resource<String>> editFileNameData = new MutableLiveData<>();
    /**
     * Trigger inputs: a new value here starts the matching request. Several switchMaps ignore the
     * emitted argument and read getValue() instead, which holds the same value at that moment.
     */
    private MutableLiveData<ImageRequestBean> imgPath = new MutableLiveData<>();
    private MutableLiveData<ProofingApplyRequestBean> proofingApplyMutable = new MutableLiveData<>();
    private MutableLiveData<String> serviceTelBean = new MutableLiveData<>();
    private MutableLiveData<MultipartBody.Part> uploadMarkFileBean = new MutableLiveData<>();
    private MutableLiveData<Map<String, RequestBody>> markImageBean = new MutableLiveData<>();
    private MutableLiveData<MultipartBody.Part> uploadProofingFileBean = new MutableLiveData<>();
    private MutableLiveData<MultipartBody.Part> uploadCoverageFileBean = new MutableLiveData<>();
    private MutableLiveData<Integer> reduceUsableCountBean = new MutableLiveData<>();
    private MutableLiveData<ProofingSaveRequestBean> saveFileMutable = new MutableLiveData<>();
    private MutableLiveData<ProofingSaveRequestBean> editFileNameMutable = new MutableLiveData<>();
    private MutableLiveData<String> compareUserBean = new MutableLiveData<>();
    /**
     * These feed the folder query. Although they are created as MediatorLiveData, they are only
     * used through setValue.
     */
    private MutableLiveData<Integer> currentPage = new MediatorLiveData<>();
    private MutableLiveData<String> searchKeyMutable = new MediatorLiveData<>();
    private MutableLiveData<String> coverageFileIdMutable = new MediatorLiveData<>();
    public MediatorLiveData<Resource<ProofingFolderBean>> listAll = new MediatorLiveData<>();
    public LiveData<Resource<ProofingFolderBean>> proofingFolderData;
    public LiveData<Resource<ProofingFolderBean>> proofingImgData;
    /**
     * Total record count from the last successful folder response, used by totalPage.
     */
    private int totalCount;
    /**
     * Accumulates records across pages. It is cleared only when a successful response reports
     * current page 1.
     */
    List<ProofingFolderBean.RecordsBean> list = new ArrayList<>();
    @Keep
    public ProofingViewModel() {
        this(Injection.instance().getMineRepository());
    }

    /**
     * repository supplies every resource stream. The no-argument constructor above obtains it from
     * Injection.
     */
    public ProofingViewModel(MineRepository repository) {
        compareUserData = Transformations.switchMap(compareUserBean, (observer) -> repository.getCompareUserResource());
        serviceTelData = Transformations.switchMap(serviceTelBean, (observer) -> repository.getServiceTelResource());
        proofingLiveData = Transformations.switchMap(imgPath, (observer) -> repository.getProofingImgResource(imgPath.getValue()));
        // This fires when the map arrives and reads the part from uploadMarkFileBean at that
        // moment, so both must be set for one upload.
        markLiveData = Transformations.switchMap(markImageBean, (observer) -> repository.getProofingImgResource(uploadMarkFileBean.getValue(),markImageBean.getValue()));
        uploadProofingFileData = Transformations.switchMap(uploadProofingFileBean, (obsever) -> repository.uploadProofingFile(uploadProofingFileBean.getValue()));
        uploadCoverageFileData = Transformations.switchMap(uploadCoverageFileBean, (obsever) -> repository.uploadProofingFile(uploadCoverageFileBean.getValue()));
        // Page size is fixed at 20 here, matching the divisor in currentPage and totalPage. The
        // search key is read when the page changes, not observed.
        proofingFolderData = Transformations.switchMap(currentPage, (page) -> repository.getProofingFolderResource(currentPage.getValue(), 20, searchKeyMutable.getValue()));
        proofingImgData = Transformations.switchMap(coverageFileIdMutable, (fileId) -> repository.getProofingImgResource(coverageFileIdMutable.getValue()));
        proofingApplyData = Transformations.switchMap(proofingApplyMutable, (applyBean) -> repository.proofingApplyResource(proofingApplyMutable.getValue()));
        reduceUsableCountData = Transformations.switchMap(reduceUsableCountBean, (usableCount) -> repository.reduceUsableCountResource(reduceUsableCountBean.getValue()));
        editFileNameData = Transformations.switchMap(editFileNameMutable, (editFileNameBean) -> repository.editFileNameResource(editFileNameMutable.getValue()));
        saveFileData = Transformations.switchMap(saveFileMutable, (saveBean) -> repository.saveFileResource(saveFileMutable.getValue()));


        // Only SUCCESS results carrying data pass through; loading and error states never reach
        // listAll. For example, page 1 with 20 records clears list and stores 20; page 2 with 5
        // records appends to make 25, and that response's records are replaced by all 25 before it
        // is republished.
        listAll.addSource(proofingFolderData, it -> {
            if (it.status==Status.SUCCESS){
                if (it.data==null)
                    return;
                totalCount=it.data.getTotal();
                if (it.data.getCurrent()==1)
                    list.clear();
                if (it.data.getRecords()!=null)
                    list.addAll(it.data.getRecords());
                // This changes the response object itself, so its records field now points at the
                // shared list.
                it.data.setRecords(list);
                listAll.setValue(new Resource<>(it.status,it.data,it.message));
            }
        });

    }
    public void getProofingImg(ImageRequestBean bean) {
        imgPath.setValue(bean);
    }

    public void applyMoreProofing(ProofingApplyRequestBean proofingApplyRequestBean) {
        proofingApplyMutable.setValue(proofingApplyRequestBean);
    }

    public void saveFile(ProofingSaveRequestBean bean) {
        saveFileMutable.setValue(bean);
    }

    public void editFileName(ProofingSaveRequestBean bean) {
        editFileNameMutable.setValue(bean);
    }

    /**
     * The empty string only triggers the request. Because setValue dispatches even for an
     * unchanged value, each call refetches.
     */
    public void getServiceTel() {
        serviceTelBean.setValue("");
    }

    public void getCompareUser() {
        compareUserBean.setValue("");
    }

    /**
     * postValue lets these calls come from any thread. The part is posted before the map, so it is
     * already stored when the map triggers markLiveData.
     */
    public void uploadMarkFile(MultipartBody.Part part, Map<String, RequestBody> partMap) {
        uploadMarkFileBean.postValue(part);
        markImageBean.postValue(partMap);
    }

    public void uploadProofingFile(MultipartBody.Part part) {
        uploadProofingFileBean.postValue(part);
    }

    public void uploadCoverageFile(MultipartBody.Part part) {
        uploadCoverageFileBean.postValue(part);
    }

    /**
     * This overload takes a file id and feeds proofingImgData. It is separate from the
     * ImageRequestBean overload, which feeds proofingLiveData.
     */
    public void getProofingImg(String fileId) {
        coverageFileIdMutable.setValue(fileId);
    }

    public void reduceUsableCount(int fileId) {
        reduceUsableCountBean.setValue(fileId);
    }

    private void setCurrentPage(int page) {
        currentPage.setValue(page);
    }

    /**
     * Setting page 1 again still re-fires the folder request, and the page-1 response clears the
     * old list.
     */
    public void refresh(String key) {
        searchKeyMutable.setValue(key);
        setCurrentPage(1);
    }

    /**
     * The next page is derived from the loaded records: 40 records give currentPage 2, so page 3
     * is requested.
     */
    public void loadMore() {
        setCurrentPage(currentPage() + 1);
    }

    /**
     * Loaded items counted in pages of 20, rounded up. For example, 25 items gives 2 and 0 items
     * gives 0.
     */
    public int currentPage() {
        return list.size()%20==0?list.size()/20:list.size()/20+1;
    }

    /**
     * Example: totalCount 45 gives 3 pages; with 40 records loaded currentPage is 2, so this
     * returns true. Before any success both values are 0, so it returns false.
     */
    public boolean hasMore() {
        return currentPage() < totalPage();
    }

    /**
     * Same rounding applied to totalCount, so 25 gives 2. hasMore compares this with
     * currentPage().
     */
    public int totalPage() {
        return totalCount%20==0?totalCount/20:totalCount/20+1;
    }
}
