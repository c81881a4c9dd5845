/*
 * Declares an empty ViewModel with no state or behaviour of its own.
 */
package com.talvilin.freeandroid.server

import androidx.lifecycle.ViewModel

class ServerViewModel : ViewModel()
