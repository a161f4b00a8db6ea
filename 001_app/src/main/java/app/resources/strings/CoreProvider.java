package app.resources.strings;

public class CoreProvider {
    /**
     * Hands out only the CoreFacade view of the shared singleton.
     */
    public static final CoreFacade getInstance() {
        return CoreHolder.getOrCreate();
    }
}
