/*
 * Starts a suspending lambda with a receiver at once on the calling thread, with no dispatch, and
 * sends its result or exception to the completion continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package kotlinx.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    val actual = probeCoroutineCreated(completion)
    // runCatching catches anything the block throws before its first suspension, so such errors go
    // to the continuation rather than to the caller.
    val result = runCatching {
        // Runs the block on the calling thread with the completion's thread context installed
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actual)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }.onFailure {
        actual.resumeWithException(it)
        // Returns from the whole function, so the resume below is skipped after a failure.
        return
    }.getOrThrow()
    // COROUTINE_SUSPENDED means the block resumes the continuation later by itself; any other
    // value is the finished result and is passed on right away.
    if (result !== COROUTINE_SUSPENDED) {
        actual.resume(result as T)
    }
}
