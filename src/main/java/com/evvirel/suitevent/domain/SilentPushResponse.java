package com.evvirel.suitevent.domain;

/**
 * Reply to a silent push ping. The server sends an empty object and nothing of it is read.
 */
public class SilentPushResponse {
}
