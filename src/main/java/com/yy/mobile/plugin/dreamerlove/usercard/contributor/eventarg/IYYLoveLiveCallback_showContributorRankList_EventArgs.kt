/*
 * Holds a string-keyed argument map and exposes it through one read-only property.
 */
package com.yy.mobile.plugin.dreamerlove.usercard.contributor.eventarg

import java.util.HashMap

class IYYLoveLiveCallback_showContributorRankList_EventArgs (argument:HashMap<String, Any>){
    /**
     * Keeps a reference to the caller's map, so the caller's later changes show through.
     */
    val arguments = argument
}
