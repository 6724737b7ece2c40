/*
 * Values set once in the constructor and never changed; BackupHelper reads them to write the
 * metadata object and fills them when parsing one. backupDate is milliseconds since the epoch and
 * also names the file. expenseNumber is written as record_count and equals the size of the records
 * list. When read from a file, missing device and version fields come back as defaults.
 */
package com.zw.mine.app.tally.module.backup;

/**
 * What a backup file says about itself: when and where it was made and how many records it holds.
 */
public class BackupModelMetadata {

    private long backupDate;
    private String deviceName;
    private String clientVersion;
    private int clientVersionCode;
    private int expenseNumber;

    public BackupModelMetadata(long backupDate, String deviceName, String clientVersion,
                               int clientVersionCode, int expenseNumber) {
        this.backupDate = backupDate;
        this.deviceName = deviceName;
        this.clientVersion = clientVersion;
        this.clientVersionCode = clientVersionCode;
        this.expenseNumber = expenseNumber;
    }

    public long getBackupDate() {
        return backupDate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public int getClientVersionCode() {
        return clientVersionCode;
    }

    public int getExpenseNumber() {
        return expenseNumber;
    }
}
