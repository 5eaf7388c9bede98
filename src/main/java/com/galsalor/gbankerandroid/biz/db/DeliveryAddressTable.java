/*
 * Keeps delivery addresses in one table and converts between DeliveryAddress objects and seven
 * text columns. When the table is created, onTableCreated inserts one seed address. getAddresses
 * reads every row back, using the row's _id as the address id. addAddress, updateAddress and
 * deleteAddress write through the DbTable base, and the last two select rows by that same _id. The
 * region-code fields of DeliveryAddress are never stored, so they come back empty.
 */
package com.galsalor.gbankerandroid.biz.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.util.db.DbHelper;
import com.galsalor.gbankerandroid.util.db.DbTable;

import java.util.ArrayList;
import java.util.List;

public final class DeliveryAddressTable extends DbTable {

    protected DeliveryAddressTable(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Runs when the table is created and seeds exactly one address row.
     */
    @Override
    public void onTableCreated(SQLiteDatabase db) {
        final String name = "张三1";
        final String phone = "159990011";
        final String postCode = "310012";
        final String province = "浙江";
        final String city = "杭州";
        final String district = "余杭";
        final String addressExtra = "随便社么社区1-1240";

        // The seed id "1" and the region codes are not stored; only the seven columns below are
        // written.
        DeliveryAddress deliveryAddress = new DeliveryAddress(
                "1", name, phone, postCode,
                "", province, "", city, "", district, addressExtra
        );

        // The same seven columns, in the same order, are filled by addAddress and updateAddress.
        ContentValues values = new ContentValues();
        values.put(DB_COL_RECEIVE_NAME_TEXT_1, deliveryAddress.getName());
        values.put(DB_COL_RECEIVE_TEL_TEXT_1, deliveryAddress.getPhone());
        values.put(DB_COL_RECEIVE_POSTCODE_TEXT_1, deliveryAddress.getPostCode());
        values.put(DB_COL_RECEIVE_PROVINCE_TEXT_1, deliveryAddress.getProvince());
        values.put(DB_COL_RECEIVE_CITY_TEXT_1, deliveryAddress.getCity());
        values.put(DB_COL_RECEIVE_DISTRICT_TEXT_1, deliveryAddress.getDistrict());
        values.put(DB_COL_RECEIVE_ADDRESS_EXTRA_TEXT_1, deliveryAddress.getAddressExtra());

        // Writes through the SQLiteDatabase handed to this callback, not through insert(values)
        // like the other methods.
        insert(db, values);
    }

    /**
     * Column names shared by the writers and by getAddresses.
     */
    public static final String DB_COL_RECEIVE_NAME_TEXT_1 = "reciverName";
    public static final String DB_COL_RECEIVE_TEL_TEXT_1 = "receiverTel";
    public static final String DB_COL_RECEIVE_POSTCODE_TEXT_1 = "receiverPostCode";
    public static final String DB_COL_RECEIVE_PROVINCE_TEXT_1 = "receiverProvince";
    public static final String DB_COL_RECEIVE_CITY_TEXT_1 = "receiverCity";
    public static final String DB_COL_RECEIVE_DISTRICT_TEXT_1 = "receiverDistrict";
    public static final String DB_COL_RECEIVE_ADDRESS_EXTRA_TEXT_1 = "receiverAddrExtra";

    /**
     * Returns an empty array rather than null when the cursor is null or has no rows.
     */
    public DeliveryAddress[] getAddresses() {
        DeliveryAddress[] result = new DeliveryAddress[0];

        // The reads below are positional, so this order must match indexes 0 to 7, with _id last
        // at index 7.
        String[] columns = {
                DB_COL_RECEIVE_NAME_TEXT_1,
                DB_COL_RECEIVE_TEL_TEXT_1,
                DB_COL_RECEIVE_POSTCODE_TEXT_1,
                DB_COL_RECEIVE_PROVINCE_TEXT_1,
                DB_COL_RECEIVE_CITY_TEXT_1,
                DB_COL_RECEIVE_DISTRICT_TEXT_1,
                DB_COL_RECEIVE_ADDRESS_EXTRA_TEXT_1,
                "_id"
        };

        Cursor cursor = __select(columns, null, null);
        if (null != cursor && cursor.getCount() > 0) {
            List<DeliveryAddress> list = new ArrayList<DeliveryAddress>();

            // Walks every row from first to last, building one address per row.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                String name = cursor.getString(0);
                String tel = cursor.getString(1);
                String postCode = cursor.getString(2);
                String province = cursor.getString(3);
                String city = cursor.getString(4);
                String district = cursor.getString(5);
                String addressExtra = cursor.getString(6);
                // The row id becomes the address id string; for example, row 12 gives "12", the
                // value updateAddress and deleteAddress expect back as a long.
                long id = cursor.getLong(7);

                // The region codes are not stored and always come back empty.
                DeliveryAddress deliveryAddress = new DeliveryAddress(
                        String.valueOf(id),
                        name, tel, postCode, "", province,
                        "", city, "", district, addressExtra
                );
                list.add(deliveryAddress);

                cursor.moveToNext();
            }

            // Sized to the list, so the array holds exactly the rows read.
            result = list.toArray(new DeliveryAddress[list.size()]);
        }
        // Closed on both paths, including when the result is empty.
        if (null != cursor) {
            cursor.close();
        }

        return result;
    }

