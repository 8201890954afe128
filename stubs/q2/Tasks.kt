// Stand-in for the in-app review library's tasks (its inner names are not served here): n_2, a task
// that completes once; h_2, its completion source; l_2, a listener registration; i.a, the main-thread
// executor that the listeners run on.
package q2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

fun interface OnCompleteListener {
    fun onComplete(task: n_2)
}

class n_2 {
    /** The listeners waiting for completion. */
    @JvmField val b = Listeners()
    var isComplete = false
        private set
    var result: Any? = null
        private set
    var exception: Exception? = null
        private set
    val isSuccessful get() = isComplete && exception == null

    fun setResult(result: Any?) = complete { this.result = result }

    /** Fails the task with the exception. */
    fun j(exception: Exception) = complete { this.exception = exception }

    /** Hands a completed task to its waiting listeners. */
    fun o() {
        if (isComplete) b.h(this)
    }

    private fun complete(outcome: () -> Unit) {
        synchronized(this) {
            check(!isComplete) { "Task is already complete" }
            outcome()
            isComplete = true
        }
        b.h(this)
    }

    class Listeners {
        private val waiting = ArrayDeque<l_2>()

        fun g(registration: l_2) = synchronized(this) { waiting.addLast(registration) }

        fun h(task: n_2) {
            while (true) (synchronized(this) { waiting.removeFirstOrNull() } ?: return).a(task)
        }
    }
}

class h_2 {
    @JvmField val a = n_2()

    fun b(exception: Exception) = a.j(exception)
}

class l_2(private val executor: Executor, private val listener: OnCompleteListener) {
    fun a(task: n_2) = executor.execute { listener.onComplete(task) }
}

object i {
    @JvmField val a = Executor { Handler(Looper.getMainLooper()).post(it) }
}
