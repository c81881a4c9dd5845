/*
 * Fixed set of named ad slots, one constant each.
 */
package com.talvilin.freeandroid.admob

enum class Position {
    loadingPage, connect, resultPage, backToHome, homeNative
}
