package com.calnonex.gslzagsj;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import com.peldatix.appbasein.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {
    @Test
    public void manifestApplicationIsTheSharedInstance() {
        Object app = RuntimeEnvironment.getApplication();
        assertSame(app, AppApplication.getInstance());
        assertSame(app, BaseApp.getInstance());
    }
}
