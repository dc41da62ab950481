/*
 * Lists the custom program slots from a ProgramStore on a one-column wheel, sends the confirmed
 * slot to the device, and lets the user clear the slot under the wheel. The slot names in options
 * are rebuilt from repository.getSlots() before each show, so a wheel position is also an index
 * into the slot list. selectedIndex carries the last position between shows and is the index both
 * deletion and subclasses act on. setSelectedIndex lets callers preset it from a 1-based number.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.program.ProgramStore;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class CustomProgramViewModel extends BaseControlViewModel {

    protected ProgramStore repository;
    /**
     * Built lazily on the first showPicker and reused after that.
     */
    protected OptionsPickerView picker;
    /**
     * One display name per slot, in slot order, so position i names slot i.
     */
    protected ArrayList<String> options = new ArrayList<>();
    /**
     * Zero-based wheel position; starts on the first slot.
     */
    protected int selectedIndex = 0;

    public CustomProgramViewModel(BaseViewModel viewModel, Context context, ProgramStore repository) {
        super(viewModel, context);
        this.repository = repository;
        // Fills the names at construction so the list is ready before the picker is first shown.
        loadOptions();
    }

    @Override
    public void showPicker() {
        if (picker == null) {
            // 初始化选择器
            picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
                        //返回的分别是三个级别的选中位置
                        repository.getSlots().get(options1).sendToDevice();
                    })
                    .setOptionsSelectChangeListener((options1, options2, options3) -> selectedIndex = options1)
                    .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                        TextView ivFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView titleTip = v.findViewById(R.id.tv_title);
                        ivFinish.setText("完成");
                        // The left button deletes rather than cancels: it closes the wheel and
                        // asks for confirmation before clearing anything.
                        tvCancel.setText("删除");
                        titleTip.setText("自定义程序");

                        ivFinish.setOnClickListener(view -> {
                            picker.returnData();
                            picker.dismiss();
                        });

                        tvCancel.setOnClickListener(view -> {
                            picker.dismiss();
                            new QMUIDialog.MessageDialogBuilder(context)
                                    .setTitle("温馨提示")
                                    .setMessage("是否删除自定义程序？")
                                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                                    .addAction("确定", (dialog, index) -> {
                                        dialog.dismiss();
                                        // Clears the slot at selectedIndex, which the listener
                                        // passed to setOptionsSelectChangeListener keeps at the last reported wheel position.
                                        me.goldze.mvvmhabit.utils.ToastUtils.showShortSafe(repository.clearSlot(selectedIndex) ? "删除成功" : "删除失败");
                                        // Puts the next show back on the first slot, whether or
                                        // not the clear succeeded.
                                        selectedIndex = 0;
                                    })
                                    .show();
                        });
                    }).isDialog(false)
                    .setOutSideCancelable(true)
                    .setItemVisibleCount(5)
                    .build();
        }
        loadOptions();
        picker.setPicker(options);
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
        // Clearing before refilling keeps exactly one name per slot instead of appending another
        // copy on each show.
        options.clear();
        for (ProgramStore.ProgramSlot item : repository.getSlots()) {
            options.add(item.resolveName());
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Maps a 1-based number to a 0-based position clamped to the last slot: with three slots,
        // 2 gives 1, 5 gives 2, and 0 gives -1, which the check below turns into 0.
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
