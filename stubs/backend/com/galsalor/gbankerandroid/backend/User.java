package com.galsalor.gbankerandroid.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One customer and everything the backend keeps about them. Amounts are in fen, weights in mg,
 * times in epoch milliseconds. What the screens show (totals, interest, profit) is not stored
 * here but computed by Ledger from these records and the clock.
 */
public class User {

    public final String phone;
    public final long createdAt;
    /** Six characters derived from the phone; used in share and invite links. */
    public final String inviteCode;
    /** Phone of the user who invited this one, or null. */
    public String inviterPhone;

    /** Null until set (a user registered by SMS code has none). */
    public String loginPassword;
    public String payPassword;

    // real name
    public String realName;
    public String idCardNo;
    public long verifiedAt;
    /** Has signed the electronic visa (CA). */
    public boolean caSigned;
    /** Has asked not to be reminded about the CA again. */
    public boolean caRemindCancelled;

    // balances that are not holdings
    public long moneyCents;
    public long freezeMoneyCents;
    /** Trial gold ("体验金"), lent by the platform; not part of the user's assets. */
    public long expeGoldMg;
    /** The trial money, movements and clearings behind expeGoldMg (ExpeArea). */
    public final ExpeAccount expe = new ExpeAccount();

    public final List<Holding> holdings = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Gift> gifts = new ArrayList<>();
    public final List<Coupon> coupons = new ArrayList<>();
    public final List<Loan> loans = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<ShareGift> shareGifts = new ArrayList<>();
    /** Gold price reminders, at most one of each type (PriceRemindArea). */
    public final List<PriceRemind> priceReminds = new ArrayList<>();
    /** What insertUserActionCollect reported, newest last ("open@<millis>"). */
    public final List<String> actions = new ArrayList<>();
    /** Delivery addresses, oldest first (AddressArea). */
    public final List<AddressArea.Address> addresses = new ArrayList<>();
    /** Gold withdrawal authentication (RealGoldArea): 0 none, 1 under review, 2 passed. */
    public int extractGoldStatus;

    // login protection
    public int failedLogins;
    public long lockedUntil;

    public User(String phone, long createdAt) {
        this.phone = phone;
        this.createdAt = createdAt;
        this.inviteCode = inviteCodeFor(phone);
    }

    public boolean isVerified() {
        return verifiedAt > 0 && realName != null;
    }

    public boolean hasLoginPassword() {
        return loginPassword != null && !loginPassword.isEmpty();
    }

    public boolean hasPayPassword() {
        return payPassword != null && !payPassword.isEmpty();
    }

