package com.yy.mobile.plugin.dreamerlove.ui.chat
