// Stand-in for Google Sign-In (play-services-auth), written from the app's calls in LoginActivity and ClickDispatcher;
// g7.l_2 makes tasks (Tasks): d(result) is a task already done with that result.
package g7;

public class l_2 {
    public static <T> y_2<T> d(T result) {
        y_2<T> task = new y_2<>();
        task.setResult(result);
        return task;
    }
}
