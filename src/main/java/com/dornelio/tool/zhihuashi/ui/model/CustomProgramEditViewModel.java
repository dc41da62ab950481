/*
 * Saves the current device state into a custom program slot chosen on a wheel, then offers to
 * rename that slot. It reuses the repository, option list, picker field and selectedIndex kept by
 * CustomProgramViewModel and replaces only showPicker. The wheel's change listener records the
 * position, and the Finish button fires the select callback. That callback reads each value from
 * the MassageModelHolder models into a ProgramSettings, stores it with repository.setProgram and,
 * on success, opens a name dialog that calls repository.setRealName. Each show reloads the slot
 * names, so a rename appears the next time the wheel opens.
 */
package com.dornelio.tool.zhihuashi.ui.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.dornelio.tool.zhihuashi.R;
import com.dornelio.tool.zhihuashi.ble.MassageModelHolder;
import com.dornelio.tool.zhihuashi.program.ProgramStore;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class CustomProgramEditViewModel extends CustomProgramViewModel {

    public CustomProgramEditViewModel(BaseViewModel viewModel, Context context, ProgramStore repository) {
        super(viewModel, context, repository);
    }

    @Override
    public void showPicker() {
        // The picker is built once and kept; later calls skip straight to reloading the options
        // and showing it.
        if (picker == null) {
            // 初始化选择器
            picker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    ProgramStore.ProgramSettings settings = new ProgramStore.ProgramSettings();
                    settings.autoPro = MassageModelHolder.getInstance().getAirbagModel().getAutoPro();
                    settings.manualBuWei = MassageModelHolder.getInstance().getHeatModel().getManualBuWei();
                    settings.manualProgress = MassageModelHolder.getInstance().getAirbagModel().getManualProgress();
                    settings.manualWidth = MassageModelHolder.getInstance().getAirbagModel().getManualWidth();
                    settings.manualShouFa = MassageModelHolder.getInstance().getSettingsModel().getManualShouFa();
                    settings.gasProgress = MassageModelHolder.getInstance().getAirbagModel().getGasProgress();
                    settings.gasModel = MassageModelHolder.getInstance().getMassageModel().getGasModel();
                    // Flags are stored as 0 or 1: a running roller gives 1, and any nonzero heat
                    // value, e.g. 2, is reduced to 1.
                    settings.gunLun = MassageModelHolder.getInstance().getTimeModel().isGunLun() ? 1 : 0;
                    settings.heat = MassageModelHolder.getInstance().getConfigModel().getHeat() != 0 ? 1 : 0;
                    settings.zero = MassageModelHolder.getInstance().getMotorModel().getZero();

                    // Saves to selectedIndex rather than options1; selectedIndex is the position
                    // last reported by the change listener below, or the one restored before
                    // showing if the wheel was not turned.
                    if (repository.setProgram(selectedIndex, settings)) {
                        me.goldze.mvvmhabit.utils.ToastUtils.showShortSafe("保存成功");
                        //重命名弹窗
                        String name = repository.getDisplayName(selectedIndex);
                        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(context);
                        builder.setTitle("修改名称")
                                .setPlaceholder(name == null ? "输入自定义程序名称" : name)
                                .addAction(0, "确定", 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        // The dialog closes on confirm whatever was typed; an
                                        // empty field leaves the name unchanged and shows no
                                        // toast.
                                        dialog.dismiss();

                                        CharSequence text = builder.getEditText().getText();
                                        if (!TextUtils.isEmpty(text)) {
                                            me.goldze.mvvmhabit.utils.ToastUtils.showShortSafe(repository.setRealName(selectedIndex, text.toString()) ? "重命名成功" : "重命名失败");
                                            return;
                                        }
                                    }
                                })
                                .create(R.style.znncDialog)
                                .show();
                    } else {
                        me.goldze.mvvmhabit.utils.ToastUtils.showShortSafe("保存失败");
                    }
                }
            }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                @Override
                public void onOptionsSelectChanged(int i, int i1, int i2) {
                    // Only the first level is used, because the picker shows a single column of
                    // slot names.
                    selectedIndex = i;
                }
            }).setLayoutRes(R.layout.pickerview_custom_options, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView ivFinish = (TextView) v.findViewById(R.id.tv_finish);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    TextView titleTip = (TextView) v.findViewById(R.id.tv_title);
                    ivFinish.setText("完成");
                    tvCancel.setText("取消");
                    titleTip.setText("自定义程序");

                    ivFinish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData runs the select callback above with the current wheel
                            // position; the cancel button below only dismisses, so nothing is
                            // saved.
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
                    .setOutSideCancelable(true)
                    .setItemVisibleCount(5)
                    .build();
        }
        // Reloads names on every show so slots saved or renamed since the last show appear with
        // their new names, then restores the last chosen position.
        loadOptions();
        picker.setPicker(options);
        picker.setSelectOptions(selectedIndex);
        picker.show();
    }
}
