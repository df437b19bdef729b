/*
 * Backs the download settings screen: a toolbar title and two toggle controls. Each command flips
 * its boolean state, swaps its label between two encoded texts, then fires a SingleLiveEvent so
 * the view can act on the new value it reads from playState or soundState. playChecked and
 * soundChecked only hold initial values for binding; nothing in this class changes them.
 */
package com.calnonex.ykbudzf.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import core.app.data.AppRepository;

import com.solvetia.ui.toolbar.ToolbarViewModel;

import text.codec.StringDecoder;

public class DownloadViewModel extends ToolbarViewModel<AppRepository> {
    public ObservableField<String> playLabel = new ObservableField<>(StringDecoder.decode("ht33id_w"));
    public ObservableField<String> soundLabel = new ObservableField<>(StringDecoder.decode("ht33id_w"));

    public ObservableField<Boolean> playChecked = new ObservableField<>(true);
    public ObservableField<Boolean> soundChecked = new ObservableField<>(false);

    public ObservableBoolean playState = new ObservableBoolean(false);
    public ObservableBoolean soundState = new ObservableBoolean(false);

    public SingleLiveEvent<Void> playRequest = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> soundRequest = new SingleLiveEvent<>();

    public BindingCommand playCommand = new BindingCommand(() -> togglePlay());
    public BindingCommand soundCommand = new BindingCommand(() -> toggleSound());

    public DownloadViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
        title.set(StringDecoder.decode("h-nwhvvlhdnqidzc"));
    }

    /**
     * State false gets the first label and true the second; the event fires after the state is
     * set, so an observer reads the updated value.
     */
    private void togglePlay(){
        if(playState.get())
        {
            playLabel.set(StringDecoder.decode("ht33id_w"));
            playState.set(false);
        }
        else {
            playLabel.set(StringDecoder.decode("hO73h9fp"));
            playState.set(true);
        }
        playRequest.call();
    }

    /**
     * Same flip-then-notify order as togglePlay, with its own state and event.
     */
    private void toggleSound(){
        if(soundState.get())
        {
            soundLabel.set(StringDecoder.decode("ht33id_w"));
            soundState.set(false);
        }
        else {
            soundLabel.set(StringDecoder.decode("hO73h9fp"));
            soundState.set(true);
        }
        soundRequest.call();
    }
}
