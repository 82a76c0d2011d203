/*
 * Mutable holder for an endpoint's host, port and scheme strings, which all start empty.
 */
package com.dalleria.touchen.onepass.sdk.structs;

public class ChannelInfo {

    public String endpointHost = "";
    public String endpointPort = "";
    public String endpointScheme = "";

    public ChannelInfo(){
    }
}
