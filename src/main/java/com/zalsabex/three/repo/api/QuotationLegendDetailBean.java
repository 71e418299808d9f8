/*
 * Models a quotation legend in three parts: requirement base data with contents, base papers, base
 * paper codes and corrugates; a list of price strategy details; and a list of material change
 * groups, each holding corrugate and paper change lists plus a list of strings. The price
 * strategy, change group and both change detail classes implement Android's Parcelable, so they
 * can be written to a Parcel and rebuilt from one. The outer class and the base data classes have
 * no Parcel support. In each Parcelable class the Parcel constructor must read fields in exactly
 * the order writeToParcel writes them, and CREATOR routes rebuilding through that constructor. All
 * other members are plain getters and setters that store and return values unchanged.
 */
package com.zalsabex.three.repo.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Does not implement Parcelable, so the object as a whole cannot be put into a Parcel. Only the
 * elements of its strategy and change group lists can.
 */
public class QuotationLegendDetailBean {

    /**
     * Each of the three parts is null until set, and getters return the stored object itself
     * rather than a copy.
     */
    private RequirementBaseDatasBean requirementBaseDatas;
    private List<PriceStrategyDetailsBean> priceStrategyDetails;
    private List<MaterialChangeGroupDetailsBean> materialChangeGroupDetails;

    public RequirementBaseDatasBean getRequirementBaseDatas() {
        return requirementBaseDatas;
    }

    public void setRequirementBaseDatas(RequirementBaseDatasBean requirementBaseDatas) {
        this.requirementBaseDatas = requirementBaseDatas;
    }

    public List<PriceStrategyDetailsBean> getPriceStrategyDetails() {
        return priceStrategyDetails;
    }

    public void setPriceStrategyDetails(List<PriceStrategyDetailsBean> priceStrategyDetails) {
        this.priceStrategyDetails = priceStrategyDetails;
    }

    public List<MaterialChangeGroupDetailsBean> getMaterialChangeGroupDetails() {
        return materialChangeGroupDetails;
    }

    public void setMaterialChangeGroupDetails(List<MaterialChangeGroupDetailsBean> materialChangeGroupDetails) {
        this.materialChangeGroupDetails = materialChangeGroupDetails;
    }

    //需求基础数据实体类
    public static class RequirementBaseDatasBean {
        /**
         * basepapers holds BasePapersBean objects and basepaperCodes holds plain strings. Nothing
         * here keeps the two lists aligned or derives one from the other.
         */
        private List<ContentsBean> contents;
        private List<BasePapersBean> basepapers;
        private List<String> basepaperCodes;
        private List<CorrugatesBean> corrugates;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public List<BasePapersBean> getBasepapers() {
            return basepapers;
        }

