// Stand-in for MVVMHabit's BaseModel under the short name the app also calls (base.b_2).
package me.goldze.mvvmhabit.base;

public class b_2 extends BaseModel {
}
