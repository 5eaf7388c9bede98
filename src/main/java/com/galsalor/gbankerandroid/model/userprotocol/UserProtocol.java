/*
 * Holds one user agreement as an id, a name and a url, all plain strings. The setters accept any
 * value, including null, and nothing here loads or checks the url.
 */
package com.galsalor.gbankerandroid.model.userprotocol;

/**
 * A user agreement and the page that shows it.
 */
public class UserProtocol {

    private String id;
    private String protocolName;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
