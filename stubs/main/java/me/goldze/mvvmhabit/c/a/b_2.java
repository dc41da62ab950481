// Stand-in for MVVMHabit's BindingCommand under its short name (c.a.b_2): runs its action when the
// bound view is clicked.
package me.goldze.mvvmhabit.c.a;

public class b_2<T> {
    private final a_2 execute;

    public b_2(a_2 execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
