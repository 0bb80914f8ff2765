/*
 * Builds a FlutterEngine that loads its compiled Dart code from a libapp.so in a plugin's library
 * directory, and wires an engine's binary messenger into FlutterChannelFactory. In debuggable
 * builds it also clears Flutter's data directory.
 */
package com.yy.mobile.plugin.dreamerlove.flutter

import android.content.Context

import com.yy.android.small.plugin.PluginManager
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.dreamerlove.flutter.channel.FlutterChannelFactory
import com.yy.mobile.util.FileUtils
import com.yy.mobile.util.log.Logger

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.util.PathUtils

import java.io.File

object FlutterEngineFactory {

    fun registerChannels(engine: FlutterEngine) {
        FlutterChannelFactory.init(engine.dartExecutor.binaryMessenger)
    }

    fun createEngine(context: Context): FlutterEngine {
        val libraryPath = PluginManager.getLibraryPath("159")
        val appLibPath =
            libraryPath + File.separator + "armeabi-v7a/libapp.so"
        Logger.info("FlutterEngineFactory","appLibPath:"+appLibPath)
        // The --aot-shared-library-name switch makes the engine load its ahead-of-time Dart
        // library from this absolute path; only the armeabi-v7a copy is ever looked up.
        return FlutterEngine(context, arrayOf("--aot-shared-library-name=$appLibPath"))
    }

    fun initCacheDir(context: Context) {
        if (BasicConfig.getInstance().isDebuggable()) {
            FileUtils.deleteDir(PathUtils.getDataDirectory(context))
        }
    }
}
