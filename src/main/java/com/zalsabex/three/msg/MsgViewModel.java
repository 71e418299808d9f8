/*
 * Holds the notices of the message screen as three trigger LiveData: a page number, a notice id to
 * mark read, and a read-all signal. Each trigger is switch-mapped to a MsgRepository call. Setting
 * a trigger starts a new call, and the matching public LiveData then follows only that call's
 * result. Results reach a caller only while it observes the public LiveData.
 */
package com.zalsabex.three.msg;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.zalsabex.three.data.KV;
import com.zalsabex.three.di.Injection;
import com.zalsabex.three.repo.MsgRepository;
import com.zalsabex.three.repo.api.MessageList;
import com.zalsabex.three.vo.Resource;

/**
 * The notices of MsgFragment: a page trigger for the list (10 a page, current supplier) and the
 * read-one and read-all calls. Each setValue starts a new repository call.
 */
public class MsgViewModel extends ViewModel {
    private final MutableLiveData<Integer> page = new MutableLiveData<>();
    private final MutableLiveData<String> readNotice = new MutableLiveData<>();
    /**
     * Carries no value; each setValue(null) is only a signal to mark every notice read.
     */
    private final MutableLiveData<Void> readAll = new MutableLiveData<>();

    public final LiveData<Resource<MessageList>> messages;
    public final LiveData<Resource<String>> readResult;
    public final LiveData<Resource<String>> readAllResult;

    public MsgViewModel() {
        MsgRepository repository = Injection.instance().getMsgRepository();
        // The supplier id is read from KV at the moment each page is requested, so a change in it
        // applies from the next page on.
        messages = Transformations.switchMap(page,
                p -> repository.getMessages(p, (String) KV.get("supplier_id")));
        // Each notice id set through read starts one read call for that notice.
        readResult = Transformations.switchMap(readNotice, repository::redMsg);
        // The trigger's value is ignored; each readAll call starts a new repository call even when
        // nothing has changed.
        readAllResult = Transformations.switchMap(readAll, it -> repository.redMsgAll());
    }

    public void setPage(int currentPage) {
        page.setValue(currentPage);
    }

    public int getPage() {
        // Returns 1 until a page has been set, so a caller gets a page number before the first
        // request.
        return page.getValue() == null ? 1 : page.getValue();
    }

    public void read(String noticeId) {
        readNotice.setValue(noticeId);
    }

    public void readAll() {
        // setValue must run on the main thread, like the other setters here.
        readAll.setValue(null);
    }
}
