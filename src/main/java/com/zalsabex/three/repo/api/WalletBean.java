/*
 * Carries a wallet's four account summaries (CashAccount, AdvanceAccount, PeriodAccount and
 * CiticAccountVO) between Android components by implementing Parcelable at both the outer and the
 * nested level. The outer writeToParcel hands each account to writeParcelable, which calls that
 * account's own writeToParcel, and the Parcel constructor reads them back in the same sequence.
 * Each class's write method and Parcel constructor must therefore list the same fields in the same
 * order and type. Most amount getters in the nested classes turn a null or empty string into
 * "0.00", and several also store that default in the field, so reading a value can change what is
 * parceled later.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Holds up to four account objects. The first three getters create an empty account on demand.
 * citicAccountVO is only assigned by the Parcel constructor in this class, so it stays null on an
 * instance built with the no-arg constructor.
 */
public class WalletBean implements Parcelable {

    /**
     * Any of these can be null after the no-arg constructor, or after reading a Parcel whose
     * writer held null in that slot.
     */
    private AdvanceAccount advanceAccount;
    private CashAccount cashAccount;
    private PeriodAccount periodAccount;
    private CiticAccountVO citicAccountVO;

    /**
     * Creates and stores an empty CashAccount on the first call, so callers never get null.
     * Because the object is kept in the field, later calls and writeToParcel use that same
     * instance instead of writing null.
     */
    public CashAccount getCashAccount() {
        if (cashAccount == null) {
            cashAccount = new CashAccount();
        }
        return cashAccount;
    }

    /**
     * Same lazy pattern as getCashAccount. Creating the object here also means a later
     * writeToParcel writes an empty AdvanceAccount where it would otherwise have written null.
     */
    public AdvanceAccount getAdvanceAccount() {
        if (advanceAccount == null) {
            advanceAccount = new AdvanceAccount();
        }
        return advanceAccount;
    }

    /**
     * Same lazy pattern as getCashAccount, applied to the period account.
     */
    public PeriodAccount getPeriodAccount() {
        if (periodAccount == null) {
            periodAccount = new PeriodAccount();
        }
        return periodAccount;
    }

    /**
     * Unlike the three getters above, this returns the field as is. It is null whenever no account
     * was read from a Parcel, so callers must check for null.
     */
    public CiticAccountVO getCiticAccountVO() {
        return citicAccountVO;
    }

    /**
     * Flat record of one linked account made of ints, strings and three booleans. It is parceled
     * field by field, and its fields are declared further down, after the Parcelable code.
     */
    public static class CiticAccountVO implements Parcelable {

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence of writes is the parcel format. The Parcel constructor reads the same
            // 33 values in exactly this order and type, so adding, removing or moving a field
            // needs the same change in both places, or every later value lands in the wrong field.
            dest.writeInt(this.accountTypeCode);
            dest.writeString(this.accountType);
            dest.writeInt(this.id);
            dest.writeString(this.appId);
            dest.writeString(this.citicUserId);
            dest.writeString(this.masterCard);
            dest.writeString(this.citicCard);
            dest.writeInt(this.enterpriseId);
            dest.writeString(this.enterpriseName);
            dest.writeInt(this.sellerEnterpriseId);
            dest.writeString(this.sellerEnterpriseName);
            dest.writeString(this.amount);
            dest.writeInt(this.level);
            dest.writeInt(this.bindCount);
            dest.writeString(this.defaultWithdraw);
            dest.writeString(this.withdrawPhone);
            dest.writeString(this.userType);
            dest.writeString(this.userRole);
            dest.writeString(this.userNm);
            dest.writeString(this.userIdNo);
            dest.writeString(this.userPhone);
            dest.writeString(this.corpNm);
            dest.writeString(this.corpIdNo);
            dest.writeString(this.userAdd);
            // Each boolean is stored as one byte, 1 for true and 0 for false. The constructor
            // reads it back as true for any nonzero byte.
            dest.writeByte(this.stopOrderFlag ? (byte) 1 : (byte) 0);
            dest.writeString(this.previousTDate);
            dest.writeString(this.previousBalance);
            dest.writeString(this.currentTDate);
            dest.writeString(this.currentBalance);
            dest.writeString(this.showTag);
            dest.writeByte(this.supportAccount ? (byte) 1 : (byte) 0);
            dest.writeByte(this.openAccount ? (byte) 1 : (byte) 0);
            dest.writeString(this.waitArriveAmount);
        }

