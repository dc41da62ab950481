/*
 * Offers a one-column wheel picker of heat levels; confirming a row sends that row's two bytes
 * from heatCodes through MassageCommandSender. initData copies the level labels into heatItems.
 * showPicker builds the picker once and reopens it on the row held in selectedHeat. setHeatLevel
 * changes that row for the next opening.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.MassageCommandSender;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class HeatingViewModel extends BaseControlViewModel {
    private static final String TAG = "SDCXVIEWMODEL";
    /**
     * Labels shown by the picker. Their positions must line up with heatCodes, since the select
     * listener indexes heatCodes by the chosen row.
     */
    private ArrayList<String> heatItems = new ArrayList<>();
    private String[] heatLevelNames = {"高温", "低温", "关闭"};
    private byte[][] heatCodes = new byte[][]{{CommandCodes.CMD_HEATING, 3}, {CommandCodes.CMD_HEATING, 1}, {CommandCodes.CMD_HEATING, 0}};
    OptionsPickerView pickerView;


    /**
     * Row to open on; the default 2 is the 关闭 entry.
     */
    private int selectedHeat = 2;

    public HeatingViewModel(BaseViewModel viewModel, Context context) {
        super(viewModel, context);

        initData();
    }

    @Override
    public void dismissPicker() {
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
    }

    @Override
    public void initData() {

        // Appends, so each call adds another copy of the labels; the constructor calls it once.
        for (String s : heatLevelNames) {
            heatItems.add(s);
        }

    }

    @Override
    public void showPicker() {
        if (pickerView == null) {

            //条件选择器
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                // options1 is the row in heatItems. For example, row 0 (高温) sends CMD_HEATING then
                // 3.
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //选择时发送命令
                    MassageCommandSender.getInstance().sendCommand(heatCodes[options1][0], heatCodes[options1][1]);
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    tvFinish.setText("完成");
                    tvCancel.setText("取消");
                    tvTitle.setText("热敷");
                    tvFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData passes the current wheel row to the select listener,
                            // which sends the command before the picker closes.
                            pickerView.returnData();
                            pickerView.dismiss();
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pickerView.dismiss();
                        }
                    });
                }
            }).isDialog(false).setOutSideCancelable(false).setItemVisibleCount(5).build();

            //二级数据加载
            pickerView.setPicker(heatItems);
        }

        // Runs on every opening, not only the first, so a level stored through setHeatLevel while
        // the picker was closed is shown the next time it opens.
        pickerView.setSelectOptions(selectedHeat);

        pickerView.show();
    }

    public void setHeatLevel(int heatLevel) {
        // Stored as given, with no range check, and passed straight to setSelectOptions on the
        // next showPicker.
        selectedHeat = heatLevel;
    }

}
