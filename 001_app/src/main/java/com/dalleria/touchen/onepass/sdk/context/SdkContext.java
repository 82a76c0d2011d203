package com.dalleria.touchen.onepass.sdk.context;

/**
 * SDK 통신 시 사용하는 Context 객체
 */
public interface SdkContext {
}
