/*
 * Gson fills Message from the JSON key spelled the same way, capital letter included.
 */
package com.zalvolio.clerkapp.ApiResponse;

/**
 * The mail service's JSON reply; its Message is "Success" when the mail was taken.
 */
public class Common {
    private String Message;

    public String getMessage() {
        return Message;
    }
}
