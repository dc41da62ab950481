/*
 * Offers a two-column wheel picker for the manual program: the first column picks a group (手法, 部位
 * or 宽度), the second a row in it, and confirming sends that row's two bytes through
 * MassageCommandSender. The constructor's initData fills the labels and row lists that showPicker
 * binds to a lazily built OptionsPickerView. The setters turn outside index values into remembered
 * rows in selectedIndexes. The picker restores those rows when it opens and whenever the user
 * switches group.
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

public class ManualProgramViewModel extends BaseControlViewModel {
    private static final String TAG = "SDCXVIEWMODEL";
    OptionsPickerView pickerView;
    private ArrayList<String> techniqueItems = new ArrayList<>();
    /**
     * Rows for each group, in the order techniqueNames lists them: sub-techniques, then parts,
     * then widths.
     */
    private ArrayList<ArrayList<NamedPayload>> groupedItems = new ArrayList<>();
    private String[] techniqueNames = {"手法", "部位", "宽度"};
    private String[] partNames = {"定点", "上半身", "下半身", "全身"};
    /**
     * Remembered row per group, with slot order matching groupedItems; only the three setters
     * write it.
     */
    private int[] selectedIndexes = {0, 0, 0};
    /**
     * Pairs line up by index with partNames; each one is the two bytes sent for that row.
     */
    private byte[][] partCodes = new byte[][]{{57, 0}, {CommandCodes.CMD_MANUAL_BODY_PART, 1}, {CommandCodes.CMD_MANUAL_BODY_PART, 2}, {59, 0}};
    private String[] subTechniqueNames = {"揉捏", "拍打", "推拿", "揉敲", "敲击", "指压"};
    private byte[][] subTechniqueCodes = new byte[][]{{67, 0}, {69, 0}, {66, 0}, {71, 0}, {68, 0}, {70, 0}};
    private String[] widthNames = {"宽", "中", "窄"};
    private byte[][] widthCodes = new byte[][]{{CommandCodes.CMD_HAND_WIDTH, 1}, {CommandCodes.CMD_HAND_WIDTH, 2}, {CommandCodes.CMD_HAND_WIDTH, 3}};
    /**
     * Group position the change listener saw last; it is reset to 0 each time the picker opens.
     */
    private int lastTechniqueIndex = 0;

    public ManualProgramViewModel(BaseViewModel viewModel, Context context) {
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
        KLog.i("测试", "pros.size()=" + techniqueNames.length);
        for (String v : techniqueNames) {
            techniqueItems.add(v);
        }
        ArrayList<NamedPayload> parts = new ArrayList<>();
        ArrayList<NamedPayload> subTechniques = new ArrayList<>();
        ArrayList<NamedPayload> widths = new ArrayList<>();
        for (int i=0;i<partNames.length;i++) {
            parts.add(new NamedPayload(partNames[i], partCodes[i]));
        }
        for (int i=0;i<subTechniqueNames.length;i++) {
            subTechniques.add(new NamedPayload(subTechniqueNames[i], subTechniqueCodes[i]));
        }
        for (int i=0;i<widthNames.length;i++) {
            widths.add(new NamedPayload(widthNames[i], widthCodes[i]));
        }
        // Added in this order, not the order the lists were built, so that group 0 is 手法, matching
        // the first column.
        groupedItems.add(subTechniques);
        groupedItems.add(parts);
        groupedItems.add(widths);
    }

    @Override
    public void showPicker() {
        if (pickerView == null) {

            //条件选择器
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                // For example, group 1, row 3 is 全身, which sends 59 then 0.
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //选择时发送命令
                    MassageCommandSender.getInstance().sendCommand(groupedItems.get(options1).get(options2).getData()[0], groupedItems.get(options1).get(options2).getData()[1]);

                }
            }).setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    KLog.i("测试", "options1=" + options1 + ";options2=" + options2);
                    // A group switch scrolls the second column to that group's remembered row;
                    // moves inside one group are left alone.
                    if (options1 != lastTechniqueIndex) {
                        lastTechniqueIndex = options1;
                        if (selectedIndexes[options1] != -1) {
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
                    tvTitle.setText("手动程序");
                    tvFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Confirming hands the current positions to the select listener, which
                            // sends the command, and then the picker closes.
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
            }).isDialog(false).setOutSideCancelable(false).setItemVisibleCount(5).isRestoreItem(false).build();

            //二级数据加载
            pickerView.setPicker(techniqueItems, groupedItems);
        }

        // Matches the group 0 selection made next, so the first switch away from it is seen as a
        // change.
        lastTechniqueIndex = 0;
        pickerView.setSelectOptions(0, selectedIndexes[0]);


        pickerView.show();
    }

    public void setTechniqueIndex(int techniqueIndex) {
        // Takes a 1-based technique number. For example, 3 gives row 2 (推拿), while 0, negatives or
        // anything from 7 up give row 0 (揉捏).
        int index = techniqueIndex-1;
        if (index < 6 && index >= 0) {
            selectedIndexes[0] = index;
        } else {
            selectedIndexes[0] = 0;
        }
    }

    public void setPartIndex(int partIndex) {
        // Maps an outside part value to a row in partNames: 0 gives 3 (全身), 1 and 2 stay as 上半身
        // and 下半身, and any other value gives 0 (定点).
        switch (partIndex) {
            case 0:
                partIndex = 3;
                break;
            case 1:
                partIndex = 1;
                break;
            case 2:
                partIndex = 2;
                break;
            default:
                partIndex = 0;
                break;
        }
        selectedIndexes[1] = partIndex;
    }

    public void setWidthIndex(int widthIndex) {
        // Takes a 1-based width: 1 gives 宽 and 3 gives 窄. Values outside 1 to 3 fall back to row 0
        // (宽).
        int index = widthIndex-1;
        if (index < 0 || index > 2) {
            index = 0;
        }
        selectedIndexes[2] = index;
    }
}
