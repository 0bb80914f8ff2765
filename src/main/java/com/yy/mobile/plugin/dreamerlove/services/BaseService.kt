/*
 * Gives services empty lifecycle hooks, so subclasses override only the ones they need.
 */
package com.yy.mobile.plugin.dreamerlove.services

abstract class BaseService : Service {
    override fun onCreate() {
    }

    override fun onDestroy() {
    }
}
