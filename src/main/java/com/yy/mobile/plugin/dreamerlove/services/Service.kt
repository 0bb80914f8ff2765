/*
 * Lifecycle contract: ServiceManager calls onCreate after creating an instance and onDestroy when
 * destroying all services.
 */
package com.yy.mobile.plugin.dreamerlove.services

interface Service {

    fun onCreate()

    fun onDestroy()
}
