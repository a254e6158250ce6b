package com.nordeza.stub.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * States that tests put the stand-in's store in directly, as the other side (a gateway, the
 * platform) would; no HTTP call of the stand-in reaches these.
 */
public final class StandInState {
    private StandInState() {
    }

    /** A registered user with this phone and login password. */
    public static Store.User addUser(Store store, String tel, String password) {
        synchronized (store) {
            Store.User u = new Store.User();
            u.id = store.id();
            u.tel = tel;
            u.nickname = "测试商家";
            u.createTime = store.time();
            store.setPassword(u, password);
            store.users.add(u);
            return u;
        }
    }

    public static void setBalance(Store store, String tel, String amount) {
        synchronized (store) {
            store.user(tel).balance = new BigDecimal(amount).setScale(2, RoundingMode.HALF_UP);
        }
    }

    public static void setPayPassword(Store store, String tel, String pin) {
        synchronized (store) {
            store.setPayPassword(store.user(tel), pin);
        }
    }

    /** A ledger row of the user (e.g. a "推荐返现" commission) at the given time, balance unchanged. */
    public static void addWalletLog(Store store, String tel, String title, String money, String time) {
        synchronized (store) {
            Store.User u = store.user(tel);
            Store.WalletLog w = new Store.WalletLog();
            w.userId = u.id;
            w.title = title;
            w.money = money;
            w.from = w.to = Store.money(u.balance);
            w.time = time;
            store.walletLogs.add(0, w);
        }
    }

    /** The platform's VIP fee list cut down to its first tier. */
    public static void offerOneVipTier(Store store) {
        synchronized (store) {
            List<Store.Dict> fees = store.dict("vip_fee");
            fees.subList(1, fees.size()).clear();
        }
    }

    /** The pay-log (recharge, VIP, order) paid as if by a gateway, with its effects. */
    public static void markPayLogPaid(Store store, int payLogId, String tradetype) {
        synchronized (store) {
            store.paid(store.payLog(payLogId), tradetype);
        }
    }

    /** The platform's dictionary entry of the type at index with that value (null: none given). */
    public static void setDictValue(Store store, String type, int index, String value) {
        synchronized (store) {
            store.dict(type).get(index).dictValue = value;
        }
    }

    /** A region the platform lists with no children, as 台湾省 often is. */
    public static void addRegion(Store store, int id, int pid, int level, String name) {
        synchronized (store) {
            Store.Region r = new Store.Region();
            r.id = id;
            r.pid = pid;
            r.level = level;
            r.name = r.shortname = name;
            store.regions.put(id, r);
        }
    }

    /** The order's pay-log paid as if by a gateway, with its effects. */
    public static void markOrderPaid(Store store, int orderId) {
        synchronized (store) {
            store.paid(store.payLog(store.order(orderId).payLogId), "alipay");
        }
    }
}
