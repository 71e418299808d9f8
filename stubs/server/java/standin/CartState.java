package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in: the cart and payment area's state for tests, in plain
 * Java types (Gson's classes are loaded apart from Robolectric's sandbox, so tests cannot share
 * them): the cart's lines, the orders made from it and their status, and what a buyer sets up
 * elsewhere in the app (a pay password, an overdraft on the advance account).
 */
public final class CartState {
    private CartState() {
    }

    public static int cartLines(StandIn s) {
        synchronized (s) {
            return s.store().list("cart", "lines").size();
        }
    }

    /** Ids of the orders made from the cart (in the order made). */
    public static List<String> cartOrders(StandIn s) {
        synchronized (s) {
            List<String> ids = new ArrayList<>();
            for (JsonObject o : Store.objects(s.store().list("orders", "orders"))) {
                if (Store.str(o, "batchCode").startsWith("PC")) {
                    ids.add(Store.str(o, "orderId"));
                }
            }
            return ids;
        }
    }

    /** An order's orderStatus ("paying", "pendingOrder"...), or "" when there is none. */
    public static String orderStatus(StandIn s, String orderId) {
        synchronized (s) {
            return Store.str(Store.find(s.store().list("orders", "orders"), "orderId", orderId), "orderStatus");
        }
    }

    /** The user's pay password, as the pay-password screens of the app would set it. */
    public static void setPayPassword(StandIn s, String userId, String password) {
        synchronized (s) {
            s.store().userById(userId).addProperty("payPasswordHash", Store.md5Twice(password));
        }
    }

    /** An unpaid overdraft on the buyer's advance account with the supplier. */
    public static void setOverdraft(StandIn s, String enterpriseId, String supplierId, String amount) {
        synchronized (s) {
            for (JsonObject a : Store.objects(s.store().list("cart", "accounts"))) {
                if (Store.str(a, "enterpriseId").equals(enterpriseId) && Store.str(a, "sellerEnterpriseId").equals(supplierId)) {
                    a.addProperty("overdraftAmount", amount);
                }
            }
        }
    }
}
