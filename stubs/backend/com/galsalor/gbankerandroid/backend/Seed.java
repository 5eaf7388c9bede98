package com.galsalor.gbankerandroid.backend;

/**
 * What a fresh BackendState starts with: the products, the published content and two users.
 * Times are relative to the state's clock at creation; content that should always show has no
 * time limits, so moving the clock later does not hide it.
 */
final class Seed {

    private Seed() {
    }

    static void seed(BackendState s) {
        products(s);
        content(s);
        demoUser(s);
        newUser(s);
    }

    private static void products(BackendState s) {
        add(s, new Product(Product.DEMAND_GOLD, "随存随取金", 1, User.Kind.GOLD, 200, 200, 200, 0,
                100, 1_000_000, 0, 2_345_678_000L, "随买随卖 按日计息", "年化收益", "EDA835", true));
        add(s, new Product(1, "稳赢金30天", 1, User.Kind.GOLD, 350, 350, 350, 30,
                1_000, 500_000, 200_000_000L, 123_456_000L, "锁定30天 到期转入随存随取金", "年化收益",
                "EDA835", false));
        add(s, new Product(2, "稳赢金90天", 1, User.Kind.GOLD, 450, 450, 450, 90,
                1_000, 500_000, 300_000_000L, 187_654_000L, "金价涨跌都有收益", "年化收益", "EDA835",
                true));
        add(s, new Product(3, "稳赢金180天", 1, User.Kind.GOLD, 520, 520, 520, 180,
                1_000, 500_000, 300_000_000L, 99_876_000L, "长期持有 收益更高", "年化收益", "EDA835",
                false));
        Product breakeven = new Product(4, "保本金60天", 1, User.Kind.GOLD, 300, 300, 300, 60,
                100, 500_000, 200_000_000L, 45_678_000L, "金价下跌保本 上涨共享收益", "年化收益",
                "F5A623", false);
        breakeven.subType = Product.BREAKEVEN;
        add(s, breakeven);
        add(s, new Product(Product.DEMAND_FINANCE, "零钱计划", 2, User.Kind.MONEY, 380, 380, 380, 0,
                100, 5_000_000, 0, 98_765_432_100L, "1元起投 随时赎回", "年化收益", "6699FF", true));
        add(s, new Product(102, "月月盈", 2, User.Kind.MONEY, 500, 500, 500, 30,
                100_000, 20_000_000, 5_000_000_000L, 3_210_000_000L, "30天期 到期还本付息", "年化收益",
                "6699FF", false));
        add(s, new Product(103, "季季盈", 2, User.Kind.MONEY, 580, 560, 600, 90,
                100_000, 20_000_000, 8_000_000_000L, 4_567_800_000L, "90天期 收益稳健", "年化收益",
                "6699FF", true));
    }

    private static void add(BackendState s, Product p) {
        s.products.put(p.depositType, p);
    }

