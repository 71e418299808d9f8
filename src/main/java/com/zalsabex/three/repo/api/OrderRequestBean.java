/*
 * Holds one page of records: the outer class carries paging counters and a list of ListBean
 * entries, and each ListBean carries per-record strings, two timestamps, a flag and three nested
 * min/max/default holders. Only ListBean can travel through an Android Parcel. There,
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * the parcel stream carries no field names. The outer page object and the three nested holder
 * types are plain getter/setter containers with no checks, no copying and no derived values.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Paging envelope with no checks: nothing keeps currentPage within totalPage or makes the list
 * size agree with pageSize or totalCount, and each int reads 0 until its setter is called.
 */
public class OrderRequestBean {

    private int currentPage;
    private int pageSize;
    private int totalPage;
    private int totalCount;
    /**
     * Stays null until setList is called; getList hands back this same reference, so changes made
     * through it show up in this object.
     */
    private List<ListBean> list;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record that implements Parcelable, so it can be flattened into a Parcel and rebuilt
     * through CREATOR; only the fields named in writeToParcel survive that trip.
     */
    public static class ListBean implements Parcelable {

        private String id;
        private String enterpriseId;
        private String corrugatedType;
        private String corrugatedName;
        /**
         * Travels through the parcel as a single byte rather than as a boolean; see the encode and
         * decode steps below.
         */
        private boolean hasSurfacePaper;
        private String flute1;
        private String flute2;
        private String flute3;
        private String layerNum;
        /**
         * recordTime and updateTime are the only long fields and use writeLong/readLong; this
         * class does not fix their unit.
         */
        private long recordTime;
        private long updateTime;
        private String tongueMin;
        private String tongueMax;
        private String tongueDef;
        private String shrinkageMin;
        private String shrinkageMax;
        private String shrinkageDef;
        private String widenMin;
        private String widenMax;
        private String widenDef;
        /**
         * These three Object-typed values and the three nested beans below are left out of both
         * writeToParcel and the Parcel constructor, so a ListBean rebuilt from a parcel has all
         * six set to null.
         */
        private Object tongueValue;
        private Object shrinkageValue;
        private Object widenValue;
        /**
         * Nested holders that sit beside the flat tongueMin/Max/Def style strings; no code here
         * copies values between a holder and its matching flat fields, so each pair agrees only if
         * whoever sets them keeps it so.
         */
        private TongueBean tongue;
        private WidenBean widen;
        private ShrinkageBean shrinkage;
        private String sellerTongue;
        private String sellerWiden;
        private String sellerShrinkage;
        private String buyerTongue;
        private String buyerWiden;
        private String buyerShrinkage;

