/*
 * Holds one contract-signing record as plain fields: ids, enterprise, caType, serial number,
 * title, record time, several URLs, template, a status code with its text, and contract type. A
 * nested Context class holds enterprise contact details and a sign date. Access is uneven:
 * context, templateId and docTitle have setters but no getters here, and contractUrl and viewUrl
 * have getters but no setters.
 */
package com.zalsabex.three.repo.api;

/***
 *
 * 信银通-验证签署合同是否过期
 */
public class XYTSignInvalidateBean {

    private String contractUrl;
    /**
     * context is a plain String. The nested Context class below is a separate type, and nothing in
     * this class converts between the two.
     */
    private String context;
    /**
     * id and enterpriseId are ints and read as 0 when never set, while customerId is kept as a
     * String.
     */
    private int id;
    private int enterpriseId;
    private String enterpriseName;
    private String caType;
    private String customerId;
    private String verifiedSerialno;
    private String docTitle;
    /**
     * recordTime is stored as an unparsed String, with no date format checked here.
     */
    private String recordTime;
    private String viewUrl;
    private String templateId;
    /**
     * status is an int and statusDesc a separate string. This class keeps no mapping between codes
     * and their descriptions, so each must be set on its own.
     */
    private int status;
    private String statusDesc;
    private String caUrl;
    private String returnUrl;
    private String contractType;

    public String getContractUrl() {
        return contractUrl;
    }



    public void setContext(String context) {
        this.context = context;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getContractType() {
        return contractType;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getCaType() {
        return caType;
    }

    public void setCaType(String caType) {
        this.caType = caType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getVerifiedSerialno() {
        return verifiedSerialno;
    }

    public void setVerifiedSerialno(String verifiedSerialno) {
        this.verifiedSerialno = verifiedSerialno;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getCaUrl() {
        return caUrl;
    }

    public void setCaUrl(String caUrl) {
        this.caUrl = caUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * Has setters only and no getters, so values stored here can be read only through direct field
     * access. The field enterpriseEmial keeps that spelling, and its setter uses the same name.
     */
    public static class Context{
        private String enterpriseName;
        private String enterpriseLawName;
        private String enterpriseAddress;
        private String enterprisePhone;
        private String enterpriseFax;
        private String enterpriseEmial;
        /**
         * signDate is a plain String, with no format enforced.
         */
        private String signDate;

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public void setEnterpriseLawName(String enterpriseLawName) {
            this.enterpriseLawName = enterpriseLawName;
        }

        public void setEnterpriseAddress(String enterpriseAddress) {
            this.enterpriseAddress = enterpriseAddress;
        }

        public void setEnterprisePhone(String enterprisePhone) {
            this.enterprisePhone = enterprisePhone;
        }

        public void setEnterpriseFax(String enterpriseFax) {
            this.enterpriseFax = enterpriseFax;
        }

        public void setEnterpriseEmial(String enterpriseEmial) {
            this.enterpriseEmial = enterpriseEmial;
        }

        public void setSignDate(String signDate) {
            this.signDate = signDate;
        }
    }
}
