/* Stand-in for the VOD player engine (com.ss.ttvideoengine), a renderer that is not served: it
 * decodes and draws nothing; it keeps a play clock and reports through its callback as an engine
 * would. Only the members the live SDK calls. */
package com.ss.ttvideoengine.utils;

public class Error {
    public final String domain;
    public final int code;
    public final String description;

    public Error(String domain, int code, String description) {
        this.domain = domain;
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "Error{domain=" + domain + ", code=" + code + ", description=" + description + "}";
    }
}
