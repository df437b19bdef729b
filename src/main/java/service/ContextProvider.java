/*
 * Holds one Context, fixed at construction, which ServiceManager returns for the name "Context".
 */
package service;

import android.content.Context;

public class ContextProvider {
    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }
}
