/*
 * A plain mutable holder for one proxy's fields, filled through setters and read through getters.
 * Fields stay null, or 0 for proxy_id, until set, and no value is checked.
 */
package com.selnelin.proxyvpn.activities.proxies;

/**
 * One proxy of the proxy list.
 */
public class Proxy {
    private String country;
    /**
     * Any string is accepted; ProxiesAdapterTest feeds both timestamps in Utils.date_format and a
     * plain word.
     */
    private String date;
    private String server;
    private String link;
    /**
     * Kept as text, not a number, just as it appears in the link.
     */
    private String port;
    private int proxy_id;
    private String status;

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setProxy_id(int proxy_id) {
        this.proxy_id = proxy_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
