package com.galsalor.gbankerandroid.realgold;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.backend.AddressArea;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.GoldPrice;
import com.galsalor.gbankerandroid.backend.User;

/**
 * A fresh customer per test, logged in, so the demo user the other areas' tests read stays as
 * seeded: verified (electronic visa signed), a payment password, 2000 yuan, 20 g of demand gold,
 * a card, one address in Hangzhou, and allowed to take gold out.
 */
final class Customer {
    static final String PASSWORD = "abc12345";
    static final String PAY_PASSWORD = BackendState.DEMO_PAY_PASSWORD;

    private Customer() {
    }

    static User loggedIn() {
        BackendState s = AppDriver.backend().getState();
        User u;
        synchronized (s) {
            String phone;
            do {
                phone = "1372" + String.format("%07d", (System.nanoTime() / 1000) % 10_000_000L);
            } while (s.findUser(phone) != null);
            long now = s.now();
            u = s.createUser(phone, PASSWORD, null);
            u.realName = "王金宝";
            u.idCardNo = "330106198806150037";
            u.verifiedAt = now - 86_400_000L;
            u.payPassword = PAY_PASSWORD;
            u.caSigned = true;
            u.moneyCents = 200_000;
            u.holdings.add(new User.Holding(s.nextId("H"), 0, User.Kind.GOLD, 20_000, 200,
                    now - 10 * 86_400_000L, 0, GoldPrice.valueOf(20_000, GoldPrice.at(now))));
            u.cards.add(new User.Card(s.nextId("C"), "1", "ICBC", "工商银行", "6222020200112345678",
                    phone, now));
            u.extractGoldStatus = 2;
            AddressArea.Address home = new AddressArea.Address(s.nextId("A"));
            home.receiverName = "王金宝";
            home.phone = phone;
            home.postCode = "310012";
            home.provinceCode = "330000";
            home.cityCode = "330100";
            home.countyCode = "330106";
            home.detail = "文三路90号东部软件园1号楼";
            u.addresses.add(home);
        }
        AppDriver.login(u.phone, PASSWORD);
        return u;
    }

    /** The user's demand gold principal, mg. */
    static long demandGold(User u) {
        synchronized (AppDriver.backend().getState()) {
            long sum = 0;
            for (User.Holding h : u.holdings) {
                if (h.depositType == 0 && h.kind == User.Kind.GOLD) {
                    sum += h.amount;
                }
            }
            return sum;
        }
    }
}
