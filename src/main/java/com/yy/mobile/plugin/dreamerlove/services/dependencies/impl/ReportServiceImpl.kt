/*
 * Turns a report model into a channel report event posted on the default PluginBus. submitReport
 * matches the model's type against ReportType ordinals and hands the model to one of three private
 * handlers. Each handler logs the model and posts an event built from its fields. A type with no
 * matching ordinal is dropped without logging or posting.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.core.channel.eventargs.ChannelReportAudioEventArgs
import com.yy.core.channel.eventargs.ChannelReportPublicChatMessageEventArgs
import com.yy.core.channel.eventargs.ChannelReportUserEventArgs
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportAudioModel
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportBaseModel
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportPubicChatModel
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportService
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportType
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportUserModel
import com.yy.mobile.util.log.Logger

class ReportServiceImpl : ReportService() {

    override fun submitReport(model: ReportBaseModel) {
        // The model must be the subclass that matches its type ordinal, since each branch casts
        // it; for example, a public chat model whose type is USER.ordinal throws
        // ClassCastException.
        when (model.type) {
            ReportType.PUBLICCHAT.ordinal -> reportPublicChat(model as ReportPubicChatModel)
            ReportType.USER.ordinal -> reportUser(model as ReportUserModel)
            ReportType.AUDIO.ordinal -> reportAudio(model as ReportAudioModel)
        }
    }

    private fun reportPublicChat(model: ReportPubicChatModel) {
        Logger.info(getServiceName(), "reportPublicChat $model")
        PluginBus.getDefault().post(ChannelReportPublicChatMessageEventArgs(model.text, model.reportedUid))
    }

    private fun reportUser(model: ReportUserModel) {
        Logger.info(getServiceName(), "reportUser $model")
        PluginBus.getDefault().post(ChannelReportUserEventArgs(model.reportedUid))
    }

    private fun reportAudio(model: ReportAudioModel) {
        Logger.info(getServiceName(), "reportAudio $model")
        PluginBus.getDefault().post(ChannelReportAudioEventArgs(model.reportedUid))
    }
}
