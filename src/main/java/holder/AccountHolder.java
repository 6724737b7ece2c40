package holder;

import app.callback.RecordItem;

/**
 * 账户保存者
 */

public class AccountHolder {
    /**
     * Set once at construction and never reassigned.
     */
    private final RecordItem account;

    public AccountHolder(RecordItem account) {
        this.account = account;
    }

    public RecordItem getAccount() {
        return account;
    }
}
