/*
 * Defines the order status codes as an enum keyed by integer value. The outer class has no fields
 * of its own and is marked for Parceler method-based serialization.
 */
package com.galsalor.gbankerandroid.model.order;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.METHOD)
public class BasicOrderStatusDetail {

    public enum STATUS_TYPE {
        STATUS_TYPE_UNDEFINED(-1),
        STATUS_TYPE_INITIAL(1),
        STATUS_TYPE_WAIT_PAY(2),
        STATUS_TYPE_WAIT_APPROVE(3),
        STATUS_TYPE_PAYED(4),
        STATUS_TYPE_APPROVED(5),
        STATUS_TYPE_TRANSFERING(6),
        STATUS_TYPE_WAIT_DELIVERY(7),
        STATUS_TYPE_FINISH_DELIVERY(8),
        STATUS_TYPE_REJECT(9),
        STATUS_TYPE_TRANSFER_FAILED(10),
        STATUS_TYPE_FINISH(11),
        STATUS_TYPE_CANCEL(12),
        STATUS_TYPE_TIMEOUT(13),
        STATUS_TYPE_PAYING(14),
        STATUS_TYPE_PROCESS(15),
        STATUS_TYPE_FAILURE(16);

        /**
         * Each constant's value is unique, so a code maps to at most one constant.
         */
        private int value;

        STATUS_TYPE(int _value) {
            value = _value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans values() in order and returns the first constant whose value matches. Any unknown
         * code, such as 0 or 17, maps to STATUS_TYPE_UNDEFINED, as does -1, so the result is never
         * null.
         */
        public static STATUS_TYPE fromValue(int value) {
            for (STATUS_TYPE status : STATUS_TYPE.values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return STATUS_TYPE_UNDEFINED;
        }
    }

}