        public void setBasepapers(List<BasePapersBean> basepapers) {
            this.basepapers = basepapers;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        public List<String> getBasepaperCodes() {
            return basepaperCodes;
        }

        public void setBasepaperCodes(List<String> basepaperCodes) {
            this.basepaperCodes = basepaperCodes;
        }

        public List<CorrugatesBean> getCorrugates() {
            return corrugates;
        }

        public void setCorrugates(List<CorrugatesBean> corrugates) {
            this.corrugates = corrugates;
        }

        public static class ContentsBean {
            /**
             * Pairs free content text with requirementOrderName. Both are independent strings with
             * no checks.
             */
            private String content;
            private String requirementOrderName;

            public String getRequirementOrderName() {
                return requirementOrderName;
            }

            public void setRequirementOrderName(String requirementOrderName) {
                this.requirementOrderName = requirementOrderName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class BasePapersBean {
            private String basepaperCode;
            /**
             * Weight is held as text, so any numeric use needs parsing by the caller.
             */
            private String weight;
            private String remark;

            public String getBasepaperCode() {
                return basepaperCode;
            }

            public void setBasepaperCode(String basepaperCode) {
                this.basepaperCode = basepaperCode;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        public static class CorrugatesBean {
            /**
             * The layer number is a String, so sorting layers by it compares text, and "10" orders
             * before "2".
             */
            private String layerNum;
            private String corrugatedType;

            public String getLayerNum() {
                return layerNum;
            }

            public void setLayerNum(String layerNum) {
                this.layerNum = layerNum;
            }

            public String getCorrugatedType() {
                return corrugatedType;
            }

            public void setCorrugatedType(String corrugatedType) {
                this.corrugatedType = corrugatedType;
            }
        }
    }

    //价格策略的实体类
    public static class PriceStrategyDetailsBean implements Parcelable {

        /**
         * Reads the six fields in the exact order writeToParcel writes them: four strings, one
         * byte, then a string list. Reading them in any other order would put values into the
         * wrong fields. As the only constructor declared, it removes Java's implicit no-argument
         * one, so creating an instance needs a Parcel.
         */
        protected PriceStrategyDetailsBean(Parcel in) {
            layerNums = in.readString();
            corrugatedTypes = in.readString();
            materialSources = in.readString();
            materialCodes = in.readString();
            // Any nonzero byte gives true, and 0 gives false.
            defaulgFlag = in.readByte() != 0;
            // createStringArrayList returns null when writeStringList was given null, so a null
            // strategyRules comes back as null.
            strategyRules = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(layerNums);
            dest.writeString(corrugatedTypes);
            dest.writeString(materialSources);
            dest.writeString(materialCodes);
            // The flag is packed as one byte, true as 1 and false as 0, which the != 0 check on
            // read turns back into the same boolean.
            dest.writeByte((byte) (defaulgFlag ? 1 : 0));
            dest.writeStringList(strategyRules);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor, so the parcel carries no special
            // objects.
            return 0;
        }

        /**
         * Android finds this public static final field by the name CREATOR to rebuild instances.
         * createFromParcel defers to the Parcel constructor, and newArray returns an array of the
         * given size with every slot null.
         */
        public static final Creator<PriceStrategyDetailsBean> CREATOR = new Creator<PriceStrategyDetailsBean>() {
            @Override
            public PriceStrategyDetailsBean createFromParcel(Parcel in) {
                return new PriceStrategyDetailsBean(in);
            }

            @Override
            public PriceStrategyDetailsBean[] newArray(int size) {
                return new PriceStrategyDetailsBean[size];
            }
        };

        public String getLayerNums() {
            return layerNums;
        }

        public void setLayerNums(String layerNums) {
            this.layerNums = layerNums;
        }

        public String getCorrugatedTypes() {
            return corrugatedTypes;
        }

        public void setCorrugatedTypes(String corrugatedTypes) {
            this.corrugatedTypes = corrugatedTypes;
        }

        public String getMaterialSources() {
            return materialSources;
        }

        public void setMaterialSources(String materialSources) {
            this.materialSources = materialSources;
        }

        public String getMaterialCodes() {
            return materialCodes;
        }

        public void setMaterialCodes(String materialCodes) {
            this.materialCodes = materialCodes;
        }

        public boolean isDefaulgFlag() {
            return defaulgFlag;
        }

        public void setDefaulgFlag(boolean defaulgFlag) {
            this.defaulgFlag = defaulgFlag;
        }

        public List<String> getStrategyRules() {
            return strategyRules;
        }

        public void setStrategyRules(List<String> strategyRules) {
            this.strategyRules = strategyRules;
        }

        /**
         * The fields sit below the methods. Their order in the source has no effect on the parcel
         * layout, which only writeToParcel and the Parcel constructor fix.
         */
        private String layerNums;
        private String corrugatedTypes;
        private String materialSources;
        private String materialCodes;
        /**
         * Defaults to false, which is also what a 0 byte reads back as.
         */
        private boolean defaulgFlag;
        private List<String> strategyRules;
    }

    //材料替换组明细的实体类
    public static class MaterialChangeGroupDetailsBean implements Parcelable {
        /**
         * Restores only materialStrList. materialChangeCorrugateDetails and
         * materialChangePaperDetails are neither read here nor written in writeToParcel, so an
         * instance rebuilt from a Parcel has both of those lists null.
         */
        protected MaterialChangeGroupDetailsBean(Parcel in) {
            materialStrList = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes a single string list, matching the single read in the Parcel constructor.
            dest.writeStringList(materialStrList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds through the Parcel constructor, so a rebuilt group carries only
         * materialStrList.
         */
        public static final Creator<MaterialChangeGroupDetailsBean> CREATOR = new Creator<MaterialChangeGroupDetailsBean>() {
            @Override
            public MaterialChangeGroupDetailsBean createFromParcel(Parcel in) {
                return new MaterialChangeGroupDetailsBean(in);
            }

            @Override
            public MaterialChangeGroupDetailsBean[] newArray(int size) {
                return new MaterialChangeGroupDetailsBean[size];
            }
        };

        /**
         * Both lists are null until set, and their getters return the stored list object, so edits
         * through a returned list change this group.
         */
        private List<MaterialChangeCorrugateDetailsBean> materialChangeCorrugateDetails;
        private List<MaterialChangePaperDetailsBean> materialChangePaperDetails;
        private List<String> materialStrList;

        public List<MaterialChangeCorrugateDetailsBean> getMaterialChangeCorrugateDetails() {
            return materialChangeCorrugateDetails;
        }

        public void setMaterialChangeCorrugateDetails(List<MaterialChangeCorrugateDetailsBean> materialChangeCorrugateDetails) {
            this.materialChangeCorrugateDetails = materialChangeCorrugateDetails;
        }

        public List<MaterialChangePaperDetailsBean> getMaterialChangePaperDetails() {
            return materialChangePaperDetails;
        }

        public void setMaterialChangePaperDetails(List<MaterialChangePaperDetailsBean> materialChangePaperDetails) {
            this.materialChangePaperDetails = materialChangePaperDetails;
        }

        public List<String> getMaterialStrList() {
            return materialStrList;
        }

        public void setMaterialStrList(List<String> materialStrList) {
            this.materialStrList = materialStrList;
        }

        /**
         * Has the same six string fields and parcel layout as MaterialChangeCorrugateDetailsBean,
         * but the two classes are independent, so changing the field order in one does not change
         * the other. Price is a String here, so numeric use needs parsing by the caller.
         */
        public static class MaterialChangePaperDetailsBean implements Parcelable {
            private String layerNum;
            private String paper;
            private String sourceCode;
            private String targetCode;
            private String price;
            private String priceStr;


            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument constructor.
             * This empty public one is what lets code create an instance directly and fill it
             * through setters.
             */
            public MaterialChangePaperDetailsBean() {
            }

            /**
             * Reads six strings in the order writeToParcel writes them. Swapping two reads, for
             * example sourceCode and targetCode, would silently swap those values, since both are
             * strings and nothing would fail.
             */
            protected MaterialChangePaperDetailsBean(Parcel in) {
                layerNum = in.readString();
                paper = in.readString();
                sourceCode = in.readString();
                targetCode = in.readString();
                price = in.readString();
                priceStr = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order here is the contract the Parcel constructor reads back, so a new
                // field must be added at the same position in both places.
                dest.writeString(layerNum);
                dest.writeString(paper);
                dest.writeString(sourceCode);
                dest.writeString(targetCode);
                dest.writeString(price);
                dest.writeString(priceStr);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds through the Parcel constructor, and newArray returns an array of the given
             * size with every slot null.
             */
            public static final Creator<MaterialChangePaperDetailsBean> CREATOR = new Creator<MaterialChangePaperDetailsBean>() {
                @Override
                public MaterialChangePaperDetailsBean createFromParcel(Parcel in) {
                    return new MaterialChangePaperDetailsBean(in);
                }

                @Override
                public MaterialChangePaperDetailsBean[] newArray(int size) {
                    return new MaterialChangePaperDetailsBean[size];
                }
            };

            public String getLayerNum() {
                return layerNum;
            }

            public void setLayerNum(String layerNum) {
                this.layerNum = layerNum;
            }

            public String getPaper() {
                return paper;
            }

            public void setPaper(String paper) {
                this.paper = paper;
            }

            public String getSourceCode() {
                return sourceCode;
            }

            public void setSourceCode(String sourceCode) {
                this.sourceCode = sourceCode;
            }

            public String getTargetCode() {
                return targetCode;
            }

            public void setTargetCode(String targetCode) {
                this.targetCode = targetCode;
            }

            /**
             * Returns the price as stored text, not a number, and it is not kept in step with
             * priceStr.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPriceStr() {
                return priceStr;
            }

            public void setPriceStr(String priceStr) {
                this.priceStr = priceStr;
            }
        }

        /**
         * Same fields and parcel layout as the paper detail class, kept as a separate type so
         * corrugate and paper changes sit in different lists of the group.
         */
        public static class MaterialChangeCorrugateDetailsBean implements Parcelable {
            private String layerNum;
            private String paper;
            private String sourceCode;
            private String targetCode;
            private String price;
            private String priceStr;


            /**
             * Needed for the same reason as in the paper detail class: the Parcel constructor
             * removes the implicit no-argument one.
             */
            public MaterialChangeCorrugateDetailsBean() {
            }

            /**
             * Must stay in step with writeToParcel below. Six strings are read in the order they
             * were written, with layerNum first and priceStr last.
             */
            protected MaterialChangeCorrugateDetailsBean(Parcel in) {
                layerNum = in.readString();
                paper = in.readString();
                sourceCode = in.readString();
                targetCode = in.readString();
                price = in.readString();
                priceStr = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(layerNum);
                dest.writeString(paper);
                dest.writeString(sourceCode);
                dest.writeString(targetCode);
                dest.writeString(price);
                dest.writeString(priceStr);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android uses this CREATOR to rebuild corrugate details, including the elements of
             * typed lists read from a Parcel.
             */
            public static final Creator<MaterialChangeCorrugateDetailsBean> CREATOR = new Creator<MaterialChangeCorrugateDetailsBean>() {
                @Override
                public MaterialChangeCorrugateDetailsBean createFromParcel(Parcel in) {
                    return new MaterialChangeCorrugateDetailsBean(in);
                }

                @Override
                public MaterialChangeCorrugateDetailsBean[] newArray(int size) {
                    return new MaterialChangeCorrugateDetailsBean[size];
                }
            };

            public String getLayerNum() {
                return layerNum;
            }

            public void setLayerNum(String layerNum) {
                this.layerNum = layerNum;
            }

            public String getPaper() {
                return paper;
            }

            public void setPaper(String paper) {
                this.paper = paper;
            }

            public String getSourceCode() {
                return sourceCode;
            }

            public void setSourceCode(String sourceCode) {
                this.sourceCode = sourceCode;
            }

            public String getTargetCode() {
                return targetCode;
            }

            public void setTargetCode(String targetCode) {
                this.targetCode = targetCode;
            }

            /**
             * Price and priceStr are separate strings, so setting one leaves the other unchanged.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPriceStr() {
                return priceStr;
            }

            public void setPriceStr(String priceStr) {
                this.priceStr = priceStr;
            }
        }
    }

}
