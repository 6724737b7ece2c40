package holder;

import app.callback.DownloadRecordBuilder;

/**
 * 账户加载器
 */
public class AccountLoader {
 public AccountLoader(DownloadRecordBuilder account) {
 }
}