    /**
     * Returns the base insert result, or -1 without a write when deliveryAddress is null.
     */
    public long addAddress(DeliveryAddress deliveryAddress) {
        long result = -1;

        if (null != deliveryAddress) {
            ContentValues values = new ContentValues();
            values.put(DB_COL_RECEIVE_NAME_TEXT_1, deliveryAddress.getName());
            values.put(DB_COL_RECEIVE_TEL_TEXT_1, deliveryAddress.getPhone());
            values.put(DB_COL_RECEIVE_POSTCODE_TEXT_1, deliveryAddress.getPostCode());
            values.put(DB_COL_RECEIVE_PROVINCE_TEXT_1, deliveryAddress.getProvince());
            values.put(DB_COL_RECEIVE_CITY_TEXT_1, deliveryAddress.getCity());
            values.put(DB_COL_RECEIVE_DISTRICT_TEXT_1, deliveryAddress.getDistrict());
            values.put(DB_COL_RECEIVE_ADDRESS_EXTRA_TEXT_1, deliveryAddress.getAddressExtra());
            result = insert(values);
        }

        return result;
    }

    /**
     * Returns false without a query for a negative id or a null address; otherwise it returns the
     * base update's result.
     */
    public boolean updateAddress(long id, DeliveryAddress deliveryAddress) {
        boolean result = false;

        if (id >= 0 && null != deliveryAddress) {
            ContentValues values = new ContentValues();
            values.put(DB_COL_RECEIVE_NAME_TEXT_1, deliveryAddress.getName());
            values.put(DB_COL_RECEIVE_TEL_TEXT_1, deliveryAddress.getPhone());
            values.put(DB_COL_RECEIVE_POSTCODE_TEXT_1, deliveryAddress.getPostCode());
            values.put(DB_COL_RECEIVE_PROVINCE_TEXT_1, deliveryAddress.getProvince());
            values.put(DB_COL_RECEIVE_CITY_TEXT_1, deliveryAddress.getCity());
            values.put(DB_COL_RECEIVE_DISTRICT_TEXT_1, deliveryAddress.getDistrict());
            values.put(DB_COL_RECEIVE_ADDRESS_EXTRA_TEXT_1, deliveryAddress.getAddressExtra());

            // The id is bound as an argument rather than joined into the clause text.
            String whereClause = "_id=?";
            String[] whereArgs = new String[] { String.valueOf(id) };
            result = update(values, whereClause, whereArgs);
        }

        return result;
    }

    /**
     * Unlike updateAddress, there is no id range check; the result is whatever the base delete
     * returns.
     */
    public boolean deleteAddress(long id) {
        String whereClause = "_id=?";
        String[] whereArgs = new String[] { String.valueOf(id) };
        boolean result = delete(whereClause, whereArgs);
        return result;
    }
}
