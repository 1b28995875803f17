/*
 * Turns loosely typed parsed data into app models: lists whose rows are themselves lists of small
 * maps, each map holding an "@key" name and a "value". Each inner list becomes one RSItem, ASKItem
 * or string map. A Map input is treated as a single row whose entries are wrapped under its "map"
 * key. parseRsGroups builds groups out of parseRsItems, and for a lone group it falls back to a
 * Gson round trip into CCPNGroupModel.Product.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.model.ask.ASKItem;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.CCPNGroupModel;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.RSItem;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 解析list的数据为map/item
 */

public class ListParser {

    /**
     * 解析list中的map为Item的方法
     *
     * @param obj      list
     * @param describe 表中的说明key
     */
    public static ArrayList<RSItem> parseRsItems(Object obj, String describe) {
        // Example: [[{"@key":"name","value":"A"},{"@key":"price","value":"9"}]] with describe
        // "price" gives one RSItem with name "A" and describe "9". Elements that are not lists are
        // skipped, and an input that is neither List nor Map gives an empty list.
        ArrayList<RSItem> tempItems = new ArrayList<>();
        if (obj instanceof List) {
            for (Object list : (List) obj) {
                if (list instanceof List) {
                    RSItem item = new RSItem();
                    for (Map map : (List<Map>) list) {
                        // Checks run in order, so if describe is "name" those entries fill name,
                        // never describe. A repeated key overwrites the earlier one, and unknown
                        // keys are ignored. Values must be Strings or the cast throws, and
                        // describe must be non-null once an entry's key is not "name".
                        if ("name".equals(map.get("@key"))) {
                            item.name = (String) map.get("value");
                        } else if (describe.equals(map.get("@key"))) {
                            item.describe = (String) map.get("value");
                        } else if ("value".equals(map.get("@key"))) {
                            item.value = (String) map.get("value");
                        }
                    }
                    tempItems.add(item);
                }
            }
        } else if (obj instanceof Map) {
            // In the single-row form the entries sit in a list under "map", so at most one item
            // results. If "map" is not a list, the result is empty.
            obj = ((Map) obj).get("map");
            if (obj instanceof List) {
                RSItem item = new RSItem();
                for (Map map : (List<Map>) obj) {
                    if ("name".equals(map.get("@key"))) {
                        item.name = (String) map.get("value");
                    } else if (describe.equals(map.get("@key"))) {
                        item.describe = (String) map.get("value");
                    } else if ("value".equals(map.get("@key"))) {
                        item.value = (String) map.get("value");
                    }
                }
                tempItems.add(item);
            }
        }
        return tempItems;
    }

    /**
     * 解析ccpn中商品列表的groups，groups内部含有RsItems/products
     *
     * @param obj      返回的list
     * @param describe 商品描述
     */
    public static List<List<RSItem>> parseRsGroups(Object obj, String describe) {
        List<List<RSItem>> groups = new ArrayList<>();
        List<RSItem> items;

        // Each element is parsed on its own, and elements that give no items are dropped, so group
        // indexes need not match input indexes.
        if (obj instanceof List) {
            for (Object map : (List) obj) {
                items = parseRsItems(map, describe);
                if (!CommonUtils.isEmpty(items)) {
                    groups.add(items);
                }
            }
        } else if (!(obj instanceof String)) {
            //单独的group
            Gson gson = new Gson();
            String str = gson.toJson(obj);
            CCPNGroupModel.Product product = gson.fromJson(str, CCPNGroupModel.Product.class);
            if (product != null && product.product != null) {
                items = parseRsItems(product.product, describe);
                groups.add(items);
            }
        }

        return groups;
    }

    /**
     * 解析list中的map为hashmap
     *
     * @param obj list
     */
    public static ArrayList<HashMap<String, String>> parseMaps(Object obj) {
        ArrayList<HashMap<String, String>> tempItems = null;
        // Unlike the other parsers, null input returns null instead of an empty list.
        if (obj == null) return null;
        tempItems = new ArrayList<>();

        if (obj instanceof List) {
            for (Object list : (List) obj) {
                if (list instanceof List) {
                    HashMap<String, String> item = new HashMap<>();
                    for (Map map : (List<Map>) list) {
                        // Every entry is copied through String casts, including a null key or
                        // value. A repeated key keeps the last value.
                        item.put((String) map.get("@key"), (String) map.get("value"));
                    }
                    tempItems.add(item);
                }
            }
        } else if (obj instanceof Map) {
            obj = ((Map) obj).get("map");
            if (obj instanceof List) {
                HashMap<String, String> item = new HashMap<>();
                for (Object map : (List) obj) {
                    if (map instanceof Map) {
                        // This branch skips entries missing a key or value and uses toString, so
                        // it accepts non-String values that the list branch's casts would reject.
                        if (((Map) map).get("@key") != null && ((Map) map).get("value") != null)
                            item.put(((Map) map).get("@key").toString(), ((Map) map).get("value").toString());
                    }
                }
                tempItems.add(item);
            }
        }
        return tempItems;
    }

    /**
     * 解析list中的map为askitem
     *
     * @param obj list
     */
    public static ArrayList<ASKItem> parseAskItems(Object obj) {
        ArrayList<ASKItem> tempItems = new ArrayList<>();
        if (obj instanceof List) {
            for (Object list : (List) obj) {
                if (list instanceof List) {
                    ASKItem item = new ASKItem();
                    for (Map map : (List<Map>) list) {
                        // Checks run in order: "name" fills showName, "value" and "key" fill their
                        // own fields, and other keys are ignored. A repeated key overwrites the
                        // earlier one.
                        if ("name".equals(map.get("@key"))) {
                            item.showName = (String) map.get("value");
                        } else if ("value".equals(map.get("@key"))) {
                            item.value = (String) map.get("value");
                        } else if ("key".equals(map.get("@key"))) {
                            item.key = (String) map.get("value");
                        }
                    }
                    tempItems.add(item);
                }
            }
        } else if (obj instanceof Map) {
            // Unwraps "map" and parses again. A missing "map" gives an empty list, and a "map"
            // that holds another Map unwraps once more.
            return parseAskItems(((Map) obj).get("map"));
        }

        return tempItems;
    }

}
