package holder;

import app.callback.DownloadRecordBuilder;

/**
 * 账户选取器
 */


public class AccountPicker {
 public AccountPicker(DownloadRecordBuilder account) {
 }
}
