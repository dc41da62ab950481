/*
 * Presents a two-column manual-program picker: the first column picks a group (part, technique or
 * width) and the second lists that group's named two-byte payloads. Confirming sends the chosen
 * payload's two bytes to the device. initData builds programNames and the matching programOptions
 * lists from the name and code arrays, taking the alternate technique set when useAlternate is
 * true. The picker is built once in showPicker and then reused. selectedIndexes, filled by the
 * three setters, holds the second-column row to restore for each group, and selectedPart tracks
 * which group the first column last showed.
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

public class ManualProgramViewModel2 extends BaseControlViewModel {
    private static final String TAG = "SDCXVIEWMODEL";

    /**
     * First-column labels; entry i has to correspond to programOptions entry i, and initData adds
     * both in the same order.
     */
    private ArrayList<String> programNames = new ArrayList<>();
    /**
     * One payload list per group, in the order part, technique, width, as added at the end of
     * initData; onOptionsSelect indexes it by both columns.
     */
    private ArrayList<ArrayList<NamedPayload>> programOptions = new ArrayList<>();
    private String[] partNames = new String[]{
            "部位", "手法", "宽度"
    };
    private String[] modeNames = new String[]{
            "定点", "局部", "全身"
    };
    /**
     * Second-column row to restore for each group, indexed like programNames; only the setters
     * write it, and -1 makes the change listener skip the restore.
     */
    private int[] selectedIndexes = new int[]{
            0, 0, 0
    };
    /**
     * Matches modeNames by index; each row becomes the two bytes sent for that option.
     */
    private byte[][] partCodes = new byte[][]{
            {CommandCodes.FIXED_POINT,0},
            {CommandCodes.PARTIAL,0},
            {CommandCodes.WHOLE_BODY,31}
    };
    private String[] handNames = new String[]{
            "揉捏1", "揉捏2", "敲打1", "敲打2", "拍打", "指压","揉敲"
    };
    /**
     * Matches handNames by index and is used when useAlternate is false.
     */
    private byte[][] handCodes = new byte[][]{
            {67,1},
            {67,2},
            {68,1},
            {68,2},
            {69,0},
            {66,0},
            {71,0}
    };
    private String[] altHandNames = new String[]{
            "揉捏1", "揉捏2", "敲打1", "敲打2", "指压","推拿","揉敲"
    };
    /**
     * Parallel to altHandNames by index. 指压 keeps its code 66 at entry 4, and 推拿 at entry 5
     * sends 70.
     */
    private byte[][] altHandCodes = new byte[][]{
            {67,1},
            {67,2},
            {68,1},
            {68,2},
            {66,0},
            {70,0},
            {71,0}
    };
    private String[] widthNames = new String[]{
            "宽", "中", "窄"
    };
    private byte[][] widthCodes = new byte[][]{
            {CommandCodes.WIDTH, CommandCodes.WIDTH_WIDE},
            {CommandCodes.WIDTH,CommandCodes.WIDTH_MEDIUM},
            {CommandCodes.WIDTH, CommandCodes.WIDTH_NARROW}
    };
    private int selectedPart = 0;
    /**
     * Read by initData, so the three-argument constructor assigns it before calling initData; the
     * two-argument constructor leaves it false.
     */
    private boolean useAlternate;

    public ManualProgramViewModel2(BaseViewModel viewModel, Context context) {
        super(viewModel, context);
        initData();
    }
    public ManualProgramViewModel2(BaseViewModel viewModel, Context context,boolean useAlternate) {
        super(viewModel, context);
        this.useAlternate = useAlternate;
        initData();
    }

    @Override
    public void initData() {
        KLog.i("测试","pros.size()="+partNames.length);
        for (String name:partNames) {
            programNames.add(name);
        }
        ArrayList<NamedPayload> partNamedPayloads = new ArrayList<>();
        ArrayList<NamedPayload> methodNamedPayloads = new ArrayList<>();
        ArrayList<NamedPayload> widthNamedPayloads = new ArrayList<>();
        // Each loop pairs name i with code row i, so every names array needs a codes array at
        // least as long.
        for (int i = 0;i < modeNames.length;i++) {
            partNamedPayloads.add(new NamedPayload(modeNames[i], partCodes[i]));
        }
        if (useAlternate) {
            for (int i = 0;i < altHandNames.length;i++) {
                methodNamedPayloads.add(new NamedPayload(altHandNames[i], altHandCodes[i]));
            }
        }else {
            for (int i = 0;i < handNames.length;i++) {
                methodNamedPayloads.add(new NamedPayload(handNames[i], handCodes[i]));
            }
        }

        for (int i = 0;i < widthNames.length;i++) {
            widthNamedPayloads.add(new NamedPayload(widthNames[i], widthCodes[i]));
        }
        programOptions.add(partNamedPayloads);
        programOptions.add(methodNamedPayloads);
        programOptions.add(widthNamedPayloads);

    }

    OptionsPickerView pickerView;

    @Override
    public void showPicker() {
        if (pickerView == null) {
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The first column picks the group and the second picks the payload: options1
                    // 1 (手法) with options2 2 sends handCodes[2], the bytes 68 and 1, or
                    // altHandCodes[2] when useAlternate is set.
                    MassageCommandSender.getInstance().sendCommand(
                            programOptions.get(options1).get(options2).getData()[0],
                            programOptions.get(options1).get(options2).getData()[1]);
                }
            })
                    .setOptionsSelectChangeListener(new com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                            KLog.i("测试","options1="+options1+";options2="+options2);
                            // Acts only when the first column moves to a different group, then
                            // jumps the second column to that group's stored row. Without the
                            // selectedPart check, every scroll of the second column would snap
                            // back to the stored row.
                            if (options1 != selectedPart) {
                                selectedPart = options1;
                                if (selectedIndexes[options1] != -1) {
                                    pickerView.setSelectOptions(options1,selectedIndexes[options1]);
                                }
                            }
                        }
                    })
                    .setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                            final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            final TextView tvTitle =(TextView) v.findViewById(R.id.tv_title);
                            tvFinish.setText("完成");
                            tvCancel.setText("取消");
                            tvTitle.setText("手动程序");
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // returnData fires onOptionsSelect, so the command goes out
                                    // only on finish, and cancel sends nothing.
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
                    })
                    .isDialog(false)
                    .setOutSideCancelable(false)
                    .setItemVisibleCount(5)
                    .isRestoreItem(false)
                    .build();
            pickerView.setPicker(programNames,programOptions);
        }
        // Every opening starts on the part group at its stored row, and selectedPart is reset to
        // match so the change listener notices the next group switch.
        selectedPart = 0;
        pickerView.setSelectOptions(0,selectedIndexes[0]);
        pickerView.show();
    }


    @Override
    public void dismissPicker() {
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
    }
    /**
     * Stores the row the part group shows when the first column switches to it; -1 leaves the
     * second column where it is.
     */
    public void setPartIndex(int index) {
        selectedIndexes[0] = index;
    }
    /**
     * Same as setPartIndex, but for the technique group (programOptions entry 1).
     */
    public void setMethodIndex(int index) {
        selectedIndexes[1] = index;
    }
    /**
     * Same as setPartIndex, but for the width group (programOptions entry 2).
     */
    public void setWidthIndex(int index) {
        selectedIndexes[2] = index;
    }
}
