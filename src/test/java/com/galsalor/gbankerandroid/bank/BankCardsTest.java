/*
 * Exercises card binding, refusal, listing, unbinding and the supported-banks list through the
 * screens, checking the backend's User objects directly. Tests that need a customer get a new
 * logged-in one from Customers.loggedIn, with or without a seeded ICBC card. Binding runs in two
 * steps. AddBankCardActivity checks the card number and opens AddBankCardBindingActivity. There an
 * SMS code sent to the typed phone and a ticked agreement box go with the add request.
 */
package com.galsalor.gbankerandroid.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.bank.AddBankCardActivity;
import com.galsalor.gbankerandroid.ui.bank.AddBankCardBindingActivity;
import com.galsalor.gbankerandroid.ui.bank.MyBanksActivity;
import com.galsalor.gbankerandroid.ui.bank.SupportedBanksActivity;
import com.galsalor.gbankerandroid.ui.main.mine.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {

    /** Checks the card number, asks for the SMS code and binds the card with it. */
    @Test
    public void bindsACardWithTheSmsCode() {
        // No seeded card, so the ABC card is the customer's only one after binding.
        User u = Customers.loggedIn(0, false);
        Activity add = AppDriver.launch(new Intent(AppDriver.context(), AddBankCardActivity.class));
        // The holder shows masked as "*四", from the real name that loggedIn sets. Waiting for it
        // means the customer's data has loaded before typing.
        AppDriver.waitUntil("the holder to be filled in",
                () -> AppDriver.visibleText(add).contains("*四"), 10000);
        Customers.type(add, R.id.addbank_et_card_num, Customers.ABC_CARD);
        Customers.click(add, R.id.addbank_verify_card_no);
        // A served, unbound card number moves on to the binding screen, which names the bank.
        Activity binding = AppDriver.next(add, 10000);
        assertTrue(binding instanceof AddBankCardBindingActivity);
        assertTrue(AppDriver.visibleText(binding).contains("农业银行"));

        Customers.type(binding, R.id.addbank_telephone, "13712345678");
        Customers.click(binding, R.id.addbank_btn_auth_code);
        Customers.waitForToast("验证码已发送");
        // The code is looked up for the phone typed on the screen, not the customer's own number.
        String code = AppDriver.backend().getState().lastSmsCode("13712345678");
        Customers.type(binding, R.id.addbank_auth_code, code);
        ((CheckBox) binding.findViewById(R.id.addbank_rules_agreement_cb)).setChecked(true);
        Customers.click(binding, R.id.addbank_btn_add);
        // The binding screen closes on success, and the user then holds exactly one ABC card with
        // the typed number.
        AppDriver.waitUntil("the binding screen to close", binding::isFinishing, 10000);
        assertEquals(1, u.cards.size());
        assertEquals("ABC", u.cards.get(0).bankCode);
        assertEquals(Customers.ABC_CARD, u.cards.get(0).cardNo);
    }

    /** A wrong code binds nothing; an unserved or already bound card never reaches the SMS step. */
    @Test
    public void refusesWrongCodesAndCardsItCannotBind() {
        // Seeds the ICBC card so that the already-bound case can be tried.
        User u = Customers.loggedIn(0, true);
        Activity add = AppDriver.launch(new Intent(AppDriver.context(), AddBankCardActivity.class));
        // The backend serves no bank for this number, so the screen shows the unsupported-card
        // toast.
        Customers.type(add, R.id.addbank_et_card_num, "6299990012345678");
        Customers.click(add, R.id.addbank_verify_card_no);
        Customers.waitForToast("暂不支持该银行卡");
        // The seeded card's own number is refused as already bound.
        Customers.type(add, R.id.addbank_et_card_num, u.cards.get(0).cardNo);
        Customers.click(add, R.id.addbank_verify_card_no);
        Customers.waitForToast("该银行卡已绑定");

        Customers.type(add, R.id.addbank_et_card_num, Customers.ABC_CARD);
        Customers.click(add, R.id.addbank_verify_card_no);
        Activity binding = AppDriver.next(add, 10000);
        Customers.type(binding, R.id.addbank_telephone, "13712345679");
        Customers.click(binding, R.id.addbank_btn_auth_code);
        Customers.waitForToast("验证码已发送");
        String code = AppDriver.backend().getState().lastSmsCode("13712345679");
        // Types whichever of two fixed codes differs from the sent one, so it is always wrong. For
        // example, if "111111" was sent, "222222" is typed.
        Customers.type(binding, R.id.addbank_auth_code, code.equals("111111") ? "222222" : "111111");
        ((CheckBox) binding.findViewById(R.id.addbank_rules_agreement_cb)).setChecked(true);
        Customers.click(binding, R.id.addbank_btn_add);
        Customers.waitForToast("验证码错误");
        // Only the seeded card remains.
        assertEquals(1, u.cards.size());
    }

    /** Settings lists the bound cards; unbinding one takes it off the list and offers to add one. */
    @Test
    public void listsAndUnbindsCards() {
        // The seeded card number ends in 5432, which the list is expected to show.
        User u = Customers.loggedIn(0, true);
        Activity settings = AppDriver.launch(new Intent(AppDriver.context(), SettingsActivity.class));
        settings.findViewById(R.id.settings_my_banks).performClick();
        Activity banks = AppDriver.next(settings, 5000);
        assertTrue(banks instanceof MyBanksActivity);
        AppDriver.waitUntil("the card to be listed",
                () -> AppDriver.visibleText(banks).contains("5432"), 10000);

        ListView list = (ListView) banks.findViewById(R.id.mybanks_listview);
        // Taps the delete view of the first row, whose id is spelled "detele", then confirms with
        // the dialog's OK text.
        list.getChildAt(0).findViewById(R.id.detele).performClick();
        Customers.tapInDialog(banks.getString(R.string.ok));
        AppDriver.waitUntil("the card to go", () -> u.cards.isEmpty(), 10000);
        // The empty view shows once the last card is gone, and its add button leads to
        // AddBankCardActivity.
        AppDriver.waitUntil("the empty list",
                () -> banks.findViewById(R.id.mybanks_list_empty).isShown(), 10000);
        Customers.click(banks, R.id.mybanks_btn_add);
        assertTrue(AppDriver.next(banks, 10000) instanceof AddBankCardActivity);
    }

    /** The supported banks come from the backend with their limits. */
    @Test
    public void showsTheSupportedBanks() {
        // Starts the backend; this screen needs no logged-in customer.
        AppDriver.backend();
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), SupportedBanksActivity.class));
        BackendState state = AppDriver.backend().getState();
        ListView list = (ListView) a.findViewById(R.id.supported_bank_listview);
        // The adapter is null until the data arrives. The row count must equal the backend's list
        // of banks.
        AppDriver.waitUntil("the banks", () -> list.getAdapter() != null
                && list.getAdapter().getCount() == state.banks.size(), 10000);
        // The ABC row shows the limit text that the backend holds for that bank.
        assertTrue(AppDriver.visibleText(a).contains(state.bank("ABC").limitInfo()));
    }
}
