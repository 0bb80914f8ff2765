// Stand-in for the proto SDK's IProtoMgr (maker SDK, not served): its svc records the requests sent and returns
// the result code it is given.
package com.yyproto.api;

import com.yyproto.base.ProtoRequest;

import java.util.ArrayList;
import java.util.List;

public class IProtoMgr {
    private static final IProtoMgr INSTANCE = new IProtoMgr();

    private final Svc svc = new Svc();

    public static IProtoMgr instance() {
        return INSTANCE;
    }

    public Svc getSvc() {
        return svc;
    }

    public static final class Svc {
        public final List<ProtoRequest> sent = new ArrayList<>();
        public int resultCode;

        public synchronized int sendRequest(ProtoRequest request) {
            sent.add(request);
            return resultCode;
        }
    }
}