        /**
         * Leaves every int at 0, every boolean false and every string null. Only the Parcel
         * constructor and the setters fill them in.
         */
        public CiticAccountVO() {
        }

        /**
         * Mirrors writeToParcel line for line. The three booleans come back from single bytes at
         * the same positions where they were written.
         */
        protected CiticAccountVO(Parcel in) {
            this.accountTypeCode = in.readInt();
            this.accountType = in.readString();
            this.id = in.readInt();
            this.appId = in.readString();
            this.citicUserId = in.readString();
            this.masterCard = in.readString();
            this.citicCard = in.readString();
            this.enterpriseId = in.readInt();
            this.enterpriseName = in.readString();
            this.sellerEnterpriseId = in.readInt();
            this.sellerEnterpriseName = in.readString();
            this.amount = in.readString();
            this.level = in.readInt();
            this.bindCount = in.readInt();
            this.defaultWithdraw = in.readString();
            this.withdrawPhone = in.readString();
            this.userType = in.readString();
            this.userRole = in.readString();
            this.userNm = in.readString();
            this.userIdNo = in.readString();
            this.userPhone = in.readString();
            this.corpNm = in.readString();
            this.corpIdNo = in.readString();
            this.userAdd = in.readString();
            this.stopOrderFlag = in.readByte() != 0;
            this.previousTDate = in.readString();
            this.previousBalance = in.readString();
            this.currentTDate = in.readString();
            this.currentBalance = in.readString();
            this.showTag = in.readString();
            this.supportAccount = in.readByte() != 0;
            this.openAccount = in.readByte() != 0;
            this.waitArriveAmount = in.readString();
        }

        /**
         * Returns 0 because only primitives and strings are written, so no file-descriptor flag is
         * reported. The same holds for the describeContents methods of the other classes here.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static field by name when rebuilding instances from a Parcel.
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the given size filled with nulls.
         */
        public static final Creator<CiticAccountVO> CREATOR = new Creator<CiticAccountVO>() {
            @Override
            public CiticAccountVO createFromParcel(Parcel source) {
                return new CiticAccountVO(source);
            }

            @Override
            public CiticAccountVO[] newArray(int size) {
                return new CiticAccountVO[size];
            }
        };

        /**
         * The order of these declarations has no effect on parceling; only the order in
         * writeToParcel and in the Parcel constructor matters.
         */
        private String showTag;
        private boolean supportAccount;
        private boolean openAccount;
        private int accountTypeCode;
        private String accountType;
        private int id;
        private String appId;
        private String citicUserId;
        private String masterCard;
        private String citicCard;
        private int enterpriseId;
        private String enterpriseName;
        private int sellerEnterpriseId;
        private String sellerEnterpriseName;
        private String amount;
        private int level;
        private int bindCount;
        private String defaultWithdraw;
        private String withdrawPhone;
        private String userType;
        private String userRole;
        private String userNm;
        private String userIdNo;
        private String userPhone;
        private String corpNm;
        private String corpIdNo;
        private String userAdd;
        private boolean stopOrderFlag;
        private String previousTDate;
        private String previousBalance;
        private String currentTDate;
        private String currentBalance;

        /**
         * Returns "0.00" for null, empty or exactly "0", and leaves the field unchanged. For
         * example, "0" becomes "0.00", while "0.0" or "12.5" is returned as stored. writeToParcel
         * writes the raw field, not this result.
         */
        public String getWaitArriveAmount() {
            if (TextUtils.isEmpty(waitArriveAmount) || "0".equals(waitArriveAmount)) {
                return "0.00";
            }
            return waitArriveAmount;
        }

        private String waitArriveAmount;

        /**
         * showTag and waitArriveAmount have no setters, so in this class they are only assigned by
         * the Parcel constructor.
         */
        public String getShowTag() {
            return showTag;
        }

