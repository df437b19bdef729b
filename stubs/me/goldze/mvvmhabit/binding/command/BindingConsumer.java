// Stand-in for me.goldze.mvvmhabit.binding.command.BindingConsumer (MVVMHabit is not served).
package me.goldze.mvvmhabit.binding.command;

/** The work a {@link BindingCommand} runs with a parameter from the view. */
public interface BindingConsumer<T> {
    void call(T t);
}
