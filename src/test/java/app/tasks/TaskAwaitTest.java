/*
 * Checks the Kotlin suspend Task.await bridge from Java: it must wait for a task completed on
 * another thread and rethrow a failed task's exception unchanged.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

/** Task.await from the copied coroutine bridge, on the served Task API. */
public class TaskAwaitTest {
  private static <T> T await(Task<T> task) throws InterruptedException {
    // The lambda hands runBlocking's continuation to the suspend function as its last argument, so
    // this blocks the caller until await resumes with the result or throws.
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> TaskAwaitKtKt.await(task, continuation));
  }

  @Test
  public void awaitSuspendsUntilTheTaskCompletes() throws Exception {
    TaskCompletionSource<String> source = new TaskCompletionSource<>();
    // The result comes 50 ms later, so await finds the task unfinished and must suspend rather
    // than return at once.
    new Thread(() -> {
      try {
        Thread.sleep(50);
      } catch (InterruptedException ignored) {
      }
      source.setResult("done");
    }).start();
    assertEquals("done", await(source.getTask()));
  }

  @Test
  public void awaitRethrowsTheFailureOfAFinishedTask() throws Exception {
    IOException failure = new IOException("no page");
    try {
      // An already failed task; assertSame requires the very same instance, not a wrapper around
      // it.
      await(Tasks.forException(failure));
      // fail throws an AssertionError, which is no Exception, so the catch below cannot swallow
      // it.
      fail();
    } catch (Exception e) {
      assertSame(failure, e);
    }
  }
}
