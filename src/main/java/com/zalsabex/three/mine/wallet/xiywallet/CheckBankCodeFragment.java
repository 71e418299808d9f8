/*
 * Lets the user search bank branches by text, page through the results and pick one, then returns
 * the chosen branch's union bank code to the previous screen. Each change to the search box splits
 * the text into bank and address keywords, resets to page 1 and passes the page and key to
 * BankCodeListSearchViewModel. Pull-to-refresh and load-more pass the same key with page 1 or with
 * the next page. Result lists come back through the view model and are merged into
 * searchResultResult, which the adapter draws with the keywords highlighted. A tap marks one row
 * as selected, and the confirm button returns that row's code or shows an error when none is
 * chosen.
 */
package com.zalsabex.three.mine.wallet.xiywallet;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.navigation.androidx.AwesomeToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsabex.three.BaseFragment;
import com.zalsabex.three.R;
import com.zalsabex.three.repo.api.BankNameBean;
import com.zalsabex.three.view.XEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class CheckBankCodeFragment extends BaseFragment {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.edt_search)
    XEditText edtSearch;
    @BindView(R.id.cls_action_bar)
    ConstraintLayout clsActionBar;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rcv_search_result)
    RecyclerView rcvSearchResult;
    @BindView(R.id.btn_determine)
    Button btnDetermine;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    
    /**
     * Created in bindData and null before that, which is why onSearchTextChange checks it.
     */
    private BankCodeListSearchViewModel bankCodeListSearchViewModel;
    private BankNameSearchResultAdapter bankNameSearchResultAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<BankNameBean.BankName> searchResultResult = new ArrayList<>();
    /**
     * Page last requested; while it is 1, the next result list replaces the list instead of
     * appending to it.
     */
    private int currentPage = 1;
    private String searchKey;
    /**
     * Highlight keywords derived from searchKey by splitNameAndAddress.
     */
    private String bankName;
    private String bankAddress;
    
    @Nullable
    @Override
    protected AwesomeToolbar onCreateAwesomeToolbar(View rootView) {
        return null;
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootVIew = LayoutInflater.from(getContext()).inflate(R.layout.fragment_check_bank_code_layout, container, false);
        View mClsActionBar = rootVIew.findViewById(R.id.cls_action_bar);
        // With a translucent status bar, content draws beneath it, so the action bar is padded to
        // clear it.
        if (isStatusBarTranslucent()) {
            appendStatusBarPadding(mClsActionBar);
        }
        return rootVIew;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before bindData, so the adapter exists before the first result arrives.
        // The refresh listeners only use the view model when they later fire, and by then bindData
        // has set it.
        initView();
        bindData();
    }

    @OnClick({R.id.tv_back, R.id.btn_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                getNavigationFragment().popFragment();
                break;

            case R.id.btn_determine:
                String selectedBankCode = getSelectedBankCode();
                // With no selected row, nothing is returned and the screen stays open.
                if (TextUtils.isEmpty(selectedBankCode)) {
                    showError("请先选择开户行");
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("unionCode",selectedBankCode);
                    // The code goes back under the key "unionCode" with result code 1121, and then
                    // the screen closes.
                    setResult(1121,bundle);
                    getNavigationFragment().popFragment();
                }
                break;
            default:
                break;
        }
    }
    
    @OnTextChanged(R.id.edt_search)
    public void onSearchTextChange(CharSequence inputStr){
        searchKey = inputStr.toString();
        // The keywords are updated on every change, even before the view model exists, so
        // highlighting always follows the current text.
        splitNameAndAddress(searchKey);
        if (null != bankCodeListSearchViewModel) {
            // A new key always starts from page 1, so showResultList replaces the list instead of
            // appending to it.
            currentPage = 1;
            bankCodeListSearchViewModel.setCurrentPage(currentPage);
            bankCodeListSearchViewModel.setSearchKey(searchKey);
        }
    }
    
    private void initView() {
        emptyText.setText("未搜索到相关内容");
        // Load-more stays enabled until an empty later page switches it to no-more-data in
        // showResultList.
        smartRefreshLayout.setEnableLoadMore(true);
        bankNameSearchResultAdapter = new BankNameSearchResultAdapter(R.layout.item_bank_code_result_layout, searchResultResult);
        bankNameSearchResultAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemSelected(position);
        });
        rcvSearchResult.setAdapter(bankNameSearchResultAdapter);
        // Refresh reruns the current key from page 1.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            bankCodeListSearchViewModel.setCurrentPage(currentPage);
            bankCodeListSearchViewModel.setSearchKey(searchKey);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the next page with the same key; showResultList rolls the page
            // back if that page comes back null.
            currentPage ++;
            bankCodeListSearchViewModel.setCurrentPage(currentPage);
            bankCodeListSearchViewModel.setSearchKey(searchKey);
        });
    }

    private void bindData() {
        bankCodeListSearchViewModel = ViewModelProviders.of(this).get(BankCodeListSearchViewModel.class);
        bankCodeListSearchViewModel.getSearchResult().observe(this, result -> {
            // Null updates are ignored.
            if (null == result) return;

            switch (result.status) {
                case SUCCESS: {
                    // Success only hides loading; the list arrives through getResultList, and
                    // showResultList finishes the refresh or load-more.
                    hideLoading();
                    break;
                }
                case ERROR: {
                    // Both are finished because an error may come from either a refresh or a
                    // load-more.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    hideLoading();
                    String errorMsg = result.message;
                    showError(errorMsg);
                    break;
                }

                case LOADING: {
                    showLoading("");
                    break;
                }
            }
        });

        bankCodeListSearchViewModel.getResultList().observe(this, this::showResultList);
    }

    /**
     * Page 1 replaces the list and toggles the empty view. Later pages append, and an empty later
     * page ends load-more with no more data. A null later page, as an error gives, is asked for
     * again on the next load-more.
     */
    private void showResultList(List<BankNameBean.BankName> resultList) {
        if (currentPage == 1) {
            smartRefreshLayout.finishRefresh();
            searchResultResult.clear();
            if (null != resultList && resultList.size() != 0) {
                searchResultResult.addAll(resultList);
                llEmpty.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
            }
            // The keywords are pushed before notifyDataSetChanged so the redrawn rows highlight
            // the current search.
            bankNameSearchResultAdapter.searKeyInfo(bankName, bankAddress);
            bankNameSearchResultAdapter.notifyDataSetChanged();

        }else {
            if( null != resultList && resultList.size() != 0 ){
                bankNameSearchResultAdapter.searKeyInfo(bankName, bankAddress);
                searchResultResult.addAll(resultList);
                bankNameSearchResultAdapter.notifyDataSetChanged();
                smartRefreshLayout.finishLoadMore();
            }else if (null == resultList){
                // For example, a failed page 3 leaves currentPage at 2, so the next load-more
                // increments it back to 3.
                currentPage--;
                smartRefreshLayout.finishLoadMore();
            }else{
                // An empty but non-null later page marks the end of the results.
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
    
    /**
     * Splits the search text just after the first "银行" into a bank part and an address part; for
     * example, "中国银行北京" gives bankName "中国银行" and bankAddress "北京". Without that marker, both
     * parts are the whole text, so matcherSearchText highlights it only once. Empty text sets both
     * parts to null.
     */
    private void splitNameAndAddress(String str) {
        if (TextUtils.isEmpty(str)) {
            bankName = null;
            bankAddress = null;
            return;
        }
        if (str.contains("银行")) {
            int index = str.indexOf("银行");
            // contains has already found the marker, so the index is not -1 here; adding 2 skips
            // the two-character marker.
            if (index != -1) {
                index = index + 2;
            }
            // If the text ends with the marker, bankAddress is empty, and only the bank part is
            // highlighted.
            bankName = str.substring(0, index);
            bankAddress = str.substring(index);
        }else {
            bankName = str;
            bankAddress = bankName;
        }
    }

    private void onItemSelected(int position) {
        // Leaves only the tapped row selected and clears all the others, so getSelectedBankCode
        // finds a single choice.
        for (int i = 0; i < searchResultResult.size(); i++) {
            if ( i == position ) {
                searchResultResult.get(i).setSelected(true);
            }else {
                searchResultResult.get(i).setSelected(false);
            }
        }
        bankNameSearchResultAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the union bank code of the first selected row, or null when nothing is selected or
     * the list is empty.
     */
    private String getSelectedBankCode() {
        if (null != searchResultResult && searchResultResult.size() != 0) {
            for (BankNameBean.BankName bankName : searchResultResult) {
                if (bankName.isSelected()) {
                    return bankName.getUnionBank();
                }
            }
        }
        return null;
    }

    /**
     * 银行搜索结果adapter
     */
    private static class BankNameSearchResultAdapter extends BaseQuickAdapter<BankNameBean.BankName, BaseViewHolder> {
        /**
         * Keywords to highlight; searKeyInfo sets them before each redraw, and they are null while
         * the search box is empty.
         */
        private String bankKeyWord;
        private String addressKeyWord;
        
        public BankNameSearchResultAdapter(int layoutResId, @Nullable List<BankNameBean.BankName> data) {
            super(layoutResId, data);
        }

        public void searKeyInfo(String bankKeyWord , String addressKeyWord) {
            this.bankKeyWord = bankKeyWord;
            this.addressKeyWord = addressKeyWord;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, BankNameBean.BankName item) {
            // The tag view's selected state follows the item's flag, so a full redraw after
            // onItemSelected moves the mark.
            helper.findView(R.id.tv_selected_tag).setSelected(item.isSelected());
            helper.setText(R.id.tv_bank_code, item.getUnionBank());
            // Shows the bank name followed by the rest of the branch name, with the keywords
            // highlighted.
            helper.setText(R.id.tv_bank_info, matcherSearchText(getBankInfo(item), bankKeyWord , addressKeyWord));
        }

        /**
         * Colours every literal occurrence of the keywords with the color_76B4FF text style. If
         * both keys are empty, the text is returned plain. Equal keys are matched once; otherwise
         * each non-empty key is matched separately. For example, keys "中国银行" and "北京" in
         * "中国银行北京分行" put spans on 0–4 and 4–6. An exception is printed, and the text is returned
         * with the spans already set.
         */
        public SpannableString matcherSearchText(final String text, String bankKey, String addressKey) {
            final SpannableString ss = new SpannableString(text);
            if (TextUtils.isEmpty(bankKey) && TextUtils.isEmpty(addressKey)) {
                return ss;
            }

            try {
                // In this fragment, both keys are either null together or both set, so after the
                // early return bankKey is not null.
                if (bankKey.equals(addressKey)) {
                    String[] keyWords = new String[]{ bankKey };
                    for (String keyword : keyWords) {
                        // Pattern.quote makes the keyword match literally, so characters such as
                        // "(" or "." typed in the search box are not read as regex syntax.
                        Pattern p1 = Pattern.compile(Pattern.quote(keyword));
                        Matcher m = p1.matcher(ss);
                        boolean bMatch1 = m.find();
                        while (bMatch1) {
                            int start = m.start();
                            int end = m.end();
                            //匹配关键字
                            TextAppearanceSpan cfsTwo = new TextAppearanceSpan(getContext(), R.style.color_76B4FF);
                            ss.setSpan(cfsTwo, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            bMatch1 = m.find();
                        }
                    }
                }else {
                    if (!TextUtils.isEmpty(bankKey)) {
                        Pattern p1 = Pattern.compile(Pattern.quote(bankKey));
                        Matcher m = p1.matcher(ss);
                        boolean bMatch1 = m.find();
                        while (bMatch1) {
                            int start = m.start();
                            int end = m.end();
                            //匹配关键字
                            TextAppearanceSpan cfsTwo = new TextAppearanceSpan(getContext(), R.style.color_76B4FF);
                            ss.setSpan(cfsTwo, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            bMatch1 = m.find();
                        }
                    }
                    if (!TextUtils.isEmpty(addressKey)) {
                        Pattern p1 = Pattern.compile(Pattern.quote(addressKey));
                        Matcher m = p1.matcher(ss);
                        boolean bMatch1 = m.find();
                        while (bMatch1) {
                            int start = m.start();
                            int end = m.end();
                            //匹配关键字
                            TextAppearanceSpan cfsTwo = new TextAppearanceSpan(getContext(), R.style.color_76B4FF);
                            ss.setSpan(cfsTwo, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            bMatch1 = m.find();
                        }
                    }
                }
            }catch ( Exception e) {
                e.printStackTrace();
            }
            return ss;
        }
        
        /**
         * Builds the display text as the bank name plus the part of the branch name after it. For
         * example, bank "中国银行" and branch "中国银行北京分行" give index 4, remainder "北京分行" and result
         * "中国银行北京分行". With no bank name, the branch name is used as is.
         */
        private String getBankInfo(BankNameBean.BankName bankName) {
            if (TextUtils.isEmpty(bankName.getBankName())) {
                return bankName.getBankBranchName();
            }

            try {
                String infoStr = bankName.getBankBranchName();
                int index =  infoStr.indexOf(bankName.getBankName());
                if (index != -1) {
                    index = index + bankName.getBankName().length();
                }
                // If the branch name lacks the bank name, index stays -1 and substring throws, so
                // the catch falls back to the branch name.
                String result = infoStr.substring(index);
                return String.format("%s%s", bankName.getBankName(), result);
            }catch (Exception e) {
                e.printStackTrace();
                return bankName.getBankBranchName();
            }
        }

    }
}
