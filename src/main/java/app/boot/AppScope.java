/*
 * An application-wide coroutine scope, held in a static field and built once when the class loads.
 */
package app.boot;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class AppScope
{
  public static final CoroutineScope scope;
  
  static
  {
    // A SupervisorJob lets one child coroutine fail without cancelling its siblings or the scope.
    // Because it is already a Job, the check below keeps it unchanged.
    CoroutineContext context = SupervisorKt.SupervisorJob(null);
    // a job is added only when the context does not carry one yet
    scope = CoroutineScopeKt.CoroutineScope(context.get(Job.Key) == null ? context.plus(JobKt.Job(null)) : context);
  }
}
