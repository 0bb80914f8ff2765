/*
 * Sets up and tears down the Flutter side of the plugin. init first pairs every service interface
 * with its implementation class in ServiceManager, then passes the binary messenger and the
 * channel classes to FlutterBridge. uninit runs the other way: ServiceManager destroys all
 * services, then FlutterBridge is disposed. The services and channel classes are held in the
 * companion object, so there is a single set shared by every caller. To add a service or channel,
 * add it here.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel

import com.yy.mobile.plugin.dreamerlove.flutter.bridge.FlutterBridge
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.channel.FlutterChannel
import com.yy.mobile.plugin.dreamerlove.flutter.bridge.flutterapi.FlutterApi
import com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel.NativeChannel
import com.yy.mobile.plugin.dreamerlove.flutter.channel.servicechannel.ServiceChannel
import com.yy.mobile.plugin.dreamerlove.flutter.channel.sessionchannel.SessionChannel
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChannelService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ChatService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.CommonService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.LoginService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.NavigateService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.NetworkService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.PlatformService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.RevenueService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.StreamService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.SvcService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.UserInfoService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.ChannelServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.ChatServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.CommonServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.LoginServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.NavigateServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.NetworkServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.PlatformServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.ReportServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.RevenueServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.StreamServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.SvcServiceImpl
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.UserInfoServiceImpl
import com.yy.mobile.util.log.Logger
import io.flutter.plugin.common.BinaryMessenger

/**
 * channel 工厂类
 */

class FlutterChannelFactory {

    /**
     * channelClasses is fixed when the companion is first used; a new channel class only reaches
     * FlutterBridge once it is listed there.
     */
    companion object {
        /**
         * 所有channel类
         */
        private val channelClasses: List<Class<out FlutterChannel<out Any, out FlutterApi>>> = listOf(
                // NativeChannel
                NativeChannel::class.java,
                // ServiceChannel
                ServiceChannel::class.java,
                // SessionChannel
                SessionChannel::class.java
        )

        /**
         * Takes the messenger the channels will talk over; uninit undoes what this sets up.
         */
        fun init(binaryMessenger: BinaryMessenger) {
            Logger.debug("FlutterChannelFactory", "init")
            // Runs before FlutterBridge.init, so the services are already registered when the
            // bridge gets the channel classes.
            registerServices()
            // The bridge receives classes, not channel instances.
            FlutterBridge.init(binaryMessenger, channelClasses)
        }

        fun uninit() {
            Logger.debug("FlutterChannelFactory", "unInit")
            // Services go first here, then the bridge is disposed; this is the reverse of the
            // order in init.
            ServiceManager.instance.destroyAll()
            FlutterBridge.dispose()
        }

        /**
         * Each call pairs an interface with its Impl class; only the class is passed, not an
         * instance, so ServiceManager decides when each implementation is created. The list has
         * twelve services, and a new one needs one more line here with its interface and Impl
         * class.
         */
        private fun registerServices() {
            ServiceManager.instance.registerService(LoginService::class.java, LoginServiceImpl::class.java)
            ServiceManager.instance.registerService(SvcService::class.java, SvcServiceImpl::class.java)
            ServiceManager.instance.registerService(ChannelService::class.java, ChannelServiceImpl::class.java)
            ServiceManager.instance.registerService(UserInfoService::class.java, UserInfoServiceImpl::class.java)
            ServiceManager.instance.registerService(NavigateService::class.java, NavigateServiceImpl::class.java)
            ServiceManager.instance.registerService(PlatformService::class.java, PlatformServiceImpl::class.java)
            ServiceManager.instance.registerService(RevenueService::class.java, RevenueServiceImpl::class.java)
            ServiceManager.instance.registerService(StreamService::class.java, StreamServiceImpl::class.java)
            ServiceManager.instance.registerService(ChatService::class.java, ChatServiceImpl::class.java)
            ServiceManager.instance.registerService(CommonService::class.java, CommonServiceImpl::class.java)
            ServiceManager.instance.registerService(NetworkService::class.java, NetworkServiceImpl::class.java)
            ServiceManager.instance.registerService(ReportService::class.java, ReportServiceImpl::class.java)
        }
    }
}
