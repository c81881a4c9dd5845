/*
 * An empty view model that supplies the result screen's base activity with its model type.
 */
package com.talvilin.freeandroid.result

import androidx.lifecycle.ViewModel

class ResultModel : ViewModel()
