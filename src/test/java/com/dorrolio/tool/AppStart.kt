/*
 * Drives a full app start under Robolectric and records each screen. A BackendServer starts before
 * the App exists, and the test launches LauncherActivity with a launcher intent. The loop then
 * advances the main looper in 100 ms steps and describes the top activity after each step. When
 * the description changes, it prints the new one. host() acts as the system: it builds the
 * services and activities the app asked for and tears down finished ones. The stack of controllers
 * is the shared state, and its last entry is the foreground activity.
 */
package com.dorrolio.tool

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.dorrolio.tool.home.LauncherActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app as a phone would, with the backend stand-in serving it, and prints each screen as
 * it appears: the host's part only (activities and services started, finished activities closed,
 * the main looper run); nothing is tapped. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    companion object {
        /**
         * Set once before the class runs and shut down in tearDown, so the single test sees a live
         * backend throughout.
         */
        lateinit var backend: BackendServer

        // Runs before Robolectric creates the App, whose start-up asks the backend for its config.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendServer().apply { start() }
        }
    }

    /**
     * Controllers in start order; host() pushes and pops them, and the last entry is the one on
     * screen.
     */
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    /**
     * Opened when the test instance is created; say() flushes after every line, so the file is
     * complete even if the run stops early.
     */
    private val out = File("target/start-screens.txt").printWriter()

    @After
    fun tearDown() {
        backend.shutdown()
        GlobalContext.stop()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        stack.addLast(Robolectric.buildActivity(LauncherActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LauncherActivity::class.java)).setup())
        // shown holds the last printed screen; quiet counts the steps since it last changed.
        var shown = ""
        var quiet = 0
        // 100 ms of app time a step; done after 10 s in which the screen stays the same.
        for (step in 0 until 600) {
            // Describes only the top activity; an empty stack means every activity has finished.
            val screen = stack.lastOrNull()?.let { describe(it.get()) } ?: "(no screen: the app has closed)"
            if (screen != shown) {
                say(screen)
                shown = screen
                quiet = 0
            } else if (++quiet >= 100 || stack.isEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5) // lets the backend's answers arrive
            // The looper runs first, so the starts and finishes requested during this step are
            // handled before the next snapshot.
            host()
        }
    }

    /** Each line goes to the test output and to target/start-screens.txt. */
    private fun say(line: String) {
        println(line)
        out.println(line)
        out.flush()
    }

    /** What the system does between frames: start what was asked for, close what finished. */
    private fun host() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // Drains the queue of requested services; each one is created and then given
            // onStartCommand with flags 0 and start id 1.
            val intent = app.nextStartedService ?: break
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create().startCommand(0, 1)
        }
        while (true) {
            val intent = app.nextStartedActivity ?: break
            // An intent with no component targets another app, so it is only reported.
            val name = intent.component?.className
            if (name == null) {
                say("  -> leaves the app: ${intent.action} ${intent.data ?: ""}")
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val started = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent)
            // Follows the system's order: pause the old top, bring the new one fully up, and only
            // then stop the old one.
            stack.lastOrNull()?.pause()
            val below = stack.lastOrNull()
            stack.addLast(started.setup())
            below?.stop()
        }
        // Iterates over a reversed copy, so entries can be removed during the loop and the top
        // entry is checked first.
        for (controller in stack.toList().reversed()) {
            if (!controller.get().isFinishing) continue
            val top = controller == stack.last()
            // Only the top activity is resumed, so it is paused and stopped before being
            // destroyed; the lower ones are already stopped.
            if (top) controller.pause().stop().destroy() else controller.destroy()
            stack.remove(controller)
            // The activity uncovered by the removal goes through onRestart and onStart, then
            // resumes.
            if (top) stack.lastOrNull()?.restart()?.resume()
        }
    }

    private fun describe(activity: Activity): String {
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        // Only the most recent dialog counts, and only while it is showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            texts += "| dialog:"
            collect(it, texts)
        }
        return "[${activity.javaClass.simpleName}] " + texts.joinToString(" | ")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees add
        // nothing.
        if (!view.isShown) return
        // Each text is trimmed, its newlines become spaces, and it is cut to 60 characters to keep
        // lines short.
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString().trim().replace('\n', ' ').take(60)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
