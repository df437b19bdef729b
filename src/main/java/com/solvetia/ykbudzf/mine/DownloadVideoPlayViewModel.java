/*
 * View model for the downloaded-video player whose one action is sending how long a video was
 * watched through the repository. reportStayTime packs the id, collection and duration into a map
 * and submits the request through the scheduler and exception transformers. Its callbacks are
 * empty, so the caller gets no result or error back. The two observable fields start empty and
 * false.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import core.common.http.BaseResponse;
import core.module.data.AppRepository;
import core.module.net.RxUtils;

import c.a.v;
import c.a.z.b_2;

import com.mvvm.base.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class DownloadVideoPlayViewModel extends BaseViewModel<AppRepository>{
    public ObservableField<Drawable> coverDrawable = new ObservableField<>();
    public ObservableField<Boolean> isSelected = new ObservableField<>(false);
    public DownloadVideoPlayViewModel(@NonNull Application application,AppRepository model) {
        super(application,model);
    }

    /**
     * The duration arrives in whole seconds from the activity's onStop; each of the three values
     * goes into the map under its own key.
     */
    public void reportStayTime(int id, int collection,int duration) {
        Map<String, Object> map = new HashMap();
        map.put(decodeString("").intern(), id);
        map.put(decodeString("").intern(), collection);
        map.put(decodeString("").intern(),duration);
        // The request is fire-and-forget: with empty callbacks, success and failure are both
        // ignored.
        model.requestHomeVideoDownloadStayTime(map)
                .e(RxUtils::schedulersTransformer)
                .e(RxUtils::exceptionTransformer)
                .b(new v<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(b_2 d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });

    }

    // Decodes an obfuscated string literal
    private static String decodeString(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x4d572));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x59d308dd));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xa08d556f));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }
}
