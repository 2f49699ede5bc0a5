/*
 * Checked exception that carries only a message, with no cause.
 */
package com.evvirel.suitevent.webservices;

public class WebServiceException extends Exception {

    public WebServiceException(String msg){
        super(msg);
    }
}
