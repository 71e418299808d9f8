/*
 * Converts the per-layer string lists of a PaperboardConfigBean.LenBeanContent into LenBean items,
 * and converts names between lists and a comma-joined key. convertToLenBean flattens the layers
 * into one list in the order 3, 1, 2, 4, 5, 6, 7. convertLen2SelectedContent maps LenBean items
 * back to their names, and convertLen2StringListByLayer returns one layer's raw list by its
 * number. Null or empty input yields an empty list or string, except in the by-layer lookup, which
 * returns null.
 */
package com.zalsabex.three.utils;

import android.util.Log;

import com.zalsabex.three.repo.api.LenBean;
import com.zalsabex.three.repo.api.PaperboardConfigBean;

import java.util.ArrayList;
import java.util.List;

public class LenConvertUtils {

    public static List<LenBean> convertToLenBean(PaperboardConfigBean.LenBeanContent lenBeanContent) {
        // A new list is returned on every call, even for null input.
        List<LenBean> lenBeans = new ArrayList<>();
        if (lenBeanContent == null) {
            return lenBeans;
        } else {
            // Layer 3 is added first, ahead of layers 1 and 2. Each name becomes its own LenBean
            // with only the name set, and duplicates across layers are kept.
            if (lenBeanContent.layer3 == null || lenBeanContent.layer3.size() == 0) {
                // Todo 做相应的处理，这里算是异常数据
            } else {
                for (String lenString : lenBeanContent.layer3) {
                    LenBean lenBean = new LenBean();
                    lenBean.setName(lenString);
                    lenBeans.add(lenBean);
                }
            }
            // A null or empty layer adds nothing, and the same test guards each later layer.
            if (lenBeanContent.layer1 == null || lenBeanContent.layer1.size() == 0) {

            } else {
                for (String lenString : lenBeanContent.layer1) {
                    LenBean lenBean = new LenBean();
                    lenBean.setName(lenString);
                    lenBeans.add(lenBean);
                }
            }
            if (lenBeanContent.layer2 == null || lenBeanContent.layer2.size() == 0) {
            } else {
                for (String lenString : lenBeanContent.layer2) {
                    LenBean lenBean = new LenBean();
                    lenBean.setName(lenString);
                    lenBeans.add(lenBean);
                }
            }
            // Layers 4 to 7 follow in numeric order. For example, layer3 ["A"], layer1 ["B","C"]
            // and layer5 ["D"] yield A, B, C, D.
            if (lenBeanContent.layer4 == null || lenBeanContent.layer4.size() == 0) {
            } else {
                for (String lenString : lenBeanContent.layer4) {
                    LenBean lenBean = new LenBean();
                    lenBean.setName(lenString);
                    lenBeans.add(lenBean);
                }
            }
            if (lenBeanContent.layer5 == null || lenBeanContent.layer5.size() == 0) {
            } else {
                for (String lenString : lenBeanContent.layer5) {
                    LenBean lenBean = new LenBean();
                    lenBean.setName(lenString);
                    lenBeans.add(lenBean);
                }
            }
            if (lenBeanContent.layer6 == null || lenBeanContent.layer6.size() == 0) {
            } else {
                for (String lenString : lenBeanContent.layer6) {
                    LenBean lenBean = new LenBean();
                    lenBean.setName(lenString);
                    lenBeans.add(lenBean);
                }
            }
            if (lenBeanContent.layer7 == null || lenBeanContent.layer7.size() == 0) {
            } else {
                for (String lenString : lenBeanContent.layer7) {
                    LenBean lenBean = new LenBean();
                    lenBean.setName(lenString);
                    lenBeans.add(lenBean);
                }
            }
        }
        return lenBeans;
    }

    /**
     * Joins the names with commas and no trailing comma, so ["A","B","C"] gives "A,B,C" and a
     * single element is returned alone. A null element appends "null".
     */
    public static String convertLen2Key(List<String> lenList) {
        if (lenList == null || lenList.size() == 0) {
            return "";
        } else {
            StringBuilder lenKeyStringBuilder = new StringBuilder();
            for (int i = 0; i < lenList.size(); i++) {
                if (i == lenList.size() - 1) {
                    lenKeyStringBuilder.append(lenList.get(i));
                } else {
                    lenKeyStringBuilder.append(lenList.get(i)).append(",");
                }
            }
            return lenKeyStringBuilder.toString();
        }
    }

    /**
     * Names are copied in list order, and a null or empty list gives a new empty list.
     */
    public static List<String> convertLen2SelectedContent(List<LenBean> lenList) {
        List<String> convertLens = new ArrayList<>();
        if (lenList == null || lenList.size() == 0) {
            return convertLens;
        } else {
            for (LenBean lenBean : lenList) {
                convertLens.add(lenBean.getName());
            }
        }
        return convertLens;
    }

    /**
     * Returns the layer's own list object, so changes made through it also affect lenBeanContent.
     * Null content, a layer number outside 1 to 7, or a layer that is itself null all give null.
     */
    public static List<String> convertLen2StringListByLayer(PaperboardConfigBean.LenBeanContent lenBeanContent, int layer) {
        List<String> lenBeans = null;
        if (lenBeanContent == null) {
            return null;
        } else {
            switch (layer) {
                case 1:
                    lenBeans = lenBeanContent.layer1;
                    break;
                case 2:
                    lenBeans = lenBeanContent.layer2;
                    break;
                case 3:
                    lenBeans = lenBeanContent.layer3;
                    break;
                case 4:
                    lenBeans = lenBeanContent.layer4;
                    break;
                case 5:
                    lenBeans = lenBeanContent.layer5;
                    break;
                case 6:
                    lenBeans = lenBeanContent.layer6;
                    break;
                case 7:
                    lenBeans = lenBeanContent.layer7;
                    break;
                default:
                    // An unknown layer number is only logged, and lenBeans stays null.
                    Log.d("wawa", "---------------原纸下单没有匹配到相应的楞型数据--------------");
                    break;
            }
            return lenBeans;

        }

    }


}
