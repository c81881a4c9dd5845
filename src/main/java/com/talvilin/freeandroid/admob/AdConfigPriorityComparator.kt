/*
 * Orders ad configs by ascending priority; a null config sorts before any non-null one, following
 * compareValues.
 */
package com.talvilin.freeandroid.admob

import com.talvilin.freeandroid.admob.bean.AdConfig

class AdConfigPriorityComparator : Comparator<AdConfig> {
    override fun compare(o1: AdConfig?, o2: AdConfig?): Int {
        return compareValues(o1?.priority, o2?.priority)
    }
}
