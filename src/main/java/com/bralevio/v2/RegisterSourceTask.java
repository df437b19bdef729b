package com.bralevio.v2;

import com.bralevio.v2.model.SourceDefine;

import helper.ContextAttacher;
import service.ContextRegistry;

/** Posted by the launcher app's main screen: registers the "juzi" source as a service. */
public final class RegisterSourceTask implements Runnable {
    private final ContextAttacher attacher;
    private final SourceDefine define;

    public RegisterSourceTask(ContextAttacher attacher, SourceDefine define) {
        this.attacher = attacher;
        this.define = define;
    }

    @Override
    public void run() {
        // Registered under define.source; a null define throws when the task runs, not when
        // posted.
        ContextRegistry.register(define.source, define);
    }
}
