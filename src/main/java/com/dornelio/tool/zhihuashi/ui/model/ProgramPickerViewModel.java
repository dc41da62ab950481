/*
 * Offers eight automatic programs on a one-column wheel and sends the confirmed one to the device
 * as an AUTO_PROGRAM command with its 1-based number. Which of two name lists is shown is fixed by
 * the constructor flag. Only the three-argument constructor loads the names, and the picker takes
 * the list once, when it is first built. selectedIndex is set from outside through
 * setSelectedIndex and picks the row the wheel opens on; a confirmed choice does not change it.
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

public class ProgramPickerViewModel extends BaseControlViewModel {

    private static final String TAG = "SDCXVIEWMODEL";
    OptionsPickerView picker;
    public ArrayList<String> options = new ArrayList<>();
    /**
     * Zero-based row the wheel opens on.
     */
    private int selectedIndex = 0;

    /**
     * The two arrays give different names for the same eight program numbers: position i in either
     * list sends i + 1.
     */
    private String[] maleProgramNames = {"绅士尊享", "女王美体", "运动恢复", "乐龄舒享", "舒展拉伸", "助眠摇椅", "肩颈释压", "久坐舒缓"};
    private String[] femaleProgramNames = {"舒适尊享", "女王纤体", "疲劳恢复", "温揉体贴", "泰式拉筋", "小芝晚安", "肩颈呵护", "小芝午安"};

    /**
     * Chosen once by the constructor and never changed afterwards, so switching lists needs a new
     * instance.
     */
    private boolean useFemaleList = false;

    public ProgramPickerViewModel(BaseViewModel viewModel, Context context) {
        // This constructor leaves options empty, since it neither sets the list flag nor calls
        // loadOptions.
        super(viewModel, context);
    }

    @Override
    public void showPicker() {
        if (picker == null) {
            // 初始化选择器
            picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    // Program numbers are 1-based: position 0 sends 1 and position 7 sends 8. Both
                    // lists hold eight names, so the byte stays within 1..8.
                    MassageCommandSender.getInstance().sendCommand(CommandCodes.AUTO_PROGRAM, (byte) (options1 + 1)); // 自动程序设置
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
                            // only dismisses.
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
            // Set only when the picker is built, so the names present at that moment are the ones
            // shown on every later call.
            picker.setPicker(options);
        }
        picker.setSelectOptions(selectedIndex);
        picker.show();
    }

    public ProgramPickerViewModel(BaseViewModel viewModel, Context context, boolean selectFemale) {
        super(viewModel, context);
        // Must be set before loadOptions, which reads it to pick the list.
        useFemaleList = selectFemale;
        loadOptions();
    }

    @Override
    public void dismissPicker() {
        if (picker != null && picker.isShowing()) {
            picker.dismiss();
        }
    }

    @Override
    public void loadOptions() {
        // Appends to options without clearing them first.
        if (useFemaleList) {
            for (String item : femaleProgramNames) {
                options.add(item);
            }
        } else {
            for (String item : maleProgramNames) {
                options.add(item);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Turns a 1-based program number into a row clamped to the last: with eight names, 3 gives
        // 2, 9 gives 7, and 0 gives -1, which is corrected to 0 below.
        if (selectedIndex <= options.size()) {
            this.selectedIndex = selectedIndex - 1;
        } else {
            this.selectedIndex = options.size() - 1;
        }
        if (this.selectedIndex == -1) {
            this.selectedIndex = 0;
        }
    }
}
