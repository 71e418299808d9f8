/*
 * Loads one order message by id and turns it into the rows and the title that the detail screen
 * shows. Setting the id makes switchMap fetch the message from the repository. Both mediators
 * listen to that single result and act only on a successful response that has data. The row list
 * groups the order entries by production line and flattens the groups with separator and title
 * rows. A summary head row goes first and also carries the message-level fields.
 */
package com.zalsabex.three.msg;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.adapter.OrderMsgDetailAdapter;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MsgRepository;
import com.zalsabex.three.repo.api.OrderMsgBean;
import com.zalsabex.three.vo.Resource;
import com.zalsabex.three.vo.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderMessageDetailViewModel extends ViewModel {

    private MutableLiveData<String> msgId = new MutableLiveData<>();
    private LiveData<Resource<OrderMsgBean>> msgDetail;
    private MediatorLiveData<String> title = new MediatorLiveData<>();
    private MediatorLiveData<List<OrderMsgBean.OrderInfoBean>> orderInfoMsgList = new MediatorLiveData<>();

    private MsgRepository msgRepository;

    public OrderMessageDetailViewModel() {

        msgRepository = Injection.instance().getMsgRepository();

        // Each new id swaps in a fresh repository LiveData, and the previous one stops feeding
        // msgDetail.
        msgDetail = Transformations.switchMap(msgId, id -> msgRepository.getOrderMsgDetail(id));

        orderInfoMsgList.addSource(msgDetail, orderMsgBeanResource -> {
            if (orderMsgBeanResource != null) {
                if (orderMsgBeanResource.data != null && orderMsgBeanResource.status == Status.SUCCESS) {
                    Map<String, List<OrderMsgBean.OrderInfoBean>> map = convert2Map(orderMsgBeanResource.data.getDetails());
                    List<OrderMsgBean.OrderInfoBean> list = convertMap2List(map, orderMsgBeanResource.data.getType());
                    // convert2Map never returns null, so convertMap2List always inserts the head
                    // row and index 0 exists even when there are no details; the screen reads the
                    // driver phone from this row.
                    list.get(0).setRecordTime(orderMsgBeanResource.data.getRecordTime());
                    list.get(0).setMsgType(orderMsgBeanResource.data.getType());
                    list.get(0).setDeliveryCode(orderMsgBeanResource.data.getDeliveryCode());
                    list.get(0).setDriverPhone(orderMsgBeanResource.data.getDriverPhone());
                    orderInfoMsgList.setValue(list);
                }
            }
        });

        title.addSource(msgDetail, orderMsgDetailResource -> {
            if (orderMsgDetailResource != null) {
                if (orderMsgDetailResource.data != null && orderMsgDetailResource.status == Status.SUCCESS) {
                    // Types 1 and 2 get their own titles; every other type falls to the third.
                    if (orderMsgDetailResource.data.getType() == 1) {
                        title.setValue("订单排产");
                    } else if (orderMsgDetailResource.data.getType() == 2) {
                        title.setValue("订单发货");
                    }else {
                        title.setValue("生管撤回");
                    }
                }
            }
        });

    }

    public void setMsgId(String id) {
        this.msgId.setValue(id);
    }

    public LiveData<Resource<OrderMsgBean>> getMessageDetail() {
        return msgDetail;
    }

    public LiveData<List<OrderMsgBean.OrderInfoBean>> getOrderInfoMsgList() {
        return orderInfoMsgList;
    }

    public MediatorLiveData<String> getTitle() {
        return title;
    }

    private Map<String,List<OrderMsgBean.OrderInfoBean>> convert2Map(List<OrderMsgBean.OrderInfoBean> oList){
        Map<String,List<OrderMsgBean.OrderInfoBean>> mList = new HashMap<>();
        // A null detail list gives an empty map, which still yields a list holding only the head
        // row.
        if(oList==null) return mList;

        for (OrderMsgBean.OrderInfoBean orderInfoBean : oList) {
            // Entries with a null or empty production line share the "--" group, which
            // convertMap2List lists without a title row or a summary line.
            String key = orderInfoBean.getProductionLine();
            if(TextUtils.isEmpty(key)){
                key = "--";
            }
            // Groups sit in a HashMap, so their order in the result follows its iteration, not the
            // input, while entries inside a group keep input order; lines A, empty, A give
            // {A:[1st,3rd], --:[2nd]}.
            List<OrderMsgBean.OrderInfoBean> list = mList.get(key);
            if(list==null){
                list = new ArrayList<OrderMsgBean.OrderInfoBean>();
                mList.put(key,list);
            }
            list.add(orderInfoBean);
        }

        return mList;
    }

    private List<OrderMsgBean.OrderInfoBean> convertMap2List(Map<String,List<OrderMsgBean.OrderInfoBean>> mList,int msgType){
        List<OrderMsgBean.OrderInfoBean> list = new ArrayList<>();
        if(mList == null) return list;

        // The head row is inserted at index 0 only after the loop, once the summary text is
        // complete.
        OrderMsgBean.OrderInfoBean head = new OrderMsgBean.OrderInfoBean();
        head.setType(OrderMsgDetailAdapter.TYPE_HEAD);
        StringBuilder sbHead = new StringBuilder();

        Iterator<Map.Entry<String,List<OrderMsgBean.OrderInfoBean>>> it = mList.entrySet().iterator();
        Map.Entry<String,List<OrderMsgBean.OrderInfoBean>> entry;
        while (it.hasNext()){
            entry = it.next();
            List<OrderMsgBean.OrderInfoBean> oList =  entry.getValue();
            if("--".equals(entry.getKey())){
                OrderMsgBean.OrderInfoBean temp01 = new OrderMsgBean.OrderInfoBean();
                temp01.setType(OrderMsgDetailAdapter.TYPE_VERTICAL_LINE);
                list.add(temp01);

                for (OrderMsgBean.OrderInfoBean orderInfoBean : oList) {
                    // The response's own entry objects are retyped and tagged with the message
                    // type in place rather than copied.
                    orderInfoBean.setType(OrderMsgDetailAdapter.TYPE_CONTENT);
                    orderInfoBean.setMsgType(msgType);
                    list.add(orderInfoBean);
                }
            }else {
                OrderMsgBean.OrderInfoBean temp01 = new OrderMsgBean.OrderInfoBean();
                temp01.setType(OrderMsgDetailAdapter.TYPE_VERTICAL_LINE);
                list.add(temp01);

                OrderMsgBean.OrderInfoBean title = new OrderMsgBean.OrderInfoBean();
                title.setType(OrderMsgDetailAdapter.TYPE_TITLE);
                title.setProductionLine(entry.getKey());
                // A line "A" with 2 entries adds a title row with size "2" and the summary line
                // "A：2笔".
                title.setSize(oList.size()+"");
                sbHead.append(entry.getKey()+"："+oList.size()+"笔");
                sbHead.append("\n");
                list.add(title);

                for (OrderMsgBean.OrderInfoBean orderInfoBean : oList) {
                    orderInfoBean.setType(OrderMsgDetailAdapter.TYPE_CONTENT);
                    orderInfoBean.setMsgType(msgType);
                    list.add(orderInfoBean);
                }
            }
        }

        // Groups A (2) and B (1) give "A：2笔\nB：1笔" in map order; with only the "--" group the text
        // is empty.
        head.setProductionLine(getHeadProductLine(sbHead.toString()));
        list.add(0,head);
        return list;
    }

    // drops the trailing line break
    private String getHeadProductLine(String originProductLine){
        // An empty summary, as when no entry has a production line, is returned as is rather than
        // trimmed.
        if(TextUtils.isEmpty(originProductLine)) return "";
        return originProductLine.substring(0,originProductLine.length()-1);
    }
}