    private static void content(BackendState s) {
        long now = s.now();

        s.banners.add(new Content.Banner("B1", "新手专享 注册即送10元买金券", 1, Content.SHOW_LOGGED_OUT,
                false, "page/newcomer"));
        s.banners.add(new Content.Banner("B2", "黄金钱包 安心买金", 2, Content.SHOW_ALL, false,
                "page/safety"));
        s.banners.add(new Content.Banner("B3", "邀请好友 共享红包", 3, Content.SHOW_LOGGED_IN, true,
                "page/invite"));
        s.banners.add(new Content.Banner("B4", "稳赢金 年化4.50%", 4, Content.SHOW_ALL, false,
                "page/product-2"));
        s.banners.add(new Content.Banner("B5", "一元购金 10克金条", 5, Content.SHOW_ALL, false,
                "page/lottery-LA1"));

        s.bottomBanners.add(new Content.BottomBanner("R1", "黄金知识课堂", "page/school"));
        s.bottomBanners.add(new Content.BottomBanner("R2", "金价周报", "page/weekly"));

        s.notices.add(new Content.Notice("N1", "黄金钱包全新升级，首页改版上线",
                "首页新增金价播报与产品推荐，欢迎体验。", now - 20 * BackendState.DAY, 8));
        s.notices.add(new Content.Notice("N2", "关于节假日期间交易时间安排的公告",
                "节假日期间黄金买卖正常进行，提现到账时间顺延至节后首个工作日。",
                now - 3 * BackendState.DAY, 10));

        s.promotions.add(new Content.Promotion("买黄金", "随买随卖", "按日计息", Product.DEMAND_GOLD,
                "galsalor://page_purchasegold", "promo-buy", "213,154,61,1"));
        s.promotions.add(new Content.Promotion("稳赢金", "年化4.50%", "金价涨跌都有收益", 2,
                "page/product-2", "promo-deposit", "237,168,53,1"));
        s.promotions.add(new Content.Promotion("零钱计划", "1元起投", "随时赎回", Product.DEMAND_FINANCE,
                "galsalor://page_financing", "promo-finance", "102,153,255,1"));
        s.promotions.add(new Content.Promotion("邀请有礼", "好友注册", "红包共享", -1,
                "page/invite", "promo-invite", "255,128,65,1"));

        s.startPages.add(new Content.StartPage("S1", "金价实时掌握", "每5秒刷新一次的实时金价",
                "page/price", 0, Long.MAX_VALUE));

        String[][] protocols = {
            {"1", "黄金钱包用户注册协议"},
            {"2", "快捷支付服务协议"},
            {"3", "隐私政策"},
            {"4", "黄金买卖协议"},
            {"5", "稳赢金黄金存管协议"},
            {"6", "理财产品服务协议"},
            {"7", "风险揭示书"},
            {"8", "实物黄金提取协议"},
            {"9", "零钱计划服务协议"},
            {"10", "定期理财产品协议"},
            {"11", "黄金质押借款协议"},
            {"12", "随存随取金服务协议"},
        };
        for (String[] p : protocols) {
            s.protocols.add(new Content.Protocol(p[0], p[1],
                    "本协议由您与黄金钱包平台共同订立。请您仔细阅读《" + p[1] + "》全部条款，"
                            + "点击同意即表示您已充分理解并接受本协议。"));
        }

        s.banks.add(new Content.Bank("1", "ICBC", "工商银行", 5_000_000, 5_000_000));
        s.banks.add(new Content.Bank("2", "ABC", "农业银行", 5_000_000, 10_000_000));
        s.banks.add(new Content.Bank("3", "BOC", "中国银行", 5_000_000, 10_000_000));
        s.banks.add(new Content.Bank("4", "CCB", "建设银行", 5_000_000, 10_000_000));
        s.banks.add(new Content.Bank("5", "CMB", "招商银行", 5_000_000, 5_000_000));
        s.banks.add(new Content.Bank("6", "CIB", "兴业银行", 5_000_000, 5_000_000));

        s.agents.add(new Content.Agent(1, "小金", "4000-123-456"));
        s.agents.add(new Content.Agent(2, "小宝", "4000-123-456"));
        s.agents.add(new Content.Agent(3, "小钱", "4000-123-456"));

        s.advertisements.add(new Content.Advertisement("ad-invite", "page/invite"));
        s.advertisements.add(new Content.Advertisement("ad-deposit", "page/deposit-gold"));

        s.activities.put("ORDER_HB", new Content.Activity("ORDER_HB", "我在黄金钱包买金，送你一个红包",
                "黄金钱包订单红包，最高可得20元买金抵扣券"));
        s.activities.put("INVITE", new Content.Activity("INVITE", "送你10元买金券，一起来存黄金",
                "注册黄金钱包即得新手买金抵扣券"));

        s.newUserActivity = new Content.NewUserActivity("newcomer-pop", "page/newcomer", 7);
        s.appVersion = new Content.AppVersion("3.11.0",
                "1. 首页改版，新增金价播报\n2. 优化登录体验\n3. 修复已知问题", 23_456_789L, "3.0.0");
    }

