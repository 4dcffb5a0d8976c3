package com.ixnevan.arsessioncommonlib.annotations

/**
 * Annotation intended to mark elements which are mocked.
 *
 * This annotation is intended to just have a mean of documentation, it does not influence any program behaviour.
 */
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.SOURCE)
annotation class Mockable()
