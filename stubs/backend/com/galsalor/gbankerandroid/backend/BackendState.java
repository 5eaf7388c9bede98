package com.galsalor.gbankerandroid.backend;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the backend holds, in memory: users and their records, sessions, SMS codes, the
 * products and the published content, and the clock. BackendServer runs each call while holding
 * this object's lock, so handlers read and change it freely; code outside (a test) goes through
 * the synchronized methods here.
 *
 * A new state is seeded with a demo user who has money, gold, a card and messages
 * (DEMO_PHONE / DEMO_PASSWORD), a newly registered user with nothing yet (NEW_PHONE, no
 * password: log in by SMS code), and the platform's content.
 */
public class BackendState {

    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "abc12345";
    public static final String DEMO_PAY_PASSWORD = "123456";
    public static final String NEW_PHONE = "13900139000";

    static final long DAY = 86_400_000L;
    static final long MINUTE = 60_000L;

    /** An SMS code lives this long. */
    static final long SMS_TTL = 5 * MINUTE;
    /** Wrong codes tolerated before a code is burnt. */
    static final int SMS_MAX_ATTEMPTS = 5;
    /** Wrong passwords tolerated before the login is locked. */
    static final int LOGIN_MAX_FAILURES = 5;
    static final long LOGIN_LOCK = 30 * MINUTE;
    /** A session unused this long expires. */
    static final long SESSION_IDLE_TTL = 30 * DAY;

    /** SMS purposes, the "type" values of SendSmsQuery.SmsType. */
    public static final String SMS_ACTIVATE = "0";
    public static final String SMS_RESET_LOGIN = "1";
    public static final String SMS_RESET_PAY = "2";
    public static final String SMS_LOGIN = "4";

    private Clock mClock;
    private final SecureRandom mRandom = new SecureRandom();
    private long mNextId = 1000;

    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, Session> mSessions = new LinkedHashMap<>();
    private final Map<String, Sms> mSms = new LinkedHashMap<>();

    // platform content
    public final Map<Integer, Product> products = new LinkedHashMap<>();
    public final List<Content.Banner> banners = new ArrayList<>();
    public final List<Content.BottomBanner> bottomBanners = new ArrayList<>();
    public final List<Content.Notice> notices = new ArrayList<>();
    public final List<Content.Promotion> promotions = new ArrayList<>();
    public final List<Content.StartPage> startPages = new ArrayList<>();
    public final List<Content.Protocol> protocols = new ArrayList<>();
    public final List<Content.Bank> banks = new ArrayList<>();
    public final List<Content.Agent> agents = new ArrayList<>();
    public final List<Content.Advertisement> advertisements = new ArrayList<>();
    public final Map<String, Content.Activity> activities = new LinkedHashMap<>();
    public Content.NewUserActivity newUserActivity;
    public Content.AppVersion appVersion;
    /** Actions and shares reported without a known user. */
    public final List<String> actionLog = new ArrayList<>();
    /** One-yuan purchases on offer, by id (TradeArea). */
    public final Map<String, LotteryAct> lotteries = LotteryAct.seed();
    /** Physical gold on sale and the withdrawal stores (RealGoldArea). */
    public final RealGoldArea.Catalog realGold = new RealGoldArea.Catalog();
    /** Voucher codes, feedback and comments (MoreArea). */
    public final MoreArea.Stock more = new MoreArea.Stock();

    /** Gold and users the platform had before the users of this state. */
    public long basePlatformGoldMg = 8_765_432_100L;
    public int baseUserCount = 1_286_530;

    /** A session: who it belongs to and when it was last used. */
    public static final class Session {
        public final String id;
        public final String phone;
        public final long createdAt;
        long lastUsedAt;

        Session(String id, String phone, long createdAt) {
            this.id = id;
            this.phone = phone;
            this.createdAt = createdAt;
            this.lastUsedAt = createdAt;
        }
    }

    /** The last SMS code sent to a phone. */
    public static final class Sms {
        public final String phone;
        public final String purpose;
        public final String code;
        public final long sentAt;
        public final boolean voice;
        int attempts;
        boolean used;

        Sms(String phone, String purpose, String code, long sentAt, boolean voice) {
            this.phone = phone;
            this.purpose = purpose;
            this.code = code;
            this.sentAt = sentAt;
            this.voice = voice;
        }
    }

    public BackendState() {
        this(Clock.systemUTC());
    }

    /** A state whose seed and answers follow the given clock (e.g. Clock.fixed for tests). */
    public BackendState(Clock clock) {
        mClock = clock;
        Seed.seed(this);
    }

    // ------------------------------------------------------------------ clock and ids

    public synchronized long now() {
        return mClock.millis();
    }

    public synchronized void setClock(Clock clock) {
        mClock = clock;
    }

    /**
     * Freezes the clock at an instant. The seeded records were dated by the clock at creation, so
     * moving far back hides them (a holding that starts later does not count yet); to run a whole
     * test at a fixed time, pass Clock.fixed(...) to the constructor instead.
     */
    public synchronized void setNow(long epochMillis) {
        mClock = Clock.fixed(Instant.ofEpochMilli(epochMillis), ZoneOffset.UTC);
    }

