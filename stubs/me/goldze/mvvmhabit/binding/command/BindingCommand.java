// Stand-in for me.goldze.mvvmhabit.binding.command.BindingCommand (MVVMHabit is not served).
package me.goldze.mvvmhabit.binding.command;

/** A command a layout binds to a view event: it runs its action, or its consumer with the event's value. */
public class BindingCommand<T> {
    /**
     * Unlike MVVMHabit, this stub takes no canExecute check.
     */
    private BindingAction execute;
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> execute) {
        this.consumer = execute;
    }

    /** Runs the action, if this command has one. */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }

    /** Runs the consumer with the parameter, if this command has one. */
    public void execute(T parameter) {
        if (consumer != null) {
            consumer.call(parameter);
        }
    }
}
