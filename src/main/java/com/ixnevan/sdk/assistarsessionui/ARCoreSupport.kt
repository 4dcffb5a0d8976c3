/*
 * Lists the three ARCore support states that callers can observe.
 */
package com.ixnevan.sdk.assistarsessionui

enum class ARCoreSupport {
    SUPPORTED,
    UNSUPPORTED,
    TRANSIENT
}
