/*
 * Holds the state for the user's upload screen: the signed-in user's name and id, plus two
 * commands for the layout. showPopupCommand fires showPopupEvent, which the activity observes to
 * open the upload popup. refreshCommand closes the screen through finish().
 */
package com.solvetia.ykbudzf.mine.upload;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import lib.core.data.BaseModel;
import lib.core.util.UserUtil;
import lib.framework.binding.command.BindingCommand;
import lib.framework.bus.event.SingleLiveEvent;

import com.mvvm.base.BaseViewModel;

public class MyUploadViewModel extends BaseViewModel<BaseModel> {
    public ObservableField<String> userName = new ObservableField<>();

    public ObservableField<String> userId = new ObservableField<>();

    //显示弹窗事件
    public SingleLiveEvent<Void> showPopupEvent = new SingleLiveEvent<>();
    /**
     * Running this command calls reloadData, which only calls finish().
     */
    public BindingCommand refreshCommand = new BindingCommand<>(() -> reloadData());
    //显示弹窗
    public BindingCommand showPopupCommand = new BindingCommand<>(() -> firePopupEvent());



    public MyUploadViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        // The user fields are filled only here. A later change in UserUtil shows up only in a
        // newly built view model.
        userName.set(UserUtil.getUserName());
        userId.set(UserUtil.getUserId());


    }

    private void reloadData() {
        finish();
    }



    private void firePopupEvent() {
        // Fires the one-shot event with no payload. The activity's observer ignores the value.
        showPopupEvent.call();
    }

    //按位异或解码字符串
    private static String decodeModelText(String s) {
        // XORs each character with a key picked by index modulo 4 and complements every fourth
        // one. Only the low 16 bits of each result survive the char cast.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x4c631));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x59d13b1d));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x79bf7c62));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

}
