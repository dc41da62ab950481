/*
 * Offers a fixed list of six preset programs on a one-column wheel and, when the user confirms,
 * sends one command byte for the chosen preset. The names are loaded once in the constructor and
 * handed to the picker when it is first built. No change listener is attached, so selectedIndex
 * changes only through setSelectedIndex and decides which row the wheel opens on.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.MassageCommandSender;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class PresetPickerViewModel extends BaseControlViewModel {

    private static final String TAG = "SDCXVIEWMODEL";
    /**
     * Created on the first showPicker and reused after that.
     */
    OptionsPickerView picker;
    /**
     * Wheel order follows this array, and the row position selects the command byte, so reordering
     * names changes which command each row sends.
     */
    private final String[] presetNames = {
            "疲劳恢复", "脑部放松", "肩颈放松", "腰背舒缓", "元气复苏", "舒适白领"
    };

    public ArrayList<String> options = new ArrayList<>();
    private int selectedIndex = 0;

    public PresetPickerViewModel(BaseViewModel viewModel, Context context) {
        super(viewModel, context);
        loadOptions();
    }

    @Override
    public void showPicker() {
        if (picker == null) {
            // 初始化选择器
            picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置  预设设置
                    int index = options1;
                    // The byte is a base value plus the row position, so consecutive rows send
                    // consecutive bytes; the cast keeps the low eight bits of the int sum.
                    MassageCommandSender.getInstance().sendSimpleCommand((byte) (0x97+index));
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView ivFinish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    TextView titleTip = (TextView) v.findViewById(R.id.tv_title);
                    ivFinish.setText("完成");
                    tvCancel.setText("取消");
                    titleTip.setText("自动程序");

                    ivFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData runs the select callback with the current row; Cancel
                            // dismisses without sending anything.
                            picker.returnData();
                            picker.dismiss();
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            picker.dismiss();
                        }
                    });
                }
            }).isDialog(false)
                    .setOutSideCancelable(false)
                    .setItemVisibleCount(5)
                    .build();
            // The options are handed over only at build time; later shows reuse that list.
            picker.setPicker(options);
        }
        picker.setSelectOptions(selectedIndex);
        picker.show();
    }

    @Override
    public void dismissPicker() {
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
    }

    @Override
    public void loadOptions() {
        //初始化添加选项
        for (String presetName : presetNames) {
            options.add(presetName);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Turns a 1-based number into a row: 1 gives 0 and 6 gives 5. Anything above six, e.g. 7,
        // falls back to the first row, and 0 gives -1, which the next check corrects to 0.
        if (selectedIndex <= options.size()) {
            this.selectedIndex = selectedIndex - 1;
        } else {
            this.selectedIndex = 0;
        }
        if (this.selectedIndex == -1) {
            this.selectedIndex = 0;
        }
    }
}