    /** A customer of long standing: verified, with money, gold, finance, a card and messages. */
    private static void demoUser(BackendState s) {
        long now = s.now();
        long day = BackendState.DAY;
        User old = s.createUser(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD, null,
                now - 400 * day);
        // The welcome message and coupon of registration are long gone for this user.
        old.messages.clear();
        old.coupons.clear();
        old.payPassword = BackendState.DEMO_PAY_PASSWORD;
        old.realName = "王金宝";
        old.idCardNo = "110101198806150037";
        old.verifiedAt = now - 399 * day;
        old.caSigned = true;
        // Trial money of an old campaign, settled (into the balance below), and a fresh one.
        ExpeArea.grant(s, old, 100_000, now - 30 * day);
        ExpeArea.settle(s, old, now - 23 * day);
        ExpeArea.grant(s, old, 200_000, now - 2 * day);
        old.moneyCents = 123_456;

        long t1 = now - 120 * day;
        old.holdings.add(new User.Holding(s.nextId("H"), Product.DEMAND_GOLD, User.Kind.GOLD,
                10_000, 200, t1, 0, GoldPrice.valueOf(10_000, GoldPrice.at(t1))));
        long t2 = now - 20 * day;
        old.holdings.add(new User.Holding(s.nextId("H"), 2, User.Kind.GOLD,
                5_000, 450, t2, t2 + 90 * day, GoldPrice.valueOf(5_000, GoldPrice.at(t2))));
        long t3 = now - 40 * day;
        old.holdings.add(new User.Holding(s.nextId("H"), Product.DEMAND_FINANCE, User.Kind.MONEY,
                500_000, 380, t3, 0, 0));
        for (User.Holding h : old.holdings) {
            User.Order o = new User.Order(s.nextId("GB"), h.kind == User.Kind.GOLD
                    ? (h.depositType == Product.DEMAND_GOLD ? "BUY_GOLD" : "DEPOSIT_GOLD")
                    : "FINANCE", h.startAt);
            o.status = "SUCCESS";
            o.depositType = h.depositType;
            if (h.kind == User.Kind.GOLD) {
                o.weightMg = h.amount;
                o.moneyCents = h.costCents;
            } else {
                o.moneyCents = h.amount;
            }
            o.paidBalanceCents = o.moneyCents;
            old.orders.add(o);
        }

        old.cards.add(new User.Card(s.nextId("C"), "1", "ICBC", "工商银行", "6222020200112341234",
                BackendState.DEMO_PHONE, now - 398 * day));

        User.Message welcome = new User.Message(s.nextId("M"), "欢迎加入黄金钱包",
                "您已成功注册黄金钱包，完成实名认证并绑定银行卡后即可买入黄金。", old.createdAt);
        welcome.read = true;
        old.messages.add(welcome);
        old.messages.add(new User.Message(s.nextId("M"), "稳赢金订单已生效",
                "您买入的稳赢金90天 5.000克已开始计息，到期后将自动转入随存随取金。", t2));

        User.Gift gift = new User.Gift(s.nextId("G"), "黄金钱包定制金章 1克", now - 60 * day);
        gift.opened = true;
        old.gifts.add(gift);

        old.coupons.add(new User.Coupon(s.nextId("D"), "1", "买金抵扣券", 500, now + 30 * day));
        old.coupons.add(new User.Coupon(s.nextId("D"), "3", "稳赢金加息券", 50, now + 15 * day));
        User.Coupon used = new User.Coupon(s.nextId("D"), "1", "新手买金抵扣券", 1000, now - 300 * day);
        used.used = true;
        old.coupons.add(used);
    }

    /** Registered two days ago by SMS code: no password, not verified, nothing bought. */
    private static void newUser(BackendState s) {
        s.createUser(BackendState.NEW_PHONE, null, BackendState.DEMO_PHONE,
                s.now() - 2 * BackendState.DAY);
    }
}
