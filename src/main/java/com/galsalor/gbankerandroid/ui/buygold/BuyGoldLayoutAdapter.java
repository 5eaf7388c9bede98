/*
 * Feeds a list of Deposit items into a RecyclerView, showing each deposit's name and its rate as a
 * percentage. One index, curSelectPosition, marks the highlighted row. When rows are bound, that
 * row's name, rate and rate unit get the highlight color and every other row gets gray. Calling
 * setCurSelectPosition stores a new index and rebinds every row so the highlight moves. The last
 * row hides its divider.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.util.StringHelper;

import java.util.List;

public class BuyGoldLayoutAdapter extends RecyclerView.Adapter<BuyGoldLayoutAdapter.SimpleViewHolder> {

    private final Context mContext;
    private final List<Deposit> mItems;
    private final RecyclerView mRecyclerView;
    /**
     * Index of the highlighted row; it starts at 0, so the first deposit is highlighted until it
     * is changed, and an index outside the list highlights no row.
     */
    private int curSelectPosition = 0;

    public BuyGoldLayoutAdapter(Context context, RecyclerView recyclerView, List<Deposit> items) {
        mContext = context;
        mItems = items;
        mRecyclerView = recyclerView;
    }

    /**
     * Rebinds all rows rather than only the old and new ones, since the previous index is not
     * kept.
     */
    public void setCurSelectPosition(int curSelectPosition) {
        this.curSelectPosition = curSelectPosition;
        notifyDataSetChanged();
    }

    /**
     * Looks up by the passed index, not by curSelectPosition; an index outside 0 to size-1 makes
     * List.get throw.
     */
    public Deposit getCurSelectItem(int selectPosition) {
        return mItems.get(selectPosition);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        TextView buy_gold_deposit_name, buy_gold_deposit_type_name;
        TextView buy_gold_deposit_rate, buy_gold_deposit_rate_unit;
        CheckBox buy_gold_deposit_chb;
        FrameLayout ic_buy_gold_frame_group;
        View buy_gold_deposit_divider;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            buy_gold_deposit_name = (TextView) itemView.findViewById(R.id.buy_gold_deposit_name);
            buy_gold_deposit_type_name = (TextView) itemView.findViewById(R.id.buy_gold_deposit_type_name);
            buy_gold_deposit_rate = (TextView) itemView.findViewById(R.id.buy_gold_deposit_rate);
            buy_gold_deposit_rate_unit = (TextView) itemView.findViewById(R.id.buy_gold_deposit_rate_unit);
            buy_gold_deposit_chb = (CheckBox) itemView.findViewById(R.id.buy_gold_deposit_chb);
            ic_buy_gold_frame_group = (FrameLayout) itemView.findViewById(R.id.ic_buy_gold_frame_group);
            buy_gold_deposit_divider = itemView.findViewById(R.id.buy_gold_deposit_divider);
        }
    }

    @Override
    public BuyGoldLayoutAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bug_deposit_gold_new, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final int position) {
        holder.buy_gold_deposit_name.setText(mItems.get(position).getDepositName());
        holder.buy_gold_deposit_rate.setText(StringHelper.toPercent(mItems.get(position).getRate(), false));

        // Colors are set in both branches because holders are reused; a recycled row that was
        // highlighted would otherwise keep the highlight color.
        if(position == curSelectPosition){
            holder.buy_gold_deposit_rate.setTextColor(mContext.getResources().getColor(R.color.buy_gold_rate_color));
            holder.buy_gold_deposit_rate_unit.setTextColor(mContext.getResources().getColor(R.color.buy_gold_rate_color));
            holder.buy_gold_deposit_name.setTextColor(mContext.getResources().getColor(R.color.buy_gold_rate_color));
        }else{
            holder.buy_gold_deposit_rate.setTextColor(mContext.getResources().getColor(R.color.gray_font));
            holder.buy_gold_deposit_rate_unit.setTextColor(mContext.getResources().getColor(R.color.gray_font));
            holder.buy_gold_deposit_name.setTextColor(mContext.getResources().getColor(R.color.gray_font));
        }

        // For a list of 3 items, only position 2 hides its divider; visibility is reset in both
        // branches for the same reuse reason.
        if(position == getItemCount() -1){
            holder.buy_gold_deposit_divider.setVisibility(View.GONE);
        }else {
            holder.buy_gold_deposit_divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
