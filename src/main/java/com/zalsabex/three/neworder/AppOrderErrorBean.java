/*
 * Holds an error reply for an order operation as up to three message lists plus a key, and turns
 * them into text. getExtrasTipInfo picks one list by priority. getOrderCalculationErrorInfo and
 * getOrderCalculationErrorContent split validateFields into field names and messages.
 */
package com.zalsabex.three.neworder;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppOrderErrorBean {
    /**
     * 错误信息
     */
    private List<String> tips;

    private String key;

    private List<String> errorTips;

    private List<ValidateFieldsBean> validateFields;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<ValidateFieldsBean> getValidateFields() {
        return validateFields;
    }

    public void setValidateFields(List<ValidateFieldsBean> validateFields) {
        this.validateFields = validateFields;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public List<String> getErrorTips() {
        return errorTips;
    }

    public void setErrorTips(List<String> errorTips) {
        this.errorTips = errorTips;
    }

    public String getExtrasTipInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        // Lists are checked in a fixed order, validateFields then errorTips then tips, and only
        // the first non-empty one is used. For example, validateFields with messages "A" and "B"
        // gives "A\nB" even when tips also has entries.
        if (validateFields != null && validateFields.size() != 0) {
            for (ValidateFieldsBean bean : validateFields) {
                stringBuilder.append(bean.message).append("\n");
            }
            return returnErrorInfo(stringBuilder);
        }
        if (errorTips != null && errorTips.size() != 0) {
            for (String msg : errorTips) {
                stringBuilder.append(msg).append("\n");
            }
            return returnErrorInfo(stringBuilder);
        }
        if (tips != null && tips.size() != 0) {
            for (String msg : tips) {
                stringBuilder.append(msg).append("\n");
            }
            return returnErrorInfo(stringBuilder);
        }
        // Reached only when all three lists are null or empty; the builder is then still empty, so
        // the fallback "错误" is returned.
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return "错误";
        }
        return returnErrorInfo(stringBuilder);
    }

    private String returnErrorInfo(StringBuilder stringBuilder) {
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return "错误";
        }
        // Drops the last character, which is the "\n" appended after the final entry, so "A\nB\n"
        // becomes "A\nB". A null entry was appended as the text "null".
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

    public List<String> getOrderCalculationErrorInfo() {
        // Returns null rather than an empty list when there are no validation fields. The names
        // line up by index with the messages from getOrderCalculationErrorContent.
        if (validateFields == null || validateFields.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (ValidateFieldsBean bean : validateFields) {
            list.add(bean.getFieldName());
        }
        return list;
    }

    public List<String> getOrderCalculationErrorContent() {
        if (validateFields == null || validateFields.size() == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (ValidateFieldsBean bean : validateFields) {
            list.add(bean.getMessage());
        }
        return list;
    }


    /**
     * One failed field as a name and a message pair; getExtrasTipInfo reads message directly
     * through the field.
     */
    public static class ValidateFieldsBean {
        private String fieldName;
        private String message;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
