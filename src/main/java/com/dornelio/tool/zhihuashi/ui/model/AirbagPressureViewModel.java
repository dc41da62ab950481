/*
 * Offers a two-column wheel picker for airbag settings: the first column picks a group (部位 or 强度),
 * the second a row inside it, and confirming sends that row's two bytes through
 * MassageCommandSender. The constructor's initData builds the labels and row lists, which
 * showPicker binds once to a lazily built OptionsPickerView. selectedIndexes holds one remembered
 * row per group, written only by the setters and restored when the picker opens and whenever the
 * user switches group.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.MassageCommandSender;
import com.dornelio.tool.zhihuashi.ble.device.NamedPayload;
import com.dornelio.tool.zhihuashi.connect.CommandCodes;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.KLog;

public class AirbagPressureViewModel extends BaseControlViewModel {
    private static final String TAG = "QNVIEWMODEL";
    /**
     * Created on the first showPicker call and reused afterwards; until then it is null, which
     * dismissPicker checks for.
     */
    OptionsPickerView pickerView;
    /**
     * First-column labels, built with no payload, because only the rows in groupedItems carry
     * bytes to send.
     */
    private ArrayList<NamedPayload> primaryItems = new ArrayList<>();
    /**
     * One row list per first-column entry, in propertyNames order, so groupedItems.get(options1)
     * is the group the user sees.
     */
    private ArrayList<ArrayList<NamedPayload>> groupedItems = new ArrayList<>();
    private String[] propertyNames = {"部位", "强度"};
    private String[] bodyPartNames = {"上半身", "下半身", "全身"};
    /**
     * Each pair is the two bytes passed to sendCommand for the body-part row at the same index in
     * bodyPartNames.
     */
    private byte[][] bodyPartCodes = {{94, 1}, {95, 1}, {93, 1}};
    private String[] pressureNames = {"弱气压", "中气压", "强气压"};
    private byte[][] pressureCodes = {{CommandCodes.CMD_MASSAGE_MODE, CommandCodes.LEVEL_1}, {CommandCodes.CMD_MASSAGE_MODE, CommandCodes.LEVEL_2}, {CommandCodes.CMD_MASSAGE_MODE, CommandCodes.CMD_ROLL_IMMEDIATE}};
    /**
     * Remembered row per group, indexed by first-column position. The user's pick in the picker is
     * not written back here.
     */
    private int[] selectedIndexes = {0, 0, 0};

    /**
     * First-column position the change listener saw last, so it can tell a group switch from a
     * move in the second column alone.
     */
    private int lastPrimaryIndex = 0;

    public AirbagPressureViewModel(BaseViewModel viewModel, Context context) {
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
        KLog.i("测试", "pros.size()=" + propertyNames.length);
        for (String v : propertyNames) {
            NamedPayload temp = new NamedPayload(v);
            primaryItems.add(temp);
        }
        ArrayList<NamedPayload> bodyPart = new ArrayList<>();
        ArrayList<NamedPayload> temperatures = new ArrayList<>();
        for (int i=0;i<bodyPartNames.length;i++) {
            bodyPart.add(new NamedPayload(bodyPartNames[i], bodyPartCodes[i]));
        }
        for (int i=0;i<pressureNames.length;i++) {
            temperatures.add(new NamedPayload(pressureNames[i], pressureCodes[i]));
        }
        groupedItems.add(bodyPart);
        groupedItems.add(temperatures);
    }

    @Override
    public void showPicker() {
        if (pickerView == null) {

            //条件选择器
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                // Looks up the chosen row in its group and sends its two bytes. For example,
                // options1=1 and options2=2 pick 强气压, which sends CMD_MASSAGE_MODE then
                // CMD_ROLL_IMMEDIATE.
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //选择时发送命令
                    MassageCommandSender.getInstance().sendCommand(groupedItems.get(options1).get(options2).getData()[0], groupedItems.get(options1).get(options2).getData()[1]);

                }
            }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    KLog.i("气囊", "options1=" + options1 + ";options2=" + options2);
                    // Only a change of group restores a remembered row, so scrolling within the
                    // second column does not snap back. A stored -1 skips the restore.
                    if (options1 != lastPrimaryIndex) {
                        lastPrimaryIndex = options1;

                        if (selectedIndexes[options1] != -1) {
                            //在位置改变时把滚动到之前的档次

                            pickerView.setSelectOptions(options1, selectedIndexes[options1]);
                        }
                    }

                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    final TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);

                    tvFinish.setText("完成");
                    tvCancel.setText("取消");
                    tvTitle.setText("气囊");
                    tvFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // returnData reports the current wheel positions to the select
                            // listener above, so the command goes out before the picker closes.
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
            pickerView.setPicker(primaryItems, groupedItems);
        }

        // Kept in step with the group 0 selection made next. Without it, a value left from the
        // last session would make the change listener misjudge the first switch.
        lastPrimaryIndex = 0;
        pickerView.setSelectOptions(0, selectedIndexes[0]);


        pickerView.show();
    }

    public void setPrimaryIndex(int primaryIndex) {
        // Stores the remembered 部位 row as given, with no range check; it takes effect on the next
        // showPicker.
        selectedIndexes[0] = primaryIndex;
    }
    public void setSecondaryIndex(int secondaryIndex) {
        selectedIndexes[1] = secondaryIndex;
    }
}
