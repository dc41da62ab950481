// Stand-in for MVVMHabit's BindingCommand; the bindings take it under its short name c.a.b_2.
package me.goldze.mvvmhabit.binding.command;

import me.goldze.mvvmhabit.c.a.b_2;

public class BindingCommand<T> extends b_2<T> {
    public BindingCommand(BindingAction execute) {
        super(execute);
    }
}
