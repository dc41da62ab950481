// Stand-in for MVVMHabit's ItemViewModel under its short name (base.e_2): a list row's model, which
// holds the screen's view model in field a.
package me.goldze.mvvmhabit.base;

public class e_2<VM extends BaseViewModel> {
    protected VM a;

    public e_2(VM viewModel) {
        this.a = viewModel;
    }
}
