// Stand-in for the proto SDK's ProtoRequest (maker SDK, not served): the base of the requests sent.
package com.yyproto.base;

public class ProtoRequest {
}
