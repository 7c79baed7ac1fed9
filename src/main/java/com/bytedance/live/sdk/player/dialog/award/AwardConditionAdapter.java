/*
 * Lists award participation conditions in a RecyclerView. Each row shows a state icon and a
 * description, plus a state hint once the user has clicked join. Colours and the icon come from
 * resource ids chosen once in the constructor by style and, for default styles, by the current
 * light or dark theme. setData and notifyDataSetChanged(boolean) first store the join flag and
 * then ask every row to rebind, so bound rows read the new flag.
 */
package com.bytedance.live.sdk.player.dialog.award;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

import java.util.List;

public class AwardConditionAdapter extends RecyclerView.Adapter<AwardConditionAdapter.ViewHolder> {

    /**
     * 颜色配置
     * desColorId;
     * finishDesColorId;
     * stateDesColorId;
     * finishStateDesColorId;
     * stateImageId;
     */
    int finishStateDesColorId;
    /**
     * These fields hold resource ids, not colour values; onBindViewHolder resolves them through
     * ContextCompat each time a row binds.
     */
    int stateDesColorId;
    int finishDesColorId;
    int desColorId;
    int stateImageId;

    private TVULiveRoomServer roomServer;

    /**
     * 样式 暖场和紫色主题共用
     *
     * @param desColorId          未参与之前-描述颜色ID
     * @param finishDesColorId    已参与-描述颜色ID
     * @param stateDesColorId     未参与之前-参与轮次颜色ID
     * @param finishStateDesColor 已参与-参与轮次颜色ID
     * @param stateImageId        未参与之前-选中|未选中(圆圈图片)
     */
    public void setStyleColor(int desColorId, int finishDesColorId, int stateDesColorId, int finishStateDesColor, int stateImageId) {
        // This only stores the ids. Rows already on screen keep their old colours until they are
        // bound again.
        this.desColorId = desColorId;
        this.finishDesColorId = finishDesColorId;
        this.stateDesColorId = stateDesColorId;
        this.finishStateDesColorId = finishStateDesColor;
        this.stateImageId = stateImageId;
    }


    public void updateStyle() {

        // noAnimation and bigTurntable read the theme at call time, so a later theme switch takes
        // effect only if this runs again. Any other style string matches no branch and leaves
        // every id unchanged.
        if ("noAnimation".equals(style) || "bigTurntable".equals(style)) {
            if (!roomServer.getUiConfigManager().getUiConfigModel().isLightTheme()) {
                setStyleColor(R.color.tvu_color_C7CCD6, R.color.white, R.color.tvu_color_C7CCD6, R.color.tvu_color_387BFF, R.drawable.tvu_award_item_menu);
            } else {
                setStyleColor(R.color.tvu_color_737A87, R.color.tvu_color_0C0D0E, R.color.tvu_color_737A87, R.color.tvu_color_1664FF, R.drawable.tvu_award_item_menu);
            }
        } else if ("slotMachine".equals(style)) {
            setStyleColor(R.color.tvu_color_737A87, R.color.tvu_color_0C0D0E, R.color.tvu_color_737A87, R.color.tvu_color_FF4D00, R.drawable.tvu_award_item_menu_warm);
        } else if ("lotteryBox".equals(style)) {
            setStyleColor(R.color.tvu_color_C7CCD6, R.color.white, R.color.tvu_color_C7CCD6, R.color.tvu_color_FF6DC8, R.drawable.tvu_award_item_menu_purple);
        }

    }


    /**
     * 奖品数据源或者是任务数据源
     */
    private List<AwardConditionInfo> conditions;

    private Context context;

    private String style;

    private boolean isClickedJoin;

    public AwardConditionAdapter(Context context, List<AwardConditionInfo> conditions, String style, boolean isClickedJoin) {
        this.context = context;
        // The list is kept by reference; setData later clears and refills this same list in place.
        this.conditions = conditions;
        this.style = style;
        this.isClickedJoin = isClickedJoin;
        // roomServer must be assigned before updateStyle, because the default-style branch reads
        // the UI config from it.
        roomServer = TVULiveRoomServer.Holder.getServer();
        updateStyle();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tvu_layout_conditon_item, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        AwardConditionInfo conditionInfo = conditions.get(i);

        viewHolder.tvConditionDesc.setText(conditionInfo.conditionDesc);

        // Only NO_FINISH (0) counts as unfinished; FINISH or any other value takes the finished
        // icon and colours.
        boolean noFinish = conditionInfo.conditionState == AwardConditionInfo.NO_FINISH;

        //未参与之前-选中|未选中(圆圈图片)
        viewHolder.ivConditionState.setImageResource(noFinish ? stateImageId : R.drawable.tvu_award_condition_check);

        //未参与之前-描述颜色ID/已参与-描述颜色ID
        viewHolder.tvConditionDesc.setTextColor(ContextCompat.getColor(context, noFinish ? desColorId : finishDesColorId));

        // When the flag is false the state text view is not touched at all, so it keeps whatever
        // the layout or an earlier binding put there.
        if (isClickedJoin) {
            //未参与之前-参与轮次提示文案
            viewHolder.tvConditionStateDesc.setText(conditionInfo.conditionStateDesc);
            //未参与之前-参与轮次颜色ID/已参与-参与轮次颜色ID
            viewHolder.tvConditionStateDesc.setTextColor(ContextCompat.getColor(context, noFinish ? stateDesColorId : finishStateDesColorId));
        }
    }


    /**
     * 设置参与任务点击状态
     *
     * @param isJoin
     */
    public void setClickedJoin(boolean isJoin) {
        isClickedJoin = isJoin;
    }

    /**
     * 更新数据源
     *
     * @param isJoin
     */
    public void notifyDataSetChanged(boolean isJoin) {
        // The flag is set before the refresh so that rebinding rows see the new value.
        setClickedJoin(isJoin);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvConditionDesc, tvConditionStateDesc;
        ImageView ivConditionState;

        public ViewHolder(View itemView) {
            super(itemView);
            this.ivConditionState = (ImageView) itemView.findViewById(R.id.iv_condition_state);
            this.tvConditionDesc = (TextView) itemView.findViewById(R.id.tv_condition_desc);
            this.tvConditionStateDesc = (TextView) itemView.findViewById(R.id.tv_condition_state_desc);
        }
    }

    /**
     * 设置数据源
     */
    public void setData(List<AwardConditionInfo> list, boolean isjoin) {
        setClickedJoin(isjoin);
        // The held list is emptied and refilled rather than replaced, so whoever passed it to the
        // constructor sees the new contents too.
        this.conditions.clear();
        this.conditions.addAll(list);
        notifyDataSetChanged();
    }

}
