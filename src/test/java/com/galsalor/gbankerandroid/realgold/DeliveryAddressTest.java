/*
 * Tests delivery addresses in two places: the server-backed list and editor reached from Settings,
 * and the app's own local address table. The UI tests type into the editor, drive the region
 * picker that opens in its own window, and save. They then compare the result with the backend's
 * User.addresses. The table test calls DeliveryAddressTable directly. BuyRealGoldTest also uses
 * rowOf and textOf, to find list rows and read dialog text.
 */
package com.galsalor.gbankerandroid.realgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.AddressArea;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.biz.db.DeliveryAddressTable;
import com.galsalor.gbankerandroid.biz.db.GalsalorDbMgr;
import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.ui.addr.AddressListActivity;
import com.galsalor.gbankerandroid.ui.addr.EditAddressActivity;
import com.galsalor.gbankerandroid.ui.main.mine.SettingsActivity;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {

    private User mUser;

    @Before
    public void setUp() {
        mUser = Customer.loggedIn();
    }

    /** Settings -> addresses -> new: fill the form, pick the region, save; then edit and delete. */
    @Test
    public void addEditAndDeleteAnAddress() {
        int before = mUser.addresses.size();
        Activity settings = AppDriver.launch(new Intent(AppDriver.context(), SettingsActivity.class));
        settings.findViewById(R.id.settings_my_address).performClick();
        Activity list = AppDriver.next(settings, 5000);
        // The list counts as loaded once it holds as many rows as the backend has addresses for
        // this user. For a fresh customer that is one.
        AppDriver.waitUntil("the list", () -> listOf(list).getCount() == before, 10000);

        list.findViewById(R.id.addr_new).performClick();
        Activity edit = AppDriver.next(list, 5000);
        type(edit, R.id.eaa_name, "李四");
        type(edit, R.id.eaa_tel, "13700137000");
        type(edit, R.id.eaa_postcode, "518000");
        type(edit, R.id.eaa_detail_addr, "深南大道1001号");
        edit.findViewById(R.id.eaa_choose_pcd).performClick();
        // The region picker is not among the activity's views; it is the newest window that the
        // activity's window manager holds.
        View picker = pickerOf(edit);
        // The picker opens on Hangzhou's districts. Waiting for them makes sure the wheels are
        // filled before the province changes.
        AppDriver.waitUntil("the districts of Hangzhou", () -> textOf(picker).contains("西湖区"), 10000);
        ((WheelView) picker.findViewById(R.id.id_province)).setCurrentItem(2);
        AppDriver.waitUntil("the districts of Shenzhen", () -> textOf(picker).contains("福田区"), 10000);
        picker.findViewById(R.id.passwd_btn_ok).performClick();
        assertEquals("广东省深圳市福田区",
                ((TextView) edit.findViewById(R.id.eaa_choose_pcd)).getText().toString());
        edit.findViewById(R.id.eaa_save).performClick();
        // The editor finishes once the save succeeds; the new address is then the last one in the
        // user's list.
        AppDriver.waitUntil("the save", edit::isFinishing, 10000);
        AddressArea.Address added = mUser.addresses.get(mUser.addresses.size() - 1);
        assertEquals("李四", added.receiverName);
        assertEquals("广东省深圳市福田区深南大道1001号", added.fullAddress());

        // The list started the editor for a result. Robolectric does not deliver it, so the test
        // passes RESULT_UPDATE_LIST by hand, and the list is expected to reload.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                AddressListActivity.RESULT_UPDATE_LIST, null);
        AppDriver.waitUntil("the new row", () -> AppDriver.visibleText(list).contains("李四"), 10000);

        rowOf(list, "李四").findViewById(R.id.edit).performClick();
        Activity change = AppDriver.next(list, 5000);
        // The editor's fields are filled from the stored address. This wait makes sure that has
        // happened before the detail is typed over.
        AppDriver.waitUntil("the stored address", () -> "深南大道1001号".equals(
                ((EditText) change.findViewById(R.id.eaa_detail_addr)).getText().toString()), 10000);
        type(change, R.id.eaa_detail_addr, "深南大道2002号");
        change.findViewById(R.id.eaa_save).performClick();
        AppDriver.waitUntil("the update", change::isFinishing, 10000);
        // added is the backend's own object, so the update shows through it without another
        // lookup.
        assertEquals("广东省深圳市福田区深南大道2002号", added.fullAddress());

        // The row's delete button has the id detele. After it the row leaves the list and the
        // user's address count returns to where it started.
        rowOf(list, "李四").findViewById(R.id.detele).performClick();
        AppDriver.waitUntil("the row to go", () -> !AppDriver.visibleText(list).contains("李四"), 10000);
        assertEquals(before, mUser.addresses.size());
    }

    /** The editor refuses a short phone number and sends nothing. */
    @Test
    public void aShortPhoneIsRefusedBeforeSending() {
        int before = mUser.addresses.size();
        Activity edit = AppDriver.launch(new Intent(AppDriver.context(), EditAddressActivity.class));
        type(edit, R.id.eaa_name, "李四");
        // Ten digits, one fewer than the eleven used in the first test. The editor must flag the
        // field with err_phone_too_short.
        type(edit, R.id.eaa_tel, "1370013700");
        type(edit, R.id.eaa_postcode, "518000");
        type(edit, R.id.eaa_detail_addr, "深南大道1001号");
        edit.findViewById(R.id.eaa_save).performClick();
        // The idle time gives any request a chance to reach the backend before the count is
        // checked.
        AppDriver.idle(500);
        assertEquals(edit.getString(R.string.err_phone_too_short),
                String.valueOf(((EditText) edit.findViewById(R.id.eaa_tel)).getError()));
        assertEquals(before, mUser.addresses.size());
    }

    /** The app's own database keeps addresses too: seeded on creation, then added, changed, deleted. */
    @Test
    public void theAddressCacheTableStoresAddresses() {
        // init is called before getInstance.
        GalsalorDbMgr.init(AppDriver.context());
        DeliveryAddressTable table = (DeliveryAddressTable) GalsalorDbMgr.getInstance()
                .getTableInstance(DeliveryAddressTable.class);
        DeliveryAddress[] seeded = table.getAddresses();
        // A fresh table holds one seeded row. The final length check counts on this: after add and
        // delete it is back to one.
        assertEquals(1, seeded.length);
        assertEquals("浙江", seeded[0].getProvince());
        assertEquals("随便社么社区1-1240", seeded[0].getAddressExtra());

        // The address is added without an id and its new row id is returned. That id is then the
        // key for update and delete, and it appears as a string on the row read back.
        long id = table.addAddress(new DeliveryAddress(null, "李四", "13700137000", "518000",
                "440000", "广东省", "440300", "深圳市", "440304", "福田区", "深南大道1001号"));
        assertTrue(table.updateAddress(id, new DeliveryAddress(null, "李四", "13700137000", "518000",
                "440000", "广东省", "440300", "深圳市", "440305", "南山区", "科技园1号")));
        // Index 1 is the added row, after the seeded one; this read assumes rows come back in
        // insertion order.
        DeliveryAddress stored = table.getAddresses()[1];
        assertEquals(String.valueOf(id), stored.getId());
        // Only the county and the detail changed, so 深圳市 + 南山区 + 科技园1号 gives the expected string.
        assertEquals("深圳市南山区科技园1号", stored.getCity() + stored.getDistrict() + stored.getAddressExtra());
        assertTrue(table.deleteAddress(id));
        assertEquals(1, table.getAddresses().length);
    }

    /**
     * Returns the first row whose text contains name. Only rows laid out as children are searched,
     * so a row scrolled off screen is not found and the test fails with an AssertionError.
     */
    static View rowOf(Activity list, String name) {
        ListView lv = listOf(list);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (textOf(lv.getChildAt(i)).contains(name)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private static ListView listOf(Activity list) {
        return (ListView) list.findViewById(R.id.addr_listview);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Collects the text of every TextView under view, depth first, one line each. EditText is a
     * TextView, so typed text counts too; a ViewGroup adds only its children's text.
     */
    static String textOf(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static View pickerOf(Activity a) {
        // The last view recorded by the window manager shadow is the most recently added window,
        // here the region picker.
        ShadowWindowManagerImpl wm = Shadow.extract(a.getWindowManager());
        List<View> views = wm.getViews();
        return views.get(views.size() - 1);
    }
}
