// Stand-in for MVVMHabit's IBaseView.
package me.goldze.mvvmhabit.base;

public interface IBaseView {
    void initParam();

    void initData();

    void initViewObservable();
}
