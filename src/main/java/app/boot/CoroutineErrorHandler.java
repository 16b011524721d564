package app.boot;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler
  extends q.s.a
  implements CoroutineExceptionHandler
{
  public CoroutineErrorHandler(q.s.f.b_2 key)
  {
    super(key);
  }
  
  @Override
  public void handleException(q.s.f context, Throwable exception)
  {
    v.a.a.d.c(exception);
  }
}
