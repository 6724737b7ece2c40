package holder;

import app.callback.RecordItem;

/**
 * 账户加载器
 */
public class AccountLoader {
 public AccountLoader(RecordItem account) {
 }
}
