// Stand-in for the host app's wiring (maker host, not served): one stand-in of each host service, registered
// where the plug-in looks them up. The example host and the tests call install() and fill their state.
package com.yy.core;

import com.yy.core.auth.HostAuthCore;
import com.yy.core.auth.IAuthCore;
import com.yy.core.channel.api.HostChannelLoveRoomApi;
import com.yy.core.channel.api.IChannelLoveRoomApi;
import com.yy.core.profile.HostProfileCore;
import com.yy.core.profile.IProfileCore;
import com.yy.core.revenue.HostRevenueCore;
import com.yy.core.revenue.IRevenueCore;
import com.yy.core.room.HostRoomV2Core;
import com.yy.core.room.IRoomV2Core;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.HostNavigationUtilApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.peiwan.share.HostShareCore;
import com.yy.peiwan.share.IShareCore;
import com.yymobile.core.CoreFactory;
import com.yymobile.core.HostStatisticCore;
import com.yymobile.core.IStatisticCore;
import com.yymobile.core.gift.RevenueUIService;

public final class HostStandIns {
    public static final HostChannelLoveRoomApi CHANNEL_LOVE_ROOM_API = new HostChannelLoveRoomApi();
    public static final HostNavigationUtilApi NAVIGATION_UTIL_API = new HostNavigationUtilApi();
    public static final HostRoomV2Core ROOM_V2_CORE = new HostRoomV2Core();
    public static final HostAuthCore AUTH_CORE = new HostAuthCore();
    public static final HostProfileCore PROFILE_CORE = new HostProfileCore();
    public static final HostRevenueCore REVENUE_CORE = new HostRevenueCore();
    public static final HostShareCore SHARE_CORE = new HostShareCore();
    public static final HostPluginChannelCore PLUGIN_CHANNEL_CORE = new HostPluginChannelCore();
    public static final RevenueUIService REVENUE_UI_SERVICE = RevenueUIService.Companion.getInstance();
    public static final HostStatisticCore STATISTIC_CORE = new HostStatisticCore();

    public static void install() {
        CoreFactory.register(IStatisticCore.class, STATISTIC_CORE);
        CoreApiManager.getInstance().register(IChannelLoveRoomApi.class, CHANNEL_LOVE_ROOM_API);
        CoreApiManager.getInstance().register(NavigationUtilApi.class, NAVIGATION_UTIL_API);
        CoreFactory.register(IRoomV2Core.class, ROOM_V2_CORE);
        CoreFactory.register(IAuthCore.class, AUTH_CORE);
        CoreFactory.register(IProfileCore.class, PROFILE_CORE);
        CoreFactory.register(IRevenueCore.class, REVENUE_CORE);
        CoreFactory.register(IShareCore.class, SHARE_CORE);
        CoreFactory.register(IPluginChannelCore.class, PLUGIN_CHANNEL_CORE);
    }
}
