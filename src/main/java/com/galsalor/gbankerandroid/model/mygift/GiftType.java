/*
 * Integer codes for gift states, plus a nested set of codes for query filters.
 */
package com.galsalor.gbankerandroid.model.mygift;

public class GiftType {

    public static final int UNOPENED = 1;

    public static final int OPENED = 2;

    public static final int EXPIRED = 3;

    /**
     * The query codes are a separate numbering. OPENED_EXPIRED shares the value 2 with OPENED, so
     * a query code must not be compared against a gift state.
     */
    public static class Query {
        public static final int UNOPENED = 1;

        public static final int OPENED_EXPIRED = 2;
    }
}
