// Stand-in for the media SDK's MicUpdateEventArgs (maker SDK, not served): plain data, posted by the host side.
package com.yy.mobile.sdkwrapper.yylive.events;

public class MicUpdateEventArgs {
    private final MicStatusEventArgs micStatusEventArg;

    public MicUpdateEventArgs(MicStatusEventArgs micStatusEventArg) {
        this.micStatusEventArg = micStatusEventArg;
    }

    public MicStatusEventArgs getMicStatusEventArg() {
        return micStatusEventArg;
    }
}
