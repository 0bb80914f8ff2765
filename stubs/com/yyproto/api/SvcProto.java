// Stand-in for the proto SDK's SvcProto (maker SDK, not served): the svc requests, plain data.
package com.yyproto.api;

import com.yyproto.base.ProtoRequest;

public class SvcProto {
    public static class SvcAppIdsRequest extends ProtoRequest {
        public final int[] appIds;

        public SvcAppIdsRequest(int[] appIds) {
            this.appIds = appIds;
        }
    }

    public static class SvcAppIdsCommand extends ProtoRequest {
        public final int[] appIds;

        public SvcAppIdsCommand(int[] appIds) {
            this.appIds = appIds;
        }
    }
}
