/*
 * Holds the observable toolbar state that a bound layout reads: left text, title, right text,
 * whether the back arrow and right button show, and whether the toolbar shows at all. It also
 * turns the two toolbar taps into view-model calls. A left tap ends the screen through finish().
 * Subclasses fill the fields and may override onRightClick to react to the right button.
 */
package com.solvetia.ui.toolbar;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ToolbarViewModel<M extends BaseModel> extends BaseViewModel<M> {
    //设置左边标题
    public ObservableField<String> leftText = new ObservableField<>("");
    //设置标题
    public ObservableField<String> title = new ObservableField<>("");
    //设置右边标题
    public ObservableField<String> rightText= new ObservableField<>("");
    //是否显示返回箭头
    public ObservableBoolean showBack = new ObservableBoolean(false);
    //是否显示右边按钮
    public ObservableBoolean showRightButton = new ObservableBoolean(false);

    /**
     * Starts true, unlike the other two flags, so the toolbar shows unless a subclass hides it.
     */
    public ObservableBoolean visible = new ObservableBoolean(true);


    /**
     * The method reference binds to this instance, so a subclass that overrides onLeftClick
     * changes what the left tap does.
     */
    public BindingCommand leftClick = new BindingCommand<>(this::onLeftClick);

    public void onLeftClick(){
        finish();
    }
    //右边按钮的点击事件
    public BindingCommand rightClick = new BindingCommand<>(this::onRightClick);

    /**
     * Does nothing here; subclasses override it to handle the right-button tap through rightClick.
     */
    public void onRightClick(){

    }

    public ToolbarViewModel self = this;

    public ToolbarViewModel(@NonNull Application application) {
        super(application);

    }

    public ToolbarViewModel(@NonNull Application application, M model) {
        super(application, model);
    }
}