        /**
         * Reads 23 strings, one byte and two longs in exactly the order writeToParcel writes them.
         * The stream is untyped, so adding or moving a field on only one side shifts every later
         * read; for example, an extra string written before recordTime would make readLong consume
         * string bytes. Declaring only this constructor also removes Java's implicit no-argument
         * constructor.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            enterpriseId = in.readString();
            corrugatedType = in.readString();
            corrugatedName = in.readString();
            // Any nonzero byte counts as true, matching the 1 or 0 written out.
            hasSurfacePaper = in.readByte() != 0;
            flute1 = in.readString();
            flute2 = in.readString();
            flute3 = in.readString();
            layerNum = in.readString();
            // The two longs sit between layerNum and tongueMin in the stream; reading them in
            // another position would misalign every later field.
            recordTime = in.readLong();
            updateTime = in.readLong();
            tongueMin = in.readString();
            tongueMax = in.readString();
            tongueDef = in.readString();
            shrinkageMin = in.readString();
            shrinkageMax = in.readString();
            shrinkageDef = in.readString();
            widenMin = in.readString();
            widenMax = in.readString();
            widenDef = in.readString();
            // Seller and then buyer values close the stream and match the last six writes.
            sellerTongue = in.readString();
            sellerWiden = in.readString();
            sellerShrinkage = in.readString();
            buyerTongue = in.readString();
            buyerWiden = in.readString();
            buyerShrinkage = in.readString();
        }

        /**
         * Android's Parcel looks up a static field with this exact name to rebuild ListBean
         * objects, so renaming or removing it breaks unparceling.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of nulls of the requested length, which the parcel machinery
                // fills when reading arrays of ListBean.
                return new ListBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public void setCorrugatedType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public String getCorrugatedName() {
            return corrugatedName;
        }

        public void setCorrugatedName(String corrugatedName) {
            this.corrugatedName = corrugatedName;
        }

        public boolean isHasSurfacePaper() {
            return hasSurfacePaper;
        }

        public void setHasSurfacePaper(boolean hasSurfacePaper) {
            this.hasSurfacePaper = hasSurfacePaper;
        }

        public String getFlute1() {
            return flute1;
        }

        public void setFlute1(String flute1) {
            this.flute1 = flute1;
        }

        public String getFlute2() {
            return flute2;
        }

        public void setFlute2(String flute2) {
            this.flute2 = flute2;
        }

        public String getFlute3() {
            return flute3;
        }

        public void setFlute3(String flute3) {
            this.flute3 = flute3;
        }

        public String getLayerNum() {
            return layerNum;
        }

        public void setLayerNum(String layerNum) {
            this.layerNum = layerNum;
        }

        public long getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(long recordTime) {
            this.recordTime = recordTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getTongueMin() {
            return tongueMin;
        }

        public void setTongueMin(String tongueMin) {
            this.tongueMin = tongueMin;
        }

        public String getTongueMax() {
            return tongueMax;
        }

        public void setTongueMax(String tongueMax) {
            this.tongueMax = tongueMax;
        }

        public String getTongueDef() {
            return tongueDef;
        }

        public void setTongueDef(String tongueDef) {
            this.tongueDef = tongueDef;
        }

        public String getShrinkageMin() {
            return shrinkageMin;
        }

        public void setShrinkageMin(String shrinkageMin) {
            this.shrinkageMin = shrinkageMin;
        }

        public String getShrinkageMax() {
            return shrinkageMax;
        }

        public void setShrinkageMax(String shrinkageMax) {
            this.shrinkageMax = shrinkageMax;
        }

        public String getShrinkageDef() {
            return shrinkageDef;
        }

        public void setShrinkageDef(String shrinkageDef) {
            this.shrinkageDef = shrinkageDef;
        }

        public String getWidenMin() {
            return widenMin;
        }

        public void setWidenMin(String widenMin) {
            this.widenMin = widenMin;
        }

        public String getWidenMax() {
            return widenMax;
        }

        public void setWidenMax(String widenMax) {
            this.widenMax = widenMax;
        }

        public String getWidenDef() {
            return widenDef;
        }

        public void setWidenDef(String widenDef) {
            this.widenDef = widenDef;
        }

        /**
         * Typed as Object, so callers get back whatever was stored and must cast it themselves;
         * the value is not parceled.
         */
        public Object getTongueValue() {
            return tongueValue;
        }

        public void setTongueValue(Object tongueValue) {
            this.tongueValue = tongueValue;
        }

        public Object getShrinkageValue() {
            return shrinkageValue;
        }

        public void setShrinkageValue(Object shrinkageValue) {
            this.shrinkageValue = shrinkageValue;
        }

        public Object getWidenValue() {
            return widenValue;
        }

        public void setWidenValue(Object widenValue) {
            this.widenValue = widenValue;
        }

        /**
         * May be null, and always is after a parcel round trip, because writeToParcel skips it.
         */
        public TongueBean getTongue() {
            return tongue;
        }

        public void setTongue(TongueBean tongue) {
            this.tongue = tongue;
        }

        public WidenBean getWiden() {
            return widen;
        }

        public void setWiden(WidenBean widen) {
            this.widen = widen;
        }

        public ShrinkageBean getShrinkage() {
            return shrinkage;
        }

        public void setShrinkage(ShrinkageBean shrinkage) {
            this.shrinkage = shrinkage;
        }

        public String getSellerTongue() {
            return sellerTongue;
        }

        public void setSellerTongue(String sellerTongue) {
            this.sellerTongue = sellerTongue;
        }

        public String getSellerWiden() {
            return sellerWiden;
        }

        public void setSellerWiden(String sellerWiden) {
            this.sellerWiden = sellerWiden;
        }

