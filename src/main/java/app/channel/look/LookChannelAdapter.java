package app.channel.look;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/** The channel browser's result list adapter: binds each row's layout to its item view model. */
public class LookChannelAdapter<T> extends BindingRecyclerViewAdapter<T> {
}
