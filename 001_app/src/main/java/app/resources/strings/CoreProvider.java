package app.resources.strings;

public class CoreProvider {
    /**
     * Hands out the shared singleton with the accessors that ExtendedCoreFacade adds.
     */
    public static final ExtendedCoreFacade getInstance() {
        return CoreHolder.getOrCreate();
    }
}
