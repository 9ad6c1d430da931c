/*
 * Marks constructors, classes and functions with an annotation that carries no members; binary
 * retention keeps it in compiled classes but not for runtime reflection.
 */
package net.jalvovia

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class InternalApi