        public int getAccountTypeCode() {
            return accountTypeCode;
        }

        public void setAccountTypeCode(int accountTypeCode) {
            this.accountTypeCode = accountTypeCode;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getCiticUserId() {
            return citicUserId;
        }

        public void setCiticUserId(String citicUserId) {
            this.citicUserId = citicUserId;
        }

        public String getMasterCard() {
            return masterCard;
        }

        public void setMasterCard(String masterCard) {
            this.masterCard = masterCard;
        }

        public String getCiticCard() {
            return citicCard;
        }

        public void setCiticCard(String citicCard) {
            this.citicCard = citicCard;
        }

        public int getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(int enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public int getSellerEnterpriseId() {
            return sellerEnterpriseId;
        }

        public void setSellerEnterpriseId(int sellerEnterpriseId) {
            this.sellerEnterpriseId = sellerEnterpriseId;
        }

        public String getSellerEnterpriseName() {
            return sellerEnterpriseName;
        }

        public void setSellerEnterpriseName(String sellerEnterpriseName) {
            this.sellerEnterpriseName = sellerEnterpriseName;
        }

        /**
         * Defaults only null or empty to "0.00" and does not store the default. Unlike
         * getWaitArriveAmount, a stored "0" is returned as "0".
         */
        public String getAmount() {
            if (TextUtils.isEmpty(amount)) {
                return "0.00";
            }
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getBindCount() {
            return bindCount;
        }

        public void setBindCount(int bindCount) {
            this.bindCount = bindCount;
        }

        public String getDefaultWithdraw() {
            return defaultWithdraw;
        }

        public void setDefaultWithdraw(String defaultWithdraw) {
            this.defaultWithdraw = defaultWithdraw;
        }

        public String getWithdrawPhone() {
            return withdrawPhone;
        }

        public void setWithdrawPhone(String withdrawPhone) {
            this.withdrawPhone = withdrawPhone;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public String getUserNm() {
            return userNm;
        }

        public void setUserNm(String userNm) {
            this.userNm = userNm;
        }

        public String getUserIdNo() {
            return userIdNo;
        }

        public void setUserIdNo(String userIdNo) {
            this.userIdNo = userIdNo;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getCorpNm() {
            return corpNm;
        }

        public void setCorpNm(String corpNm) {
            this.corpNm = corpNm;
        }

        public String getCorpIdNo() {
            return corpIdNo;
        }

        public void setCorpIdNo(String corpIdNo) {
            this.corpIdNo = corpIdNo;
        }

        public String getUserAdd() {
            return userAdd;
        }

        public void setUserAdd(String userAdd) {
            this.userAdd = userAdd;
        }

        public boolean isStopOrderFlag() {
            return stopOrderFlag;
        }

        public void setStopOrderFlag(boolean stopOrderFlag) {
            this.stopOrderFlag = stopOrderFlag;
        }

        public String getPreviousTDate() {
            return previousTDate;
        }

        public void setPreviousTDate(String previousTDate) {
            this.previousTDate = previousTDate;
        }

        public String getPreviousBalance() {
            return previousBalance;
        }

        public void setPreviousBalance(String previousBalance) {
            this.previousBalance = previousBalance;
        }

        public String getCurrentTDate() {
            return currentTDate;
        }

        public void setCurrentTDate(String currentTDate) {
            this.currentTDate = currentTDate;
        }

        public String getCurrentBalance() {
            return currentBalance;
        }

        public void setCurrentBalance(String currentBalance) {
            this.currentBalance = currentBalance;
        }

        public boolean isSupportAccount() {
            return supportAccount;
        }

        public void setSupportAccount(boolean supportAccount) {
            this.supportAccount = supportAccount;
        }

        public boolean isOpenAccount() {
            return openAccount;
        }

        public void setOpenAccount(boolean openAccount) {
            this.openAccount = openAccount;
        }
    }

    /**
     * Holds nine fields, all strings, including the enterprise ids that CiticAccountVO keeps as
     * ints. Every field is therefore parceled with writeString and readString.
     */
    public static class CashAccount implements Parcelable {

        /**
         * Reads in the order that writeToParcel at the end of this class writes: overdraftAmount
         * first, showTag last. Any change to one list must be copied to the other.
         */
        protected CashAccount(Parcel in) {
            overdraftAmount = in.readString();
            sellerEnterpriseName = in.readString();
            sellerEnterpriseId = in.readString();
            enterpriseId = in.readString();
            enterpriseName = in.readString();
            payToday = in.readString();
            refundToday = in.readString();
            accountType = in.readString();
            showTag = in.readString();
        }

        public static final Creator<CashAccount> CREATOR = new Creator<CashAccount>() {
            @Override
            public CashAccount createFromParcel(Parcel in) {
                return new CashAccount(in);
            }

            @Override
            public CashAccount[] newArray(int size) {
                return new CashAccount[size];
            }
        };

        private String showTag;
        private String payToday;
        private String refundToday;
        private String overdraftAmount;
        private String sellerEnterpriseName;
        private String sellerEnterpriseId;
        private String enterpriseId;
        private String enterpriseName;
        private String accountType;

        public String getShowTag() {
            return showTag;
        }

        public String getSellerEnterpriseName() {
            return sellerEnterpriseName;
        }

        public String getSellerEnterpriseId() {
            return sellerEnterpriseId;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        /**
         * Public no-arg constructor, used by WalletBean.getCashAccount. All fields start as null.
         */
        public CashAccount() {
        }

        /**
         * Unlike getPayToday and getRefundToday, this stores the "0.00" default in the field.
         * After one call, a later writeToParcel sends "0.00" where it would have sent null.
         */
        public String getOverdraftAmount() {
            if (TextUtils.isEmpty(overdraftAmount)) {
                overdraftAmount = "0.00";
            }
            return overdraftAmount;
        }

        /**
         * Substitutes "0.00" for null or empty without changing payToday, so a parcel written
         * later still carries the original null or empty value. getRefundToday below behaves the
         * same way.
         */
        public String getPayToday() {
            return TextUtils.isEmpty(payToday) ? "0.00" : payToday;
        }

        public String getRefundToday() {
            return TextUtils.isEmpty(refundToday) ? "0.00" : refundToday;
        }

        public String getAccountType() {
            return accountType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor above, string for string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(overdraftAmount);
            dest.writeString(sellerEnterpriseName);
            dest.writeString(sellerEnterpriseId);
            dest.writeString(enterpriseId);
            dest.writeString(enterpriseName);
            dest.writeString(payToday);
            dest.writeString(refundToday);
            dest.writeString(accountType);
            dest.writeString(showTag);
        }
    }

    /**
     * Five strings followed by one int id, parceled in that order.
     */
    public static class AdvanceAccount implements Parcelable {

        /**
         * id is read last and as an int, matching the writeInt that ends writeToParcel. Moving it
         * would shift every string before it.
         */
        protected AdvanceAccount(Parcel in) {
            amount = in.readString();
            payToday = in.readString();
            monthRecharge = in.readString();
            accountType = in.readString();
            showTag = in.readString();
            id = in.readInt();
        }

        public static final Creator<AdvanceAccount> CREATOR = new Creator<AdvanceAccount>() {
            @Override
            public AdvanceAccount createFromParcel(Parcel in) {
                return new AdvanceAccount(in);
            }

            @Override
            public AdvanceAccount[] newArray(int size) {
                return new AdvanceAccount[size];
            }
        };

        private String showTag;
        private String amount;
        private String payToday;
        private String monthRecharge;
        private String accountType;
        private int id;

        public String getShowTag() {
            return showTag;
        }

        /**
         * Defaults null or empty to "0.00" without storing it. getMonthRecharge below works the
         * same way.
         */
        public String getPayToday() {
            return TextUtils.isEmpty(payToday) ? "0.00" : payToday;
        }

        public String getMonthRecharge() {
            return TextUtils.isEmpty(monthRecharge) ? "0.00" : monthRecharge;
        }

        public int getId() {
            return id;
        }

        /**
         * Although this constructor is protected, WalletBean.getAdvanceAccount can still call it
         * because both classes sit in the same package.
         */
        protected AdvanceAccount() {
        }

        /**
         * Stores "0.00" in amount when it is null or empty. A later writeToParcel then sends
         * "0.00", while payToday and monthRecharge keep their original values.
         */
        public String getAmount() {
            if (TextUtils.isEmpty(amount)) {
                amount = "0.00";
            }
            return amount;
        }

        public String getAccountType() {
            return accountType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five strings first and then the int id, which is the order the Parcel
         * constructor expects.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(amount);
            dest.writeString(payToday);
            dest.writeString(monthRecharge);
            dest.writeString(accountType);
            dest.writeString(showTag);
            dest.writeInt(id);
        }
    }

    /**
     * 账期账户
     */
    public static class PeriodAccount implements Parcelable {

        /**
         * Reads the three amounts, then accountType and showTag, in the same order as
         * writeToParcel below.
         */
        protected PeriodAccount(Parcel in) {
            waitRepaymentAmount = in.readString();
            remainingAmount = in.readString();
            openAmount = in.readString();
            accountType = in.readString();
            showTag = in.readString();
        }

        public static final Creator<PeriodAccount> CREATOR = new Creator<PeriodAccount>() {
            @Override
            public PeriodAccount createFromParcel(Parcel in) {
                return new PeriodAccount(in);
            }

            @Override
            public PeriodAccount[] newArray(int size) {
                return new PeriodAccount[size];
            }
        };

        private String showTag;
        private String waitRepaymentAmount;
        private String remainingAmount;
        private String openAmount;
        private String accountType;

        public String getShowTag() {
            return showTag;
        }


        /**
         * Protected, but WalletBean.getPeriodAccount can still call it because both classes sit in
         * the same package. All fields start as null.
         */
        protected PeriodAccount() {

        }

        /**
         * All three amount getters in this class store the "0.00" default in their field. Reading
         * them before parceling therefore changes nulls into "0.00" in the written data.
         */
        public String getWaitRepaymentAmount() {
            if (TextUtils.isEmpty(waitRepaymentAmount)) {
                waitRepaymentAmount = "0.00";
            }
            return waitRepaymentAmount;
        }

        public String getRemainingAmount() {
            if (TextUtils.isEmpty(remainingAmount)) {
                remainingAmount = "0.00";
            }
            return remainingAmount;
        }

        public String getOpenAmount() {
            if (TextUtils.isEmpty(openAmount)) {
                openAmount = "0.00";
            }
            return openAmount;
        }

        public String getAccountType() {
            return accountType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must stay in step with the Parcel constructor at the top of this class.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(waitRepaymentAmount);
            dest.writeString(remainingAmount);
            dest.writeString(openAmount);
            dest.writeString(accountType);
            dest.writeString(showTag);
        }
    }

    /**
     * Leaves all four accounts null. The first three are created lazily by their getters.
     */
    public WalletBean() {

    }


    /**
     * writeParcelable writes each account's class name and then that account's own fields, or a
     * null marker when the field is null. The sequence cash, advance, period, citic must match the
     * order the Parcel constructor reads them in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.cashAccount, flags);
        dest.writeParcelable(this.advanceAccount, flags);
        dest.writeParcelable(this.periodAccount, flags);
        dest.writeParcelable(this.citicAccountVO, flags);
    }

    /**
     * Reads the four accounts back in the order they were written. An account that was null on the
     * writing side comes back null; the getters later replace it for cash, advance and period, but
     * not for citicAccountVO.
     */
    protected WalletBean(Parcel in) {
        this.cashAccount = in.readParcelable(CashAccount.class.getClassLoader());
        this.advanceAccount = in.readParcelable(AdvanceAccount.class.getClassLoader());
        this.periodAccount = in.readParcelable(PeriodAccount.class.getClassLoader());
        this.citicAccountVO = in.readParcelable(PeriodAccount.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Android to rebuild a WalletBean, for example when it is passed in an Intent or
     * Bundle. It delegates to the Parcel constructor above.
     */
    public static final Creator<WalletBean> CREATOR = new Creator<WalletBean>() {
        @Override
        public WalletBean createFromParcel(Parcel source) {
            return new WalletBean(source);
        }

        @Override
        public WalletBean[] newArray(int size) {
            return new WalletBean[size];
        }
    };
}