    public synchronized String nextId(String prefix) {
        return prefix + (++mNextId);
    }

    // ------------------------------------------------------------------ users

    public synchronized User findUser(String phone) {
        return phone == null ? null : mUsers.get(phone.trim());
    }

    public synchronized List<User> users() {
        return Collections.unmodifiableList(new ArrayList<>(mUsers.values()));
    }

    /**
     * Registers a phone: the new user gets the welcome message and the new-user coupon. The
     * password may be null (registration by SMS code).
     */
    public synchronized User createUser(String phone, String loginPassword, String inviterPhone) {
        return createUser(phone, loginPassword, inviterPhone, now());
    }

    /** As createUser, registered at the given time (seed data, tests). */
    public synchronized User createUser(String phone, String loginPassword, String inviterPhone,
            long registeredAt) {
        if (mUsers.containsKey(phone)) {
            throw new IllegalStateException("already registered: " + phone);
        }
        long now = registeredAt;
        User u = new User(phone, now);
        u.loginPassword = loginPassword;
        if (inviterPhone != null && mUsers.containsKey(inviterPhone)) {
            u.inviterPhone = inviterPhone;
        }
        u.messages.add(new User.Message(nextId("M"), "欢迎加入黄金钱包",
                "您已成功注册黄金钱包，完成实名认证并绑定银行卡后即可买入黄金。新手专享买金抵扣券已放入您的账户。",
                now));
        u.coupons.add(new User.Coupon(nextId("D"), "1", "新手买金抵扣券", 1000, now + 30 * DAY));
        mUsers.put(phone, u);
        return u;
    }

    /** Puts a user built elsewhere (seed data, a test) in place of the one with the same phone. */
    public synchronized void replaceUser(User user) {
        mUsers.put(user.phone, user);
    }

    // ------------------------------------------------------------------ sessions

    /** Opens a session for the user and returns its id (the "sessionid" the app keeps). */
    public synchronized String openSession(User user) {
        byte[] b = new byte[16];
        mRandom.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xff));
        }
        String id = sb.toString();
        mSessions.put(id, new Session(id, user.phone, now()));
        return id;
    }

    /** The user of a live session, or null; using a session keeps it alive. */
    public synchronized User userForSession(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        Session s = mSessions.get(sessionId);
        if (s == null) {
            return null;
        }
        long now = now();
        if (now - s.lastUsedAt > SESSION_IDLE_TTL) {
            mSessions.remove(sessionId);
            return null;
        }
        s.lastUsedAt = Math.max(s.lastUsedAt, now);
        return mUsers.get(s.phone);
    }

    public synchronized boolean closeSession(String sessionId) {
        return sessionId != null && mSessions.remove(sessionId) != null;
    }

    public synchronized int sessionCount(String phone) {
        int n = 0;
        for (Session s : mSessions.values()) {
            if (s.phone.equals(phone)) {
                n++;
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ SMS codes

    /**
     * "Sends" a six-digit code for a purpose and returns it. The code is derived from the phone,
     * the purpose and a running number, so it changes with each send.
     */
    public synchronized String sendSms(String phone, String purpose, boolean voice) {
        long seq = ++mNextId;
        long h = 7;
        String seed = phone + ":" + purpose + ":" + seq;
        for (int i = 0; i < seed.length(); i++) {
            h = h * 131 + seed.charAt(i);
        }
        String code = String.valueOf(100000 + Math.floorMod(h, 900000L));
        mSms.put(phone, new Sms(phone, purpose, code, now(), voice));
        return code;
    }

    /** The last code sent to a phone (whatever its purpose), or null. For tests. */
    public synchronized String lastSmsCode(String phone) {
        Sms s = mSms.get(phone);
        return s == null ? null : s.code;
    }

    public synchronized Sms lastSms(String phone) {
        return mSms.get(phone);
    }

    /**
     * Checks a code the user typed against the last one sent for the purpose. Answers null when it
     * is right (the code is then used up) or the message to show.
     */
    public synchronized String checkSms(String phone, String purpose, String code) {
        Sms s = mSms.get(phone);
        if (s == null || s.used || !s.purpose.equals(purpose)) {
            return "请先获取验证码";
        }
        if (now() - s.sentAt > SMS_TTL) {
            return "验证码已过期，请重新获取";
        }
        if (s.attempts >= SMS_MAX_ATTEMPTS) {
            return "验证码错误次数过多，请重新获取";
        }
        if (code == null || !s.code.equals(code.trim())) {
            s.attempts++;
            return "验证码错误，请重新输入";
        }
        s.used = true;
        return null;
    }

    // ------------------------------------------------------------------ content lookups

    public synchronized Product product(int depositType) {
        return products.get(depositType);
    }

    public synchronized Content.Bank bank(String idOrCode) {
        for (Content.Bank b : banks) {
            if (b.id.equals(idOrCode) || b.code.equalsIgnoreCase(idOrCode)) {
                return b;
            }
        }
        return null;
    }

    public synchronized Content.Protocol protocol(String id) {
        for (Content.Protocol p : protocols) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }
}
