// Stand-in for MVVMHabit's IBaseView under its short name: b = initParam, e = initData,
// g = initViewObservable.
package me.goldze.mvvmhabit.base;

public interface c_2 {
    void b();

    void e();

    void g();
}
