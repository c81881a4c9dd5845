/*
 * Pairs an ad position with its pending load job and a callback.
 */
package com.talvilin.freeandroid.admob

import kotlinx.coroutines.Job

data class AdLoadPosition(val position: Position, var job: Job?, var block: (() -> Unit)?)
