// Stand-in for MVVMHabit's BindingAction under its short name (c.a.a_2).
package me.goldze.mvvmhabit.c.a;

public interface a_2 {
    void call();
}
