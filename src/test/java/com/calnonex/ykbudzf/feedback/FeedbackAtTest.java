package com.calnonex.ykbudzf.feedback;

import static app.api.TestDevice.waitFor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zhpphls.juzi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiClient;
import app.api.TestDevice;
import rx.Observable;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAtTest {
    @Before
    public void setUp() throws Exception {
        TestDevice.prepare();
        AppServer.start(8787);
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    private static <T> T await(Observable<T> call) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        call.subscribe(result::set, Throwable::printStackTrace);
        waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void listsTheUsersOwnFeedback() throws Exception {
        Map<String, String> login = new HashMap<>();
        login.put("AAICDhQPFQ", "demo");
        login.put("EQASEhYOEwU", "demo123");
        SPUtils.getInstance().put("appToken", await(ApiClient.getDefault().userLogin(login)).getResult().getToken());
        Map<String, String> feedback = new HashMap<>();
        feedback.put("content", "The picture stutters");
        assertEquals(10000, await(ApiClient.getDefault().feedback(null, feedback)).getCode());

        FeedbackAt at = Robolectric.buildActivity(FeedbackAt.class).setup().get();
        waitFor(() -> at.getFeedBackAdapter().getData().size() == 1);

        assertEquals(1, at.getFeedBackAdapter().getData().size());
        RecyclerView list = at.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("The picture stutters", ((TextView) list.getChildAt(0).findViewById(R.id.user_content)).getText().toString());
    }
}
