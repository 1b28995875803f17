// Stands in for two pickers' lists ("h50" in data.json): the device registry of equipment repair (bps appCode
// "nsbgl", equipment$api$findByAll with the "model" query: the devices of a status, filtered by type, category,
// use, number, asset tag, state and responsible person) and the invoice customers of the VAT invoice
// requests (appCode "nzzsfp", taxInvoiceForm$findAllClient$api: by name, taxpayer ID and, isSelf "1", only
// those the user entered), both a page at a time (kv page from 1, size); the registry's device categories
// (equipment$equipmentCategory$api$findCategoryList, the search popup's 设备类型 picker); and the surplus left of
// an invoice row's charge term in a month (nzzsfp, taxInvoiceForm$api$findLastSurplusMoney).
package local.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static local.backend.BackendStandIn.intOf;
import static local.backend.BackendStandIn.str;

final class PickLists {

    private PickLists() {
    }

    /** The page of a list served here, or null when the call is not one of them. */
    static BackendStandIn.Reply handle(BackendStandIn backend, JsonObject u, String method, JsonObject body) {
        String list = body == null ? null
                : "nsbgl".equals(str(body, "appCode")) && "equipment$api$findByAll".equals(method) && body.has("model") ? "equipment"
                : "nzzsfp".equals(str(body, "appCode")) && "taxInvoiceForm$findAllClient$api".equals(method) ? "clients" : null;
        if (list == null && body != null && "nsbgl".equals(str(body, "appCode")) && "equipment$equipmentCategory$api$findCategoryList".equals(method)) {
            // The device categories: those the registry's devices are filed under, each once (id, name).
            JsonArray categories = new JsonArray();
            for (JsonElement e : backend.data.getAsJsonObject("h50").getAsJsonArray("equipment")) {
                JsonObject c = new JsonObject();
                c.addProperty("id", str(e.getAsJsonObject(), "equipmentCategoryValue"));
                c.addProperty("name", str(e.getAsJsonObject(), "equipmentCategoryName"));
                if (!categories.contains(c)) {
                    categories.add(c);
                }
            }
            return MainServer.nc(categories);
        }
        if (list == null && body != null && "nzzsfp".equals(str(body, "appCode")) && "taxInvoiceForm$api$findLastSurplusMoney".equals(method)) {
            // By charge term number and period; none known: an answer without lastSurplusMoney.
            JsonObject q = MainServer.kv(body);
            JsonObject found = new JsonObject();
            for (JsonElement e : backend.data.getAsJsonObject("h50").getAsJsonArray("surpluses")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "chargeTermNo").equals(str(q, "chargeTermNo")) && str(r, "periodYearMonth").equals(str(q, "periodYearMonth"))) {
                    found.addProperty("lastSurplusMoney", str(r, "lastSurplusMoney"));
                }
            }
            return MainServer.nc(found);
        }
        if (list == null) {
            return null;
        }
        JsonObject model = body.has("model") && body.get("model").isJsonObject() ? body.getAsJsonObject("model") : new JsonObject();
        JsonObject kv = body.has("kv") && body.get("kv").isJsonObject() ? body.getAsJsonObject("kv") : new JsonObject();
        String[] equal = "equipment".equals(list)
                ? new String[]{"status", "equipmentType", "equipmentCategoryValue", "equipmentUsageValue", "usageState"} : new String[0];
        String[] contain = "equipment".equals(list)
                ? new String[]{"uniqueNum", "assetTagNum", "principalName", "principalUsername"} : new String[]{"clientName", "taxpayerCode"};
        JsonArray rows = new JsonArray();
        for (JsonElement e : backend.data.getAsJsonObject("h50").getAsJsonArray(list)) {
            JsonObject r = e.getAsJsonObject();
            boolean match = !"1".equals(str(model, "isSelf")) || str(u, "uid").equalsIgnoreCase(str(r, "creator"));
            for (String f : equal) {
                match &= isEmpty(str(model, f)) || str(model, f).equals(str(r, f));
            }
            for (String f : contain) {
                match &= isEmpty(str(model, f)) || (str(r, f) != null && str(r, f).contains(str(model, f)));
            }
            if (match) {
                rows.add(r);
            }
        }
        return MainServer.nc(MainServer.pageOf(rows, Math.max(1, intOf(kv.get("page"), 1)), Math.max(1, intOf(kv.get("size"), 20))));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
