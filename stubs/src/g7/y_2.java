// Stand-in for Google Sign-In (play-services-auth), written from the app's calls in LoginActivity and ClickDispatcher;
// g7.y_2 is a task (Task): p(e) fails it, k(type) gives its result or throws its failure.
package g7;

public class y_2<T> {
    private T result;
    private Exception failure;

    void setResult(T result) {
        this.result = result;
    }

    /** Fails the task with {@code e}. */
    public void p(Exception e) {
        failure = e;
    }

    /** The result; throws the failure when it is a {@code type}, else wraps it in a RuntimeException. */
    public <X extends Throwable> T k(Class<X> type) throws X {
        if (failure != null) {
            if (type.isInstance(failure)) throw type.cast(failure);
            throw new RuntimeException(failure);
        }
        return result;
    }
}
