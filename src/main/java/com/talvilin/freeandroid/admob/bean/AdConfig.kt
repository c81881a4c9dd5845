/*
 * Describes one ad unit: its id, priority, platform, type and position. equals and hashCode
 * compare all five fields, so two configs built separately with the same values count as equal and
 * hash alike.
 */
package com.talvilin.freeandroid.admob.bean

/**
    广告配置信息
 */
class AdConfig(var id: String, var priority: Int, var platForm: String, var adType: String, var adPosition: String)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdConfig) return false

        if (id != other.id) return false
        if (priority != other.priority) return false
        if (platForm != other.platForm) return false
        if (adType != other.adType) return false
        if (adPosition != other.adPosition) return false

        return true
    }

    /**
     * Combines the fields in declaration order with multiplier 31, matching equals. The fields are
     * var, so a config must not change while it is stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + priority
        result = 31 * result + platForm.hashCode()
        result = 31 * result + adType.hashCode()
        result = 31 * result + adPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdConfig(id=$id, priority=$priority, platForm=$platForm, adType=$adType, adPosition=$adPosition)"
    }


}