        public String getSellerShrinkage() {
            return sellerShrinkage;
        }

        public void setSellerShrinkage(String sellerShrinkage) {
            this.sellerShrinkage = sellerShrinkage;
        }

        public String getBuyerTongue() {
            return buyerTongue;
        }

        public void setBuyerTongue(String buyerTongue) {
            this.buyerTongue = buyerTongue;
        }

        public String getBuyerWiden() {
            return buyerWiden;
        }

        public void setBuyerWiden(String buyerWiden) {
            this.buyerWiden = buyerWiden;
        }

        public String getBuyerShrinkage() {
            return buyerShrinkage;
        }

        public void setBuyerShrinkage(String buyerShrinkage) {
            this.buyerShrinkage = buyerShrinkage;
        }

        /**
         * Mirrors the Parcel constructor field for field; the flags argument is not used, and only
         * strings, one byte and two longs are written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(enterpriseId);
            dest.writeString(corrugatedType);
            dest.writeString(corrugatedName);
            // Encodes the boolean as 1 or 0 to match the readByte() != 0 test in the constructor.
            dest.writeByte((byte) (hasSurfacePaper ? 1 : 0));
            dest.writeString(flute1);
            dest.writeString(flute2);
            dest.writeString(flute3);
            dest.writeString(layerNum);
            dest.writeLong(recordTime);
            dest.writeLong(updateTime);
            dest.writeString(tongueMin);
            dest.writeString(tongueMax);
            dest.writeString(tongueDef);
            dest.writeString(shrinkageMin);
            dest.writeString(shrinkageMax);
            dest.writeString(shrinkageDef);
            dest.writeString(widenMin);
            dest.writeString(widenMax);
            dest.writeString(widenDef);
            // Seller values precede buyer values here, and the constructor must read them in that
            // same order.
            dest.writeString(sellerTongue);
            dest.writeString(sellerWiden);
            dest.writeString(sellerShrinkage);
            dest.writeString(buyerTongue);
            dest.writeString(buyerWiden);
            dest.writeString(buyerShrinkage);
        }

        @Override
        public int describeContents() {
            // Zero means the written contents include no special objects such as file descriptors,
            // which holds since only strings, a byte and longs are written.
            return 0;
        }

        /**
         * Min/max/default triple kept as strings; it is not Parcelable and not written by the
         * enclosing record, so its data is lost when a ListBean crosses a Parcel.
         */
        public static class TongueBean {

            private String minValue;
            private String maxValue;
            private String defaultValue;

            public String getMinValue() {
                return minValue;
            }

            public void setMinValue(String minValue) {
                this.minValue = minValue;
            }

            public String getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(String maxValue) {
                this.maxValue = maxValue;
            }

            public String getDefaultValue() {
                return defaultValue;
            }

            public void setDefaultValue(String defaultValue) {
                this.defaultValue = defaultValue;
            }
        }

        /**
         * Same min/max/default shape as TongueBean but a separate type with no shared base, so
         * code that accepts one holder cannot take another.
         */
        public static class WidenBean {

            private String minValue;
            private String maxValue;
            private String defaultValue;

            public String getMinValue() {
                return minValue;
            }

            public void setMinValue(String minValue) {
                this.minValue = minValue;
            }

            public String getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(String maxValue) {
                this.maxValue = maxValue;
            }

            public String getDefaultValue() {
                return defaultValue;
            }

            public void setDefaultValue(String defaultValue) {
                this.defaultValue = defaultValue;
            }
        }

        /**
         * Third copy of the triple; changing this holder type does not change TongueBean or
         * WidenBean.
         */
        public static class ShrinkageBean {

            private String minValue;
            private String maxValue;
            private String defaultValue;

            public String getMinValue() {
                return minValue;
            }

            public void setMinValue(String minValue) {
                this.minValue = minValue;
            }

            public String getMaxValue() {
                return maxValue;
            }

            public void setMaxValue(String maxValue) {
                this.maxValue = maxValue;
            }

            public String getDefaultValue() {
                return defaultValue;
            }

            public void setDefaultValue(String defaultValue) {
                this.defaultValue = defaultValue;
            }
        }
    }
}
