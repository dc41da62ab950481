/*
 * Offers a two-column wheel picker for massage settings: the first column picks 部位, 力度 or 模式, the
 * second a row in that group, and confirming sends the row's two bytes through
 * MassageCommandSender. useShortList is fixed at construction, before initData builds the groups,
 * and decides which body-part list is used. showPicker builds the OptionsPickerView once, then
 * opens it on group 0 at its remembered row. selectedIndexes holds one remembered row per group;
 * only the three setters write it, and it is restored whenever the user switches group.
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

public class MassageParamViewModel extends BaseControlViewModel {
    private static final String TAG = "QNVIEWMODEL";
    OptionsPickerView pickerView;
    /**
     * First-column labels with no payload; only the rows in groupedItems carry bytes.
     */
    private ArrayList<NamedPayload> primaryItems = new ArrayList<>();
    private ArrayList<ArrayList<NamedPayload>> groupedItems = new ArrayList<>();
    private String[] propertyNames = {"部位", "力度", "模式"};
    private String[] bodyPartNames = {"肩", "手", "臀", "脚"};
    /**
     * The same list without 臀, used when useShortList is true. Rows after 手 shift down by one, so
     * row 2 means 脚 here but 臀 in the full list.
     */
    private String[] shortBodyPartNames = {"肩", "手", "脚"};
    private byte[][] bodyPartCodes = {{CommandCodes.CMD_BODY_PART_SHOULDER, 0}, {CommandCodes.CMD_BODY_PART_HAND, 0}, {CommandCodes.CMD_BODY_PART_BUTTOCK, 0}, {CommandCodes.CMD_BODY_PART_FOOT, 0}};
    private byte[][] shortBodyPartCodes = {{CommandCodes.CMD_BODY_PART_SHOULDER, 0}, {CommandCodes.CMD_BODY_PART_HAND, 0}, {CommandCodes.CMD_BODY_PART_FOOT, 0}};
    private String[] levelNames = {"1档", "2档", "3档", "4档", "5档", "6档"};
    /**
     * Six pairs, one per level row, each holding the two bytes sent for that row.
     */
    private byte[][] levelCodes = {{CommandCodes.CMD_MASSAGE_MODE, CommandCodes.LEVEL_1}, {CommandCodes.CMD_MASSAGE_MODE, CommandCodes.LEVEL_2}, {CommandCodes.CMD_MASSAGE_MODE, CommandCodes.CMD_ROLL_IMMEDIATE}, {CommandCodes.CMD_MASSAGE_MODE, CommandCodes.LEVEL_4}, {CommandCodes.CMD_MASSAGE_MODE, CommandCodes.CMD_MASSAGE_MODE_L2}, {CommandCodes.CMD_MASSAGE_MODE, CommandCodes.CMD_MASSAGE_MODE_L3}};
    private String[] modeNames = {"模式1", "模式2", "模式3", "模式4", "模式5", "模式6", "模式7"};
    private byte[][] modeCodes = {{CommandCodes.CMD_MASSAGE_MODE_M1, CommandCodes.CMD_MASSAGE_MODE_M1_T}, {CommandCodes.CMD_MASSAGE_MODE_M1, CommandCodes.CMD_MASSAGE_MODE_M2_T}, {CommandCodes.CMD_MASSAGE_MODE_M1, CommandCodes.CMD_MASSAGE_MODE_M3_T}, {CommandCodes.CMD_MASSAGE_MODE_M1, CommandCodes.CMD_MASSAGE_MODE_M4_T}, {CommandCodes.CMD_MASSAGE_MODE_M1, CommandCodes.CMD_MASSAGE_MODE_M5_T}, {CommandCodes.CMD_MASSAGE_MODE_M1, CommandCodes.CMD_MASSAGE_MODE_M6_T}, {CommandCodes.CMD_MASSAGE_MODE_M1, CommandCodes.CMD_MASSAGE_MODE_M7_T}};
    /**
     * Slot 0 is the body-part row, slot 1 the level row and slot 2 the mode row.
     */
    private int[] selectedIndexes = {0, 0, 0};

    /**
     * Group position the change listener saw last; showPicker resets it to 0.
     */
    private int lastPropertyIndex = 0;
    /**
     * False unless the three-argument constructor sets it; only initData reads it.
     */
    private boolean useShortList;

    public MassageParamViewModel(BaseViewModel viewModel, Context context) {
        super(viewModel, context);

        initData();
    }

    public MassageParamViewModel(BaseViewModel viewModel, Context context, boolean useShortList) {
        super(viewModel, context);
        // Must be set before initData, which reads it to choose the body-part list.
        this.useShortList = useShortList;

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
        // navies takes the 力度 rows and speeds takes the 模式 rows.
        ArrayList<NamedPayload> navies = new ArrayList<>();
        ArrayList<NamedPayload> speeds = new ArrayList<>();
        // Picks the row list for group 0 only; every other group is the same either way.
        if (useShortList) {
            for (int i=0;i<shortBodyPartNames.length;i++) {
                bodyPart.add(new NamedPayload(shortBodyPartNames[i], shortBodyPartCodes[i]));
            }
        } else {
            for (int i=0;i<bodyPartNames.length;i++) {
                bodyPart.add(new NamedPayload(bodyPartNames[i], bodyPartCodes[i]));
            }
        }
        for (int i=0;i<levelNames.length;i++) {
            navies.add(new NamedPayload(levelNames[i], levelCodes[i]));
        }
        for (int i=0;i<modeNames.length;i++) {
            speeds.add(new NamedPayload(modeNames[i], modeCodes[i]));
        }
        // Added in propertyNames order, so the group index and the first-column position agree.
        groupedItems.add(bodyPart);
        groupedItems.add(navies);
        groupedItems.add(speeds);
    }

    @Override
    public void showPicker() {
        if (pickerView == null) {

            //条件选择器
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                // For example, group 2, row 0 is 模式1, which sends CMD_MASSAGE_MODE_M1 then
                // CMD_MASSAGE_MODE_M1_T.
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //选择时发送命令
                    MassageCommandSender.getInstance().sendCommand(groupedItems.get(options1).get(options2).getData()[0], groupedItems.get(options1).get(options2).getData()[1]);

                }
            }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    KLog.i("气囊", "options1=" + options1 + ";options2=" + options2);
                    // Restores a remembered row only when the group changes, and skips it if that
                    // row is stored as -1.
                    if (options1 != lastPropertyIndex) {
                        lastPropertyIndex = options1;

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

                            // returnData hands the current positions to the select listener, so
                            // the command goes out before the picker closes.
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

        // Kept in step with the group 0 selection made next, so the change listener compares
        // against the group actually on screen.
        lastPropertyIndex = 0;
        pickerView.setSelectOptions(0, selectedIndexes[0]);


        pickerView.show();
    }

    public void setBodyPartIndex(int index) {
        // Stored with no range check. Valid rows are 0 to 3 with the full list and 0 to 2 with the
        // short one.
        selectedIndexes[0] = index;
    }

    public void setForceIndex(int index) {
        // Row in the level group, 0 to 5 for 1档 to 6档, stored as given.
        selectedIndexes[1] = index;
    }

    /**
     * Takes a 1-based mode number and stores a row. For example, modeIndex 3 stores 2 (模式3), and
     * modeIndex 0 or below, or above 7, stores 0.
     */
    public void setModeIndex(int modeIndex) {
        int index = modeIndex-1;
        if (index < 0 || index > 6) {
            index = 0;
        }
        selectedIndexes[2] = index;
        KLog.i("测试", "气囊 当前选择=" + index);
    }
}
