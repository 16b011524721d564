package app.home;

import android.content.Intent;
import android.content.SharedPreferences;

import app.ads.AdManager;
import app.config.AppConfig;

import b.j.a.d.i;

import com.dorrolio.tool.home.HomeActivity;
import com.dorrolio.tool.home.LauncherActivity;

import coroutines.core.s1;
import coroutines.core.z;

import q.o_2;
import q.s.j.a.h;
import q.v.b.p_2;
import q.v.c.s_2;

/**
 * Launches two child coroutines in the scope passed to a(). One opens the home screen and finishes
 * the launcher; the other records the first start and shows the start ad.
 */
@q.s.j.a.e(c = "com.dorrolio.tool.home.LauncherActivity$showAd$1", f = "LauncherActivity.kt", l = {}, m = "invokeSuspend")
public final class LauncherAdCoroutine extends h implements p_2 {
   public Object scope;

   public final LauncherActivity launcher;

   public LauncherAdCoroutine(LauncherActivity launcher, q.s.d completion) {
      super(2, completion);
      this.launcher = launcher;
   }

   @Override
   public final q.s.d<o_2> a(Object value, q.s.d<?> completion) {
      q.v.c.h.e(completion, "completion");
      LauncherAdCoroutine coroutine = new LauncherAdCoroutine(this.launcher, completion);
      // The scope is kept so that h can launch both children in it; h casts it to z.
      coroutine.scope = value;
      return (q.s.d<o_2>) (q.s.d) coroutine;
   }

   @Override
   public final Object g(Object value, Object continuation) {
      q.s.d completion = (q.s.d) continuation;
      q.v.c.h.e(completion, "completion");
      // The body runs on a fresh instance so the scope is set there, not on this one.
      LauncherAdCoroutine coroutine = new LauncherAdCoroutine(this.launcher, completion);
      coroutine.scope = value;
      o_2 unit = o_2.a;
      coroutine.h(unit);
      return unit;
   }

   @Override
   public final Object h(Object result) {
      i.b0(result);
      z scope = (z) this.scope;

      // Opens the home screen unless going back to a previous one, then closes the launcher
      @q.s.j.a.e(c = "com.dorrolio.tool.home.LauncherActivity$showAd$1$1", f = "LauncherActivity.kt", l = {}, m = "invokeSuspend")
      final class NavigateHomeCoroutine extends h implements p_2 {
         @Override
         public final Object g(Object value, Object continuation) {
            q.s.d completion = (q.s.d) continuation;
            q.v.c.h.e(completion, "completion");
            LauncherAdCoroutine outer = LauncherAdCoroutine.this;
            completion.getContext();
            o_2 unit = o_2.a;
            i.b0(unit);
            if (!(Boolean) outer.launcher.toPrevious.getValue()) {
               // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000).
               outer.launcher.startActivity(new Intent(outer.launcher, HomeActivity.class).setFlags(268435456));
            }
            // finish runs whether or not the home screen was started.
            outer.launcher.finish();
            return unit;
         }

         @Override
         public final Object h(Object result) {
            i.b0(result);
            if (!(Boolean) LauncherAdCoroutine.this.launcher.toPrevious.getValue()) {
               LauncherAdCoroutine.this.launcher.startActivity(new Intent(LauncherAdCoroutine.this.launcher, HomeActivity.class).setFlags(268435456));
            }
            LauncherAdCoroutine.this.launcher.finish();
            return o_2.a;
         }

         public NavigateHomeCoroutine(q.s.d completion) {
            super(2, completion);
         }

         @Override
         public final q.s.d<o_2> a(Object value, q.s.d<?> completion) {
            q.v.c.h.e(completion, "completion");
            return (q.s.d<o_2>) (q.s.d) new NavigateHomeCoroutine(completion);
         }
      }
      // The navigation child is launched before the ad child, in the same scope.
      i.f(scope, null, 0, new NavigateHomeCoroutine(null), 3, null);

      // Shows the start ad; on the first start only when the config allows it
      @q.s.j.a.e(c = "com.dorrolio.tool.home.LauncherActivity$showAd$1$2", f = "LauncherActivity.kt", l = {}, m = "invokeSuspend")
      final class RecordStartCoroutine extends h implements p_2 {
         @Override
         public final Object g(Object value, Object continuation) {
            q.s.d completion = (q.s.d) continuation;
            q.v.c.h.e(completion, "completion");
            RecordStartCoroutine coroutine = new RecordStartCoroutine(completion);
            o_2 unit = o_2.a;
            coroutine.h(unit);
            return unit;
         }

         @Override
         public final Object h(Object result) {
            i.b0(result);
            String message = "isFirstStart" + ((Boolean) LauncherAdCoroutine.this.launcher.firstStart.getValue()).booleanValue();
            v.a.a.c logger = v.a.a.d;
            logger.a(message, new Object[0]);
            if ((Boolean) LauncherAdCoroutine.this.launcher.firstStart.getValue()) {
               SharedPreferences.Editor editor = ((SharedPreferences) s1.j(LauncherAdCoroutine.this.launcher).a.a()
                       .a(s_2.a(SharedPreferences.class), null, null)).edit();
               q.v.c.h.d(editor, "editor");
               // first_start_app is cleared whether or not the first-start ad is shown.
               editor.putBoolean("first_start_app", false);
               editor.apply();
               // launched becomes true only when showAd is called; a first start with the ad
               // disabled leaves it unchanged.
               if (AppConfig.showFirstStartAd) {
                  AdManager.INSTANCE.showAd("start", LauncherAdCoroutine.this.launcher);
                  LauncherAdCoroutine.this.launcher.launched = true;
                  logger.a("firstStartAdShow=true-- showAd", new Object[0]);
               } else {
                  logger.a("firstStartAdShow=false-- showAd", new Object[0]);
               }
            } else {
               AdManager.INSTANCE.showAd("start", LauncherAdCoroutine.this.launcher);
               LauncherAdCoroutine.this.launcher.launched = true;
            }
            return o_2.a;
         }

         public RecordStartCoroutine(q.s.d completion) {
            super(2, completion);
         }

         @Override
         public final q.s.d<o_2> a(Object value, q.s.d<?> completion) {
            q.v.c.h.e(completion, "completion");
            return (q.s.d<o_2>) (q.s.d) new RecordStartCoroutine(completion);
         }
      }
      i.f(scope, null, 0, new RecordStartCoroutine(null), 3, null);
      return o_2.a;
   }
}
