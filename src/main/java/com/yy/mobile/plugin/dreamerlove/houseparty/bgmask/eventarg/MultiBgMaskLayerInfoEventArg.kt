/*
 * Wraps a mutable string-keyed map of arbitrary values in one read-only property.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.bgmask.eventarg

import java.util.HashMap

class MultiBgMaskLayerInfoEventArg(val argument: HashMap<String, Any>)
