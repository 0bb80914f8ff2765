/*
 * Immutable rank entry of uid, amount and rank type, compared by value so entries with equal
 * fields are equal and hash alike.
 */
package com.yy.mobile.plugin.dreamerlove.usercard.contributor

class ContributorRankListItemWrapper(val uid: Long, val amount: Int, val rankType: Int) {

    override fun toString(): String {
        return "uid: $uid; amount: $amount; rankType: $rankType"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContributorRankListItemWrapper) return false

          if (uid != other.uid) return false
          if (amount != other.amount) return false
          if (rankType != other.rankType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        // Example: uid 5, amount 10, rankType 1 gives 5, then 165, then 5116.
        result = 31 * result + amount
        result = 31 * result + rankType.hashCode()
        return result
    }


}
