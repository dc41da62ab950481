/*
 * Offers a one-column picker of two sleep-aid modes and sends the chosen mode to the massage
 * device as a single command byte. The constructor fills assistNames from modeNames. showPicker
 * builds the picker the first time it is called and reuses it afterwards. setSelectedIndex chooses
 * which row is highlighted each time the picker opens.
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

public class AssistPillowViewModel extends BaseControlViewModel {
    /**
     * Created on the first showPicker call and kept afterwards; it stays null until then, which is
     * why dismissPicker checks for null.
     */
    OptionsPickerView pickerView;
    /**
     * Picker rows copied from modeNames in initData; a row's position is the options1 value that
     * the command byte is built from.
     */
    public ArrayList<String> assistNames = new ArrayList<>();
    private int selectedIndex = 0;
    private String[] modeNames = new String[]{
            "轻度助眠","深度助眠"
    };

    public AssistPillowViewModel(BaseViewModel viewModel, Context context) {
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
        for (String n : modeNames) {
            assistNames.add(n);
        }
    }

    @Override
    public void showPicker() {
        if (pickerView == null) {
            pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The byte is 158 plus the chosen row, so row 0 sends 158 and row 1 sends 159.
                    MassageCommandSender.getInstance().sendSimpleCommand((byte) (options1+158));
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
                            tvTitle.setText("助眠模式");
                            tvFinish.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // returnData makes the picker fire onOptionsSelect with the
                                    // current row, so the finish button is what sends the command;
                                    // cancel only closes the picker.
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
                    .build();
            pickerView.setPicker(assistNames);
        }
        // Applied on every show, so a reused picker still opens on the row last stored by
        // setSelectedIndex.
        pickerView.setSelectOptions(selectedIndex);
        pickerView.show();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Takes a one-based position and stores it zero-based, clamped to the list: with two names, 1
     * gives 0, 2 gives 1, 5 is past the size and gives 1, and 0 gives -1, which the check below
     * turns into 0.
     */
    public void setSelectedIndex(int selectedIndex) {
        if (selectedIndex <= assistNames.size()) {
            this.selectedIndex = selectedIndex - 1;
        }else {
            this.selectedIndex = assistNames.size()-1;
        }
        if (this.selectedIndex == -1) {
            this.selectedIndex = 0;
        }
    }
}