    /** "138****8000", as the app shows phones. */
    public String maskedPhone() {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static String inviteCodeFor(String phone) {
        final String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        long h = 1125899906842597L;
        for (int i = 0; i < phone.length(); i++) {
            h = 31 * h + phone.charAt(i);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(alphabet.charAt((int) Math.floorMod(h >> (i * 5), (long) alphabet.length())));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ records

    /** What a holding holds. */
    public enum Kind {
        /** Gold, amount in mg, interest paid in gold. */
        GOLD,
        /** Money in a finance product, amount in fen, interest paid in money. */
        MONEY
    }

    /**
     * A position in one product: demand gold, a fixed-term gold deposit, the demand finance plan or
     * a fixed-term finance product. Interest runs from the day after startAt to endAt (0: no end).
     */
    public static class Holding {
        public final String id;
        public final int depositType;
        public final Kind kind;
        public long amount;
        public final int rateBp;
        public final long startAt;
        public long endAt;
        /** For gold: what the gold cost, in fen (for the profit shown). */
        public long costCents;

        public Holding(String id, int depositType, Kind kind, long amount, int rateBp, long startAt,
                long endAt, long costCents) {
            this.id = id;
            this.depositType = depositType;
            this.kind = kind;
            this.amount = amount;
            this.rateBp = rateBp;
            this.startAt = startAt;
            this.endAt = endAt;
            this.costCents = costCents;
        }
    }

    /** A bound bank card. */
    public static class Card {
        public final String id;
        public final String bankId;
        public final String bankCode;
        public final String bankName;
        public final String cardNo;
        public final String reservedPhone;
        public final long boundAt;

        public Card(String id, String bankId, String bankCode, String bankName, String cardNo,
                String reservedPhone, long boundAt) {
            this.id = id;
            this.bankId = bankId;
            this.bankCode = bankCode;
            this.bankName = bankName;
            this.cardNo = cardNo;
            this.reservedPhone = reservedPhone;
            this.boundAt = boundAt;
        }

        /** "622202******1234". */
        public String maskedNo() {
            if (cardNo.length() <= 10) {
                return cardNo;
            }
            StringBuilder sb = new StringBuilder(cardNo.substring(0, 6));
            for (int i = 6; i < cardNo.length() - 4; i++) {
                sb.append('*');
            }
            return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
        }
    }

    /** A message in the user's inbox ("我的消息"). */
    public static class Message {
        public final String id;
        public final String title;
        public final String content;
        public final long createdAt;
        public boolean read;

        public Message(String id, String title, String content, long createdAt) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.createdAt = createdAt;
        }
    }

    /** A gift the user won ("我的礼品"); opened once the user has looked at it. */
    public static class Gift {
        public final String id;
        public final String name;
        public final long createdAt;
        public boolean opened;
        public boolean exchanged;
        /** Gold of a gold red packet, in mg (0: not one); it expires at expiresAt (0: never). */
        public long goldMg;
        public long expiresAt;

        public Gift(String id, String name, long createdAt) {
            this.id = id;
            this.name = name;
            this.createdAt = createdAt;
        }
    }

    /** A coupon ("抵扣券" / "加息券"). */
    public static class Coupon {
        public final String id;
        /** "1" buy gold, "2" extract gold, "3" deposit (AppConsts.Deductible). */
        public final String type;
        public final String name;
        /** Fen off for a cash coupon, or basis points added for a rate coupon. */
        public final long value;
        public final long expiresAt;
        public boolean used;

        public Coupon(String id, String type, String name, long value, long expiresAt) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.value = value;
            this.expiresAt = expiresAt;
        }

        public boolean usableAt(long now) {
            return !used && now < expiresAt;
        }
    }

    /** Money lent against the user's gold. */
    public static class Loan {
        public final String id;
        public final long principalCents;
        public final int rateBp;
        public final long startAt;
        public long repaidAt;
        /** The repayment order that paid it off (LoanArea), and the interest and penalty it paid. */
        public String repaymentNo;
        public long paidInterestCents;
        public long paidPenaltyCents;

        public Loan(String id, long principalCents, int rateBp, long startAt) {
            this.id = id;
            this.principalCents = principalCents;
            this.rateBp = rateBp;
            this.startAt = startAt;
        }
    }

    /** An order of any kind; the order areas fill in what they need. */
    public static class Order {
        public final String orderNo;
        /** e.g. "BUY_GOLD", "SALE_GOLD", "RECHARGE", "WITHDRAW", "FINANCE". */
        public final String type;
        public final long createdAt;
        public String status;
        public long moneyCents;
        public long weightMg;
        public int depositType;
        /** How a paid order was paid: from the balance and by coupon (fen); the rest by card. */
        public long paidBalanceCents;
        public long paidCouponCents;
        /** The invoice asked for (BillActivity): "个人"/"公司", its title, the address id; null: none. */
        public String invoiceType;
        public String invoiceText;
        public String invoiceAddressId;

        public Order(String orderNo, String type, long createdAt) {
            this.orderNo = orderNo;
            this.type = type;
            this.createdAt = createdAt;
        }
    }

    /** A red packet an order earned, to be shared ("订单红包"). */
    public static class ShareGift {
        public final String rewardCode;
        public final String actCode;
        public final String description;
        public final long createdAt;
        public boolean shared;

        public ShareGift(String rewardCode, String actCode, String description, long createdAt) {
            this.rewardCode = rewardCode;
            this.actCode = actCode;
            this.description = description;
            this.createdAt = createdAt;
        }
    }
}
