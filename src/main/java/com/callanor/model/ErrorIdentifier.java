package com.callanor.model;

/**
 * Which failure a list screen should show. At most one flag is meant to be set; the no-arg
 * constructor sets none, which callers read as "nothing to show".
 */
public class ErrorIdentifier {

    private boolean networkFailed;
    private boolean serverFailed;
    private boolean connectionTimeout;
    private boolean recordNotFound;

    public ErrorIdentifier() {
    }

    /**
     * Raised when a load succeeded but returned no record.
     */
    public ErrorIdentifier(boolean recordNotFound) {
        this.recordNotFound = recordNotFound;
    }

    /**
     * networkFailed means the device was offline, serverFailed any server or mapping error, and
     * connectionTimeout a timeout or I/O failure.
     */
    public ErrorIdentifier(boolean networkFailed, boolean serverFailed, boolean connectionTimeout) {
        this.networkFailed = networkFailed;
        this.serverFailed = serverFailed;
        this.connectionTimeout = connectionTimeout;
    }

    public boolean isNetworkFailed() {
        return networkFailed;
    }

    public boolean isServerFailed() {
        return serverFailed;
    }

    public boolean isConnectionTimeout() {
        return connectionTimeout;
    }

    public boolean isRecordNotFound() {
        return recordNotFound;
    }
}
