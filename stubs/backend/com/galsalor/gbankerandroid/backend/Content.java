package com.galsalor.gbankerandroid.backend;

/**
 * What the platform publishes (banners, notices, promotions, start pages, protocols, service
 * agents, activities, the app version). BackendState holds the lists; the areas turn them into
 * the shapes the app reads. Image names refer to StaticArea's generated pictures ("img/<name>").
 */
public final class Content {

    private Content() {
    }

    /** Who sees a banner. */
    public static final int SHOW_ALL = 0;
    public static final int SHOW_LOGGED_OUT = 1;
    public static final int SHOW_LOGGED_IN = 2;

    /** A home carousel banner. */
    public static class Banner {
        public final String id;
        public final String title;
        public final int orders;
        public final int showLevel;
        public final boolean needSession;
        /** Page path under our server, "page/<name>". */
        public final String page;
        public long showFrom;
        public long showTo = Long.MAX_VALUE;

        public Banner(String id, String title, int orders, int showLevel, boolean needSession,
                String page) {
            this.id = id;
            this.title = title;
            this.orders = orders;
            this.showLevel = showLevel;
            this.needSession = needSession;
            this.page = page;
        }
    }

    /** A "recommended" banner of the home bottom list ("最新专辑，友情推荐"). */
    public static class BottomBanner {
        public final String id;
        public final String title;
        public final String page;

        public BottomBanner(String id, String title, String page) {
            this.id = id;
            this.title = title;
            this.page = page;
        }
    }

    /** A platform notice ("公告"); the newest live one floats over the home page. */
    public static class Notice {
        public final String id;
        public final String title;
        public final String content;
        public final long publishedAt;
        /** Seconds the floating notice stays. */
        public final int duration;
        public long showTo = Long.MAX_VALUE;

        public Notice(String id, String title, String content, long publishedAt, int duration) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.publishedAt = publishedAt;
            this.duration = duration;
        }
    }

    /** One of the four icons at the top of the home page. */
    public static class Promotion {
        public final String name;
        public final String sketch;
        public final String feature;
        public final int depositType;
        /** "galsalor://..." deep link or a page path under our server. */
        public final String link;
        public final String icon;
        /** "r,g,b,a" as HomeTopLayout reads it. */
        public final String color;

        public Promotion(String name, String sketch, String feature, int depositType, String link,
                String icon, String color) {
            this.name = name;
            this.sketch = sketch;
            this.feature = feature;
            this.depositType = depositType;
            this.link = link;
            this.icon = icon;
            this.color = color;
        }
    }

    /** A start (splash) page. */
    public static class StartPage {
        public final String id;
        public final String title;
        public final String content;
        public final String page;
        public final long showFrom;
        public final long showTo;

        public StartPage(String id, String title, String content, String page, long showFrom,
                long showTo) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.page = page;
            this.showFrom = showFrom;
            this.showTo = showTo;
        }
    }

    /** A user protocol; the app looks them up by id ("1" registration, "2" bank card, ...). */
    public static class Protocol {
        public final String id;
        public final String name;
        public final String body;

        public Protocol(String id, String name, String body) {
            this.id = id;
            this.name = name;
            this.body = body;
        }
    }

    /** A customer service agent; one is on duty per hour. */
    public static class Agent {
        public final int no;
        public final String name;
        public final String telephone;

        public Agent(int no, String name, String telephone) {
            this.no = no;
            this.name = name;
            this.telephone = telephone;
        }
    }

    /** An advertisement shown on the success pages. */
    public static class Advertisement {
        public final String image;
        public final String page;

        public Advertisement(String image, String page) {
            this.image = image;
            this.page = page;
        }
    }

    /** A share activity (order red packets, invitations). */
    public static class Activity {
        public final String actCode;
        public final String title;
        public final String description;

        public Activity(String actCode, String title, String description) {
            this.actCode = actCode;
            this.title = title;
            this.description = description;
        }
    }

    /** The pop-up for new users on the main screen. */
    public static class NewUserActivity {
        public final String image;
        public final String page;
        /** Shown to users registered at most this many days ago who have no order yet. */
        public final int forDays;
        public boolean enabled = true;

        public NewUserActivity(String image, String page, int forDays) {
            this.image = image;
            this.page = page;
            this.forDays = forDays;
        }
    }

    /** The newest release of the app. */
    public static class AppVersion {
        public String version;
        public String note;
        public long sizeInBytes;
        /** Clients older than this are told they must update. */
        public String minVersion;

        public AppVersion(String version, String note, long sizeInBytes, String minVersion) {
            this.version = version;
            this.note = note;
            this.sizeInBytes = sizeInBytes;
            this.minVersion = minVersion;
        }
    }

    /** A bank the platform works with, and its card payment limits (fen). */
    public static class Bank {
        public final String id;
        public final String code;
        public final String name;
        public final long singleLimit;
        public final long dayLimit;

        public Bank(String id, String code, String name, long singleLimit, long dayLimit) {
            this.id = id;
            this.code = code;
            this.name = name;
            this.singleLimit = singleLimit;
            this.dayLimit = dayLimit;
        }

        /** "单笔5万元，单日5万元". */
        public String limitInfo() {
            return "单笔" + wan(singleLimit) + "，单日" + wan(dayLimit);
        }

        private static String wan(long cents) {
            long yuan = cents / 100;
            return yuan % 10_000 == 0 ? (yuan / 10_000) + "万元" : yuan + "元";
        }
    }
}
