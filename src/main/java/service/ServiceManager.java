package service;

/** Looks services up by name: the Context, then the registered objects. */
public class ServiceManager implements Registry {
    private final ContextProvider provider;

    public ServiceManager(ContextProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object get(String name) {
        // "Context" always gives the provider's context, even if an object was registered under
        // that name.
        return "Context".equals(name) ? provider.context : ContextRegistry.entries.get(name);
    }
}
