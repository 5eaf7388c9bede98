/*
 * Shows a price unit label, yuan per milligram or yuan per gram, and switches between the two when
 * the label is tapped. The current unit is not held by this view but stored through
 * WeightUnitBizHelper: init syncs the label from it, a tap asks for the other unit, and setUnit
 * updates the label, saves the unit and posts a WeightUnitChangedEvent on the shared bus. Any
 * stored unit other than MG or G leaves the label and the bus untouched.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.WeightUnitChangedEventBus;
import com.galsalor.gbankerandroid.biz.unit.GoldWeightUnit;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

/**
 * 单位变换控件
 */
public class UnitChooseView extends LinearLayout {

    private TextView mTv;

    public UnitChooseView(Context context) {
        super(context);
        init(context);
    }

    public UnitChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnitChooseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        setOrientation(HORIZONTAL);

        setBackgroundResource(R.drawable.shape_bg_stroke_boundry_radius4);
        LayoutInflater.from(context).inflate(R.layout.view_unitchoose, this, true);
        mTv = (TextView)findViewById(R.id.ucv_tv);
        // This has to run after mTv is found, because the label setters write to it; it also saves
        // the stored unit back unchanged.
        syncUnit();

        // The listener field is declared further down, but field initialisers run right after the
        // super constructor and before init, so it is already set here.
        mTv.setOnClickListener(mOnClickListener);
    }


    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            // Reads the stored unit rather than the label text, then requests the opposite one: MG
            // becomes G and G becomes MG.
            GoldWeightUnit currentUnit = WeightUnitBizHelper.getWeightUnit(getContext());
            switch (currentUnit){
                case MG:
                    setUnit(GoldWeightUnit.G);
                    break;
                case G:
                    setUnit(GoldWeightUnit.MG);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 同步质量单位
     */
    public void syncUnit(){
        // Posts no event, so owners can call it to refresh the label after the unit was changed
        // elsewhere without notifying listeners again.
        GoldWeightUnit currentUnit = WeightUnitBizHelper.getWeightUnit(getContext());
        switch (currentUnit){
            case MG:
                setUiForMG();
                break;
            case G:
                setUiForG();
                break;
            default:
                break;
        }
    }

    private void setUnit(GoldWeightUnit weightUnit){
        // Does nothing when the requested unit already matches the stored one, so tapping never
        // posts a duplicate event.
        if(WeightUnitBizHelper.getWeightUnit(getContext()) != weightUnit){
            switch (weightUnit){
                case MG:
                    // The label and the stored unit are updated before the event is posted, so
                    // listeners that read the helper see the new unit.
                    setUiForMG();
                    WeightUnitChangedEventBus.getInstance().post(new WeightUnitChangedEventBus.WeightUnitChangedEvent(GoldWeightUnit.MG));
                    break;
                case G:
                    setUiForG();
                    WeightUnitChangedEventBus.getInstance().post(new WeightUnitChangedEventBus.WeightUnitChangedEvent(GoldWeightUnit.G));
                    break;
                default:
                    break;
            }
        }
    }

    private void setUiForMG(){
        // The label is the yuan string and the milligram string joined by a slash, and the unit is
        // saved again here on every call, including from syncUnit.
        mTv.setText(String.format(Locale.CHINA, "%s/%s", getResources().getString(R.string.yuan), getResources().getString(R.string.mg)));
        WeightUnitBizHelper.setWeightUnit(getContext(), GoldWeightUnit.MG);
    }

    private void setUiForG(){
        mTv.setText(String.format(Locale.CHINA, "%s/%s", getResources().getString(R.string.yuan), getResources().getString(R.string.g)));
        WeightUnitBizHelper.setWeightUnit(getContext(), GoldWeightUnit.G);
    }
}
