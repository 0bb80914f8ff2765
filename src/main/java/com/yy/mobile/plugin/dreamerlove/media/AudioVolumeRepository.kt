/*
 * Relays nonzero capture and render volume readings from the media bus to the plugin's bus as
 * show-voice events. Own readings are tagged with the logged-in uid and others' readings with
 * their own uid. startListen turns on both volume displays and registers each subscription once.
 * endListen disposes both subscriptions and clears them, so a later start registers again. Each
 * stream drops zero readings, passes at most one reading per 500 ms and delivers on the main
 * thread.
 */
package com.yy.mobile.plugin.dreamerlove.media

import com.yy.android.sniper.api.event.EventApi
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.dependencies.LoginService
import com.yy.mobile.sdkwrapper.yylive.media.MediaWrapper
import com.yy.mobile.sdkwrapper.yylive.media.event.OthersAudioVolumeEvent
import com.yy.mobile.sdkwrapper.yylive.media.event.SelfAudioVolumeEvent
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Voice Monitoring of Self and Others
 */
object AudioVolumeRepository {

    private var selfVolumeDisposable: Disposable? = null
    private var othersVolumeDisposable: Disposable? = null

    /**
     * Starts all listening
     */
    fun startListen() {
        Logger.info("AudioVolumeRepository", "startListen")
        startListenerAll()
    }

    fun endListen() {
        Logger.info("AudioVolumeRepository", "endListen")
        stopListenerAll()
        RxUtils.dispose(selfVolumeDisposable)
        RxUtils.dispose(othersVolumeDisposable)
        // Nulling the handles lets the next startSelfVolume or startOthersVolume register again
        // instead of keeping a disposed subscription.
        selfVolumeDisposable = null
        othersVolumeDisposable = null
    }

    /**
     * Listen to your own volume changes
     */
    fun startSelfVolume() {
        // The null check stops repeated calls from stacking duplicate subscriptions, while the
        // capture display is enabled again on every call.
        if(selfVolumeDisposable == null) {
            registerSelfAudioVolume()
        }
        MediaWrapper.triggerVideoApi().enableCaptureVolumeDisplay(true)
    }


    /**
     * Listening to other people's volume changes
     */
    private fun startOthersVolume() {
        if(othersVolumeDisposable == null) {
            registerOthersAudioVolume()
        }
        MediaWrapper.triggerVideoApi().enableRenderVolumeDisplay(true)
    }

    /**
     * Turn on all listening, own and others' volume
     */
    private fun startListenerAll() {
        Logger.info("AudioVolumeRepository", "startListenerAll")
        startSelfVolume()
        startOthersVolume()
    }


    private fun stopListenerAll() {
        Logger.info("AudioVolumeRepository", "stopListenerAll")
    }

    /**
     * Listen for changes to the audio in your volume
     */
    private fun registerSelfAudioVolume() {
        Logger.info("AudioVolumeRepository", "registerSelfAudioVolume")
        val loginService = ServiceManager.instance.getService(LoginService::class.java)
        // The uid is read once, at registration, and falls back to 0 when the login service is
        // missing. A later login change shows up only after the stream registers again.
        val uid = loginService?.getLoginUid() ?: 0L
        // throttleFirst passes the first reading, then ignores others for 500 ms: readings at 0,
        // 200 and 600 ms yield two events, at 0 and 600.
        selfVolumeDisposable = PluginBus.getDefault().register(SelfAudioVolumeEvent::class.java)
            .filter {
                return@filter it.volume > 0
            }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.debug("AudioVolumeRepository", "registerSelfAudioVolume volume:%d", it.volume)
                // The plugin bus is looked up on each event and cast, so the cast throws if the
                // returned bus is not a PluginBus.
                val pluginBus = EventApi.getPluginBus("plugin_dreamerlove") as PluginBus
                pluginBus.post(
                    IYYLoveCallback_onShowVoice_EventArgs(
                        uid,
                        it.volume
                    )
                )
            }
    }

    /**
     * Listening for changes in the volume of the audio of others
     */
    private fun registerOthersAudioVolume() {
        Logger.info("AudioVolumeRepository", "registerOthersAudioVolume")
        // Each reading carries the speaker's own uid, but one throttle window covers all speakers,
        // so a second speaker's reading within 500 ms is dropped.
        othersVolumeDisposable = PluginBus.getDefault().register(OthersAudioVolumeEvent::class.java)
            .filter {
                return@filter it.volume > 0
            }
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Logger.verbose("AudioVolumeRepository", "registerOthersAudioVolume volume:%d", it.volume)
                val pluginBus = EventApi.getPluginBus("plugin_dreamerlove") as PluginBus
                pluginBus.post(
                    IYYLoveCallback_onShowVoice_EventArgs(
                        it.uid,
                        it.volume
                    )
                )
            }
    }

}
