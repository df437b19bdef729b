package androidx.camera.core.impl;

import com.bralevio.v2.model.SourceDefine;

import helper.ContextAttacher;
import service.ContextRegistry;

/** Posted by the launcher app's main screen (an app class, despite the package): registers the "juzi" source as a service. */
public final class h_2 implements Runnable {
    private final ContextAttacher attacher;
    private final SourceDefine define;

    public h_2(ContextAttacher attacher, SourceDefine define) {
        this.attacher = attacher;
        this.define = define;
    }

    @Override
    public void run() {
        ContextRegistry.register(define.source, define);
    }
}
