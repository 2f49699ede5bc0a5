package com.evvirel.suitevent.constants;

import java.util.concurrent.TimeUnit;

public class AppConstants {

    /**
     * Unit of the connection, read and write timeouts given to the HTTP client.
     */
    public static final TimeUnit CONNECTION__TIMEOUT_TIME_UNIT = TimeUnit.MILLISECONDS;

}
