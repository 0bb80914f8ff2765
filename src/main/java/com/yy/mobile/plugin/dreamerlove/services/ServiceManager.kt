package com.yy.mobile.plugin.dreamerlove.services

import java.util.concurrent.ConcurrentHashMap

class ServiceManager private constructor() {
    private val services: MutableMap<Class<out Service>, Service> =
        HashMap()
    private val serviceClasses: MutableMap<Class<out Service>, Class<out Service>> =
        ConcurrentHashMap()

    /**
     * Returns the cached service, or creates one from the registered implementation class.
     */
    fun <T : Service> getService(clazz: Class<out T>): T? {

        val t = services[clazz]
        if (t == null) {
            // An unregistered interface returns null and nothing is created.
            val tClazz = serviceClasses[clazz] ?: return null
            try {
                val service = tClazz.newInstance() as T
                // Cached before onCreate, so a lookup made inside onCreate gets this same
                // instance.
                services[clazz] = service
                service.onCreate()
                return service
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        return t as T
    }

    fun registerService(
        serviceInterface: Class<out Service>,
        implClazz: Class<out Service>?
    ) {
        // A null implClazz throws NullPointerException. Registering the same interface again
        // replaces the class but not an instance already cached.
        serviceClasses[serviceInterface] = implClazz!!
    }

    fun destroyAll() {
        for (entry in serviceClasses.entries) {
            destroyService(entry.key)
        }
        // Cleared only after the loop, since destroyService looks the created services up.
        serviceClasses.clear()
        services.clear()
    }

    private fun destroyService(clazz: Class<out Service>) {
        // Only a service that was created is destroyed; none is created here.
        services[clazz]?.onDestroy()
    }

    companion object {
        @JvmStatic
        val instance = ServiceManager()
    }
}
