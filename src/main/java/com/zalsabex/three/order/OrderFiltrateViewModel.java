/*
 * Keeps the filter choices of the order filter screen and loads the sub-company list shown in its
 * picker. Setting currentPage triggers a switchMap that fetches the list from OrderRepository,
 * companyList puts an "all" entry with id -1 in front of a non-empty result, and companyNameList
 * maps that list to short names for display. The other fields are plain LiveData holders whose
 * setters store a value and start no request. The chain runs only while getCompanyList or
 * getCompanyNameList has an active observer.
 */
package com.zalsabex.three.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.HomeRepository;
import com.zalsabex.three.repo.OrderRepository;
import com.zalsabex.three.repo.api.PageResultBean;
import com.zalsabex.three.repo.api.SubCompanyInfoBean;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.List;

public class OrderFiltrateViewModel extends ViewModel {

    private OrderRepository orderRepository;
    private HomeRepository homeRepository;

    // 业主单位筛选字段
    private MutableLiveData<String> proprietaryFlag = new MutableLiveData<>("");

    private MutableLiveData<String> subProprietaryFlagOnLine = new MutableLiveData<>("");

    // 设置后触发获取协作单位集合数据
    private MediatorLiveData<Integer> currentPage = new MediatorLiveData<>();

    // 原始协作单位数据
    private LiveData<Resource<PageResultBean<SubCompanyInfoBean>>> companyResult;

    // 可用于协作单位筛选列表展示的数据
    // （在非空的原始数据前添加"全部"对象）
    private MediatorLiveData<List<SubCompanyInfoBean>> companyList = new MediatorLiveData<>();
    private MediatorLiveData<List<String>> companyNameList = new MediatorLiveData<>();

    // 时间跨度（天数）
    private  MutableLiveData<Integer> distanceDay = new MutableLiveData<>(0);


    // 单位内部自定义时间跨度（开始时间）
    private MutableLiveData<String> staTime = new MutableLiveData<>("");

    // 单位内部自定义时间跨度（结束时间）
    private MutableLiveData<String> endTime = new MutableLiveData<>("");

    public OrderFiltrateViewModel() {
        orderRepository = Injection.instance().getOrderRepository();
        homeRepository = Injection.instance().getHomeRepository();

        // The integer from currentPage is ignored; each emission simply starts a new
        // getSubCompanyList call and drops the previous one.
        companyResult = Transformations.switchMap(currentPage, integer -> {
            return orderRepository.getSubCompanyList();
        });

        // A null resource or null data is skipped, so the list keeps its last value while, for
        // example, a state without data arrives.
        companyList.addSource(companyResult, resource -> {
            if (resource == null || resource.data == null) {
                return;
            }

            // The entry is inserted into the repository's own list object, not a copy. Example:
            // [A, B] becomes [全部 (id -1), A, B]; an empty list is passed on unchanged and a null
            // list is set as null.
            if (resource.data.getList() != null && resource.data.getList().size() != 0) {
                SubCompanyInfoBean infoBean = new SubCompanyInfoBean();
                infoBean.setEnterpriseId(-1);  // 全部ID为 -1
                infoBean.setShortName("全部");

                List<SubCompanyInfoBean> subCompanyInfoBeans = resource.data.getList();
                subCompanyInfoBeans.add(0, infoBean);
            }

            companyList.setValue(resource.data.getList());
        });

        // 将数据转化为List<String>
        companyNameList.addSource(companyList, list -> {
            // A null or empty list leaves the previous names in place; otherwise names follow list
            // order, so index i of the names matches index i of companyList.
            if (list == null || list.size() == 0) {
                return;
            }

            List<String> arrStr = new ArrayList<>();
            for (SubCompanyInfoBean bean : list) {
                arrStr.add(bean.getShortName());
            }

            companyNameList.setValue(arrStr);
        });
    }

    public void setSubProprietaryFlagOnLine(String subProprietaryFlagOnLine) {
        this.subProprietaryFlagOnLine.setValue(subProprietaryFlagOnLine);
    }

    public String getSubProprietaryFlagOnLine() { return this.subProprietaryFlagOnLine.getValue(); }

    public void setProprietaryFlag(String flag) {
        this.proprietaryFlag.setValue(flag);
    }

    public String getProprietaryFlag() {
        return this.proprietaryFlag.getValue();
    }

    public Integer getDistanceDay() {
        return distanceDay.getValue();
    }

    public void setDistanceDay(Integer distanceday) {
        this.distanceDay.setValue(distanceday);
    }

    public void setStaTime( String startTime) {
        this.staTime.setValue(startTime);
    }

    public String getStaTime() {
        return staTime.getValue();
    }

    public void setEndTime(String endTime) {
        this.endTime.setValue(endTime);
    }

    public String getEndTime() {return endTime.getValue();}

    public void setCurrentPage(int page) {
        currentPage.setValue(page);
    }

    public LiveData<List<SubCompanyInfoBean>> getCompanyList() {
        return companyList;
    }

    public LiveData<List<String>> getCompanyNameList() {return companyNameList;}
}
