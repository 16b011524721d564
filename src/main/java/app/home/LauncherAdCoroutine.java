/*
 * Runs from the launcher screen. The scope given to create or invoke becomes the parent of two
 * jobs, started in order: one leaves the launcher and one handles the start ad. Both jobs read the
 * launcher's toPrevious and firstStart values, and the ad job sets the launcher's launched field
 * and clears the stored first-start flag, so these values are shared with LauncherActivity. The
 * inner classes are coroutine bodies bound to the same outer launcher.
 */
package app.home;

import android.content.Intent;
import android.content.SharedPreferences;

import app.ads.AdManager;
import app.config.AppConfig;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.dorrolio.tool.home.HomeActivity;
import com.dorrolio.tool.home.LauncherActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import timber.log.Timber;

/**
 * Launches two child coroutines in the scope passed to create(). One opens the home screen and finishes
 * the launcher; the other records the first start and shows the start ad.
 */
@DebugMetadata(c = "com.dorrolio.tool.home.LauncherActivity$showAd$1", f = "LauncherActivity.kt", l = {}, m = "invokeSuspend")
public final class LauncherAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Untyped holder for the scope. invokeSuspend casts it to CoroutineScope, so create or invoke
   // must set it to one before the body runs.
   public Object scope;

   public final LauncherActivity launcher;

   public LauncherAdCoroutine(LauncherActivity launcher, Continuation completion) {
      super(2, completion);
      this.launcher = launcher;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      LauncherAdCoroutine coroutine = new LauncherAdCoroutine(this.launcher, completion);
      // The scope is kept so that invokeSuspend can launch both children in it, as a CoroutineScope.
      coroutine.scope = value;
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Continuation completion = (Continuation) continuation;
      Intrinsics.checkNotNullParameter(completion, "completion");
      // invoke builds a new instance and runs its body at once instead of reusing this one, so
      // this object's own scope field is left unchanged.
      LauncherAdCoroutine coroutine = new LauncherAdCoroutine(this.launcher, completion);
      coroutine.scope = value;
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.scope;

      // Opens the home screen unless going back to a previous one, then closes the launcher
      @DebugMetadata(c = "com.dorrolio.tool.home.LauncherActivity$showAd$1$1", f = "LauncherActivity.kt", l = {}, m = "invokeSuspend")
      final class NavigateHomeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
         @Override
         public final Object invoke(Object value, Object continuation) {
            Continuation completion = (Continuation) continuation;
            Intrinsics.checkNotNullParameter(completion, "completion");
            LauncherAdCoroutine outer = LauncherAdCoroutine.this;
            completion.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            // When toPrevious is true, only finish() runs, and no new home screen is started.
            if (!outer.launcher.toPrevious.getValue()) {
               outer.launcher.startActivity(new Intent(outer.launcher, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // finish is called in both branches, so the launcher never stays open after this job
            // runs.
            outer.launcher.finish();
            return unit;
         }

         @Override
         public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            if (!LauncherAdCoroutine.this.launcher.toPrevious.getValue()) {
               LauncherAdCoroutine.this.launcher.startActivity(new Intent(LauncherAdCoroutine.this.launcher, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            LauncherAdCoroutine.this.launcher.finish();
            return Unit.INSTANCE;
         }

         public NavigateHomeCoroutine(Continuation completion) {
            super(2, completion);
         }

         @Override
         public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new NavigateHomeCoroutine(completion);
         }
      }
      // The navigation job is queued before the ad job. This body does not wait for either job,
      // and returns Unit as soon as both are launched.
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigateHomeCoroutine(null));

      // Shows the start ad; on the first start only when the config allows it
      @DebugMetadata(c = "com.dorrolio.tool.home.LauncherActivity$showAd$1$2", f = "LauncherActivity.kt", l = {}, m = "invokeSuspend")
      final class RecordStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
         @Override
         public final Object invoke(Object value, Object continuation) {
            Continuation completion = (Continuation) continuation;
            Intrinsics.checkNotNullParameter(completion, "completion");
            // Like the outer invoke, this runs a fresh copy's body immediately rather than going
            // through create.
            RecordStartCoroutine coroutine = new RecordStartCoroutine(completion);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
         }

         @Override
         public final Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            // The flag is appended with no separator; a first start logs "isFirstStarttrue".
            String message = "isFirstStart" + LauncherAdCoroutine.this.launcher.firstStart.getValue().booleanValue();
            Timber.Tree logger = Timber.asTree();
            logger.d(message, new Object[0]);
            // On a first start, the stored flag is cleared before any ad decision, so later
            // launches take the else branch even if no ad is shown now.
            if (LauncherAdCoroutine.this.launcher.firstStart.getValue()) {
               // SharedPreferences is taken from the launcher's Koin root scope, and apply saves
               // the change without blocking this job.
               SharedPreferences.Editor editor = ((SharedPreferences) ComponentCallbackExtKt.getKoin(LauncherAdCoroutine.this.launcher).getScopeRegistry().getRootScope()
                       .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null)).edit();
               Intrinsics.checkNotNullExpressionValue(editor, "editor");
               editor.putBoolean("first_start_app", false);
               editor.apply();
               // When showFirstStartAd is false, a first start shows no ad and launched is not
               // changed.
               if (AppConfig.showFirstStartAd) {
                  AdManager.INSTANCE.showAd("start", LauncherAdCoroutine.this.launcher);
                  // launched is set to true right after showAd is requested for the "start" slot,
                  // on every path that shows the ad.
                  LauncherAdCoroutine.this.launcher.launched = true;
                  logger.d("firstStartAdShow=true-- showAd", new Object[0]);
               } else {
                  logger.d("firstStartAdShow=false-- showAd", new Object[0]);
               }
            } else {
               // Every start after the first shows the start ad, whatever showFirstStartAd says.
               AdManager.INSTANCE.showAd("start", LauncherAdCoroutine.this.launcher);
               LauncherAdCoroutine.this.launcher.launched = true;
            }
            return Unit.INSTANCE;
         }

         public RecordStartCoroutine(Continuation completion) {
            super(2, completion);
         }

         @Override
         public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            Intrinsics.checkNotNullParameter(completion, "completion");
            return (Continuation<Unit>) (Continuation) new RecordStartCoroutine(completion);
         }
      }
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordStartCoroutine(null));
      return Unit.INSTANCE;
   }
}
