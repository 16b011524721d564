/*
 * Coroutine exception handler that logs an uncaught failure and clears the server view model's
 * loading flag, so a failed load does not leave it true.
 */
package app.vpn

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ServerErrorHandler(
    private val viewModel: ServerViewModel)
    : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        viewModel.loading.value = false
    }

}
