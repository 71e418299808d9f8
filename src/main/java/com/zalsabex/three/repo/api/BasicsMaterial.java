/*
 * The nested BasicsProduct holds a list of SpecificationAddBoxItem entries plus corrugatedType and
 * materialCode strings. setSizeBeanList can seed that list with a single entry built from a
 * PaperboardConfigBean when no list is passed in.
 */
package com.zalsabex.three.repo.api;

import com.zalsabex.three.home.order.SpecificationAddBoxItem;

import java.util.ArrayList;
import java.util.List;

public class BasicsMaterial {

    public static class BasicsProduct{

        private List<SpecificationAddBoxItem> specificationItems;

        private String corrugatedType;

        private String materialCode;

        public List<SpecificationAddBoxItem> getSpecificationItems() {
            // A null field yields a fresh empty list on each call, so items added to that result
            // are not stored.
            return specificationItems == null? new ArrayList<>() : specificationItems;
        }

        public void setSizeBeanList(List<SpecificationAddBoxItem> specificationAddBoxItems, PaperboardConfigBean beans, int type){
            // Seeding happens only when the list is null and beans is not; the new item also
            // receives the very list it sits in. If both are null, the field becomes null.
            if (specificationAddBoxItems == null && beans != null){
                specificationAddBoxItems = new ArrayList<>();
                SpecificationAddBoxItem addBoxItem = new SpecificationAddBoxItem(beans, specificationAddBoxItems);
                addBoxItem.type = type;
                specificationAddBoxItems.add(addBoxItem);
            }
            this.specificationItems = specificationAddBoxItems;
        }

        public void setSpecificationItems(List<SpecificationAddBoxItem> itemBeans) {
            this.specificationItems = itemBeans;
        }

        public String getCorrugatedType() {
            return corrugatedType;
        }

        public String getMaterialCode() {
            return materialCode;
        }

        public void setCorrugatedType(String corrugatedType) {
            this.corrugatedType = corrugatedType;
        }

        public void setMaterialCode(String materialCode) {
            this.materialCode = materialCode;
        }
    }

}
