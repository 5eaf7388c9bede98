package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galsalor.gbankerandroid.model.depositgold.Deposit;

import java.util.List;

/**
 * The product list of the invest tab. Deposits keep the order the server gives; a title row is put
 * in front of each run of demand products (depositType 0, 活期金) or fixed-term products (any other
 * type, 定期金).
 */
public class DepositGoldAdapter extends BaseDepositGoldAdapter<Object> {

    private static final String TITLE_DEMAND = "活期金";
    private static final String TITLE_FIXED = "定期金";

    public DepositGoldAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    /**
     * mRealList still holds only the earlier deposits here, so its last one tells whether the
     * first new deposit continues the group already shown.
     */
    @Override
    protected void addNewDeposits(List deposits) {
        String lastTitle = null;
        if (!mRealList.isEmpty()) {
            Object last = mRealList.get(mRealList.size() - 1);
            if (last instanceof Deposit) {
                lastTitle = groupTitle((Deposit) last);
            }
        }
        for (Object item : deposits) {
            if (!(item instanceof Deposit)) {
                continue;
            }
            String title = groupTitle((Deposit) item);
            if (!title.equals(lastTitle)) {
                mList.add(title);
                lastTitle = title;
            }
            mList.add(item);
        }
    }

    private static String groupTitle(Deposit deposit) {
        return deposit.getDepositType() == 0 ? TITLE_DEMAND : TITLE_FIXED;
    }

    @Override
    protected void setData(View view, Object data) {
        if (view instanceof DepositGoldItem && data instanceof Deposit) {
            ((DepositGoldItem) view).setData((Deposit) data);
        } else if (view instanceof DepositGoldItemTitlebar && data instanceof String) {
            ((DepositGoldItemTitlebar) view).setDepositGroupTitle((String) data);
        }
    }

    @Override
    protected DepositGoldItemTitlebar newDepositGoldGroupItemView(Context context) {
        return new DepositGoldItemTitlebar(context);
    }

    @Override
    protected DepositGoldItem newDepositGoldItemView(Context context) {
        return new DepositGoldItem(context, mFragmentManager);
    }
}
