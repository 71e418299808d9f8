package com.zalsabex.three.repo.data;

import java.util.List;

/**
 * One province of the region data in assets/province1.json, with its cities, their districts and
 * the districts' streets.
 */
public class AddressBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public static class AreaBean {
            private String name;
            /**
             * One list per street; its first element is the street's name.
             */
            private List<List<String>> street;

            public String getName() {
                return name;
            }

            public List<List<String>> getStreet() {
                return street;
            }
        }
    }
}
