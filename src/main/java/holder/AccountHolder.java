package holder;

import app.callback.DownloadRecordBuilder;

/**
 * 账户保存者
 */

public class AccountHolder {
    /**
     * Set once at construction and never reassigned.
     */
    private final DownloadRecordBuilder account;

    public AccountHolder(DownloadRecordBuilder account) {
        this.account = account;
    }

    public DownloadRecordBuilder getAccount() {
        return account;
    }
}
