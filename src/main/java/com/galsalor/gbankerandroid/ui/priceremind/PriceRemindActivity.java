/*
 * Lets the user set a high and a low gold price alert against the live price shown in a
 * GoldPriceView. initData loads the stored reminders and fills both price fields and their
 * switches. A picker popup or typed text then changes a field, and a PriceRemindTextWatcher on
 * each field toggles its switch and colours the field red when the threshold is already on the
 * wrong side of the current price. The save menu item converts both fields to cents, packs them
 * into two JSON entries and sends them, closing the screen on success. Price updates from the view
 * and from a failed save re-run the same colouring and rebuild an open picker.
 */
package com.galsalor.gbankerandroid.ui.priceremind;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.priceremind.PriceRemindManager;
import com.galsalor.gbankerandroid.biz.unit.GoldWeightUnit;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.model.priceremind.PriceRemind;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.GoldPriceView;
import com.galsalor.gbankerandroid.ui.view.picker.OptionsPopupWindow;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.MyTagHandler;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriceRemindActivity extends BaseActivity {

	@InjectView(R.id.price_remind_gold_price_view)
	GoldPriceView mGoldPriceView;

	@InjectView(R.id.price_remind_tips)
	TextView mTvTips;

	@InjectView(R.id.price_remind_high_price)
	TextView mEtHighPrice;

	@InjectView(R.id.price_remind_low_price)
	TextView mEtLowPrice;

	@InjectView(R.id.price_remind_high_price_switch)
	SwitchButton mHighPriceSwitch;

	@InjectView(R.id.price_remind_low_price_switch)
	SwitchButton mLowPriceSwitch;

	private ConcurrentManager.IJob mJob;

	/**
	 * Reminders loaded from the server are kept so that save sends their ids back. They stay null
	 * until a matching entry arrives, and save then creates fresh ones.
	 */
	private PriceRemind myHighPriceRemind;

	private PriceRemind myLowPriceRemind;

	/**
	 * Records which picker was opened last, so priceChanged rebuilds an open picker on the correct
	 * side of the new price.
	 */
	private boolean mIsLow;

	/**
	 * GoldPriceView calls this when its price changes, which re-runs the colouring and the picker
	 * rebuild.
	 */
	private GoldPriceView.PriceChangedListening mPriceChangedListening = new GoldPriceView.PriceChangedListening() {

		@Override
		public void onPriceChangedListening() {
			priceChanged();
		}
	};

	/**
	 * Selects which field a PriceRemindTextWatcher reads and which comparison marks that field
	 * red.
	 */
	public enum PriceRemindTtype {
		HIGH_PRICE, LOW_PRICE
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_price_remind;
	}

	@Override
	protected int getMenuId() {
		return R.menu.menu_price_remind;
	}

	/**
	 * Apart from the VdsAgent reporting calls, only the save item is handled here. Every item
	 * still goes to the superclass, and its result is returned.
	 */
	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		switch (item.getItemId()) {
		case R.id.action_gold_price_remind_save:
			UmsAgent.onEvent(this, getPageName(),"clk_save");
			save();
			break;
		default:
			break;
		}
		boolean handled = super.onOptionsItemSelected(item);
		VdsAgent.handleClickResult(new Boolean(handled));
		return handled;
	}

	@Override
	public void initView() {
		mTvTips.setText(Html.fromHtml(StringHelper.txt2html(PromptInfoHelper.getGoldPriceRemindPrompt(this)), null, new MyTagHandler()));

		mGoldPriceView.startPriceMonitoring();
		mGoldPriceView.startListeningUnitChange();
		// A positive cached price is shown at once, before monitoring delivers a fresh one. Zero
		// or less means there is no cache, and the view is left as it is.
		long centsPerG = GoldPriceManager.getInstance().getGoldPriceFromCache(this);
		if (centsPerG > 0) {
			mGoldPriceView.setCentsPerG(centsPerG, WeightUnitBizHelper.getWeightUnit(this));
		}
		mEtHighPrice.addTextChangedListener(new PriceRemindTextWatcher(mHighPriceSwitch, PriceRemindTtype.HIGH_PRICE));
		mEtLowPrice.addTextChangedListener(new PriceRemindTextWatcher(mLowPriceSwitch, PriceRemindTtype.LOW_PRICE));
		mEtHighPrice.setOnClickListener(mEtHighPriceListener);
		mEtLowPrice.setOnClickListener(mEtLowPriceListener);
		mGoldPriceView.setPriceChangedListening(mPriceChangedListening);
	}

	@Override
	public void initData() {
		mJob = PriceRemindManager.getInstance().listUserPriceRemind(this,
				mlistUserPriceRemindUICallback);
	}

	@Override
	protected String getPageName() {
		return "page_priceremind";
	}

	private void priceChanged() {
		long mPriceH = 0;
		long mPriceL = 0;
		// An open picker would otherwise still offer values based on the old price. It is rebuilt
		// for the side last opened, and its selection is reset to the first entry.
		if (pwOptions != null && pwOptions.isShowing()) {
			initGoldPricePickerData(mIsLow);
			pwOptions.setPicker(gold_price_integer, gold_price_decimals, true);
			pwOptions.setSelectOptions(0, 0);
		}
		// Both parses share one try, so if either field is empty or not a number, nothing is
		// recoloured, including the other field.
		try {
			mPriceH = (long) (Double.parseDouble(mEtHighPrice.getText()
					.toString()) * 100);
			mPriceL = (long) (Double.parseDouble(mEtLowPrice.getText()
					.toString()) * 100);
		} catch (Exception e) {
			return;
		}
		// Prices are compared in cents, so 273.45 becomes 27345. A high alert at or below the
		// current price, or a low alert at or above it, is shown in red.
		if (mPriceH <= mGoldPriceView.getCentsPerG()) {
			mEtHighPrice.setTextColor(getResources().getColor(R.color.red_dark));
		} else {
			mEtHighPrice.setTextColor(getResources().getColor(R.color.black));
		}
		if (mPriceL >= mGoldPriceView.getCentsPerG()) {
			mEtLowPrice.setTextColor(getResources().getColor(R.color.red_dark));
		} else {
			mEtLowPrice.setTextColor(getResources().getColor(R.color.black));
		}
	}

	/**
	 * Fills the screen from the user's stored reminders. Null entries and entries whose type is
	 * neither HIGH nor LOW are skipped.
	 */
	private final ProgressDlgUiCallback<GbResponse<PriceRemind[]>> mlistUserPriceRemindUICallback = new ProgressDlgUiCallback<GbResponse<PriceRemind[]>>(
			this) {
		@Override
		protected void processResult(GbResponse<PriceRemind[]> result) {
			if (result != null) {
				if (result.isSucc()) {
					PriceRemind[] priceReminds = result.getParsedResult();
					if (priceReminds != null && priceReminds.length > 0) {
						for (int i = 0; i < priceReminds.length; i++) {
							PriceRemind priceRemind = priceReminds[i];
							if (priceRemind != null) {
								if (priceRemind.getRemindType() == PriceRemind.PirceRemindType.HIGH
										.getValue()) {
									myHighPriceRemind = priceRemind;
									// setText fires this field's watcher, which checks the switch
									// for any positive value. The status test right after
									// overrides that, so only status 1 leaves the switch on.
									mEtHighPrice.setText(StringHelper.toRmb(priceRemind.getRemindPrice(), false));
                                    if(priceRemind.getStatus() == 1) {
                                        mHighPriceSwitch.setChecked(true);
                                    }else{
                                        mHighPriceSwitch.setChecked(false);
                                    }
								} else if (priceRemind.getRemindType() == PriceRemind.PirceRemindType.LOW
										.getValue()) {
									myLowPriceRemind = priceRemind;
									mEtLowPrice.setText(StringHelper.toRmb(priceRemind.getRemindPrice(), false));
                                    if(priceRemind.getStatus() == 1) {
                                        mLowPriceSwitch.setChecked(true);
                                    }else{
                                        mLowPriceSwitch.setChecked(false);
                                    }
								}
							}
						}
					} else {
						// With no reminders both fields are cleared, and the empty text makes each
						// watcher uncheck its switch.
						mEtHighPrice.setText(null);
						mEtLowPrice.setText(null);
					}
				} else {
					ToastHelper.showToast(PriceRemindActivity.this, result);
				}
			} else {
				// A null response is treated as having no network.
				ToastHelper.showToast(PriceRemindActivity.this, R.string.no_network);
			}
		}
	};

	private final ProgressDlgUiCallback<GbResponse<String>> mInsertUserPriceRemindUICallback = new ProgressDlgUiCallback<GbResponse<String>>(
			this) {
		@Override
		protected void processResult(GbResponse<String> result) {
			if (result != null) {
				if (result.isSucc()) {
					ToastHelper.showToast(PriceRemindActivity.this,
							getString(R.string.price_remind_set_succ));
					finish();
				} else {
					// On failure the parsed result may carry the current price as a cents-per-gram
					// string. A positive value refreshes the view in grams and recolours both
					// fields before the error toast is shown.
					String realTimePrice = result.getParsedResult();
					if (!TextUtils.isEmpty(realTimePrice)) {
						long price = 0;
						try {
							price = Long.parseLong(realTimePrice);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (price > 0) {
							mGoldPriceView.setCentsPerG(price, GoldWeightUnit.G);
							priceChanged();
						}
					}
					ToastHelper.showToast(PriceRemindActivity.this, result);
				}
			} else {
				ToastHelper.showToast(PriceRemindActivity.this, R.string.no_network);
			}
		}
	};

	private View.OnClickListener mEtHighPriceListener = new View.OnClickListener() {
		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			showGoldPricePicker(mEtHighPrice, false);
			// This is set after the picker is built, so a later priceChanged rebuilds the same
			// side.
			mIsLow = false;
		}
	};

	private View.OnClickListener mEtLowPriceListener = new View.OnClickListener() {
		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			showGoldPricePicker(mEtLowPrice, true);
			mIsLow = true;
		}
	};

	private ArrayList<String> gold_price_integer;
	private ArrayList<ArrayList<String>> gold_price_decimals;
	private OptionsPopupWindow pwOptions;

	/**
	 * The popup is created once and reused. Each call rebuilds the lists for the requested side
	 * and replaces the selection listener, so the chosen value goes into the tapped field.
	 */
	private void showGoldPricePicker(final View v, boolean isLow) {
		initGoldPricePickerData(isLow);
		if (pwOptions == null) {
			pwOptions = new OptionsPopupWindow(this);
		}
		pwOptions.setPicker(gold_price_integer, gold_price_decimals, true);
		pwOptions.setLabels(".", "元/克");
		pwOptions.setSelectOptions(0, 0);
		pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// Writing the text triggers the field's watcher, which then checks the switch and
				// sets the field's colour.
				String tx = gold_price_integer.get(options1) + "." + gold_price_decimals.get(options1).get(option2);
				((TextView) v).setText(tx);
			}
		});
		if (!pwOptions.isShowing()) {
			// A plain popup is shown directly, while a PopupWindow is passed to
			// VdsAgent.showAtLocation instead.
			if (!(pwOptions instanceof PopupWindow)) {
				pwOptions.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			} else {
				VdsAgent.showAtLocation((PopupWindow) pwOptions, v, Gravity.BOTTOM, 0, 0);
			}
		}
	}

	/**
	 * Builds two linked lists for the picker: whole yuan per gram, and for each whole value its
	 * two-digit cents. The values run away from the current price in one direction and exclude the
	 * current price itself. For example, at 27345 cents the low list offers 273 with 44 down to
	 * 00, then 272 down to 0 with 99 down to 00. The high list offers 273 with 46 to 99, then 274
	 * to 372 with 00 to 99.
	 */
	private void initGoldPricePickerData(boolean isLow) {
		gold_price_integer = new ArrayList<>();
		gold_price_decimals = new ArrayList<>();
		long centsPerG = mGoldPriceView.getCentsPerG();
		// centsPerG / 100L is long division, which drops the cents, so 27345 gives 273.
		int price_integer = returnIntegralPart(centsPerG / 100L);//整数部分
		// The double keeps the cents, and returnDecimalPart extracts them, so 273.45 gives 45.
		int price_decimals = returnDecimalPart(centsPerG / 100.0);//小数部分
		if (isLow) {
			for (int i = price_integer; i >= 0; i--) {
				// When the current price has zero cents, there is nothing below it within that
				// whole value, so the row is left out. At 27300 the low list starts at 272.
				if (i == price_integer && price_decimals == 0) {
					continue;
				}
				gold_price_integer.add("" + i);
				ArrayList<String> options2Items_01 = new ArrayList<String>();
				if (i == price_integer) {
					for (int j = price_decimals - 1; j >= 0; j--) {
						options2Items_01.add(String.format("%02d", j));
					}
				} else {
					for (int j = 99; j >= 0; j--) {
						options2Items_01.add(String.format("%02d", j));
					}
				}
				gold_price_decimals.add(options2Items_01);
			}
		} else {
			for (int i = price_integer; i <= price_integer + 99; i++) {
				// In the same way, at .99 there is nothing above within the whole value, so the
				// high list starts at the next whole value.
				if (i == price_integer && price_decimals == 99) {
					continue;
				}
				gold_price_integer.add("" + i);
				ArrayList<String> options2Items_01 = new ArrayList<String>();
				if (i == price_integer) {
					for (int j = price_decimals + 1; j <= 99; j++) {
						options2Items_01.add(String.format("%02d", j));
					}
				} else {
					for (int j = 0; j <= 99; j++) {
						options2Items_01.add(String.format("%02d", j));
					}
				}
				gold_price_decimals.add(options2Items_01);
			}
		}
	}

	/**
	 * 返回整形
	 */
	private int returnIntegralPart(float number) {
		return (int) number;
	}

	/**
	 * 返回保留2位小数
	 */
	private int returnDecimalPart(double number) {
		// Formatting to exactly two decimals makes the digits after the dot the cents. For
		// example, 5.1 formats as 5.10 and yields 10.
		DecimalFormat fnum = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
		String decimal = fnum.format(number);
		int dot_index = decimal.indexOf(".");
		return Integer.parseInt(decimal.substring(dot_index + 1));
	}

	/**
	 * Watches one price field. It keeps at most two decimals, checks the switch when the value is
	 * positive and unchecks it when the field is empty, and colours this field the way
	 * priceChanged does.
	 */
	class PriceRemindTextWatcher implements TextWatcher {

		private SwitchButton switchButton;
		private PriceRemindTtype priceRemindType;

		public PriceRemindTextWatcher(SwitchButton switchButton,
				PriceRemindTtype priceRemindTtype) {
			this.switchButton = switchButton;
			this.priceRemindType = priceRemindTtype;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String temp = s.toString();
			int posDot = temp.indexOf(".");
			if (posDot >= 0) {
				// When more than two digits follow the dot, the character at the third decimal
				// place is deleted, so 273.456 becomes 273.45.
				if (temp.length() - posDot - 1 > 2) {
					s.delete(posDot + 3, posDot + 4);
				}
			}
			if (!TextUtils.isEmpty(s.toString())) {
				double mPriceF = 0;
				try {
					// Only a positive number checks the switch, and zero leaves it as it was. Text
					// that does not parse, such as a lone dot, stops here without any recolouring.
					if (Double.parseDouble(s.toString()) > 0) {
						switchButton.setChecked(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				try {
					switch (priceRemindType) {
					case HIGH_PRICE:
						// The field is read again instead of s, and a failed parse leaves mPriceF
						// at 0.
						mPriceF = Double.parseDouble(mEtHighPrice.getText()
								.toString());
						break;
					case LOW_PRICE:
						mPriceF = Double.parseDouble(mEtLowPrice.getText()
								.toString());
						break;
					default:
						break;
					}
				} catch (Exception e) {
				}
				long mPriceL = (long) (mPriceF * 100);
				switch (priceRemindType) {
				case HIGH_PRICE:
					if (mPriceL <= mGoldPriceView.getCentsPerG()) {
						mEtHighPrice.setTextColor(getResources().getColor(R.color.red_dark));
					} else {
						mEtHighPrice.setTextColor(getResources().getColor(R.color.black));
					}
					break;
				case LOW_PRICE:
					if (mPriceL >= mGoldPriceView.getCentsPerG()) {
						mEtLowPrice.setTextColor(getResources().getColor(R.color.red_dark));
					} else {
						mEtLowPrice.setTextColor(getResources().getColor(R.color.black));
					}
					break;
				default:
					break;
				}

			} else {
				// Emptying the field turns its alert off.
				switchButton.setChecked(false);
			}
		}
	}

	/**
	 * Validates both reminders and sends them as one JSON array. A checked switch with an empty
	 * field aborts with a toast, and otherwise unparsable text counts as 0. Prices are converted
	 * to cents by rounding the value times 100, and each entry is sent even when its switch is
	 * off.
	 */
	private void save() {
		double mHighPriceF = 0;
		try {
			mHighPriceF = Double.parseDouble(mEtHighPrice.getText().toString());
		} catch (Exception e) {
		}
		long mHighPriceL = Math.round(mHighPriceF * 100);
		if(mHighPriceSwitch.isChecked()){
			if(TextUtils.isEmpty(mEtHighPrice.getText().toString())) {
				ToastHelper.showToast(this, "请输入有效金价");
				return;
			}
		}
		double mLowPriceF = 0;
		try {
			mLowPriceF = Double.parseDouble(mEtLowPrice.getText().toString());
		} catch (Exception e) {
		}
		long mLowPriceL = Math.round(mLowPriceF * 100);
		if(mLowPriceSwitch.isChecked()){
			if(TextUtils.isEmpty(mEtLowPrice.getText().toString())) {
				ToastHelper.showToast(this, "请输入有效金价");
				return;
			}
		}
		if (myHighPriceRemind == null) {
			myHighPriceRemind = new PriceRemind();
		}
		myHighPriceRemind.setRemindPrice(mHighPriceL);
		// Status 1 means on and 2 means off, the same coding the list callback reads.
		if (mHighPriceSwitch.isChecked()) {
			myHighPriceRemind.setStatus(1);
		} else {
			myHighPriceRemind.setStatus(2);
		}
		if (myLowPriceRemind == null) {
			myLowPriceRemind = new PriceRemind();
		}
		myLowPriceRemind.setRemindPrice(mLowPriceL);
		if (mLowPriceSwitch.isChecked()) {
			myLowPriceRemind.setStatus(1);
		} else {
			myLowPriceRemind.setStatus(2);
		}
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject highJsonObj = new JSONObject();
			highJsonObj.put("id", String.valueOf(myHighPriceRemind.getId()));
			highJsonObj.put("remindType", String.valueOf(PriceRemind.PirceRemindType.HIGH.getValue()));
			highJsonObj.put("remindWay", "1");
			// A price of zero or less is sent as an empty string instead of 0.
			if (myHighPriceRemind.getRemindPrice() > 0) {
				highJsonObj.put("remindPrice", String.valueOf(myHighPriceRemind.getRemindPrice()));
			} else {
				highJsonObj.put("remindPrice", "");
			}
			highJsonObj.put("status", myHighPriceRemind.getStatus());
			jsonArray.put(highJsonObj);

			JSONObject lowJsonObj = new JSONObject();
			lowJsonObj.put("id", String.valueOf(myLowPriceRemind.getId()));
			lowJsonObj.put("remindType", String.valueOf(PriceRemind.PirceRemindType.LOW.getValue()));
			lowJsonObj.put("remindWay", "1");
			if (myLowPriceRemind.getRemindPrice() > 0) {
				lowJsonObj.put("remindPrice", String.valueOf(myLowPriceRemind.getRemindPrice()));
			} else {
				lowJsonObj.put("remindPrice", "");
			}
			lowJsonObj.put("status", myLowPriceRemind.getStatus());
			jsonArray.put(lowJsonObj);
			// The result goes to mInsertUserPriceRemindUICallback, which finishes the activity on
			// success.
			mJob = PriceRemindManager.getInstance().insertUserPriceRemind(this, jsonArray.toString(), mInsertUserPriceRemindUICallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops price and unit listening, then cancels whichever list or save job was started
		// last.
		mGoldPriceView.stopPriceMonitoring();
		mGoldPriceView.stopListeningUnitChange();
		if (mJob != null) {
			mJob.cancelJob();
			mJob = null;
		}
		super.onDestroy();
	}
}
