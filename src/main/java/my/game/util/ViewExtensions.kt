/*
 * Each function forwards its receiver as the first argument to a static helper in ViewAnimKt,
 * VisibilityKt, AppLinksKt or DelayKt, adding no logic beyond fixed true flags. The JvmName
 * annotation makes Java see these functions on a class called ViewExtensions.
 */
@file:JvmName("ViewExtensions")

package my.game.util

import android.app.Activity
import android.view.View

// The Kotlin forms of the Java helpers in this package, as the Kotlin code calls them.

fun View.fadeTo(from: Float, to: Float, delay: Long, duration: Long) = ViewAnimKt.fadeTo(this, from, to, delay, duration)

/**
 * fadeIn, fadeOut, scaleIn and scaleOut take only timing; their start and end values come from the
 * Java helper, since none are passed.
 */
fun View.fadeIn(delay: Long, duration: Long) = ViewAnimKt.fadeIn(this, delay, duration)

fun View.fadeOut(delay: Long, duration: Long) = ViewAnimKt.fadeOut(this, delay, duration)

fun View.scaleTo(from: Float, to: Float, delay: Long, duration: Long) = ViewAnimKt.scaleTo(this, from, to, delay, duration)

fun View.scaleIn(delay: Long, duration: Long) = ViewAnimKt.scaleIn(this, delay, duration)

fun View.scaleOut(delay: Long, duration: Long) = ViewAnimKt.scaleOut(this, delay, duration)

fun View.animateScaleX(from: Float, to: Float, delay: Long, duration: Long) = ViewAnimKt.animateScaleX(this, from, to, delay, duration)

fun View.animateScaleY(from: Float, to: Float, delay: Long, duration: Long) = ViewAnimKt.animateScaleY(this, from, to, delay, duration)

fun View.animateTranslationX(from: Float, to: Float, delay: Long, duration: Long) = ViewAnimKt.animateTranslationX(this, from, to, delay, duration)

fun View.animateTranslationY(from: Float, to: Float, delay: Long, duration: Long) = ViewAnimKt.animateTranslationY(this, from, to, delay, duration)

fun View.bounce() = ViewAnimKt.bounce(this)

fun View.popIn() = ViewAnimKt.popIn(this)

fun View.popOut() = ViewAnimKt.popOut(this)

/**
 * Without an argument it passes true; the infix form below takes the flag, so it can be written as
 * view setHidden false.
 */
fun View.setHidden() = VisibilityKt.setHidden(this, true)

infix fun View.setHidden(value: Boolean) = VisibilityKt.setHidden(this, value)

fun View.setVisible() = VisibilityKt.setVisible(this, true)

fun View.isVisible() = VisibilityKt.isVisible(this)

fun Activity.openUrl(url: String) = AppLinksKt.openUrl(this, url)

fun Activity.rateApp() = AppLinksKt.rateApp(this)

fun Activity.openStorePage(packageName: String) = AppLinksKt.openStorePage(this, packageName)

/**
 * Top level, not an extension: it needs no receiver, only the delay in milliseconds and the block
 * to run.
 */
fun runDelayed(timeMillis: Long, function: () -> Unit) = DelayKt.runDelayed(timeMillis, function)
