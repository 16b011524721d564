/*
 * A coroutine context element that logs any uncaught coroutine exception at error level through
 * Timber, and neither rethrows nor recovers. Coroutines find a handler by
 * CoroutineExceptionHandler's key, so that is the key the creator must pass in.
 */
package app.boot;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import timber.log.Timber;

public final class CoroutineErrorHandler
  extends AbstractCoroutineContextElement
  implements CoroutineExceptionHandler
{
  public CoroutineErrorHandler(CoroutineContext.Key<?> key)
  {
    super(key);
  }
  
  @Override
  public void handleException(CoroutineContext context, Throwable exception)
  {
    Timber.e(exception);
  }
}
