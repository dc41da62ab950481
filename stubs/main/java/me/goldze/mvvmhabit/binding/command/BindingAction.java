// Stand-in for MVVMHabit's BindingAction; the same type as its short name c.a.a_2.
package me.goldze.mvvmhabit.binding.command;

import me.goldze.mvvmhabit.c.a.a_2;

public interface BindingAction extends a_2 {
}
