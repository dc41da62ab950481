// Stand-in for MVVMHabit's ItemViewModel: a list row's model, which holds the screen's view model.
package me.goldze.mvvmhabit.base;

public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }
}
