/*
 * Backs the offline playback screen: it holds the URL being played and a played flag for data
 * binding, and reports how long a downloaded video was watched. reportStayTime puts its three
 * integers into a map under encoded keys and passes it to the repository's stay-time request, with
 * the shared scheduler and exception transformers applied. Every observer callback is empty, so
 * neither the result nor an error has any effect here.
 */
package com.calnonex.ykbudzf.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import core.mvvm.http.Result;
import core.app.rx.RxTransformers;
import core.app.data.AppRepository;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import me.goldze.mvvmhabit.base.BaseViewModel;

import text.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class DownloadVideoPlayViewModel extends BaseViewModel<AppRepository> {
    public DownloadVideoPlayViewModel(@NonNull Application application, AppRepository model) {
        super(application, model);
    }

    public ObservableField<String> currentUrl = new ObservableField<>();

    public ObservableField<Boolean> hasPlay = new ObservableField<>(false);

    /**
     * The Disposable handed to onSubscribe is not stored, so nothing in this class cancels the
     * request once it starts.
     */
    public void reportStayTime(int cid, int resource, int watchTime) {
        Map<String, Integer> params = new HashMap<>();
        params.put(StringDecoder.decode("Fw4FPggF"), cid);
        params.put(StringDecoder.decode("Ag4NDQQCFQgODz4IBQ"), resource);
        params.put(StringDecoder.decode("FwgEFj4VCAwE"), watchTime);

        model.
                requestHomeVideoDownloadStayTime(params)
                .compose(RxTransformers::schedulersTransformer)
                .compose(RxTransformers::exceptionTransformer)
                .subscribe(new SingleObserver<Result<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<String> stringResult) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
