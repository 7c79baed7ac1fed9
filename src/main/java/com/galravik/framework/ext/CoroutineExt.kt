package com.galravik.framework.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/** Counts [total] seconds down to 0: [onNext] gets the seconds left each second, [onComplete] runs at 0. */
fun countDownCoroutines(
    total: Int,
    scope: CoroutineScope,
    onNext: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Job = ticks(total, scope, { onNext(total - it) }, onStart, onComplete)

/** The same count-down with the tick and finish callbacks named as the order screens use them. */
fun countDownCoroutinesRunBack(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)? = null,
    onFinish: (() -> Unit)? = null
): Job = ticks(total, scope, { onTick(total - it) }, onStart, onFinish)

private fun ticks(
    total: Int,
    scope: CoroutineScope,
    onTick: (Int) -> Unit,
    onStart: (() -> Unit)?,
    onDone: (() -> Unit)?
): Job {
    var completed = false
    return flow {
        for (i in 0..total) {
            emit(i)
            if (i < total) delay(1000)
        }
        completed = true
    }.flowOn(Dispatchers.Default)
        .onEach { onTick(it) }
        .onCompletion { if (completed) onDone?.invoke() }
        .let { onStart?.invoke(); it.launchIn(scope) }
}

/** Runs [block] on the scope after [timeMillis]. */
fun delayCoroutines(timeMillis: Long, lifecycleScope: CoroutineScope, block: () -> Unit): Job =
    lifecycleScope.launch {
        delay(timeMillis)
        block()
    }
