// Stand-in for me.goldze.mvvmhabit.base.BaseModel (MVVMHabit is not served).
package me.goldze.mvvmhabit.base;

/** Base of the data layers (repositories) that view models hold as {@code model}. */
public class BaseModel {
    public BaseModel() {
    }

    /** Called when the view model that holds this model is cleared. */
    public void onCleared() {
    }
}
