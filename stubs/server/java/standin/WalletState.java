package standin;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Part of the backend stand-in: the wallet area's state for tests, in plain Java types
 * (Gson's classes are loaded apart from Robolectric's sandbox): the seeded buyer's XYT account as
 * the app's own steps leave it (application, the real-name page, a corporate transfer in, a
 * bound card), and what the app asked for (recharges, withdrawals, cards).
 */
public final class WalletState {
    private WalletState() {
    }

    /**
     * The seeded buyer's XYT account at supplier 30001 opened as its application opens it, and
     * balance (if above 0) in a corporate transfer, unpaid until the test marks its payCode
     * (lastRecharge) paid. Answers the account's citicUserId.
     */
    public static String open(StandIn s, String balance) {
        synchronized (s) {
            Store store = s.store();
            JsonObject account = account(store);
            account.addProperty("enterpriseName", Store.str(store.userById("10001"), "enterpriseName"));
            account.addProperty("userIdNo", Store.str(store.userById("10001"), "unifiedSocialCreditCode"));
            WalletRoutes.openAccount(store, account);
            BigDecimal amount = WalletRoutes.decimal(balance);
            if (amount.signum() > 0) {
                WalletRoutes.addRecharge(store, account, amount, "TRANSFER", "对公转账");
            }
            return Store.str(account, "citicUserId");
        }
    }

    /** The buyer's real name passed, as the CA page leaves it. */
    public static void passRealName(StandIn s) {
        synchronized (s) {
            JsonObject ca = new JsonObject();
            ca.addProperty("enterpriseId", 20001);
            s.store().list("wallet", "realNames").add(ca);
            WalletRoutes.passRealName(s.store(), "20001");
        }
    }

    /** A card bound to the open account, as the bind call binds it (acctType 2: CITIC). */
    public static void bindCard(StandIn s, String pan, String unionBank, String acctType) {
        synchronized (s) {
            Store store = s.store();
            WalletRoutes.bindCard(store, account(store), pan,
                    Store.find(store.list("wallet", "branches"), "unionBank", unionBank), acctType);
        }
    }

    /** The bound cards' numbers, in the order bound. */
    public static String cards(StandIn s) {
        synchronized (s) {
            StringBuilder out = new StringBuilder();
            for (JsonObject c : Store.objects(s.store().list("wallet", "cards"))) {
                out.append(out.length() == 0 ? "" : ",").append(Store.str(c, "pan"));
            }
            return out.toString();
        }
    }

    /** The newest recharge's payCode and amount ("CZ900123 50.00"), or "". */
    public static String lastRecharge(StandIn s) {
        return last(s, "xytRecharges", "payCode");
    }

    /** The newest withdrawal's tradeCode and amount ("TX900124 300.00"), or "". */
    public static String lastWithdrawal(StandIn s) {
        return last(s, "withdrawals", "tradeCode");
    }

    /** The open account's balance, e.g. "8000.00". */
    public static String balance(StandIn s) {
        synchronized (s) {
            return WalletRoutes.money(WalletRoutes.balance(s.store(), account(s.store())));
        }
    }

    private static String last(StandIn s, String list, String code) {
        synchronized (s) {
            int n = s.store().list("wallet", list).size();
            if (n == 0) {
                return "";
            }
            JsonObject x = s.store().list("wallet", list).get(n - 1).getAsJsonObject();
            return Store.str(x, code) + " " + Store.str(x, "amount");
        }
    }

    private static JsonObject account(Store store) {
        for (JsonObject a : Store.objects(store.list("wallet", "accounts"))) {
            if ("20001".equals(Store.str(a, "enterpriseId")) && "30001".equals(Store.str(a, "sellerEnterpriseId"))) {
                return a;
            }
        }
        throw new IllegalStateException("no seeded wallet account 20001/30001");
    }
}
