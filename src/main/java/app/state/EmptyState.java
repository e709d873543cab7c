package app.state;

public interface EmptyState {

    /**
     * The only implementation, shared as a single instance.
     */
    final class EmptyStateImpl implements EmptyState {
        /**
         * Created once when the class loads. It holds no fields.
         */
        public static final EmptyState.EmptyStateImpl instance = new EmptyState.EmptyStateImpl();

    }
}
