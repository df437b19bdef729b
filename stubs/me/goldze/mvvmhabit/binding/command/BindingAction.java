// Stand-in for me.goldze.mvvmhabit.binding.command.BindingAction (MVVMHabit is not served).
package me.goldze.mvvmhabit.binding.command;

/** The work a {@link BindingCommand} runs without a parameter. */
public interface BindingAction {
    void call();
}
