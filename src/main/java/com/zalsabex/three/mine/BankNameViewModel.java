/*
 * Supplies the bank picker's lists and its bank-detail request. Province and city names come from
 * AreaUtils, which setContext loads; bank names are the keys of mapBank, each paired with a short
 * code. Setting a bank name maps it through mapBank to a code, and res switches to a repository
 * request built from that code and the current province and city. The fragment must set province
 * and city before the bank name, since they are read only when the code changes.
 */
package com.zalsabex.three.mine;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MineRepository;
import com.zalsabex.three.repo.api.BankNameBean;
import com.zalsabex.three.utils.AreaUtils;
import com.zalsabex.three.vo.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankNameViewModel extends ViewModel {

    private AreaUtils areaUtils;
    private List<String> provinceList;
    private List<String> cityList;
    private MutableLiveData<String> provinceInput = new MutableLiveData<>();
    private MutableLiveData<String> cityInput = new MutableLiveData<>();
    private MutableLiveData<String> bankNameInput = new MutableLiveData<>();
    /**
     * Looks up the current bank name in mapBank; a name that is not a key gives a null code.
     */
    private LiveData<String> bankCode = Transformations.map(bankNameInput, input -> this.mapBank.get(bankNameInput.getValue()));
    private Context context;
    /**
     * Public because the fragment reads the code for the chosen name directly.
     */
    public Map<String,String>mapBank = new HashMap<>();

    /**
     * Runs a request only while observed; each new bank name replaces the previous request.
     */
    public final LiveData<Resource<BankNameBean>> res;


    @Keep
    public BankNameViewModel() {
        this(Injection.instance().getMineRepository());
    }

    public BankNameViewModel(MineRepository repository) {
        mapBank.put("中国银行","BOC");
        mapBank.put("农业银行","ABC");
        mapBank.put("建设银行","CCB");
        mapBank.put("工商银行","ICBC");
        mapBank.put("招商银行","CMB");
        mapBank.put("兴业银行","CIB");
        mapBank.put("光大银行","CEB");
        mapBank.put("上海银行","BOS");
        mapBank.put("邮储银行","PSBC");
        mapBank.put("平安银行","SZPAB");
        mapBank.put("浦发银行","SPDB");
        mapBank.put("交通银行","COMM");
        mapBank.put("广发银行","GDB");
        mapBank.put("华夏银行","HXB");
        mapBank.put("民生银行","CMBC");
        mapBank.put("农商银行","RCB");
        mapBank.put("上海农商银行","SHRCB");
        mapBank.put("中信银行","CITIC");
        mapBank.put("北京银行","BCCB");
        mapBank.put("宁波银行","NBCB");
        mapBank.put("恒丰银行","EGBANK");
        mapBank.put("浙商银行","CZB");

        res = Transformations.switchMap(bankCode, text ->
                repository.getBankInfo(bankCode.getValue(), provinceInput.getValue(), cityInput.getValue()));


    }



    /**
     * Loads the area data and caches the province list; getProvinceList returns null and
     * getCityList cannot work until this has run.
     */
    public void setContext(Context context) {
        this.context = context;
        areaUtils = new AreaUtils(context);
        areaUtils.initJsonData();
        provinceList = areaUtils.getOptions1Items();
    }

    public List<String> getProvinceList() {
        return provinceList;
    }

    /**
     * index is a province position; the outer list holds one city list per province, in the same
     * order.
     */
    public List<String> getCityList(int index) {
        cityList = areaUtils.getOptions2Items().get(index);
        return cityList;
    }

    /**
     * Built fresh from the key set on each call; HashMap gives no set order, so the list order
     * differs from the order of the put calls.
     */
    public List<String> getMapBank(){
        List<String>mapBankList = new ArrayList<>();
        for (String key:mapBank.keySet()){
            mapBankList.add(key);
        }

        return mapBankList;
    }

    public void setProvince(String text) {
        provinceInput.setValue(text);
    }
    public String getProvince(){
        return provinceInput.getValue();
    }

    public void setCity(String text) {
        cityInput.setValue(text);
    }
    public String getCity(){
        return cityInput.getValue();
    }
    /**
     * Setting this starts the chain that yields bankCode and then the request in res.
     */
    public void setBankName(String text) {
        bankNameInput.setValue(text);
    }
    public String getBankName(){
        return bankNameInput.getValue();
    }
}
